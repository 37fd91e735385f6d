/*
 * Message type with name, value and item-list fields. A static default instance is registered with
 * ProtoBase when the class loads.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoBase {

	private static final ProtoMessage5 DEFAULT_INSTANCE;
	private int bitField0_;
	private String name_ = "";
	private String value_ = "";
	private ItemList items_ = ProtoLists.EMPTY;

	static {
		ProtoMessage5 message = new ProtoMessage5();
		DEFAULT_INSTANCE = message;
		ProtoBase.register(ProtoMessage5.class, message);
	}

	@Override
	public final Object dispatch(int i, ProtoBase protoBase) {
		// The selector is shifted down by one: 1 returns byte 1, 3 schema info, 4 a new message, 5
		// a builder and 6 the default instance.
		switch (i - 1) {
			case 0:
				return (byte) 1;
			case 1:
				break;
			case 2:
				return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", MiscHelpers.ITEMS_VERIFIER});
			case 3:
				return new ProtoMessage5();
			case 4:
				return new MessageBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
		throw null;
	}
}
