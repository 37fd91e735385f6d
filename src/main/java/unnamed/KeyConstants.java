/*
 * Builds a fixed set of key templates and parameter objects once, at class load, and exposes them
 * as static finals. Seven KeyTemplates come from ParametersBuilder, each with a different mix of
 * curve, encryption key type, output prefix and key prefix type. Three OwnerRefs come from
 * OwnerRefBuilder with key size 3072 or 4096 and OwnerRef.DEFAULT_EXPONENT. Two HkdfParams come
 * from DataTypeSpec with lengths 32 and 64. The builds run in a fixed order, and a failing build's
 * Exception is reported through Logger5 instead of being thrown, so such a failure does not abort
 * class initialization.
 */
package unnamed;

import java.math.BigInteger;

public abstract class KeyConstants {
    public static final KeyTemplate p256Tink;
    public static final KeyTemplate p256Raw;
    public static final KeyTemplate p256Legacy;
    public static final KeyTemplate p256NoPrefix;
    public static final KeyTemplate p256RawNoPrefix;
    public static final KeyTemplate p256Default;
    public static final KeyTemplate p256Alt;
    public static final OwnerRef rsaSsaPkcs3072Sha256;
    public static final OwnerRef rsaSsaPss3072;
    public static final OwnerRef rsaSsaPss4096;
    public static final HkdfParams hkdfSha256;
    public static final HkdfParams hkdfSha512;

    static {
        HashFunction hashFunction = HashFunction.T;
        SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.U;
        KeyFormat keyFormat = KeyFormat.b;
        CurveType firstCurve = CurveType.g;
        EncryptionKeyType firstKeyType = EncryptionKeyType.R;
        CurveType secondCurve = CurveType.f;
        EncryptionKeyType secondKeyType = EncryptionKeyType.T;
        KeyPrefixType prefixType = KeyPrefixType.R;

        KeyTemplate p256TinkValue = null;
        KeyTemplate p256RawValue = null;
        KeyTemplate p256LegacyValue = null;
        KeyTemplate p256NoPrefixValue = null;
        KeyTemplate p256RawNoPrefixValue = null;
        KeyTemplate p256DefaultValue = null;
        KeyTemplate p256AltValue = null;
        OwnerRef rsaSsaPkcs3072Sha256Value = null;
        OwnerRef rsaSsaPss3072Value = null;
        OwnerRef rsaSsaPss4096Value = null;
        HkdfParams hkdfSha256Value = null;
        HkdfParams hkdfSha512Value = null;

        // The first failure stops building; that template and all later ones stay null
        build: {
            // The OutputPrefix and BigInteger locals declared between blocks are reused by later
            // builds. A failed try exits the labelled block, so a later block runs only after
            // these locals were set, which satisfies definite assignment.
            OutputPrefix firstPrefix;
            try {
                // The first three templates all use CurveType.g and key prefix type R, and pair
                // the key type with the prefix as follows: R with c, T with d, and T with e.
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.encryptionKeyType = firstKeyType;
                firstPrefix = OutputPrefix.c;
                builder.outputPrefix = firstPrefix;
                builder.curveType = firstCurve;
                builder.keyPrefixType = prefixType;
                p256TinkValue = builder.build();
            } catch (Exception e3) {
                // On failure the exception goes to Logger5.report, and break build skips every
                // remaining build. For example, a failure at p256Legacy leaves it and the nine
                // fields after it null, while p256Tink and p256Raw keep their values.
                Logger5.report(e3);
                break build;
            }

            OutputPrefix secondPrefix;
            try {
                // Each build uses a fresh builder, so no setting carries over from one template to
                // the next.
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.encryptionKeyType = secondKeyType;
                secondPrefix = OutputPrefix.d;
                builder.outputPrefix = secondPrefix;
                builder.curveType = firstCurve;
                builder.keyPrefixType = prefixType;
                p256RawValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            OutputPrefix thirdPrefix;
            try {
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.encryptionKeyType = secondKeyType;
                thirdPrefix = OutputPrefix.e;
                builder.outputPrefix = thirdPrefix;
                builder.curveType = firstCurve;
                builder.keyPrefixType = prefixType;
                p256LegacyValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            // The last four templates use CurveType.f. p256NoPrefix reuses the c/R pairing,
            // p256RawNoPrefix the d/T pairing, p256Default the c/R pairing with KeyPrefixType.U
            // instead of R, and p256Alt the e/T pairing.
            try {
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.curveType = secondCurve;
                builder.outputPrefix = firstPrefix;
                builder.encryptionKeyType = firstKeyType;
                builder.keyPrefixType = prefixType;
                p256NoPrefixValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.curveType = secondCurve;
                builder.outputPrefix = secondPrefix;
                builder.encryptionKeyType = secondKeyType;
                builder.keyPrefixType = prefixType;
                p256RawNoPrefixValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.curveType = secondCurve;
                builder.outputPrefix = firstPrefix;
                builder.encryptionKeyType = firstKeyType;
                builder.keyPrefixType = KeyPrefixType.U;
                p256DefaultValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                ParametersBuilder builder = new ParametersBuilder((byte) 19);
                builder.encryptionKeyType = secondKeyType;
                builder.outputPrefix = thirdPrefix;
                builder.curveType = secondCurve;
                builder.keyPrefixType = prefixType;
                p256AltValue = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            // The three OwnerRefs share one exponent. rsaSsaPkcs3072Sha256 uses KeyFormat.b, size
            // 3072 and SignatureAlgorithm.U. The next one changes only the algorithm, to X. The
            // last switches to KeyFormat.d and size 4096, with algorithm U.
            BigInteger exponent;
            try {
                OwnerRefBuilder builder = new OwnerRefBuilder();
                builder.keyFormat = keyFormat;
                builder.setKeySize(3072);
                exponent = OwnerRef.DEFAULT_EXPONENT;
                builder.exponent = exponent;
                builder.signatureAlgorithm = signatureAlgorithm;
                rsaSsaPkcs3072Sha256Value = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                OwnerRefBuilder builder = new OwnerRefBuilder();
                builder.keyFormat = keyFormat;
                builder.setKeySize(3072);
                builder.exponent = exponent;
                builder.signatureAlgorithm = SignatureAlgorithm.X;
                rsaSsaPss3072Value = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                OwnerRefBuilder builder = new OwnerRefBuilder();
                builder.keyFormat = KeyFormat.d;
                builder.setKeySize(4096);
                builder.exponent = exponent;
                builder.signatureAlgorithm = signatureAlgorithm;
                rsaSsaPss4096Value = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            BigInteger hkdfExponent;
            try {
                DataTypeSpec builder = new DataTypeSpec();
                // The chained assignment gives hashType and secondHashType the same value. The two
                // HkdfParams differ in hash type (b, d), length (32, 64) and key size (3072,
                // 4096), and share HkdfParams.DEFAULT_EXPONENT and HashFunction.T.
                builder.secondHashType = builder.hashType = HashType.b;
                builder.setLength(32);
                builder.setKeySize(3072);
                hkdfExponent = builder.exponent = HkdfParams.DEFAULT_EXPONENT;
                builder.hashFunction = hashFunction;
                hkdfSha256Value = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }

            try {
                DataTypeSpec builder = new DataTypeSpec();
                builder.secondHashType = builder.hashType = HashType.d;
                builder.setLength(64);
                builder.setKeySize(4096);
                builder.exponent = hkdfExponent;
                builder.hashFunction = hashFunction;
                hkdfSha512Value = builder.build();
            } catch (Exception e3) {
                Logger5.report(e3);
                break build;
            }
        }

        // Code that reads any of these fields must allow for null, since a stopped build leaves
        // its field and every later one unset.
        p256Tink = p256TinkValue;
        p256Raw = p256RawValue;
        p256Legacy = p256LegacyValue;
        p256NoPrefix = p256NoPrefixValue;
        p256RawNoPrefix = p256RawNoPrefixValue;
        p256Default = p256DefaultValue;
        p256Alt = p256AltValue;
        rsaSsaPkcs3072Sha256 = rsaSsaPkcs3072Sha256Value;
        rsaSsaPss3072 = rsaSsaPss3072Value;
        rsaSsaPss4096 = rsaSsaPss4096Value;
        hkdfSha256 = hkdfSha256Value;
        hkdfSha512 = hkdfSha512Value;
    }
}
