// Stand-in for Firebase Realtime Database's ValueEventListener (not served by any registry here).
package com.google.firebase.database;

/** A listener registered on a database location (addValueEventListener). The in-memory database sends it no events. */
public interface ValueEventListener {
}
