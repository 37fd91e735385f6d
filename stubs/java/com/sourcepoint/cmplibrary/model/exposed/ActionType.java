package com.sourcepoint.cmplibrary.model.exposed;

/** Stand-in (see SpConsentLib): what the user chose in the message. */
public enum ActionType {
    ACCEPT_ALL,
    REJECT_ALL,
    CUSTOM
}
