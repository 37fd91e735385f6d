/*
 * Holds a billing-style response code, sub code and debug message. newBuilder starts a builder
 * with code 0 and an empty debug message.
 */
package unnamed;

public final class ResponseStatus {
    public int responseCode;
    public int subResponseCode;
    public String debugMessage;

    public static ResponseStatusBuilder newBuilder() {
        ResponseStatusBuilder builder = new ResponseStatusBuilder();
        builder.responseCode = 0;
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int code = this.responseCode;
        int tableVersion = ResponseCodeTable.version;
        CodeMap codes = ResponseCode.BY_VALUE;
        Integer key = code;
        // Codes missing from ResponseCode.BY_VALUE are shown as RESPONSE_CODE_UNSPECIFIED instead
        // of failing.
        return TextUtil.concat("Response Code: ",
                (!codes.containsKey(key) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : (ResponseCode) codes.get(key)).toString(),
                ", Debug Message: ", this.debugMessage);
    }
}
