package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): the state of fetching. */
public interface FirebaseRemoteConfigInfo {
    /** Time of the last successful fetch, or -1 when none has succeeded. */
    long getFetchTimeMillis();
}
