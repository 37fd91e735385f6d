/*
 * Property reference for a receiver-less property named dataStore whose getter takes a Context and
 * returns a DataStore. Its reflected form comes from the shared type factory, and invoke forwards
 * to that form's getter.
 */
package unnamed;

public final class DataStorePropertyReference extends PropertyReferenceBase implements Function0Marker {
  public DataStorePropertyReference(Class containingClass) {
    super(CallableReferences.NO_RECEIVER, containingClass, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
  }

  @Override
  public final FunctionReflection computeReflected() {
    return TypeFactoryHolder.factory.createReference(this);
  }

  @Override
  public final SuspendLambdaInvoker getGetter() {
    return ((Function0Marker) getReflected()).getGetter();
  }

  @Override
  public final Object invoke(Object receiver, Object previousValue) {
    return getGetter().call(receiver, previousValue);
  }
}
