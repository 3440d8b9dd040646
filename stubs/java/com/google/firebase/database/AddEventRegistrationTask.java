// Stand-in for Firebase Realtime Database's task that adds an event registration (not served by any registry here).
package com.google.firebase.database;

import com.google.firebase.database.core.ValueEventRegistration;

/** Adds the registration to the reference's repo (addValueEventListener's last step). */
public final class AddEventRegistrationTask implements Runnable {
    private final DatabaseReference reference;
    private final ValueEventRegistration registration;

    public AddEventRegistrationTask(DatabaseReference reference, ValueEventRegistration registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.repo.addEventCallback(registration);
    }
}
