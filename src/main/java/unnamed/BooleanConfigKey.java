package unnamed;

/**
 * Remote config keys read as booleans (JsonHelper.getSafeBoolean2). Before the first fetch every
 * one of them reads true; the bundled defaults (xml/remote_config_defaults) hold the values the
 * older RemoteKeyDefault gave them.
 */
public enum BooleanConfigKey {
    CMP_ACTIVE_REMOTE("cmp_active"),
    PRIME_PUR_ACTIVE("prime_pur_active"),
    INTERSTITIAL_ENABLED("interstitial_enabled");

    public final String key;

    BooleanConfigKey(String key) {
        this.key = key;
    }
}
