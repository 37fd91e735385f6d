/*
 * Lite protocol-buffer message holding a config, stats and a timeout, whose behaviour is reached
 * through dispatch. A method code is mapped to an index, and each index returns one artifact: an
 * initialization flag, schema info, a new instance, a builder, the shared default instance or a
 * lazily built parser. The static initializer creates and registers the default instance at class
 * load, and the schema, builder and parser all refer to it.
 */
package unnamed;

public final class BaseProtoMessage extends LiteProtoMessage {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    private int bitField0;
    private ProtoMessage7 config;
    private StatsProto stats;
    private int timeoutMillis;
    private static final BaseProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParserInterface defaultInstance;

    static {
        DEFAULT_INSTANCE = new BaseProtoMessage();
        LiteProtoMessage.registerDefaultInstance(BaseProtoMessage.class, DEFAULT_INSTANCE);
    }

    public BaseProtoMessage(){
        super();
        // timeoutMillis starts at 1000 for every new instance, the default instance included.
        this.timeoutMillis = 1000;
    }

    @Override
    public final Object dispatch(int method, LiteProtoMessage message) {
        switch(Strings2.toIndex(method)){
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ProtoFieldTypes.VERIFIER, "", ""};
                return new ProtoInfo(BaseProtoMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new BaseProtoMessage();
            }
            case 4: {
                return new ProtoMessageBuilder(BaseProtoMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return BaseProtoMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy creation: the volatile field is read without the lock, then
                // read again under the class lock, so concurrent callers store a single parser.
                ProtoParserInterface parserInterface = BaseProtoMessage.defaultInstance;
                if(parserInterface == null) {
                    synchronized(BaseProtoMessage.class){
                        parserInterface = BaseProtoMessage.defaultInstance;
                        if(parserInterface == null){
                            parserInterface = new ProtoParser(BaseProtoMessage.DEFAULT_INSTANCE);
                            BaseProtoMessage.defaultInstance = parserInterface;
                        }
                    }

                    return parserInterface;
                }

                return parserInterface;
            }
            default: {
                // Any index not handled above throws.
                throw null;
            }
        }
    }
}
