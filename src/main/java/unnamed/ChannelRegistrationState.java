/*
 * Converts a family of registration and result records to JSON, choosing the layout first by the
 * kind byte given to the constructor and then by the concrete subclass. Kinds 0 and 1 build maps
 * whose type is pending or registered. Kind 4 emits a bare value or a claims map, and every other
 * kind covers timeout, client error and server error results. A kind and subclass pair that
 * matches no branch falls through to Unreachable.fail().
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Date;

public abstract class ChannelRegistrationState implements JsonConvertible {
    /**
     * Picks the branch in toJsonValue. It must agree with the subclass, because each case checks
     * only the types it expects.
     */
    public final byte kind;

    /**
     * Implemented by each subclass; toJsonValue here does not call it.
     */
    public abstract String typeName();

    public ChannelRegistrationState(byte kind) {
        this.kind = kind;
    }

    @Override
    public JsonValue toJsonValue() {
        Pair3[] pairs;
        switch(kind) {
            case 0:
                if(this instanceof PendingEmailRegistration) {
                    PendingEmailRegistration pending = (PendingEmailRegistration)this;
                    // Pending entries pass address and options through as they are, with no
                    // formatting.
                    pairs = new Pair3[]{new Pair3("type", "pending"), new Pair3("address", pending.address), new Pair3("options", pending.options)};
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }

                if(this instanceof RegisteredEmailRegistration) {
                    RegisteredEmailRegistration registered = (RegisteredEmailRegistration)this;
                    // Sized for seven pairs and filled slot by slot below, so every slot must be
                    // set before jsonMapOf reads the array.
                    pairs = new Pair3[]{new Pair3("type", "registered"), null, null, null, null, null, null};
                    pairs[1] = new Pair3("address", registered.address);
                    pairs[2] = new Pair3("channel_id", registered.channelId);
                    // Each opt-in and opt-out field is a nullable Long timestamp. When present it
                    // is formatted with TimestampFormatter.format(…, false); when absent the pair
                    // carries null rather than being left out.
                    pairs[3] = new Pair3("commercial_opted_in", registered.commercialOptedIn != null?TimestampFormatter.format(registered.commercialOptedIn.longValue(), false):null);
                    pairs[4] = new Pair3("commercial_opted_out", registered.commercialOptedOut != null?TimestampFormatter.format(registered.commercialOptedOut.longValue(), false):null);
                    pairs[5] = new Pair3("transactional_opted_in", registered.transactionalOptedIn != null?TimestampFormatter.format(registered.transactionalOptedIn.longValue(), false):null);
                    pairs[6] = new Pair3("transactional_opted_out", registered.transactionalOptedOut != null?TimestampFormatter.format(registered.transactionalOptedOut.longValue(), false):null);
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }
                break;
            case 1:
                if(this instanceof PendingRegistration) {
                    PendingRegistration pending = (PendingRegistration)this;
                    pairs = new Pair3[]{new Pair3("type", "pending"), new Pair3("address", pending.address), new Pair3("options", pending.options)};
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }

                if(this instanceof RegisteredChannelRegistration) {
                    RegisteredChannelRegistration registered = (RegisteredChannelRegistration)this;
                    // Five slots here: type, address, opt_in, channel_id and sender, each filled
                    // below before the map is built.
                    pairs = new Pair3[]{new Pair3("type", "registered"), null, null, null, null};
                    pairs[1] = new Pair3("address", registered.address);
                    pairs[2] = new Pair3("opt_in", registered.optIn);
                    pairs[3] = new Pair3("channel_id", registered.channelId);
                    pairs[4] = new Pair3("sender", registered.sender);
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }
                break;
            case 4:
                if(this instanceof NumberRecord) {
                    // Kind 4 records produce a single JSON value, not a typed map.
                    return JsonValue.Companion.wrapOpt(((NumberRecord)this).value);
                }

                if(this instanceof BooleanRecord) {
                    return JsonValue.Companion.wrap(((BooleanRecord)this).value);
                }

                if(this instanceof DateRecord) {
                    // Dates are written as epoch milliseconds from getTime().
                    return JsonValue.Companion.wrapOpt(((DateRecord)this).value.getTime());
                }

                if(this instanceof ExpiringRecord) {
                    Date expiry = ((ExpiringRecord)this).expiry;
                    JsonObjectMap claims = ((ExpiringRecord)this).claims;
                    // With no expiry the claims map is emitted as is. With one, an exp entry in
                    // seconds is added to the claims.
                    if(expiry != null) {
                        HorizontalParser parser = DurationUtils.parser;
                        // The expiry milliseconds become a duration and are converted to seconds;
                        // for example 1,500,000 ms gives 1500.
                        Long seconds = DurationUtils.toUnit(TimeUtils.toDuration(expiry.getTime(), TimeUnit2.MILLISECONDS), TimeUnit2.SECONDS);
                        claims = CollectionUtils.withEntries(claims, new Pair3[]{new Pair3("exp", seconds)});
                    }

                    return JsonValue.Companion.wrapOpt(claims);
                }
                break;
            default:
                // Timeout and client error are single instances matched with equals. A server
                // error is matched by class because it carries its HTTP status code.
                if(this.equals(TimeoutResult.INSTANCE)) {
                    pairs = new Pair3[]{new Pair3("type", "timeout")};
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }

                if(this.equals(ClientErrorResult.INSTANCE)) {
                    pairs = new Pair3[]{new Pair3("type", "client_error")};
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }

                if(this instanceof ServerErrorResult) {
                    pairs = new Pair3[]{new Pair3("type", "server_error"), new Pair3("http_status_code", ((ServerErrorResult)this).statusCode)};
                    return JsonValue.Companion.wrapOpt(CollectionUtils.jsonMapOf(pairs));
                }
                break;
        }

        // Reached only when no branch above returned.
        Unreachable.fail();
        return null;
    }
}
