/*
 * Produces one of a fixed set of values on demand, chosen by a byte kind: sixteen shared constants
 * cover kinds 0 to 15, and invoke switches on the kind each time it is called. Branches return
 * fixed or class-named error messages, a service-loaded provider or provider list, new or shared
 * built-ins, the primitive void class, flag lists gathered by reflection over FlagMask, a
 * deprecation argument map, an empty list or null. The instance stores only its kind, so nothing
 * is cached between calls. Any throwable raised inside invoke is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * A {@link ComposeLambda2} whose {@code invoke()} produces a value chosen by {@link #kind}.
 */
public final class BuiltInsLazyValue implements ComposeLambda2
{
	/**
	 * Kind 0 returns the fixed in-app payload parse message; the constants below map kinds 1 to 15
	 * to the matching switch cases.
	 */
	public static final BuiltInsLazyValue inAppParseErrorMessage = new BuiltInsLazyValue( (byte) 0 );

	public static final BuiltInsLazyValue builtInsLoaderValue = new BuiltInsLazyValue( (byte) 1 );

	public static final BuiltInsLazyValue builtInsPayloadValue = new BuiltInsLazyValue( (byte) 2 );

	public static final BuiltInsLazyValue defaultBuiltInsValue = new BuiltInsLazyValue( (byte) 3 );

	public static final BuiltInsLazyValue voidClassValue = new BuiltInsLazyValue( (byte) 4 );

	public static final BuiltInsLazyValue reflectedFieldsValue = new BuiltInsLazyValue( (byte) 5 );

	public static final BuiltInsLazyValue bitFlagsListValue = new BuiltInsLazyValue( (byte) 6 );

	public static final BuiltInsLazyValue bitFlagsValue = new BuiltInsLazyValue( (byte) 7 );

	public static final BuiltInsLazyValue setValue = new BuiltInsLazyValue( (byte) 8 );

	public static final BuiltInsLazyValue lazyModuleValue = new BuiltInsLazyValue( (byte) 9 );

	public static final BuiltInsLazyValue nullValue = new BuiltInsLazyValue( (byte) 10 );

	public static final BuiltInsLazyValue deprecationMapValue = new BuiltInsLazyValue( (byte) 11 );

	public static final BuiltInsLazyValue jsonParseErrorMessage = new BuiltInsLazyValue( (byte) 12 );

	public static final BuiltInsLazyValue metadataExtensionsValue = new BuiltInsLazyValue( (byte) 13 );

	public static final BuiltInsLazyValue nullValueTwo = new BuiltInsLazyValue( (byte) 14 );

	public static final BuiltInsLazyValue annotationValue = new BuiltInsLazyValue( (byte) 15 );

	/**
	 * Set once at construction and read by invoke; kinds 16 to 19 come only from the byte
	 * constructor, and any value outside 0 to 19 reaches the default branch.
	 */
	public final byte kind;

	public BuiltInsLazyValue( byte kind )
	{
		this.kind = kind;
	}

	public BuiltInsLazyValue( ProtoSource protoSource )
	{
		this.kind = 20;
	}

	@Override
	public final Object invoke()
	{
		// Every branch runs inside this try so that checked exceptions from reflection, such as
		// IllegalAccessException from Field.get, leave through sneakyThrow without being wrapped.
		try {
			byte kind = this.kind;
			// The primitive void class, returned by kinds 4 and 15.
			Class<Void> voidClass = void.class;
			EmptyList emptyList = EmptyList.INSTANCE;

			switch (kind) {
				case 0:
					return "Failed to parse in-app remote data payloads";
				case 1:
					// Reading this static field makes the JVM initialize BuiltInsLoaderHolder
					// first if it has not been; several other branches read a static field the
					// same way before producing their value.
					BuiltInsLoaderHolder loaderHolder = BuiltInsLoaderHolder.instance;
					// Providers are looked up with the service interface's own class loader, from
					// META-INF/services entries.
					ServiceLoader<BuiltInsLoaderService> loader = ServiceLoader.load(BuiltInsLoaderService.class, BuiltInsLoaderService.class.getClassLoader());
					loader.getClass();
					// Only the first provider the iterator yields is used; when none exists the
					// message goes to CoroutineErrors.fail, and null is returned only if that call
					// comes back.
					BuiltInsLoaderService builtInsLoader = (BuiltInsLoaderService) ListUtils.firstOrNull(loader);
					if (builtInsLoader != null) {
						return builtInsLoader;
					}
					CoroutineErrors.fail("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
					return null;

				case 2:
					long value = Color2.defaultValue;
					return new Color2(value);
				case 3:
					// Builds and initializes a new built-ins object on every call; kind 9 instead
					// returns the shared lazily created instance.
					BuiltInsBase builtIns = new StandardBuiltIns(new NamedStorageManager("DefaultBuiltIns"));
					builtIns.initialize();
					return builtIns;
				case 4:
					KeyDescriptor[] primitiveProperties = PrimitiveDescriptors.properties;
					voidClass.getClass();
					return voidClass;
				case 5:
					HorizontalParser parser = FlagMask.parser;
					// getFields lists public fields only, inherited ones included; static ones
					// whose value is a FlagMask become NamedFlag entries pairing the mask with the
					// field name, and the rest are skipped.
					Field[] fields = FlagMask.class.getFields();
					fields.getClass();
					ArrayList staticFields = new ArrayList();
					int length = fields.length;
					for (int i = 0; i < length; i++) {
						Field it = fields[i];
						if (Modifier.isStatic(it.getModifiers())) {
							staticFields.add(it);
						}
					}
					ArrayList namedFlags = new ArrayList();
					Iterator fieldIterator = staticFields.iterator();
					while (fieldIterator.hasNext()) {
						Field field = (Field) fieldIterator.next();
						// Passing null as the target works because only static fields reach this
						// loop.
						Object fieldValue = field.get(null);
						FlagMask mask = fieldValue instanceof FlagMask ? (FlagMask) fieldValue : null;
						NamedFlag namedFlag = mask != null ?
								new NamedFlag(mask.mask, Objects.requireNonNull(field.getName())) : null;
						if (namedFlag != null) {
							namedFlags.add(namedFlag);
						}
					}
					return namedFlags;
				case 6:
					HorizontalParser maskParser = FlagMask.parser;
					Field[] maskFields = FlagMask.class.getFields();
					maskFields.getClass();
					ArrayList staticMaskFields = new ArrayList();
					int maskFieldCount = maskFields.length;
					for (int i2 = 0; i2 < maskFieldCount; i2++) {
						Field it = maskFields[i2];
						if (Modifier.isStatic(it.getModifiers())) {
							staticMaskFields.add(it);
						}
					}
					ArrayList intFields = new ArrayList();
					Iterator staticIterator = staticMaskFields.iterator();
					while (staticIterator.hasNext()) {
						Object next = staticIterator.next();
						// Keeps only static fields declared as primitive int, since Integer.TYPE
						// is int.class; fields typed Integer are left out.
						if (PayloadUtils.objectsEqual(((Field) next).getType(), Integer.TYPE)) {
							intFields.add(next);
						}
					}
					ArrayList singleBitFlags = new ArrayList();
					Iterator intIterator = intFields.iterator();
					while (intIterator.hasNext()) {
						Field intField = (Field) intIterator.next();
						Object intFieldValue = intField.get(null);
						intFieldValue.getClass();
						// The test below keeps a value only when it equals its lowest set bit: 8 &
						// -8 is 8, kept, while 6 & -6 is 2, dropped; zero also passes, since 0 & 0
						// is 0.
						int intValue = (Integer) intFieldValue;
						// only single-bit (power of two) values are kept
						NamedFlag bitFlag = intValue == (intValue & (-intValue)) ?
								new NamedFlag(intValue, Objects.requireNonNull(intField.getName())) : null;
						if (bitFlag != null) {
							singleBitFlags.add(bitFlag);
						}
					}
					return singleBitFlags;
				case 7:
					int defaultFlags = FlagDefaults.defaultFlags;
					// Kinds 7 and 8 both return the shared empty list.
					return emptyList;
				case 8:
					Set modifiers = ModifierSets.modifiers;
					return emptyList;
				case 9:
					BuiltInsModule module = BuiltInsModule.instance;
					return (StandardBuiltIns) StandardBuiltIns.lazyInstance.getValue();
				case 10:
					return null;
				case 11:
					KeyDescriptor[] deprecationProperties = DeprecationInfo.properties;
					// Collections.singletonMap is immutable, so callers cannot add further
					// arguments to this map.
					Map singletonMap = Collections.singletonMap(AnnotationArgs.messageKey, new StringConstant("Deprecated in Java"));
					singletonMap.getClass();
					return singletonMap;
				case 12:
					return "Failed to parse json";
				case 13:
					EntryProvider holder = EntryProvider.instance;
					ServiceLoader<ComponentHolder2> extensionLoader = ServiceLoader.load(ComponentHolder2.class, ComponentHolder2
							.class.getClassLoader());
					extensionLoader.getClass();
					// Unlike kind 1, every provider is collected; an empty list is passed to
					// CoroutineErrors.fail as a failure.
					List extensions = ListUtils.toList(extensionLoader);
					if (!extensions.isEmpty()) {
						return extensions;
					}
					CoroutineErrors.fail("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
					return null;

				case 14:
					return null;
				case 15:
					TypeDescriptor voidType = VoidTypes.descriptor;
					voidClass.getClass();
					return voidClass;
				case 16:
					// The class's simple name is spliced into the message, so renaming the class
					// changes the text; kinds 17 to 19 follow the same form.
					return StringUtils.concat("Failed to parse ", ClassReflection.factory.classOf(HashIdentifier.class).simpleName(), " from hash_identifier");
				case 17:
					return StringUtils.concat("Failed to parse ", ClassReflection.factory.classOf(HashAlgorithm.class).simpleName(), " from hash_algorithm");
				case 18:
					return StringUtils.concat("Failed to parse ", ClassReflection.factory.classOf(ExperimentType.class).simpleName(), " from experiment_type");
				case 19:
					return StringUtils.concat("Failed to parse ", ClassReflection.factory.classOf(DataType.class).simpleName(), " from type");

				default:
					// throw null raises a NullPointerException for any kind without a case.
					throw null;
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns normally; the throw keyword here only satisfies the
			// compiler.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked reflection exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		// The cast is erased at runtime, so the original throwable, checked or not, propagates
		// unchanged.
		throw (T) thrown;
	}
}
