/*
 * Translates a one-byte opcode into calls on a SignatureBuilder that describe method parameters
 * and return types. Types are given by JVM internal class names, each with an array of
 * TypeQualifiers. A case may append several parameters in order and then a return, and the result
 * is always Unit. The same InstructionWriter always writes the same fragment, because the opcode
 * is fixed at construction.
 */
package unnamed;

public final class InstructionWriter implements Action {
   /**
    * Selects the branch of the switch. Values 0 to 28 have their own case; any other value,
    * including a negative byte, takes the default branch.
    */
   public final byte opcode;

   public InstructionWriter(byte opcode) {
      this.opcode = opcode;
   }

   @Override
   public final Object invoke(Object receiver) {
      byte opcode = this.opcode;
      Unit unit = Unit.a;
      SignatureBuilder builder = (SignatureBuilder)receiver;
      // The qualifier array holds one entry for the outer type plus one for each type argument.
      // For example, Consumer gets two entries, Function three and BiFunction four (itself, two
      // inputs and the result).
      switch (opcode) {
         case 0:
            builder.parameter("java/util/function/Consumer", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            break;
         // Cases 1, 2, 5, 6 and the first parameters of several later cases use the same single
         // non-platform Object parameter.
         case 1:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 2:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         // Cases 3, 4 and 7 to 10 each add only a non-platform Object return, with no parameters.
         case 3:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 4:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 5:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 6:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 7:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 8:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 9:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 10:
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 11:
            // Spliterator takes two entries: one for itself and one for its element type.
            builder.returns("java/util/Spliterator", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            break;
         case 12:
            // BiConsumer takes three non-platform entries: itself and its two inputs.
            builder.parameter("java/util/function/BiConsumer", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            break;
         case 13:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            // Cases 13, 14, 21 and 23 are identical: two non-platform Object parameters and a
            // nullable Object return.
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 14:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 15:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            // A primitive boolean return takes no qualifier array, since it has no type arguments.
            builder.returnsPrimitive(PrimitiveType.BOOLEAN);
            break;
         case 16:
            builder.parameter("java/util/function/BiFunction", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            break;
         case 17:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            // This BiFunction's third and fourth entries are nullable. Only its second input and
            // result may be null; the outer type and first input stay non-platform.
            builder.parameter("java/util/function/BiFunction", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NULLABLE, QualifierPresets.NULLABLE});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 18:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/util/function/Function", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            break;
         case 19:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            // This case differs from case 17 only in the third BiFunction entry, which is
            // NOT_NULLABLE instead of NULLABLE.
            builder.parameter("java/util/function/BiFunction", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE, QualifierPresets.NULLABLE});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 20:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            // This case is the only one with a second Object parameter marked NOT_NULLABLE. Its
            // BiFunction also marks both middle entries NOT_NULLABLE.
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_NULLABLE});
            builder.parameter("java/util/function/BiFunction", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE, QualifierPresets.NOT_NULLABLE, QualifierPresets.NULLABLE});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 21:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 22:
            builder.parameter("java/util/function/Predicate", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_PLATFORM});
            // A Predicate parameter is paired with a primitive boolean return, in the same way as
            // case 15.
            builder.returnsPrimitive(PrimitiveType.BOOLEAN);
            break;
         case 23:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM});
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            break;
         case 24:
            // An Optional return whose type argument is NOT_NULLABLE while the Optional itself is
            // non-platform.
            builder.returns("java/util/Optional", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE});
            break;
         case 25:
            // Cases 25 and 26 differ only in the parameter qualifier: NOT_NULLABLE here, NULLABLE
            // in case 26.
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_NULLABLE});
            builder.returns("java/util/Optional", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE});
            break;
         case 26:
            builder.parameter("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
            builder.returns("java/util/Optional", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE});
            break;
         case 27:
            // A single NOT_NULLABLE Object return, unlike the non-platform returns in cases 3 to
            // 10.
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NOT_NULLABLE});
            break;
         case 28:
            // The Consumer's type argument is NOT_NULLABLE, whereas case 0 marks it non-platform.
            builder.parameter("java/util/function/Consumer", new TypeQualifiers[]{QualifierPresets.NOT_PLATFORM, QualifierPresets.NOT_NULLABLE});
            break;
         default:
            // Any unlisted opcode still writes something: a nullable Object return.
            builder.returns("java/lang/Object", new TypeQualifiers[]{QualifierPresets.NULLABLE});
      }

      // Unit is returned for every opcode; the useful effect is the calls already made on the
      // builder.
      return unit;
   }
}
