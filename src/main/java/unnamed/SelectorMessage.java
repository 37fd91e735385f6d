/*
 * Protobuf-lite message with list and repeated fields, whose dynamicMethod answers runtime
 * requests by case number. The static block creates the single DEFAULT_INSTANCE and registers it
 * with ProtoBase when the class initializes.
 */
package unnamed;

public final class SelectorMessage extends ProtoBase {
    private static final SelectorMessage DEFAULT_INSTANCE;
    private int bitField;
    private int numItems_;
    private int mode_;
    private int flags_;
    private ItemList items_ = EmptyLists.EMPTY;
    private ItemList extraItems_ = items_;
    private EntryList entries_ = EmptyEntries.EMPTY;
    private EntryList extraEntries_ = entries_;

    @Override
    public final Object dynamicMethod(int method, ProtoBase argument) {
        // The cases are method minus one: method 1 yields byte 1, method 3 the message info,
        // method 4 a new instance, method 5 a builder over the default, and method 6 the default
        // itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ItemDefaults.EMPTY, "", "", "", "", "", Entry.EMPTY};
                SelectorMessage derivative = DEFAULT_INSTANCE;
                return new brg(derivative, "", objArr);
            case 3:
                return new SelectorMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        SelectorMessage selectorMessage = new SelectorMessage();
        DEFAULT_INSTANCE = selectorMessage;
        ProtoBase.registerDefaultInstance(SelectorMessage.class, selectorMessage);
    }
}
