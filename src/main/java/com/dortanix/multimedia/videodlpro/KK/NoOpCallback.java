package com.dortanix.multimedia.videodlpro.KK;

import com.google.firebase.database.ValueEventListener;

// Empty listener registered in MyApplication.onCreate.
public final class NoOpCallback implements ValueEventListener {
}
