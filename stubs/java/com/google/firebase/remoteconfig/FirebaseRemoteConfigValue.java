package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): one parameter's value. */
public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();

    boolean asBoolean();

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    int getSource();
}
