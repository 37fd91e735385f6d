package com.sourcepoint.cmplibrary.core.nativemessage;

/** Stand-in (see SpConsentLib): a native message's content; the stand-in builds none. */
public final class MessageStructure {
}
