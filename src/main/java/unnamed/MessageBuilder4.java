package unnamed;

import androidx.datastore.preferences.protobuf.UninitializedMessageException;

/**
 * Builds a datastore protobuf message from an immutable default instance by working on a copy made
 * with i(). buildPartial runs the schema's makeImmutable and h() on the working copy while g() is
 * true; otherwise it returns the copy as is. ensureMutable replaces a copy for which g() is false
 * with a fresh i() copy, filled by mergeFrom from the old one. build adds a check with f(result,
 * true) and throws UninitializedMessageException when that check fails.
 */
public abstract class MessageBuilder4 implements Cloneable {
    public final androidx.datastore.preferences.protobuf.e defaultInstance;
    public androidx.datastore.preferences.protobuf.e instance;

    public MessageBuilder4(androidx.datastore.preferences.protobuf.e defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The constructor fails when g() is true on the default instance, so every builder starts
        // from a default for which g() is false.
        if (defaultInstance.g()) {
            CoroutineErrors.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.i();
    }

    public final androidx.datastore.preferences.protobuf.e build() {
        androidx.datastore.preferences.protobuf.e result = buildPartial();
        if (androidx.datastore.preferences.protobuf.e.f(result, true)) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    public final androidx.datastore.preferences.protobuf.e buildPartial() {
        if (!this.instance.g()) {
            return this.instance;
        }
        ProtoRuntime.INSTANCE.schemaFor(this.instance.getClass()).makeImmutable(this.instance);
        this.instance.h();
        return this.instance;
    }

    public final void ensureMutable() {
        if (!this.instance.g()) {
            androidx.datastore.preferences.protobuf.e newInstance = this.defaultInstance.i();
            ProtoRuntime schemaProvider = ProtoRuntime.INSTANCE;
            schemaProvider.schemaFor(newInstance.getClass()).mergeFrom(newInstance, this.instance);
            this.instance = newInstance;
        }
    }

    @Override
    public final Object clone() {
        // The new builder comes from c(5) on the default instance. It then takes this builder's
        // buildPartial result as its working instance, so both builders hold the same object until
        // one of them calls ensureMutable.
        MessageBuilder4 builder = (MessageBuilder4) this.defaultInstance.c(5);
        builder.instance = buildPartial();
        return builder;
    }
}
