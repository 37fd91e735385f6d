// Stand-in for Airship's com.urbanairship.AirshipConfigOptions (the SDK is not served by Maven
// Central): the built, read-only take-off options, made by the builder com.urbanairship.a.
package com.urbanairship;

public final class AirshipConfigOptions {
    public final boolean inProduction;
    public final String appKey;
    public final String appSecret;
    public final String site;
    public final int developmentLogLevel;
    public final int productionLogLevel;
    public final int logLevel;
    public final int notificationIcon;
    public final int notificationAccentColor;

    AirshipConfigOptions(a builder) {
        inProduction = builder.p;
        appKey = builder.p ? builder.e : builder.c;
        appSecret = builder.p ? builder.f : builder.d;
        site = builder.I;
        developmentLogLevel = builder.s;
        productionLogLevel = builder.t;
        logLevel = builder.p ? builder.t : builder.s;
        notificationIcon = builder.notificationIcon;
        notificationAccentColor = builder.notificationAccentColor;
    }
}
