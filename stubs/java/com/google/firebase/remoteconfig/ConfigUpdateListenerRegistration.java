package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): removes an update listener. */
public interface ConfigUpdateListenerRegistration {
    void remove();
}
