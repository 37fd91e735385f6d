/*
 * Supplies a log message about an ApiResponse on demand. The kind byte chooses the wording, so the
 * text is only concatenated when invoke is called.
 */
package unnamed;

public final class LogMessageSupplier implements ComposeLambda2
{
    public final byte kind;
    public final ApiResponse result;

    public LogMessageSupplier(final ApiResponse result, final byte kind)
    {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object invoke()
    {
        final byte kind = this.kind;
        final ApiResponse result = this.result;

        switch(kind)
        {
            case 0:
                return "Creating channel finished with result: " + result;
            case 1:
                return "Updating channel finished with result: " + result;
            case 2:
                // Kind 2 casts the response's value to ChannelInfo and reports its id instead of
                // the whole response.
                return TextJoiner.join("Airship channel created: ", ((ChannelInfo) result.value).id);
            case 3:
                return "Channel registration finished with result: " + result;
            case 4:
                return "Channel registration finished with result " + result;
        }
        // Any kind outside 0 to 4 produces the usage message.
        return "Usage result: " + result;
    }
}
