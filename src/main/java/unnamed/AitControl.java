/*
 * Immutable metadata entry that pairs a control code with a URL. Its toString starts with
 * "Ait(controlCode=", then the code and ",url=", and hands the URL and a closing parenthesis to
 * IndentKt.finish.
 */
package unnamed;

public final class AitControl implements MetadataEntry {
   public final int controlCode;
   public final String url;

   public AitControl(int controlCode, String url) {
      this.controlCode = controlCode;
      this.url = url;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Ait(controlCode=");
      builder.append(this.controlCode);
      builder.append(",url=");
      return IndentKt.finish(builder, this.url, ")");
   }
}
