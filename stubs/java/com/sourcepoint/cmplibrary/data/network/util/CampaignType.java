package com.sourcepoint.cmplibrary.data.network.util;

/** Stand-in (see SpConsentLib): the consent campaign, GDPR here. */
public enum CampaignType {
    GDPR
}
