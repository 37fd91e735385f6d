/*
 * A property reference that answers getName from the name it was built with and forwards every
 * other call to the object returned by resolveTarget. The target is resolved again on each call
 * and cast to ReadableProperty, so a target of any other type fails there with ClassCastException.
 */
package unnamed;

public class NamedPropertyDelegate extends PropertyReferenceBase implements ReadableProperty {
   public final String propertyName;

   public NamedPropertyDelegate(ComposeLambda2 owner, String propertyName) {
      super(owner);
      this.propertyName = propertyName;
   }

   @Override
   public final Object get(Object receiver) {
      return ((ReadableProperty)this.resolveTarget()).get(receiver);
   }

   @Override
   public final Object getDelegate(Object receiver) {
      return ((ReadableProperty)this.resolveTarget()).getDelegate(receiver);
   }

   @Override
   public final PropertyGetter getGetter() {
      return ((ReadableProperty)this.resolveTarget()).getGetter();
   }

   @Override
   public final String getName() {
      // Needs no target, so the name can be read without calling resolveTarget.
      return this.propertyName;
   }

   @Override
   public final Object invoke(Object receiver) {
      return ((ReadableProperty)this.resolveTarget()).invoke(receiver);
   }
}
