/*
 * Runs one of 26 switch branches against a receiver object, picked by the byte given at
 * construction, and returns that branch's result as an Object. Most branches drive UI screens and
 * return Unit: showing lists, finishing activities, toggling player controls, and logging button
 * taps to analytics. A few do reflection work: testing whether a Java method has an
 * operator-convention shape, gathering a class's visible or declared members, and building a
 * call's argument array with mask slots. invoke casts the receiver to the type each branch needs,
 * so the byte and the receiver must be paired correctly when the object is built. Every throwable,
 * checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.base.models.Station;
import de.calteto.android.tracking.trackables.Screen;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;

// Bound method reference; actionId selects which target the reference calls.
public final class ActionCallAdapter extends FunctionReference implements ComposeLambda2 {
    /**
     * Each value from 0 to 24 has its own branch in invoke. Any other value, negative bytes
     * included, takes the default branch, which behaves like 24. Branches 0, 16 and 18 do the same
     * work as each other, and so do 9 and 10.
     */
    public final byte actionId;

    /**
     * The first six arguments pass unchanged to FunctionReference; only the trailing byte is
     * stored here, so a reference built for one branch can't be switched to another later.
     */
    public ActionCallAdapter(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.actionId = b;
    }

    /**
     * Returns Unit for side-effect branches and a value otherwise: a Boolean for 1, a member list
     * for 2 and 3, the handleBack result for 5, a Long for 11 and an Object array for 14. The
     * receiver is cast per branch, so a receiver of the wrong type fails with ClassCastException
     * inside the try.
     */
    @Override
    public final Object invoke() {
        // The whole switch sits in the try so that checked exceptions, such as the IOException
        // that close() can raise in branch 15, escape invoke without a throws clause.
        try {
            Unit unit = Unit.INSTANCE;
            // Shared by branches 22 and 23, which both report this module before acting.
            ModuleType moduleType = ModuleType.PLAYER_STICKY;
            // Used only by branch 2, as the HashMap capacity for source maps of fewer than three
            // entries.
            int minCapacity = 3;
            switch (this.actionId) {
                // Branches 0, 16 and 18 all end in showAll2 on a ShortListFragment; they differ
                // only in the type the receiver is cast to first.
                case 0:
                    ((ShortListFragment) this.receiver).showAll2();
                    return unit;
                // Decides whether a non-static Java Method has the name, parameter count and types
                // of one of the operator conventions named in OperatorNames, and returns the
                // answer boxed. Example: a non-static set(int, Object) passes, get() with no
                // parameters fails, and any static method fails.
                case 1: {
                    Method method = (Method) this.receiver;
                    // getClass() throws NullPointerException for a null receiver before any check
                    // runs; the same idiom guards other values further down.
                    method.getClass();
                    boolean operator;
                    // Breaking accepted falls to operator = true, breaking rejected falls to
                    // operator = false, and breaking decided keeps whatever operator was just set.
                    // Branches whose checks pass without breaking also fall out of accepted and
                    // end as true.
                    decided: {
                        rejected: {
                            // A static method never enters the name checks and ends as false.
                            if (!Modifier.isStatic(method.getModifiers())) {
                                DecoderRef name = DecoderRef.of(method.getName());
                                int paramCount = method.getParameterTypes().length;
                                boolean varArgs = method.isVarArgs();
                                accepted: {
                                    if (name.equals(OperatorNames.GET)) {
                                        // get takes one or more parameters and may be varargs;
                                        // only a parameterless get is rejected.
                                        if (paramCount < 1) {
                                            break rejected;
                                        }
                                    } else if (name.equals(OperatorNames.SET)) {
                                        // set needs at least two parameters and must not be
                                        // varargs, so set(int, Object) passes while set(Object) or
                                        // set(int, Object...) fail.
                                        if (paramCount < 2 || varArgs) {
                                            break rejected;
                                        }
                                    } else if (name.equals(OperatorNames.GET_VALUE)) {
                                        // getValue needs exactly two fixed parameters, and the
                                        // second one's type must be PropertyHandle or a supertype
                                        // of it, such as Object, because isAssignableFrom tests
                                        // whether a PropertyHandle could be passed there.
                                        if (varArgs || paramCount != 2) {
                                            break rejected;
                                        }
                                        Class<?> propertyType = method.getParameterTypes()[1];
                                        propertyType.getClass();
                                        if (!propertyType.isAssignableFrom(PropertyHandle.class)) {
                                            break rejected;
                                        }
                                    } else if (name.equals(OperatorNames.SET_VALUE)) {
                                        // setValue follows the getValue rule with three fixed
                                        // parameters instead of two.
                                        if (varArgs || paramCount != 3) {
                                            break rejected;
                                        }
                                        Class<?> propertyType = method.getParameterTypes()[1];
                                        propertyType.getClass();
                                        if (!propertyType.isAssignableFrom(PropertyHandle.class)) {
                                            break rejected;
                                        }
                                    } else if (name.equals(OperatorNames.PROVIDE_DELEGATE)) {
                                        // provideDelegate uses the same two-parameter
                                        // PropertyHandle rule as getValue.
                                        if (varArgs || paramCount != 2) {
                                            break rejected;
                                        }
                                        Class<?> propertyType = method.getParameterTypes()[1];
                                        propertyType.getClass();
                                        if (!propertyType.isAssignableFrom(PropertyHandle.class)) {
                                            break rejected;
                                        }
                                    } else if (!name.equals(OperatorNames.INVOKE)) {
                                        boolean isContains = name.equals(OperatorNames.CONTAINS);
                                        Class<Boolean> booleanType = boolean.class;
                                        if (isContains) {
                                            // contains needs one fixed parameter and the primitive
                                            // boolean return type; a method returning the boxed
                                            // Boolean class fails.
                                            if (paramCount != 1 || varArgs
                                                    || !PayloadUtils.areEqual(method.getReturnType(), booleanType)) {
                                                break rejected;
                                            }
                                        } else if (name.equals(OperatorNames.ITERATOR)) {
                                            // iterator and next only need zero parameters; their
                                            // return types are not checked.
                                            if (paramCount != 0) {
                                                break rejected;
                                            }
                                        } else if (name.equals(OperatorNames.NEXT)) {
                                            if (paramCount != 0) {
                                                break rejected;
                                            }
                                        } else {
                                            // hasNext jumps to the check after this block; every
                                            // other name continues through the equals, compareTo
                                            // and operator-set tests.
                                            if (!name.equals(OperatorNames.HAS_NEXT)) {
                                                if (!name.equals(OperatorNames.EQUALS)) {
                                                    if (name.equals(OperatorNames.COMPARE_TO)) {
                                                        // compareTo is true only with an int return, one
                                                        // parameter and no varargs; otherwise it drops to
                                                        // the false at the end of this block.
                                                        if (PayloadUtils.areEqual(method.getReturnType(), int.class)
                                                                && paramCount == 1 && !varArgs) {
                                                            operator = true;
                                                            break decided;
                                                        }
                                                    } else if (OperatorNames.BINARY_OPERATIONS.contains(name)) {
                                                        if (paramCount == 1 && !varArgs) {
                                                            break accepted;
                                                        }
                                                    } else if (OperatorNames.UNARY_OPERATIONS.contains(name)) {
                                                        if (paramCount == 0) {
                                                            break accepted;
                                                        }
                                                    } else {
                                                        // inc and dec pass when the return type is the
                                                        // declaring class or a subclass of it; their
                                                        // parameters are not checked. Example: inc declared
                                                        // in Counter and returning Counter gives true.
                                                        if (name.equals(OperatorNames.INC) || name.equals(OperatorNames.DEC)) {
                                                            operator = method.getDeclaringClass()
                                                                    .isAssignableFrom(method.getReturnType());
                                                            break decided;
                                                        }
                                                        // Names outside the assignment set fall back to
                                                        // COMPONENT_REGEX matched against the name text, and
                                                        // a null text reaches the false below. Assignment
                                                        // names need a void return and one fixed parameter.
                                                        if (!OperatorNames.ASSIGNMENT_OPERATIONS.contains(name)) {
                                                            String text = name.asString();
                                                            if (text != null) {
                                                                operator = OperatorNames.COMPONENT_REGEX.matches(text);
                                                                break decided;
                                                            }
                                                        } else if (PayloadUtils.areEqual(method.getReturnType(), void.class)
                                                                && paramCount == 1 && !varArgs) {
                                                            operator = true;
                                                            break decided;
                                                        }
                                                    }
                                                } else if (paramCount == 1
                                                        && PayloadUtils.areEqual(method.getParameterTypes()[0], Object.class)) {
                                                    break accepted;
                                                }
                                                // Reached by every name test above that failed
                                                // without its own break, such as compareTo returning
                                                // long.
                                                operator = false;
                                                break decided;
                                            }
                                            // hasNext needs no parameters and the primitive
                                            // boolean return type.
                                            if (paramCount != 0 || !PayloadUtils.areEqual(method.getReturnType(), booleanType)) {
                                                break rejected;
                                            }
                                        }
                                    }
                                }
                                // Reached by break accepted or by the get, set, getValue,
                                // setValue, provideDelegate, invoke, contains, iterator, next and
                                // hasNext branches whose checks passed.
                                operator = true;
                                break decided;
                            }
                        }
                        // Reached only through break rejected, including the static-method case.
                        operator = false;
                    }
                    // The boolean is autoboxed because invoke returns Object.
                    return operator;
                }
                // Lists the class's members in one of two ways. With ReflectFlags.ENABLED set,
                // RESTRICTED unset and a non-local class, it filters the declared-member map and
                // joins it with the visible entries of getMembers. Otherwise it gathers getMembers
                // plus inherited members from the member scope and the static scope.
                case 2: {
                    ClassHolder classHolder = (ClassHolder) this.receiver;
                    classHolder.getClass();
                    LazyValue lazyValue = classHolder.data;
                    AbstractList result;
                    if (ReflectFlags.ENABLED && !ReflectFlags.RESTRICTED && !classHolder.isLocal()) {
                        // declaredMembers is invoked to produce the member map, and the getClass
                        // call below rejects a null result.
                        LazyMapSupplier declaredMembers = ((ClassData) lazyValue.getValue()).declaredMembers;
                        Object declared = declaredMembers.invoke();
                        declared.getClass();
                        Map map = (Map) declared;
                        Class javaClass = ClassMapping.toJavaClass(classHolder);
                        // 1 when the Java class carries kotlin.Metadata, 0 otherwise; only a 1
                        // lets the hidden-signature rule below drop a member.
                        int hasMetadata = javaClass.getAnnotation(Metadata.class) != null ? 1 : 0;
                        int size = map.size();
                        // Capacity is 3 for fewer than three entries, else size / 3 + size + 1.
                        // Example: 9 entries give 9 / 3 + 9 + 1 = 13, enough to hold all 9 under
                        // the default 0.75 load factor without resizing.
                        HashMap filtered = new HashMap<>(size >= 3 ? size / 3 + size + 1 : minCapacity);
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            MemberInfo member = (MemberInfo) entry.getValue();
                            // By Java precedence this reads (metadata && synthesized && hidden
                            // signature) || (package-private && different package). A member is
                            // dropped when it is a hidden synthesized function of a class with
                            // metadata, or package-private and declared in a class whose package
                            // differs from this class's. The cast to FunctionDescriptor runs only
                            // when the first two tests pass.
                            if (hasMetadata != 0 && MemberFilters.isSynthesized(member)
                                    && ((FunctionDescriptor) member).signature.isHidden()
                                    || member.isPackagePrivate()
                                    && !PayloadUtils.areEqual(MemberFilters.getContainer(member).getJavaClass().getPackage(),
                                            ClassMapping.toJavaClass(classHolder).getPackage())) {
                                continue;
                            }
                            // Surviving entries keep their original keys; only the values are used
                            // after the loop.
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                        Collection values = filtered.values();
                        values.getClass();
                        // getMembers is read again from the same ClassData, and only members that
                        // pass MemberFilters.isVisible for this class are kept, in iteration
                        // order.
                        Iterable members = (Iterable) ((ClassData) lazyValue.getValue()).getMembers();
                        ArrayList visible = new ArrayList<>();
                        for (Object member : members) {
                            if (MemberFilters.isVisible(classHolder, (MemberInfo) member)) {
                                visible.add(member);
                            }
                        }
                        result = CollectionsKt.plus(visible, values);
                    } else {
                        // Taken when reflection is disabled, restricted or the class is local: no
                        // filtering, just own members, then inherited members of the default
                        // type's member scope, then inherited members of the static scope.
                        ResultList members = CollectionUtils.newList();
                        members.addAll(((ClassData) lazyValue.getValue()).getMembers());
                        ClassSource memberScope = classHolder.getDescriptor().getDefaultType().getMemberScope();
                        Inheritance inherited = Inheritance.INHERITED;
                        members.addAll(MeasurementApi.collectMembers(classHolder, memberScope, inherited));
                        ClassSource staticScope = classHolder.getDescriptor().getStaticScope();
                        staticScope.getClass();
                        members.addAll(MeasurementApi.collectMembers(classHolder, staticScope, inherited));
                        result = CollectionUtils.build(members);
                    }
                    return result;
                }
                // Lists the members the class itself declares. The detailed path, taken when
                // RESTRICTED is unset, the class is not local and it has no companion, drops Java
                // functions that act as accessors of a supertype property, then adds declared
                // properties, static methods, static fields and an enum entry. The other path only
                // takes declared members of the member and static scopes.
                case 3: {
                    ClassHolder classHolder = (ClassHolder) this.receiver;
                    classHolder.getClass();
                    Class cls = classHolder.jClass;
                    ResultList s = CollectionUtils.newList();
                    boolean restricted = ReflectFlags.RESTRICTED;
                    Inheritance declared = Inheritance.DECLARED;
                    if (!restricted && !classHolder.isLocal() && classHolder.getCompanion() == null) {
                        Iterator functions = MeasurementApi.javaFunctions(classHolder).iterator();
                        // nextFunction lets the accessor test below abandon the current function
                        // from inside the nested property loops.
                        nextFunction:
                        while (functions.hasNext()) {
                            Object element = functions.next();
                            FunctionMember functionMember = (FunctionMember) element;
                            functionMember.getClass();
                            // A function whose name yields no candidate property names skips the
                            // test and is added straight away.
                            List propertyNames = LocaleUtils.propertyNamesFor(DecoderRef.of(functionMember.getName()));
                            if (!propertyNames.isEmpty()) {
                                Iterator names = propertyNames.iterator();
                                while (names.hasNext()) {
                                    String propertyName = ((DecoderRef) names.next()).asString();
                                    propertyName.getClass();
                                    // For each candidate name, properties of that name are
                                    // gathered from every supertype whose classifier is a
                                    // ClassRef; other classifiers contribute nothing.
                                    Iterable supertypes = classHolder.getSupertypes();
                                    ArrayList arrayList = new ArrayList<>();
                                    for (TypeRef supertype : (Iterable<TypeRef>) supertypes) {
                                        Classifier classifier = supertype.getClassifier();
                                        ClassRef classRef;
                                        if (classifier instanceof ClassRef) {
                                            classRef = (ClassRef) classifier;
                                        } else {
                                            classRef = null;
                                        }
                                        Iterable matching;
                                        if (classRef != null) {
                                            Iterable classMembers = (Iterable) classRef.getMembers();
                                            ArrayList plainProperties = new ArrayList<>();
                                            for (Object classMember : classMembers) {
                                                CallableMember callable = (CallableMember) classMember;
                                                // Only members that are both NamedDescriptor and
                                                // PropertyMemberInfo and are not synthesized count
                                                // as properties here.
                                                if (callable instanceof NamedDescriptor && callable instanceof PropertyMemberInfo) {
                                                    MemberInfo info = (MemberInfo) callable;
                                                    if (!MemberFilters.isSynthesized(info)) {
                                                        List parameters = info.listParameters();
                                                        // A property with a parameter of kind
                                                        // EXTENSION_RECEIVER is skipped by the continue
                                                        // below, which moves on to the next class member. A
                                                        // property whose scan ends without one, or whose
                                                        // parameter list is empty, is kept.
                                                        noExtensionReceiver: {
                                                            if (parameters == null || !parameters.isEmpty()) {
                                                                Iterator parameterIterator = parameters.iterator();
                                                                ParameterKind kind;
                                                                do {
                                                                    if (!parameterIterator.hasNext()) {
                                                                        break noExtensionReceiver;
                                                                    }
                                                                    kind = ((ParameterDescriptor) parameterIterator.next()).getKind();
                                                                } while (kind != ParameterKind.EXTENSION_RECEIVER);
                                                                continue;
                                                            }
                                                        }
                                                        plainProperties.add(classMember);
                                                    }
                                                }
                                            }
                                            ArrayList named = new ArrayList<>();
                                            matching = named;
                                            for (Object property : plainProperties) {
                                                // Of the kept properties, only those whose name
                                                // equals the candidate name are collected for this
                                                // supertype.
                                                if (PayloadUtils.areEqual(((NamedDescriptor) property).getName(), propertyName)) {
                                                    named.add(property);
                                                }
                                            }
                                        } else {
                                            matching = null;
                                        }
                                        if (matching == null) {
                                            matching = EmptyIterable.INSTANCE;
                                        }
                                        // Matches from all supertypes pile into arrayList; an
                                        // empty list means no supertype property shares the name,
                                        // so this name can't drop the function.
                                        IterableOps.addAllTo(matching, arrayList);
                                    }
                                    if (!arrayList.isEmpty()) {
                                        Iterator propertyIterator = arrayList.iterator();
                                        while (propertyIterator.hasNext()) {
                                            CallableMember property = (NamedDescriptor) propertyIterator.next();
                                            // A fresh lookup is built per property and queried
                                            // below with that property's getter and setter names;
                                            // KPropertyDescriptor properties are skipped right
                                            // after it is built.
                                            MemberLookup lookup = new MemberLookup(functionMember, classHolder, (byte) 6);
                                            if (property instanceof KPropertyDescriptor) {
                                                continue;
                                            }
                                            Iterator getters = ((Iterable) lookup.invoke(AccessorNames.getterName(property.getName())))
                                                    .iterator();
                                            Object getterCandidate;
                                            CallableMember getter;
                                            // Takes the first getter candidate with no value
                                            // parameters whose return type matches the property's;
                                            // getterCandidate is null when none matches.
                                            do {
                                                if (!getters.hasNext()) {
                                                    getterCandidate = null;
                                                    break;
                                                }
                                                getterCandidate = getters.next();
                                                getter = (FunctionMemberInfo) getterCandidate;
                                            } while (!CallableParams.valueParameters(getter).isEmpty()
                                                    || !TypeChecks.returnTypeMatches(getter.getReturnType(), property.getReturnType()));
                                            MemberInfo getterInfo = (FunctionMemberInfo) getterCandidate;
                                            Iterator setters = ((Iterable) lookup.invoke(AccessorNames.setterName(property.getName())))
                                                    .iterator();
                                            Object setterCandidate;
                                            CallableMember setter;
                                            ArrayList setterParameters;
                                            // Takes the first setter candidate with exactly one
                                            // value parameter, a Unit return and a parameter type
                                            // that accepts the property's return type; null when
                                            // none matches.
                                            do {
                                                if (!setters.hasNext()) {
                                                    setterCandidate = null;
                                                    break;
                                                }
                                                setterCandidate = setters.next();
                                                setter = (FunctionMemberInfo) setterCandidate;
                                                setterParameters = CallableParams.valueParameters(setter);
                                            } while (setterParameters.size() != 1
                                                    || !PayloadUtils.areEqual(setter.getReturnType(), BuiltinTypes.UNIT)
                                                    || !TypeCompat.accepts(((ParameterDescriptor) CollectionsKt.single(setterParameters)).getType(),
                                                            property.getReturnType()));
                                            MemberInfo setterInfo = (FunctionMemberInfo) setterCandidate;
                                            // Without a matching getter the property does not hide
                                            // the function, so the next property is tried.
                                            if (getterInfo == null) {
                                                continue;
                                            }
                                            // Once a getter exists there are four outcomes. An
                                            // unmarked property with a function name starting with
                                            // set tries the next property. An unmarked property
                                            // with any other name drops the function. A
                                            // VarargMarker property whose setter has the getter's
                                            // visibility drops the function, and any other
                                            // VarargMarker property tries the next one. Example:
                                            // getX against an unmarked property is dropped, setX
                                            // is not.
                                            boolean marked = property instanceof VarargMarker;
                                            if (!marked || setterInfo != null && setterInfo.getVisibility() == getterInfo.getVisibility()) {
                                                if (!marked) {
                                                    String name = functionMember.getName();
                                                    if (StringPrefixKt.startsWith(name, "set", false)) {
                                                        continue;
                                                    }
                                                }
                                                continue nextFunction;
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when no candidate property dropped the function.
                            s.add(element);
                        }
                        // Members of the declared member scope are added only when they are
                        // PropertyHandle instances, since functions were already taken from
                        // javaFunctions above.
                        Iterator scopeMembers = MeasurementApi.collectMembers(classHolder,
                                classHolder.getDescriptor().getDefaultType().getMemberScope(), declared).iterator();
                        while (scopeMembers.hasNext()) {
                            Object scopeMember = scopeMembers.next();
                            if ((CallableImpl) scopeMember instanceof PropertyHandle) {
                                s.add(scopeMember);
                            }
                        }
                        // Static non-synthetic methods of the Java class become FunctionMember
                        // entries with no receiver.
                        Method[] declaredMethods = cls.getDeclaredMethods();
                        declaredMethods.getClass();
                        for (Method method : declaredMethods) {
                            if (Modifier.isStatic(method.getModifiers()) && !method.isSynthetic()) {
                                s.add(new FunctionMember(classHolder, method, NoReceiver.NO_RECEIVER, ContentKey.NONE));
                            }
                        }
                        Field[] declaredFields = cls.getDeclaredFields();
                        declaredFields.getClass();
                        for (Field field : declaredFields) {
                            // Static non-synthetic fields other than enum constants become
                            // read-only property descriptors when final and mutable ones
                            // otherwise.
                            if (!field.isEnumConstant() && Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                                if (Modifier.isFinal(field.getModifiers())) {
                                    s.add(new KPropertyDescriptor(classHolder, field, NoReceiver.NO_RECEIVER, ContentKey.NONE));
                                } else {
                                    s.add(new MutablePropertyDescriptor(classHolder, field, NoReceiver.NO_RECEIVER, ContentKey.NONE));
                                }
                            }
                        }
                        // An enum class gets one extra EnumDescriptor entry after its fields.
                        if (cls.isEnum()) {
                            s.add(new EnumDescriptor(classHolder));
                        }
                    } else {
                        // Restricted or local classes, and classes with a companion, take only the
                        // declared members of the member scope and the static scope, without the
                        // Java reflection scan.
                        s.addAll(MeasurementApi.collectMembers(classHolder,
                                classHolder.getDescriptor().getDefaultType().getMemberScope(), declared));
                        ClassSource staticScope = classHolder.getDescriptor().getStaticScope();
                        staticScope.getClass();
                        s.addAll(MeasurementApi.collectMembers(classHolder, staticScope, declared));
                    }
                    return CollectionUtils.build(s);
                }
                // Opens the full layer on the main activity, then records a prime-layer event and
                // a promotion event, both for the preroll banner.
                case 4: {
                    LayerHost layerHost = (BaseMainActivity) this.receiver;
                    layerHost.getClass();
                    layerHost.showLayer(LayerType.LAYER_FULL, null);
                    PlaybackTracking.trackPrimeLayer(layerHost, PrimeLayerBuyType.PREROLL_PRIME_BANNER);
                    PlaybackTracking.trackPromotion(layerHost, PromotionPlacement.PRIME_PREROLL_BANNER);
                    return unit;
                }
                // Passes the fragment's handleBack result back to the caller instead of Unit.
                case 5:
                    return ((LoginFragment) this.receiver).handleBack();
                // Branches 6, 7 and 8 each make a single call on the receiver and return Unit.
                case 6:
                    ((PendingSetUpdater) this.receiver).flush();
                    return unit;
                case 7:
                    ((SubscriptionHolder) this.receiver).clear();
                    return unit;
                case 8:
                    ((OnboardingActivity) this.receiver).finish();
                    return unit;
                // Branches 9 and 10 are identical: each offers a closed event with a false flag to
                // the emitter's channel and ignores whether the offer was taken.
                case 9:
                    ((Emitter) this.receiver).channel.offer(new ChannelEvent(false, EventType.CLOSED));
                    return unit;
                case 10:
                    ((Emitter) this.receiver).channel.offer(new ChannelEvent(false, EventType.CLOSED));
                    return unit;
                case 11:
                    // The supplied value is cast to Long, so a value of another type fails with
                    // ClassCastException, while null passes through.
                    return (Long) ((Supplier) this.receiver).get();
                // Asks the login flow to start through primeEventListener, which must already be
                // set, then logs the press and sends a tap_button analytics event naming the
                // account-login button.
                case 12: {
                    PrimeScreenFragment primeScreenFragment = (PrimeScreenFragment) this.receiver;
                    PrimeEventListener primeEventListener = primeScreenFragment.primeEventListener;
                    if (primeEventListener == null) {
                        PayloadUtils.throwUninitializedProperty("primeEventListener");
                        // The throw null after the helper call ends this path in any case, because
                        // throwing null raises NullPointerException.
                        throw null;
                    }
                    ((LoginFragment) primeEventListener).onLoginRequested();
                    Context context = primeScreenFragment.getContext();
                    Object[] objArr = new Object[2];
                    objArr[0] = "trackButtonPressed";
                    Object[] buttons = new Object[1];
                    PrimeLayerBuyType buttonType = PrimeLayerBuyType.ACCOUNT_LOGIN;
                    buttons[0] = buttonType;
                    Logger2 logger2 = Log2.logger;
                    objArr[1] = Arrays.toString(buttons);
                    // Logs in the form [trackButtonPressed] called with: followed by
                    // Arrays.toString of the one-element button array.
                    logger2.debug("[%s] called with: %s", objArr);
                    Bundle bundle = new Bundle();
                    // The analytics bundle carries a single button_name string derived from the
                    // button type.
                    bundle.putString("button_name", AnalyticsTracker.buttonName(buttonType));
                    AnalyticsTracker.logEvent(context, "tap_button", bundle);
                    return unit;
                }
                // Records the press as an onboarding skip when the fragment shows the onboarding
                // prime screen and as a prime layer close otherwise, then finishes the hosting
                // activity if there is one.
                case 13: {
                    PrimeScreenFragment primeScreenFragment2 = (PrimeScreenFragment) this.receiver;
                    Context context2 = primeScreenFragment2.getContext();
                    PrimeLayerBuyType buttonType;
                    if (primeScreenFragment2.screen == Screen.ONBOARDING_PRIME) {
                        buttonType = PrimeLayerBuyType.ONBOARDING_PRIME_SKIP;
                    } else {
                        buttonType = PrimeLayerBuyType.PRIME_LAYER_CLOSE;
                    }
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = "trackButtonPressed";
                    Object[] buttons = {buttonType};
                    Logger2 logger22 = Log2.logger;
                    objArr2[1] = Arrays.toString(buttons);
                    logger22.debug("[%s] called with: %s", objArr2);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("button_name", AnalyticsTracker.buttonName(buttonType));
                    AnalyticsTracker.logEvent(context2, "tap_button", bundle2);
                    Activity activity = primeScreenFragment2.getActivity();
                    // getActivity can be null when the fragment is not attached; the tracking
                    // above still runs in that case.
                    if (activity != null) {
                        activity.finish();
                    }
                    return unit;
                }
                // Builds an argument array laid out as one slot per parameter, one more for a
                // suspend function, one more for a constructor marker, then one int mask per 32
                // counted parameters, then one last slot left null. Example: three value
                // parameters, not suspend, no marker give argumentCount 3, valueCount 3, maskCount
                // (3 + 0 + 31) / 32 = 1, so an array of 5 with index 3 set to 0 and index 4 null.
                case 14: {
                    FunctionDescriptor functionDescriptor = (FunctionDescriptor) this.receiver;
                    functionDescriptor.getClass();
                    List parameters = functionDescriptor.getParameters();
                    // One extra slot when the constructor takes a default-arguments marker
                    int markerSlot;
                    // Only a constructor call whose caller member is a Constructor with a default
                    // marker earns the extra slot; any other member counts as zero.
                    if (JsonUtils2.isConstructorCall(functionDescriptor)) {
                        Member member = functionDescriptor.getCaller().getMember();
                        Constructor constructor;
                        if (member instanceof Constructor) {
                            constructor = (Constructor) member;
                        } else {
                            constructor = null;
                        }
                        if (constructor != null && ConstructorChecks.hasDefaultMarker(constructor)) {
                            markerSlot = 1;
                        } else {
                            markerSlot = 0;
                        }
                    } else {
                        markerSlot = 0;
                    }
                    int size = parameters.size();
                    // Example: a suspend function with 2 parameters and no marker gives 1 + 2 + 0
                    // = 3 argument slots.
                    int argumentCount = (functionDescriptor.isSuspend() ? 1 : 0) + size + markerSlot;
                    int valueCount;
                    if (parameters.isEmpty()) {
                        valueCount = 0;
                    } else {
                        Iterator iterator = parameters.iterator();
                        valueCount = 0;
                        while (iterator.hasNext()) {
                            ParameterDescriptor parameterDescriptor = (ParameterDescriptor) iterator.next();
                            // Only VALUE and CONTEXT parameters are counted; ++valueCount turning
                            // negative means the count wrapped past Integer.MAX_VALUE, which is
                            // reported as an overflow.
                            if ((parameterDescriptor.getKind() == ParameterKind.VALUE
                                    || parameterDescriptor.getKind() == ParameterKind.CONTEXT) && ++valueCount < 0) {
                                CollectionUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Ceiling division gives one mask slot per started group of 32. Example: 32
                    // counted slots give (32 + 31) / 32 = 1, 33 give 2, and 0 give 0, leaving no
                    // mask slots.
                    int maskCount = (valueCount + markerSlot + 31) / 32;
                    // The trailing extra slot is never written here and stays null.
                    Object[] objArr3 = new Object[argumentCount + maskCount + 1];
                    for (ParameterDescriptor parameterDescriptor : (List<ParameterDescriptor>) parameters) {
                        // Optional parameters not of an inline class type get a type default at
                        // their own index and skip the vararg test; other vararg parameters get an
                        // empty array. Every remaining parameter slot stays null.
                        if (parameterDescriptor.isOptional() && !TypeDefaults.isInlineClassType(parameterDescriptor.getType())) {
                            int index = parameterDescriptor.getIndex();
                            TypeRef type = parameterDescriptor.getType();
                            type.getClass();
                            objArr3[index] = TypeDefaults.defaultPrimitiveValue(kotlin.reflect.a.c(type));
                            continue;
                        }
                        if (parameterDescriptor.isVararg()) {
                            objArr3[parameterDescriptor.getIndex()] = JsonUtils2.defaultEmptyArray(parameterDescriptor.getType());
                        }
                    }
                    // Each mask slot starts as a boxed Integer 0, placed directly after the
                    // argument slots.
                    for (int i = 0; i < maskCount; i++) {
                        objArr3[argumentCount + i] = 0;
                    }
                    return objArr3;
                }
                // Shuts down the dispatcher in order: cancel its coroutine scope, release it,
                // close the connection manager's request task, then close the connection if one
                // exists. Both scope and manager must be set, and a missing manager is found only
                // after the scope has been cancelled and the dispatcher released.
                case 15: {
                    CoroutineDispatcher2 coroutineDispatcher2 = (CoroutineDispatcher2) this.receiver;
                    CoroutineScope3 coroutineScope3 = coroutineDispatcher2.coroutineScope;
                    if (coroutineScope3 == null) {
                        PayloadUtils.throwUninitializedProperty("coroutineScope");
                        throw null;
                    }
                    StringResolver.cancel(coroutineScope3, null);
                    coroutineDispatcher2.release();
                    ConnectionManager connectionManager = coroutineDispatcher2.connectionManager;
                    if (connectionManager == null) {
                        PayloadUtils.throwUninitializedProperty("connectionManager");
                        throw null;
                    }
                    ((SuspendableTask) connectionManager.requests).close();
                    Closeable connectionHandle = (ConnectionHandle) connectionManager.connection;
                    if (connectionHandle != null) {
                        // close() may throw IOException, which the surrounding try passes on
                        // through sneakyThrow.
                        connectionHandle.close();
                    }
                    return unit;
                }
                case 16: {
                    ShortListFragment searchEpisodesFragment = (SearchEpisodesFragment) this.receiver;
                    searchEpisodesFragment.showAll2();
                    return unit;
                }
                case 17: {
                    // Launches the consent action only when both the pending and the displayed
                    // item lists exist; otherwise nothing happens and Unit is returned. The
                    // lifecycle and child fragment manager are read now and handed to the suspend
                    // lambda together with both lists.
                    SearchResultFragment searchResultFragment = (SearchResultFragment) this.receiver;
                    ArrayList pendingItems = searchResultFragment.pendingItems;
                    ArrayList displayedItems = searchResultFragment.displayedItems;
                    if (pendingItems != null && displayedItems != null) {
                        FragmentManager childFragmentManager = searchResultFragment.getChildFragmentManager();
                        childFragmentManager.getClass();
                        Lifecycle lifecycle = searchResultFragment.getLifecycle();
                        CoroutineLauncher.launch(StringResolver.create(CachedIntrinsicsKt.dispatcher), null, null,
                                new ConsentActionSuspendLambda(lifecycle, childFragmentManager, null, pendingItems,
                                        displayedItems, (byte) 7), 3);
                    }
                    return unit;
                }
                case 18: {
                    ShortListFragment baseSearchFragment = (BaseSearchFragment) this.receiver;
                    baseSearchFragment.showAll2();
                    return unit;
                }
                // Logs the fragment's simple class name, clears the loading state, then rebuilds
                // its views.
                case 19: {
                    Object[] args = new Object[1];
                    ComposeBindingFragment composeBindingFragment = (ComposeBindingFragment) this.receiver;
                    composeBindingFragment.getClass();
                    Logger2 logger23 = Log2.logger;
                    args[0] = composeBindingFragment.getClass().getSimpleName();
                    logger23.debug("showAll called on [%s]", args);
                    composeBindingFragment.setLoadingState(false);
                    composeBindingFragment.initViews();
                    return unit;
                }
                case 20:
                    ((FullScreenPlayerFragmentB) this.receiver).toggleControls(false);
                    return unit;
                // Closes the menu first, then opens the station details only when the fragment has
                // both a context and a station.
                case 21: {
                    FullScreenPlayerFragmentB fullScreenPlayerFragmentB = (FullScreenPlayerFragmentB) this.receiver;
                    fullScreenPlayerFragmentB.closeMenu();
                    Context context3 = fullScreenPlayerFragmentB.getContext();
                    Station station = fullScreenPlayerFragmentB.station;
                    if (context3 != null && station != null) {
                        DecoderHelpers.openStationDetails(context3, station.getId());
                    }
                    return unit;
                }
                // Reports the sticky player module, fails before runAction if playerControls was
                // never set, then runs a database task through the activity. Branch 23 repeats
                // this with its own pair of numbers.
                case 22: {
                    StickyPlayerFragment stickyPlayerFragment = (StickyPlayerFragment) this.receiver;
                    CoroutineLauncher.trackModule(stickyPlayerFragment.getContext(), moduleType);
                    if (stickyPlayerFragment.playerControls == null) {
                        PayloadUtils.throwUninitializedProperty("playerControls");
                        throw null;
                    }
                    CoroutineLauncher.runAction(stickyPlayerFragment.getActivity(), new int[]{11}, new DatabaseTask((byte) 25));
                    return unit;
                }
                case 23: {
                    StickyPlayerFragment stickyPlayerFragment2 = (StickyPlayerFragment) this.receiver;
                    CoroutineLauncher.trackModule(stickyPlayerFragment2.getContext(), moduleType);
                    if (stickyPlayerFragment2.playerControls == null) {
                        PayloadUtils.throwUninitializedProperty("playerControls");
                        throw null;
                    }
                    CoroutineLauncher.runAction(stickyPlayerFragment2.getActivity(), new int[]{12}, new DatabaseTask((byte) 24));
                    return unit;
                }
                // Branch 24 and the default branch both open the full-screen player.
                case 24:
                    ((StickyPlayerFragment) this.receiver).showFullScreenPlayer();
                    return unit;
                default:
                    ((StickyPlayerFragment) this.receiver).showFullScreenPlayer();
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only ends the statement for flow analysis;
            // the exception raised is the original one.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing and the original Throwable, checked
        // or not, is thrown as is.
        throw (T) thrown;
    }
}
