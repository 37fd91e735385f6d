/*
 * Adapts the static helpers of AesCmacProtoSerialization and HmacProtoSerialization to the four
 * serializer and parser function interfaces in one class. The byte passed to the constructor picks
 * AES-CMAC for exactly one operation: 0 for parameter serialization, 1 for parameter parsing, 2
 * for key serialization and 3 for key parsing. Every other operation, and any other byte value,
 * goes to the HMAC helper.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class a implements ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {
    /**
     * Fixed at construction and read by every method to choose its helper.
     */
    public final byte a;

    public a(byte type) {
        this.a = type;
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // Example: with a == 3 the serialization goes to AesCmacProtoSerialization, and with a ==
        // 0 it goes to HmacProtoSerialization.
        switch (this.a) {
            case 3:
                return AesCmacProtoSerialization.parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
            default:
                return HmacProtoSerialization.parseKey((ProtoKeySerialization) serialization, secretKeyAccess);
        }
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        switch (this.a) {
            case 1:
                return AesCmacProtoSerialization.parseParameters((ProtoParametersSerialization) serialization);
            default:
                return HmacProtoSerialization.parseParameters((ProtoParametersSerialization) serialization);
        }
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // The key is cast to the helper's concrete type, so a key of the wrong class throws
        // ClassCastException.
        switch (this.a) {
            case 2:
                return AesCmacProtoSerialization.serializeKey((AesCmacKey) key, secretKeyAccess);
            default:
                return HmacProtoSerialization.serializeKey((HmacKey) key, secretKeyAccess);
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        switch (this.a) {
            case 0:
                return AesCmacProtoSerialization.serializeParameters((AesCmacParameters) parameters);
            default:
                return HmacProtoSerialization.serializeParameters((HmacParameters) parameters);
        }
    }
}
