/*
 * Holds one shared Codec built from Serializers.DEFAULT and a SessionDbQueryFunction.
 */
package unnamed;

public abstract class CodecHolder {
  public static final Codec CODEC = new Codec(Serializers.DEFAULT, new SessionDbQueryFunction((byte) 3));
}
