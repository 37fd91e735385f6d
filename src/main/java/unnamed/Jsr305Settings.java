/*
 * Immutable value holding annotation report levels: a global level, a migration level and a map of
 * per-annotation levels. Equality, hashing and the text form are all built from these three
 * fields. ignoreAll is derived once, in the constructor.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {
  public final OutcomeFlag globalLevel;
  public final OutcomeFlag migrationLevel;
  public final Map userDefinedLevels;
  public final boolean ignoreAll;

  public Jsr305Settings(OutcomeFlag globalLevel, OutcomeFlag migrationLevel) {
    this.globalLevel = globalLevel;
    this.migrationLevel = migrationLevel;
    // This constructor always starts the per-annotation map as Alignment2.EMPTY.
    this.userDefinedLevels = Alignment2.EMPTY;
    LazyInitializer builder = new LazyInitializer((byte) 16,
      this);
    new SynchronizedLazy(builder);
    OutcomeFlag ignore = OutcomeFlag.IGNORE;
    // ignoreAll is true only when both levels are OutcomeFlag.IGNORE; one IGNORE paired with any
    // other level leaves it false.
    this.ignoreAll = globalLevel == ignore && migrationLevel == ignore;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Jsr305Settings) {
        Jsr305Settings otherSettings = (Jsr305Settings) other;
        // The two levels are compared by reference and the map with equals.
        if (globalLevel == otherSettings.globalLevel &&
          migrationLevel == otherSettings.migrationLevel &&
          userDefinedLevels.equals(otherSettings.userDefinedLevels)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // globalLevel is dereferenced without a null check, so it must be non-null, while a null
    // migrationLevel contributes 0.
    int result = globalLevel.hashCode();
    result = 31 * result + (migrationLevel == null ? 0 : migrationLevel.hashCode());
    result = 31 * result + userDefinedLevels.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Jsr305Settings(globalLevel=" + globalLevel + ", migrationLevel=" + migrationLevel +
      ", userDefinedLevelForSpecificAnnotation=" + userDefinedLevels + ")";
  }
}
