/*
 * An immutable chapter made of start and end times in milliseconds, a hidden flag and an optional
 * title. The value -9223372036854775807L marks a time as unset, as toString shows. The constructor
 * orders the two times unless one of them is unset. equals and hashCode cover all four fields, and
 * only exact Chapter instances compare equal.
 */
package unnamed;

import java.util.Objects;

public final class Chapter implements ChapterEntry {
   public final long startTimeMs;
   public final long endTimeMs;
   public final boolean hidden;
   public final ChapterTitle title;
   
   public Chapter(final long startTimeMs, final long endTimeMs, final boolean hidden, final ChapterTitle title) {
      // For example, start 5000 with end 1000 is rejected, while start 5000 with an unset end is
      // accepted.
      Checks.checkArgument(startTimeMs == -9223372036854775807L || endTimeMs == -9223372036854775807L || startTimeMs <= endTimeMs);
      this.startTimeMs = startTimeMs;
      this.endTimeMs = endTimeMs;
      this.hidden = hidden;
      this.title = title;
   }
   
   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj != null) {
         if (Chapter.class == obj.getClass()) {
            Chapter other = (Chapter)obj;
            if (this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.hidden == other.hidden && Objects.equals(this.title, other.title)) {
               return true;
            }
         }
      }
      return false;
   }
   
   @Override
   public int hashCode() {
      // 527 is 17*31, so the hash starts from 17 and folds in start, end, hidden and then title. A
      // null title contributes 0.
      int result = (Long.hashCode(this.startTimeMs) + 527) * 31 + Long.hashCode(this.endTimeMs);
      int titleHash;
      if (this.title != null) {
         titleHash = this.title.hashCode();
      } else {
         titleHash = 0;
      }
      
      return (result * 31 + (this.hidden ? 1 : 0)) * 31 + titleHash;
   }
   
   @Override
   public String toString() {
      Object start;
      if (this.startTimeMs == -9223372036854775807L) {
         start = "UNSET";
      } else {
         start = Long.valueOf(this.startTimeMs);
      }

      String startText = start.toString();
      String hiddenText = "";
      String endText;
      // An unset end is omitted entirely, while a set end adds ", endTimeMs=" and the number. The
      // extra 12 of capacity is that label's length.
      if (this.endTimeMs == -9223372036854775807L) {
         endText = "";
      } else {
         int length = String.valueOf(this.endTimeMs).length();
         endText = StringAppender.appendLong(this.endTimeMs, ", endTimeMs=", new StringBuilder(length + 12));
      }
      
      String titleText;
      if (this.title == null) {
         titleText = "";
      } else {
         titleText = ", title=".concat(this.title.toString());
      }
      
      if (this.hidden) {
         hiddenText = ", hidden";
      }
      
      // The capacity adds the 21 characters of "Chapter: startTimeMs=" to the lengths of the other
      // pieces.
      StringBuilder builder = new StringBuilder(startText.length() + 21 + endText.length() + hiddenText.length() + titleText.length());
      MessageHelpers.appendFourStrings(builder, "Chapter: startTimeMs=", startText, endText, hiddenText);
      return builder.append(titleText).toString();
   }
}
