package de.calteto.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.calteto.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeNet";
  public static final int VERSION_CODE = 250;
  public static final String VERSION_NAME = "3.16.5.2";
  public static final String FLAVOR_edition = "free";
  public static final String FLAVOR_region = "net";
}
