/*
 * Immutable record of a period's identifier, microsecond start, end, duration and requested
 * positions, and four status flags. The constructor checks the flags for consistency. The with
 * methods return the same instance when nothing changes and a copy otherwise.
 */
package unnamed;

public final class PeriodInfo {
  public final go6 periodId;
  public final long startPositionUs;
  public final long endPositionUs;
  public final long durationUs;
  public final long requestedPositionUs;
  public final boolean isLastInPeriod;
  public final boolean isPrepared;
  public final boolean isLastInWindow;
  public final boolean isFinal;

  public PeriodInfo(go6 index, long startPositionUs, long endPositionUs, long durationUs, long requestedPositionUs, boolean isLastInPeriod, boolean isPrepared, boolean isLastInWindow, boolean isFinal) {
    // isFinal and isLastInWindow each require isPrepared, and isLastInPeriod excludes the other
    // three flags. For example, isFinal true with isPrepared false fails the first check.
    FlowKt2.checkArgument(!isFinal || isPrepared);
    FlowKt2.checkArgument(!isLastInWindow || isPrepared);
    FlowKt2.checkArgument(!isLastInPeriod || !isPrepared && !isLastInWindow && !isFinal);
    this.periodId = index;
    this.startPositionUs = startPositionUs;
    this.endPositionUs = endPositionUs;
    this.durationUs = durationUs;
    this.requestedPositionUs = requestedPositionUs;
    this.isLastInPeriod = isLastInPeriod;
    this.isPrepared = isPrepared;
    this.isLastInWindow = isLastInWindow;
    this.isFinal = isFinal;
  }

  public final PeriodInfo withDurationUs(long newDurationUs) {
    PeriodInfo result;
    // Returning this for an unchanged duration avoids an allocation and keeps identity comparisons
    // true.
    if (newDurationUs == this.durationUs) {
      result = this;
    } else {
      result = new PeriodInfo(this.periodId, this.startPositionUs, this.endPositionUs, newDurationUs, this.requestedPositionUs, this.isLastInPeriod, this.isPrepared, this.isLastInWindow, this.isFinal);
    }

    return result;
  }

  public final PeriodInfo withPositions(long startPositionUs, long endPositionUs) {
    PeriodInfo result;
    if (startPositionUs == this.startPositionUs && endPositionUs == this.endPositionUs) {
      result = this;
    } else {
      result = new PeriodInfo(this.periodId, startPositionUs, endPositionUs, this.durationUs, this.requestedPositionUs, this.isLastInPeriod, this.isPrepared, this.isLastInWindow, this.isFinal);
    }

    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && obj.getClass() == PeriodInfo.class) {
      PeriodInfo other = (PeriodInfo) obj;
      // endPositionUs is not compared, so two infos that differ only there are equal. hashCode
      // leaves it out too.
      if (this.startPositionUs == other.startPositionUs
          && this.durationUs == other.durationUs
          && this.requestedPositionUs == other.requestedPositionUs
          && this.isLastInPeriod == other.isLastInPeriod
          && this.isPrepared == other.isPrepared
          && this.isLastInWindow == other.isLastInWindow
          && this.isFinal == other.isFinal
          && this.periodId.equals(other.periodId)) {
        return true;
      }

      return false;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.periodId.hashCode();
    // Each long is truncated to its low 32 bits before mixing, and each boolean adds 1 or 0. The
    // fields follow the same set that equals compares.
    result = 31 * (result + 527) + (int) this.startPositionUs;
    result = 31 * result + (int) this.durationUs;
    result = 31 * result + (int) this.requestedPositionUs;
    result = 31 * result + (this.isLastInPeriod ? 1 : 0);
    result = 31 * result + (this.isPrepared ? 1 : 0);
    result = 31 * result + (this.isLastInWindow ? 1 : 0);
    result = 31 * result + (this.isFinal ? 1 : 0);
    return result;
  }
}
