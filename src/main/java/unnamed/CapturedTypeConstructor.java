/*
 * A type constructor wrapping one type projection, with no declaration, no type parameters and not
 * denotable. Its single supertype depends on the projection's variance, and its built-ins come
 * from the projected type's own constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeConstructor implements ProjectionTypeConstructor {
   public final TypeProjection projection;
   public SupertypeCache supertypeCache;

   public CapturedTypeConstructor(TypeProjection projection) {
      projection.getClass();
      this.projection = projection;
      projection.getProjectionKind();
   }

   @Override
   public TypeDeclaration getDeclarationDescriptor() {
      return null;
   }

   @Override
   public List getParameters() {
      return EmptyListHolder.INSTANCE;
   }

   @Override
   public Collection getSupertypes() {
      KotlinType supertype;
      // Only an out-projection offers its own type as the supertype; every other variance falls
      // back to the default type of the built-ins.
      if (this.projection.getProjectionKind() == Variance.OUT_VARIANCE) {
         supertype = this.projection.getType();
      } else {
         supertype = this.getBuiltIns().getDefaultType();
      }

      supertype.getClass();
      // The result always holds exactly one supertype.
      return ListBuilders.listOf(supertype);
   }

   @Override
   public KotlinBuiltIns getBuiltIns() {
      // Built-ins are looked up through the projected type on each call, not stored.
      KotlinBuiltIns builtIns = this.projection.getType().getConstructor().getBuiltIns();
      builtIns.getClass();
      return builtIns;
   }

   @Override
   public boolean isDenotable() {
      return false;
   }

   @Override
   public final TypeProjection getProjection() {
      return this.projection;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CapturedTypeConstructor(");
      builder.append(this.projection);
      builder.append(')');
      return builder.toString();
   }
}
