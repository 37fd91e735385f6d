/*
 * A lite protobuf message for a user's login state, holding a user id and optional user info. Its
 * shared default instance is registered in a static block. dynamicMethod answers the runtime's
 * requests for initialization status, schema, new instances, builders and the default instance.
 * parseFrom goes through the runtime parser starting from the default instance.
 */
package unnamed;

public final class UserLoginState extends LiteMessage
{
    private static final UserLoginState DEFAULT_INSTANCE;
    private UserInfoMessage userInfo_;
    private String userId_;

    @Override
    public final Object dynamicMethod(int i)
    {
        Object obj;
        obj = null;
        // Shifted by one: i = 1 gives the initialized byte, 3 the schema info, 4 a new instance, 5
        // a builder and 6 the default instance. Any other value gives null.
        switch (i - 1)
        {
        default:
            break;

        case 2: // '\002'
            Object aobj[] = {
                "", ""
            };
            obj = new MessageSchemaInfo(DEFAULT_INSTANCE, "", aobj);
            break;

        case 0: // '\0'
            obj = Byte.valueOf((byte)1);
            break;

        case 3: // '\003'
            obj = new UserLoginState();
            break;

        case 4: // '\004'
            obj = new MessageBuilder(DEFAULT_INSTANCE);
            break;

        case 5: // '\005'
            obj = DEFAULT_INSTANCE;
            break;
        }
        return obj;
    }

    public static UserLoginState getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static UserLoginState parseFrom(ProtoInput input, ProtoExtensions extensions)
    {
        // The result is cast, relying on the parser to return this message type.
        return (UserLoginState)LiteMessage.parseMessage(DEFAULT_INSTANCE, input, extensions);
    }

    public final String getUserId()
    {
        return userId_;
    }

    /**
     * Reports only whether the field is set; no user info means false.
     */
    public final boolean hasUserInfo()
    {
        boolean flag;
        if(userInfo_ != null)
            flag = true;
        else
            flag = false;
        return flag;
    }

    static 
    {
        // Must run before any parse or default-instance call, since both use DEFAULT_INSTANCE.
        UserLoginState userloginstate = new UserLoginState();
        DEFAULT_INSTANCE = userloginstate;
        LiteMessage.registerDefaultInstance(UserLoginState.class, userloginstate);
    }

    public UserLoginState()
    {
        // Starts as an empty string rather than null.
        userId_ = "";
    }
}
