package unnamed;

public abstract class FlagTable {

  public static final IntKeyMap TRANSITIONS;

  static {
    Format primary = Formats.PRIMARY;
    int primaryId = primary.id;
    SameFormatConverter sameConverter = new SameFormatConverter(primary, primary, 1);
    int sourceId = primary.id;
    Format secondary = Formats.SECONDARY;
    // Keys hold the target id in the high bits and the source id in the low six bits.
    int toSecondaryKey = secondary.id << 6 | sourceId;
    CrossFormatConverter toSecondary = new CrossFormatConverter(primary, secondary, 0);
    int toPrimaryKey = sourceId << 6 | secondary.id;
    CrossFormatConverter toPrimary = new CrossFormatConverter(secondary, primary, 0);
    IntKeyMap emptyMap = IntKeyMaps.EMPTY;
    IntKeyMap transitions = new IntKeyMap();
    transitions.put(primaryId | primaryId << 6, sameConverter);
    transitions.put(toSecondaryKey, toSecondary);
    transitions.put(toPrimaryKey, toPrimary);
    TRANSITIONS = transitions;
  }
}
