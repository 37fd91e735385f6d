/*
 * Wraps a reflective Constructor so callers supply only its middle arguments: the stored receiver
 * always goes first, and one trailing null, or two when extended, is appended. The constructor
 * works out the caller-visible parameter types by dropping those outer slots, and call rebuilds
 * the full argument array in the same layout before newInstance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class BoundConstructor extends
		ReflectionCaller
		implements BoundReceiverCaller {
	/**
	 * Object placed as the constructor's first argument on every call.
	 */
	public final Object receiver;
	/**
	 * Selects how many trailing nulls are appended: two when true, one when false.
	 */
	public final boolean extended;

	public BoundConstructor(Constructor<?> member, Object obj, boolean extended) {
		super(member, declaringClassOf(member), extendedParameterTypes(member, extended));
		this.receiver = obj;
		this.extended = extended;
	}

	private static Class declaringClassOf(Constructor<?> member) {
		Class declaringClass = member.getDeclaringClass();
		declaringClass.getClass();
		return declaringClass;
	}

	private static Type[] extendedParameterTypes(Constructor<?> member, boolean extended) {
		Type[] genericParameterTypes = member.getGenericParameterTypes();
		genericParameterTypes.getClass();
		// Drops the first parameter and the trailing extra ones. For a five-parameter constructor
		// with extended true, extra is 2 and the range 1 to 3 is kept, which leaves two visible
		// types. The guard returns an empty array whenever length is at most extra + 1, where the
		// range end would not be past its start.
		int extra = extended ? 2 : 1;
		return (Type[]) (genericParameterTypes.length <= extra + 1 ? new Type[0]
				: ArrayUtils.copyOfRange(genericParameterTypes, 1, genericParameterTypes.length - extra));
	}

	@Override
	public final Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
		objArr.getClass();
		checkArgumentCount(objArr.length);
		Object targetId = this.receiver;
		boolean callVirtual = this.extended;
		Member member = this.member;
		
		// Both builds below give 1 + objArr.length + (1 or 2) entries, which matches the declared
		// parameter count only when objArr fits the visible types, e.g. 1 + 2 + 2 = 5 for the
		// five-parameter example.
		int size = 3;
		
		if (callVirtual) {
			Constructor<?> call = (Constructor<?>) member;
			ArgumentListBuilder argsBuilder = new ArgumentListBuilder(4);
			argsBuilder.add(targetId);
			argsBuilder.addAll(objArr);
			argsBuilder.add(null);
			argsBuilder.add(null);
			ArrayList<Object> args = argsBuilder.items;
			return call.newInstance(args.toArray(new Object[args.size()]));
		} else {
			Constructor<?> callStatic = (Constructor<?>) member;
			ArgumentListBuilder argsBuilder = new ArgumentListBuilder(size);
			argsBuilder.add(targetId);
			argsBuilder.addAll(objArr);
			argsBuilder.add(null);
			ArrayList<Object> args = argsBuilder.items;
			return callStatic.newInstance(args.toArray(new Object[args.size()]));
		}
	}
}
