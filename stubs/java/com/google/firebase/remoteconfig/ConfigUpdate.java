package com.google.firebase.remoteconfig;

import java.util.Set;

/** Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): keys changed by an update. */
public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
