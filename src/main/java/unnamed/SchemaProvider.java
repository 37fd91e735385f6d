/*
 * Supplies `Schema` objects for message classes, plus a message's class, builder class and field
 * names.
 */
package unnamed;

import java.util.Set;

public interface SchemaProvider {
   Schema createSchema(Class messageClass);

   Schema getRootSchema();

   Class getMessageClass();

   Class getBuilderClass();

   Set getFieldNames();
}
