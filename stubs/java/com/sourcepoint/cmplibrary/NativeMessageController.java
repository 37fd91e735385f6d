package com.sourcepoint.cmplibrary;

/** Stand-in (see SpConsentLib): the stand-in shows no native messages, so nothing drives one. */
public interface NativeMessageController {
}
