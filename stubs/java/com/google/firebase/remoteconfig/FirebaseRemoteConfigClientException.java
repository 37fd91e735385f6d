package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (see FirebaseRemoteConfig): a failure on the client side. */
public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }
}
