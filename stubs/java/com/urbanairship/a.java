// Stand-in for Airship's AirshipConfigOptions.Builder (shrunk to com.urbanairship.a in the app;
// the SDK is not served by Maven Central). Fields: p inProduction, e/f production app key and
// secret, c/d development app key and secret, I site, s/t development and production log level;
// d(icon, color) sets the notification icon and accent colour, b() builds the options.
package com.urbanairship;

import android.util.Log;

public class a {
    public boolean p;
    public String e;
    public String f;
    public String c;
    public String d;
    public String I = "US";
    public int s = Log.DEBUG;
    public int t = Log.ERROR;
    int notificationIcon;
    int notificationAccentColor;

    public a d(int icon, int accentColor) {
        notificationIcon = icon;
        notificationAccentColor = accentColor;
        return this;
    }

    public AirshipConfigOptions b() {
        String key = p ? e : c;
        String secret = p ? f : d;
        if (key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("Application key or secret are not set for " + (p ? "production" : "development"));
        }
        return new AirshipConfigOptions(this);
    }
}
