/*
 * Subclass that only forwards a datastore protobuf default instance to MessageBuilder4.
 */
package unnamed;

public final class PreferencesLiteMessage extends MessageBuilder4 {

    public PreferencesLiteMessage(androidx.datastore.preferences.protobuf.e defaultInstance) {
        super(defaultInstance);
    }
}
