/*
 * Singleton encoder that writes an assignments state's list under the single "assignments" field
 * of the encoder context.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ObjectEncoder {
   public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
   public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.of("assignments");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // Both casts throw ClassCastException on wrong types, and the state must really be an
      // AssignmentsStateValue.
      AssignmentsState state = (AssignmentsState)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      List assignments = ((AssignmentsStateValue)state).assignments;
      encoderContext.add(ASSIGNMENTS_KEY, assignments);
   }
}
