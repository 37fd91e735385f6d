/*
 * Property reference whose getter and delegate each come from a lazy value built in the
 * constructor. get, invoke, getGetter and asFunction all read the getter lazy value: get and
 * invoke call the getter, while the other two return it.
 */
package unnamed;

public class LazyPropertyReference extends PropertyBase implements PropertyLazy {

    public final LazyValue getterLazy;
    public final LazyValue delegateLazy;

    public LazyPropertyReference(ClassOwner owner, String name, Object obj, Descriptor descriptor, Options options) {
        super(owner, name, obj, descriptor, options);
        LazyInitializer lazyInitializer = new LazyInitializer(this, (byte) 0);
        SourceType sourceType = SourceType.PUBLICATION;
        this.getterLazy = JsonUtils.lazy(sourceType, lazyInitializer);
        this.delegateLazy = JsonUtils.lazy(sourceType, new LazyInitializer(this, (byte) 1));
    }

    @Override
    public final Object get() {
        return ((GetterImpl) getterLazy.getValue()).call();
    }

    @Override
    public final Object getDelegate() {
        return delegateLazy.getValue();
    }

    @Override
    public final GetterFunction getGetter() {
        return (GetterImpl) getterLazy.getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public PropertyCopy copy(ClassOwner owner, Options options) {
        // The copy gets NO_RECEIVER in place of this reference's bound object and builds its own
        // lazy values through its constructor.
        return new LazyPropertyReference(owner, name, CallableReference.NO_RECEIVER, descriptor, options);
    }

    @Override
    public final GetterType asFunction() {
        return (GetterImpl) getterLazy.getValue();
    }
}
