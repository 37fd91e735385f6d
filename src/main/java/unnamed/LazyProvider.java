/*
 * Builds a fresh value for its owner on each invoke, chosen by kind; nothing is cached.
 */
package unnamed;

public final class LazyProvider implements LazyInvokable {

	public final ProviderOwner owner;
	public final byte kind;

	public LazyProvider(ProviderOwner owner, byte kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			// Kind 0 builds a CollectionView serializer over one serializer built from owner.type;
			// any other kind gives a new LazyNode.
			case 0:
				KTypeFactory instance = TypeFactoryHolder.factory;
				InnerClassCtorReference factory = instance.getSerializer(CollectionView.class);
				SerializerArg arg = SerializerArg.DEFAULT;
				return Serializer2.build(factory, CollectionUtils2.toList(ReceiverRegistrar.wrap(Serializer2.build(this.owner.type, null, 7))), 6);
			default:
				return new LazyNode(this.owner);
		}
	}
}
