/*
 * Registry of serializers and parsers kept in four hash maps. Each add method builds its key,
 * stores the first registration under it and rejects a conflicting one with
 * GeneralSecurityException. Parsers and legacy parsers share the parsers map, serializers and
 * legacy serializers share the serializers map, and the lite variants share the two lite maps, so
 * different key classes sit side by side in one map. The copy constructors start from the maps of
 * a MutableRegistry or an ImmutableRegistry.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Collects serializers and parsers; registering a different object under an existing key fails. */
public final class SerializerRegistry {
  /**
   * Receives entries from addSerializer and addLegacySerializer.
   */
  public final HashMap serializers;
  /**
   * Receives entries from addParser and addLegacyParser.
   */
  public final HashMap parsers;
  /**
   * Receives entries from addLiteSerializer and addLiteLegacySerializer.
   */
  public final HashMap liteSerializers;
  /**
   * Receives entries from addLiteParser and addLegacyLiteParser.
   */
  public final HashMap liteParsers;

  public SerializerRegistry(byte variant) {
    // Creates four empty maps.
    switch (variant) {
      case 1:
        serializers = new HashMap<>();
        parsers = new HashMap<>();
        liteSerializers = new HashMap<>();
        liteParsers = new HashMap<>();
        return;
      default:
        serializers = new HashMap<>();
        parsers = new HashMap<>();
        liteSerializers = new HashMap<>();
        liteParsers = new HashMap<>();
        return;
    }
  }

  public SerializerRegistry(MutableRegistry primitives) {
    // Each map is a shallow copy, so later additions here leave the source registry's maps
    // unchanged.
    serializers = new HashMap<>(primitives.serializers);
    parsers = new HashMap<>(primitives.parsers);
    liteSerializers = new HashMap<>(primitives.liteSerializers);
    liteParsers = new HashMap<>(primitives.liteParsers);
  }

  public SerializerRegistry(ImmutableRegistry primitives) {
    serializers = new HashMap<>(primitives.serializers);
    parsers = new HashMap<>(primitives.parsers);
    liteSerializers = new HashMap<>(primitives.liteSerializers);
    liteParsers = new HashMap<>(primitives.liteParsers);
  }

  /** Registers a serializer keyed by the binding's type. */
  public void addSerializer(TypeBinding binding)
      throws GeneralSecurityException {
    // The key pairs the binding's type with SuspendFunction.class, so two bindings for the same
    // type collide.
    TypeKey key = new TypeKey(binding.type, SuspendFunction.class);
    if (serializers.containsKey(key)) {
      TypeBinding typeBinding = (TypeBinding) serializers.get(key);
      // This passes only when the stored object is this very instance and equals it, which makes
      // re-adding the same object a no-op. Any other object, even an equal one, throws.
      if (!typeBinding.equals(binding) || binding != typeBinding) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: "
                + key.toString());
      }
      return;
    }
    // Reached only when no entry exists yet for the key.
    serializers.put(key, binding);
  }

  /** Registers a parser keyed by its key data. */
  public void addParser(Parser parser) throws GeneralSecurityException {
    // Keyed on Message.class and the parser's keyData.
    ClassKey key = new ClassKey(Message.class, parser.keyData);
    if (parsers.containsKey(key)) {
      Parser candidate = (Parser) parsers.get(key);
      if (!candidate.equals(parser) || parser != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: "
                + key.toString());
      }
      return;
    }
    parsers.put(key, parser);
  }

  /** Registers a legacy parser keyed by its settings. */
  public void addLegacyParser(
      ConfigPair parser) throws GeneralSecurityException {
    // Shares the parsers map with addParser but uses a DescriptorKey built from the parser's
    // settings.
    DescriptorKey key = new DescriptorKey(SuspendFunction.class, parser.settings);
    if (parsers.containsKey(key)) {
      ConfigPair candidate = (ConfigPair) parsers.get(key);
      if (!candidate.equals(parser) || parser != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: "
                + key.toString());
      }
      return;
    }
    parsers.put(key, parser);
  }

  /** Registers a legacy primitive serializer. */
  public void addLegacySerializer(
      LegacySerializer serializer) throws GeneralSecurityException {
    // The key is built from two fixed classes rather than from the argument, so every call builds
    // the same key.
    ClassPairKey key =
        new ClassPairKey(SerializedForm.class, Message.class);
    if (serializers.containsKey(key)) {
      LegacySerializer candidate =
          (LegacySerializer) serializers.get(key);
      if (!candidate.equals(serializer) || serializer != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: "
                + key.toString());
      }
      return;
    }
    serializers.put(key, serializer);
  }

  /** Registers a lite primitive serializer. */
  public void addLiteSerializer(LiteSerializer serializer)
      throws GeneralSecurityException {
    // The key pairs the serializer's type with NamedUserLogTag.class.
    TypeKey key = new TypeKey(serializer.type, NamedUserLogTag.class);
    if (liteSerializers.containsKey(key)) {
      LiteSerializer candidate = (LiteSerializer) liteSerializers.get(key);
      if (!candidate.equals(serializer) || serializer != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: "
                + key.toString());
      }
      return;
    }
    liteSerializers.put(key, serializer);
  }

  /** Registers a lite parser keyed by its service. */
  public void addLiteParser(final ServiceHolder2 parser)
      throws GeneralSecurityException {
    // Keyed on ResultKt.class and the parser's service.
    ClassKey key = new ClassKey(ResultKt.class, parser.service);
    if (liteParsers.containsKey(key)) {
      ServiceHolder2 candidate =
          (ServiceHolder2) liteParsers.get(key);
      if (!candidate.equals(parser) || parser != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: "
                + key.toString());
      }
      return;
    }
    liteParsers.put(key, parser);
  }

  /** Registers a legacy lite parser keyed by its descriptor. */
  public void addLegacyLiteParser(
      LegacyLiteParser parser) throws GeneralSecurityException {
    // Shares liteParsers with addLiteParser, under a DescriptorKey built from the parser's
    // descriptor.
    DescriptorKey key = new DescriptorKey(NamedUserLogTag.class, parser.descriptor);
    if (liteParsers.containsKey(key)) {
      LegacyLiteParser candidate = (LegacyLiteParser) liteParsers.get(key);
      if (!candidate.equals(parser) || parser != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: "
                + key.toString());
      }
      return;
    }
    liteParsers.put(key, parser);
  }

  /** Registers a lite legacy serializer. */
  public void addLiteLegacySerializer(
      LiteLegacySerializer serializer) throws GeneralSecurityException {
    // As in addLegacySerializer, the key comes from two fixed classes and ignores the argument.
    ClassPairKey key =
        new ClassPairKey(ProtoForm.class, ResultKt.class);
    if (liteSerializers.containsKey(key)) {
      LiteLegacySerializer candidate =
          (LiteLegacySerializer) liteSerializers.get(key);
      if (!candidate.equals(serializer) || serializer != candidate) {
        throw new GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: "
                + key.toString());
      }
      return;
    }
    liteSerializers.put(key, serializer);
  }
}
