/*
 * Stateless static helpers. They join prefixes, numbers and suffixes into strings, sum protobuf
 * varint sizes, do integer arithmetic, write to a Parcel or a SQLite database, and map small int
 * codes to bytes, booleans or type names.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.util.Iterator;
import java.util.List;

public abstract class MessageHelpers {
   /**
    * Example: value 5, prefix "id=", suffix ";" gives "id=5;".
    */
   public static final String formatIntWith(int value, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      String result = builder.toString();
      return result;
   }

   public static final boolean isBooleanType(int type) {
      boolean matched = true;
      boolean result;
      // Types 1, 2 and 3 give false, 4 and 5 give true, and any other value throws
      // NullPointerException through throw null.
      if(type != 1 && type != 2 && type != 3) {
         if(type != 4) {
            if(type != 5) {
               throw null;
            }

            result = matched;
         } else {
            result = matched;
         }
      } else {
         result = false;
      }

      return result;
   }

   public static final int sumUInt32Size(int value, int first, int second, int third) {
      // A varint takes 1 to 5 bytes; 300 needs 2, so sumUInt32Size(300, 1, 2, 3) returns 8.
      // Negative ints count as 5.
      value = CodedOutputStream.computeUInt32SizeNoTag(value);
      return value + first + second + third;
   }

   public static final Bundle newBundleWithString(String key, String value) {
      Bundle bundle = new Bundle();
      bundle.putString(key, value);
      return bundle;
   }

   /**
    * Advances the iterator by one element, which throws NullPointerException if that element is
    * null, then returns the exception rather than throwing it.
    */
   public static final ClassCastException throwClassCast(Iterator iterator) {
      iterator.next().getClass();
      return new ClassCastException();
   }

   /**
    * Example: (3, 4, "[", ",", "]") returns "[3,4]"; buildFiveParts builds the same text but
    * returns the builder.
    */
   public static final String formatFiveParts(int first, int second, String prefix, String middle, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(middle);
      builder.append(second);
      builder.append(suffix);
      prefix = builder.toString();
      return prefix;
   }

   /**
    * Appends to the caller's builder, so the returned string also holds everything already in it.
    */
   public static final String appendLongAndString(long value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      suffix = builder.toString();
      return suffix;
   }

   /**
    * Codes 1 to 4 map to bytes 0 to 3; any other code throws NullPointerException.
    */
   public static final byte mapCodeToByte(int code) {
      byte result;
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               if(code != 4) {
                  throw null;
               }

               result = 3;
            } else {
               result = 2;
            }
         } else {
            result = 1;
         }
      } else {
         result = 0;
      }

      return result;
   }

   public static final String concatCanonicalName(Class type, String prefix) {
      // A class with no canonical name, such as an anonymous class, contributes the text "null"
      // via String.valueOf.
      return prefix.concat(String.valueOf(type.getCanonicalName()));
   }

   public static final String appendChar(String text, char character) {
      StringBuilder builder = new StringBuilder(text);
      builder.append(character);
      String result = builder.toString();
      return result;
   }

   /**
    * A null argument is appended as the text "null".
    */
   public static final String concatStrings(String first, String second) {
      StringBuilder builder = new StringBuilder();
      builder.append(first);
      builder.append(second);
      String result = builder.toString();
      return result;
   }

   public static final String formatObject(String prefix, String suffix, Object value) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      suffix = builder.toString();
      return suffix;
   }

   public static final String concatThree(String first, String second, String third) {
      StringBuilder builder = new StringBuilder();
      builder.append(first);
      builder.append(second);
      builder.append(third);
      first = builder.toString();
      return first;
   }

   /**
    * Like appendLongAndString, this and appendFourStrings change the builder they are given;
    * appendFourStrings returns nothing.
    */
   public static final String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      first = builder.toString();
      return first;
   }

   public static final String appendListAndString(StringBuilder builder, List list, String suffix) {
      // The list is rendered by its toString, for example [a, b].
      builder.append(list);
      builder.append(suffix);
      suffix = builder.toString();
      return suffix;
   }

   public static final StringBuilder buildFiveParts(int first, int second, String prefix, String middle, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(first);
      builder.append(middle);
      builder.append(second);
      builder.append(suffix);
      return builder;
   }

   public static final StringBuilder buildTwoParts(String first, String second) {
      return new StringBuilder(first).append(second);
   }

   /**
    * Writes the header, then the element count, and returns an iterator so the elements can follow
    * them in the parcel.
    */
   public static final Iterator writeListHeader(Parcel parcel, List list, int header) {
      parcel.writeInt(header);
      parcel.writeInt(list.size());
      return list.iterator();
   }

   /**
    * Runs the four statements in argument order; a failing statement stops the ones after it.
    */
   public static final void writeFourStrings(SupportSQLiteDatabase database, String first, String second, String third, String fourth) {
      database.execSQL(first);
      database.execSQL(second);
      database.execSQL(third);
      database.execSQL(fourth);
   }

   /**
    * A null second value throws NullPointerException on unboxing, after first has already been
    * written.
    */
   public static final void writeIntPair(Parcel parcel, int first, Integer second) {
      parcel.writeInt(first);
      parcel.writeInt(second.intValue());
   }

   public static final void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   /**
    * Same calculation as sumUInt32Size.
    */
   public static final int sumProtoSize(int value, int first, int second, int third) {
      value = CodedOutputStream.computeUInt32SizeNoTag(value);
      return value + first + second + third;
   }

   /**
    * Multiplies before dividing: (7, 3, 2, 1) gives 21 / 2 + 1 = 11. Large products overflow int
    * silently.
    */
   public static final int multiplyDivideAdd(int value, int factor, int divisor, int addend) {
      return value * factor / divisor + addend;
   }

   /**
    * Divides first, so truncation comes earlier: (7, 2, 3, 1) gives 3 * 3 + 1 = 10.
    */
   public static final int divideMultiplyAdd(int value, int divisor, int factor, int addend) {
      return value / divisor * factor + addend;
   }

   /**
    * Codes 1 to 5 name BOOL, INT, FLOAT, STRING and BYTES; anything else yields the string "null",
    * not a null reference.
    */
   public static final String typeName(int type) {
      String name;
      if(type != 1) {
         if(type != 2) {
            if(type != 3) {
               if(type != 4) {
                  if(type != 5) {
                     name = "null";
                  } else {
                     name = "BYTES";
                  }
               } else {
                  name = "STRING";
               }
            } else {
               name = "FLOAT";
            }
         } else {
            name = "INT";
         }
      } else {
         name = "BOOL";
      }

      return name;
   }
}
