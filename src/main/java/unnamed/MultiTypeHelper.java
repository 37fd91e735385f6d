/*
 * Each instance holds two untyped slots, first and second, plus a kind byte fixed by its
 * constructor, and every method casts the slots to the types it expects, so a method only works on
 * an instance built by the constructor that stored those types. The method groups cover several
 * jobs: handing a message intent to a service, turning serialized annotation arguments into
 * constant values and checking them against expected types, choosing an instance creator for a
 * Gson type token, adjusting the bitmap config of image requests, reading XML attributes, keeping
 * a locked list of entries with expiry times, and acting as property delegates. Only toString
 * reads kind.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;

public final class MultiTypeHelper implements t21, ht8, uk4 {

    /**
     * Shared by every instance, so concurrent calls to bindAndDeliver from any helper agree on one
     * sharedInstance.
     */
    public static final Object lock = new Object();
    /**
     * Created lazily from the context of the first bindAndDeliver call; contexts passed by later
     * calls are not used to rebuild it.
     */
    public static f4c sharedInstance;
    public Object first;
    public Object second;
    /**
     * Set once per constructor; the constructors below use values such as 1, 5, 6, 7, 12, 13, 16,
     * 17 and 29.
     */
    public final byte kind;

    /**
     * When shouldStayAwake is false, the caller gets the connection's task continued with the jw
     * and n33 handlers. Otherwise the intent is sent and a task already completed with -1 is
     * returned without waiting for delivery.
     */
    public static Task bindAndDeliver(Context context, Intent intent, boolean shouldStayAwake) {
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        f4c connection;
        // Checking and creating under the lock keeps two racing callers from each building their
        // own f4c.
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new f4c(context);
            }
            connection = sharedInstance;
        }
        if (!shouldStayAwake) {
            return connection.b(intent).j(new jw((byte) 3), new n33((byte) 24));
        }
        // Only when rr9.H().L(context) holds is the send wrapped in the w42 bookkeeping; otherwise
        // the intent goes out as is and its task is dropped.
        if (rr9.H().L(context)) {
            synchronized (w42.b) {
                w42.e(context);
                // The extra is read before it is set, so w42.c.a() runs only for an intent not yet
                // marked; an intent sent again with the extra already set does not trigger it a
                // second time.
                boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                if (!booleanExtra) {
                    w42.c.a();
                }
                // The completion listener is built with the same intent, so it can act on the
                // marked intent once delivery finishes.
                connection.b(intent).b(new x4b((byte) 4, intent));
            }
        } else {
            connection.b(intent);
        }
        return Tasks.forResult(-1);
    }

    /**
     * Kind 1: the context and jw executor that handleIntentMessage reads from first and second.
     */
    public MultiTypeHelper(Context context) {
        this.kind = (byte) 1;
        this.first = context;
        this.second = new jw((byte) 3);
    }

    /**
     * Kind 6, used by the annotation methods; the getClass calls throw NullPointerException on a
     * null argument before anything is stored.
     */
    public MultiTypeHelper(kw6 module, lt3 notFoundClasses) {
        this.kind = (byte) 6;
        module.getClass();
        notFoundClasses.getClass();
        this.first = module;
        this.second = notFoundClasses;
    }

    /**
     * Returns a message for types that cannot be constructed, or null when the class is concrete.
     * Interfaces are tested first because reflection also reports them as abstract, and without
     * that order they would get the abstract-class message.
     */
    public static String describeInstantiationFailure(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + cls.getName()
                    + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
        }
        return null;
    }

    /**
     * Returns true when v25.r rejects the config, or when the fv4.g option is set and the target
     * is not a dc4 or its view is detached or already hardware accelerated. It returns false only
     * for a config v25.r accepts, with the option off or with an attached, non-accelerated view.
     */
    public static boolean shouldSkipHardwareConfig(bv4 request, Bitmap.Config config) {
        if (!v25.r(config)) {
            return true;
        }
        if (((Boolean) id4.p(request, fv4.g)).booleanValue()) {
            ara target = request.c;
            if (!(target instanceof dc4)) {
                return true;
            }
            View view = ((dc4) target).getView();
            if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The starting context is the target view's context for dc4 targets and request.a otherwise;
     * null comes back when the wrapper chain ends before reaching a vx5.
     */
    public static ix5 findLifecycle(bv4 request) {
        ara target = request.c;
        Context context = target instanceof dc4 ? ((dc4) target).getView().getContext() : request.a;
        // Unwrap context wrappers until a lifecycle owner is found
        while (!(context instanceof vx5)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((vx5) context).getLifecycle();
    }

    /**
     * Requires a kind 6 instance, because first is read as the module. Mapped ordinal 10 is
     * decided by the expected type's class descriptor and 13 by a recursive element check; every
     * other kind compares the value's type in the module with expectedType through v55.d.
     */
    public final boolean checkArgumentType(gu1 value, yn5 expectedType, oi8 proto) {
        kw6 module = (kw6) this.first;
        ni8 valueType = proto.c;
        // A null value type maps to -1, which takes the general v55.d comparison.
        int i = valueType == null ? -1 : gq.$EnumSwitchMapping$0[valueType.ordinal()];
        if (i != 10) {
            if (i != 13) {
                return v55.d(value.a(module), expectedType);
            }
            if (value instanceof px) {
                List elements = (List) ((px) value).a;
                // The array must have exactly as many elements as proto.U; for example, three
                // values against three protos check indices 0, 1 and 2, and the first failing
                // element returns false.
                if (elements.size() == proto.U.size()) {
                    yn5 elementType = module.f().g(expectedType);
                    // Without an element type for expectedType no element can be checked, so the
                    // whole array is rejected.
                    if (elementType == null) {
                        return false;
                    }
                    s35 indices = yi1.J((Collection) elements);
                    // An empty array matches as soon as its element type resolves.
                    if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
                        return true;
                    }
                    Iterator it = indices.iterator();
                    while (((t35) it).c) {
                        int nextInt = ((m35) it).nextInt();
                        gu1 element = (gu1) elements.get(nextInt);
                        oi8 elementProto = (oi8) proto.U.get(nextInt);
                        elementProto.getClass();
                        if (!checkArgumentType(element, elementType, elementProto)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            // Reached when the value is not a px or the sizes differ; on6.k is called with the
            // value before false is returned.
            on6.k(value, "Deserialized ArrayValue should have the same number of elements as the original array value: ");
            return false;
        }
        jg1 classifier = expectedType.k().v();
        dw6 classDescriptor = classifier instanceof dw6 ? (dw6) classifier : null;
        // Classifiers that are not dw6 descriptors are accepted without further checks.
        if (classDescriptor == null) {
            return true;
        }
        i37 name = fm5.e;
        return fm5.b(classDescriptor, fba.Q);
    }

    /**
     * Decodes a base64 payload in "gcm.rawData64" into a byte array under "rawData" and removes
     * the encoded extra, so the intent is passed on carrying only the decoded form.
     */
    public final Task handleIntentMessage(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.first;
        jw executor = (jw) this.second;
        boolean z = false;
        // i is set only when gd4.s() holds and the app targets API level 26 or higher.
        int i = gd4.s() && context.getApplicationInfo().targetSdkVersion >= 26 ? 1 : 0;
        if ((intent.getFlags() & 268435456) != 0) {
            z = true;
        }
        // Only when i is set and the intent lacks bit 268435456 does it go to bindAndDeliver, with
        // shouldStayAwake false. Every other intent runs kq1 on the executor and then dq3 on the
        // same executor with the flag result.
        return (i != 0 && !z) ? bindAndDeliver(context, intent, z) : Tasks.b(new kq1(context, intent, (byte) 3), executor).k(executor, new dq3(context, intent, z));
    }

    /**
     * Each item with a equal to 1 gets a ce7 built for it; an ae7 thrown by the constructor leaves
     * that result null. second is written per match, so after the loop it holds the result for the
     * last matching item and stays unchanged when none match.
     */
    public final void wrapFlaggedItems(ArrayList flags) {
        int size = flags.size();
        for (int i = 0; i < size; i++) {
            if (((be7) flags.get(i)).a == 1) {
                be7 item = (be7) flags.get(i);
                ce7 wrapped = null;
                try {
                    wrapped = new ce7(item);
                } catch (ae7 unused) {
                }
                this.second = wrapped;
            }
        }
    }

    /**
     * Requires first to be a HashSet (kind 22); adding a request already in the set leaves it
     * unchanged. A non-null second means a request is in progress, so new requests only wait in
     * the set.
     */
    public final void enqueueRequest(gj2 request) {
        boolean add = ((HashSet) this.first).add(request);
        if (((gj2) this.second) != null) {
            return;
        }
        // The request becomes current before the message is posted.
        this.second = request;
        hl3 handle = request.b.b();
        request.z = handle;
        Handler handler = request.s;
        String str = dnb.a;
        handle.getClass();
        handler.getClass();
        // Each message gets the next id from the w26.h counter plus the elapsedRealtime timestamp
        // and the handle just stored in request.z; what code 1 is posted to the request's own
        // handler.
        fj2 message = new fj2(w26.h.getAndIncrement(), true, SystemClock.elapsedRealtime(), handle);
        handler.obtainMessage(1, message).sendToTarget();
    }

    /**
     * Each pending request receives j with code 1 when z is true and 3 otherwise, all with the
     * same exception. second is reset first so a later enqueueRequest starts a new current
     * request.
     */
    public final void failAllCallbacks(Exception exc, boolean z) {
        this.second = null;
        lw4 pending = lw4.l((HashSet) this.first);
        ((HashSet) this.first).clear();
        c1 listIterator = pending.listIterator(0);
        while (listIterator.hasNext()) {
            gj2 request = (gj2) listIterator.next();
            request.getClass();
            request.j(z ? 1 : 3, exc);
        }
    }

    public final void applyEnabledState(boolean z) {
        // Reaches the d93 state through the owd and rl6 held in second, so this needs a kind 7
        // instance; it does nothing when the state already equals z.
        d93 state = (d93) ((rl6) ((owd) this.second).b).b;
        if (state.c != z) {
            if (state.b != null) {
                l83 a = l83.a();
                c93 initCallback = state.b;
                a.getClass();
                yi1.t(initCallback, "initCallback cannot be null");
                ReadWriteLock readWriteLock = a.a;
                // The callback is removed under the l83 write lock, and the finally block releases
                // the lock even if removal throws.
                readWriteLock.writeLock().lock();
                try {
                    a.b.remove(initCallback);
                } finally {
                    readWriteLock.writeLock().unlock();
                }
            }
            state.c = z;
            // Only enabling calls d93.a with the current l83 value; disabling just records the
            // flag.
            if (z) {
                d93.a(state.a, l83.a().b());
            }
        }
    }

    /**
     * Builds a constant value from the proto according to its mapped type. For the integral kinds
     * 1, 3, 4 and 5 the qv3.U flag on value.W selects peb instead of the signed wrapper.
     */
    public final gu1 resolveAnnotationValue(yn5 expectedType, oi8 value, j37 nameResolver) {
        value.getClass();
        nameResolver.getClass();
        boolean booleanValue = qv3.U.e(value.W);
        ni8 valueType = value.c;
        switch (valueType == null ? -1 : gq.$EnumSwitchMapping$0[valueType.ordinal()]) {
            case 1:
                // The long field is narrowed to the target width, so d equal to 300 becomes the
                // byte 44.
                byte b = (byte) value.d;
                return booleanValue ? new peb(b) : new g01(b);
            case 2:
                return new lb1((Character) (char) value.d);
            case 3:
                short s = (short) value.d;
                return booleanValue ? new peb(s) : new jx9(s);
            case 4:
                int i = (int) value.d;
                return booleanValue ? new peb(i) : new a45(i);
            case 5:
                long j = value.d;
                return booleanValue ? new peb(j) : new p66(j);
            case 6:
                return new pq0(value.e);
            case 7:
                return new pq0(value.f);
            case 8:
                // Any non-zero d becomes true.
                return new pq0((Boolean) (value.d != 0));
            case 9:
                String string = nameResolver.getString(value.g);
                return new lia(string);
            case 10:
                rf1 classId = nu0.q(nameResolver, value.R);
                int i2 = value.V;
                return new ei5(classId, i2);
            case 11:
                rf1 classId2 = nu0.q(nameResolver, value.R);
                i37 name = i37.d(nameResolver.getString(value.S));
                return new bd3(classId2, name);
            case 12:
                ri8 annotation = value.T;
                annotation.getClass();
                fq convertAnnotation = convertAnnotation(annotation, nameResolver);
                return new pq((Object) convertAnnotation);
            // Each element is resolved against module.f().e() rather than a type derived from
            // expectedType, and the hdb result keeps expectedType for the array itself.
            case 13:
                List<oi8> list = value.U;
                list.getClass();
                ArrayList arrayList = new ArrayList(yi1.v(list, 10));
                for (oi8 element : list) {
                    tz9 elementType = ((kw6) this.first).f().e();
                    element.getClass();
                    arrayList.add(resolveAnnotationValue(elementType, element, nameResolver));
                }
                return new hdb(arrayList, expectedType);
            // Any other type, including a null one, fails with a message naming the actual and
            // expected types.
            default:
                throw new IllegalStateException(("Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ')').toString());
        }
    }

    /**
     * Requires a kind 6 instance, since the class lookup uses the module and notFoundClasses. The
     * argument map stays empty when the proto has no arguments, when nh3.f accepts the class, when
     * the class is not of ANNOTATION_CLASS kind, or when x1 yields no constructor.
     */
    public final fq convertAnnotation(ri8 proto, j37 nameResolver) {
        Map map;
        proto.getClass();
        nameResolver.getClass();
        rf1 classId = nu0.q(nameResolver, proto.c);
        dw6 annotationClass = oc9.t((kw6) this.first, classId, (lt3) this.second);
        if (proto.d.size() == 0 || nh3.f(annotationClass)) {
            map = v93.a;
        } else if (nt2.m(annotationClass, vf1.ANNOTATION_CLASS)) {
            Collection constructors = annotationClass.a();
            constructors.getClass();
            z94 annotationConstructor = (ef1) xi1.x1((Iterable) constructors);
            if (annotationConstructor != null) {
                Iterable valueParameters = annotationConstructor.k0();
                valueParameters.getClass();
                // The capacity from f96.R is raised to at least 16, so small parameter lists still
                // get the default table size.
                int capacity = f96.R(yi1.v(valueParameters, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap parametersByName = new LinkedHashMap(capacity);
                for (Object parameter : valueParameters) {
                    parametersByName.put(((wob) parameter).getName(), parameter);
                }
                Iterable argumentList = proto.d;
                argumentList.getClass();
                ArrayList arguments = new ArrayList();
                Iterator it = argumentList.iterator();
                while (it.hasNext()) {
                    pi8 argument = (pi8) it.next();
                    argument.getClass();
                    // Arguments whose resolved name matches no constructor parameter produce no
                    // entry and are dropped.
                    zob parameter = (wob) parametersByName.get(i37.d(nameResolver.getString(argument.c)));
                    ws7 entry = null;
                    if (parameter != null) {
                        i37 name = i37.d(nameResolver.getString(argument.c));
                        yn5 type = parameter.getType();
                        type.getClass();
                        oi8 valueProto = argument.d;
                        valueProto.getClass();
                        gu1 resolvedValue = resolveAnnotationValue(type, valueProto, nameResolver);
                        // A value that fails checkArgumentType is kept as an oh3 carrying a
                        // message, so the mismatch stays visible in the result.
                        Object argumentValue = checkArgumentType(resolvedValue, type, valueProto) ? resolvedValue : null;
                        if (argumentValue == null) {
                            argumentValue = new oh3("Unexpected argument value: actual type " + valueProto.c + " != expected type " + type);
                        }
                        entry = new ws7(name, argumentValue);
                    }
                    if (entry != null) {
                        arguments.add(entry);
                    }
                }
                map = e96.a0(arguments);
            } else {
                map = v93.a;
            }
        } else {
            map = v93.a;
        }
        return new fq(annotationClass.H0(), map, i7a.A);
    }

    public final id7 createInstanceCreator(TypeToken typeToken, boolean z) {
        Type type = typeToken.getType();
        Class cls = typeToken.getRawType();
        // first holds the registered creators, checked by the full type before the raw class.
        Map instanceCreators = (Map) this.first;
        Object creatorForType = instanceCreators.get(type);
        if (creatorForType == null) {
            Object creatorForRawType = instanceCreators.get(cls);
            if (creatorForRawType == null) {
                id7 enumCreator = null;
                // EnumSet and EnumMap get an xv1 built from the full type, byte 0 for sets and 1
                // for maps, ahead of the constructor search.
                if (!EnumSet.class.isAssignableFrom(cls)) {
                    enumCreator = cls == EnumMap.class ? new xv1(type, (byte) 1) : null;
                } else {
                    enumCreator = new xv1(type, (byte) 0);
                }
                if (enumCreator == null) {
                    r4c.p((List) this.second);
                    id7 creator = null;
                    // Abstract classes, interfaces included, skip the constructor search.
                    if (!Modifier.isAbstract(cls.getModifiers())) {
                        try {
                            // Only a declared no-argument constructor is used;
                            // NoSuchMethodException leaves creator null so the collection and map
                            // defaults are tried next.
                            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
                            String failure;
                            try {
                                declaredConstructor.setAccessible(true);
                                failure = null;
                            } catch (Exception e) {
                                // A failure to make the constructor accessible is captured in an
                                // n9f with this message rather than thrown here.
                                failure = "Failed making constructor '" + qz8.b(declaredConstructor)
                                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                        + e.getMessage() + qz8.e(e);
                            }
                            if (failure != null) {
                                creator = new n9f(failure, (byte) 3);
                            } else {
                                creator = new z9((byte) 18, declaredConstructor);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    if (creator == null) {
                        if (Collection.class.isAssignableFrom(cls)) {
                            // The first implementation the declared type can hold wins: Set gets
                            // LinkedHashSet (23), SortedSet gets TreeSet (24), and Queue, which
                            // matches none of the earlier three, gets ArrayDeque (25).
                            if (cls.isAssignableFrom(ArrayList.class)) {
                                creator = new ku0((byte) 20);
                            } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
                                creator = new ku0((byte) 23);
                            } else if (cls.isAssignableFrom(TreeSet.class)) {
                                creator = new ku0((byte) 24);
                            } else if (cls.isAssignableFrom(ArrayDeque.class)) {
                                creator = new ku0((byte) 25);
                            }
                        } else if (Map.class.isAssignableFrom(cls)) {
                            // The n06 map is only used for maps whose keys are strings
                            boolean useStringKeyMap = false;
                            if (cls.isAssignableFrom(n06.class)) {
                                useStringKeyMap = true;
                                if (type instanceof ParameterizedType) {
                                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                                    // Raw declared types keep n06; a parameterized Map with
                                    // Integer keys falls through to LinkedHashMap (27).
                                    if (actualTypeArguments.length == 0 || com.google.gson.internal.$Gson$Types.getRawType(actualTypeArguments[0]) != String.class) {
                                        useStringKeyMap = false;
                                    }
                                }
                            }
                            if (useStringKeyMap) {
                                creator = new ku0((byte) 26);
                            } else if (cls.isAssignableFrom(LinkedHashMap.class)) {
                                creator = new ku0((byte) 27);
                            } else if (cls.isAssignableFrom(TreeMap.class)) {
                                creator = new ku0((byte) 28);
                            } else if (cls.isAssignableFrom(ConcurrentHashMap.class)) {
                                creator = new ku0((byte) 21);
                            } else if (cls.isAssignableFrom(ConcurrentSkipListMap.class)) {
                                creator = new ku0((byte) 22);
                            }
                        }
                    }
                    if (creator == null) {
                        String describeInstantiationFailure = describeInstantiationFailure(cls);
                        if (describeInstantiationFailure != null) {
                            return new n9f(describeInstantiationFailure, (byte) 3);
                        }
                        // Concrete classes with no usable creator get an error creator when z is
                        // false and a z9 built on the class when z is true.
                        if (!z) {
                            return new n9f("Unable to create instance of " + cls + "; Register an InstanceCreator or a TypeAdapter for this type.", (byte) 3);
                        }
                        return new z9((byte) 19, cls);
                    }
                    return creator;
                }
                return enumCreator;
            }
            ps3.e();
            return null;
        }
        ps3.e();
        return null;
    }

    public final boolean getBooleanAttribute(String namespace, boolean defaultValue) {
        AttributeSet attributeSet = (AttributeSet) this.second;
        int attributeResourceValue = attributeSet.getAttributeResourceValue((String) null, namespace, 0);
        return attributeResourceValue != 0 ? ((Context) this.first).getResources().getBoolean(attributeResourceValue) : attributeSet.getAttributeBooleanValue((String) null, namespace, defaultValue);
    }

    /**
     * The getter ignores the property apart from its null check and returns whatever j last
     * stored.
     */
    @Override
    public final Object c(Object thisRef, jj5 property) {
        property.getClass();
        return this.first;
    }

    @Override
    public final pu7 d(rk4 header, nk4 cell) {
        // The header and cell are passed to the wrapped uk4 in first, and its result is paired
        // with the list in second.
        return new rl6(((uk4) this.first).d(header, cell), (List) this.second);
    }

    public final void readEnabledStyle(AttributeSet attributeSet, int i) {
        // Requires a kind 7 instance; entry 14 of bq8.j decides the state and defaults to true
        // when absent.
        TypedArray obtainStyledAttributes = ((EditText) this.first).getContext().obtainStyledAttributes(attributeSet, bq8.j, i, 0);
        boolean z;
        try {
            z = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // The TypedArray is recycled before applyEnabledState runs, even if reading it throws.
            obtainStyledAttributes.recycle();
        }
        applyEnabledState(z);
    }

    @Override
    public final pu7 g() {
        return new rl6(((uk4) this.first).g(), (List) this.second);
    }

    /**
     * A missing or empty value yields defaultValue; any other text goes straight to
     * Integer.parseInt, so "12dp" throws NumberFormatException.
     */
    public final int getIntAttribute(String namespace, int defaultValue) {
        String stringAttribute = getStringAttribute(namespace);
        if (stringAttribute == null || stringAttribute.length() == 0) {
            return defaultValue;
        }
        return Integer.parseInt(stringAttribute);
    }

    /**
     * second must be a weak reference to the owner (kind 17); once the owner is collected, size
     * comes back unchanged. The minimum is applied before the maximum, so the maximum wins when
     * the two conflict.
     */
    public final int constrainSize(l4 minSize, l4 maxSize, int parentSize, int size) {
        View view = (View) ((WeakReference) this.second).get();
        if (view == null) {
            return size;
        }
        if (minSize != null) {
            int ordinal = ((ku1) minSize.c).ordinal();
            int min;
            // Ordinal 0 is a fraction of parentSize, ordinal 1 is converted through r4.b with the
            // view's context, and any other ordinal calls tw1.c() and returns 0.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    tw1.c();
                    return 0;
                }
                Context context = view.getContext();
                context.getClass();
                min = (int) r4.b(context, minSize.k());
            } else if (parentSize <= 0) {
                min = Integer.MIN_VALUE;
            } else {
                min = (int) (minSize.i() * parentSize);
            }
            if (size < min) {
                size = min;
            }
        }
        if (maxSize != null) {
            int ordinal = ((ku1) maxSize.c).ordinal();
            int max;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    tw1.c();
                    return 0;
                }
                Context context = view.getContext();
                context.getClass();
                max = (int) r4.b(context, maxSize.k());
            } else if (parentSize > 0) {
                max = (int) (maxSize.i() * parentSize);
            } else {
                max = Integer.MAX_VALUE;
            }
            if (size > max) {
                return max;
            }
        }
        return size;
    }

    @Override
    public final Type f() {
        return (Type) this.first;
    }

    /**
     * Resolves a resource reference to its string and otherwise returns the literal, which is null
     * when the attribute is absent.
     */
    public final String getStringAttribute(String namespace) {
        AttributeSet attributeSet = (AttributeSet) this.second;
        int attributeResourceValue = attributeSet.getAttributeResourceValue((String) null, namespace, 0);
        return attributeResourceValue != 0 ? ((Context) this.first).getString(attributeResourceValue) : attributeSet.getAttributeValue((String) null, namespace);
    }

    /**
     * Requires kind 19; a null value throws at getClass, and ArrayList.remove(Object) drops only
     * the first occurrence of the key from the list.
     */
    public final void putValue(Object obj, String str) {
        obj.getClass();
        ((HashMap) this.first).put(str, obj);
        ((ArrayList) this.second).remove(str);
    }

    /**
     * Requires kind 16. Racing callers may each run the creator for the same type, but putIfAbsent
     * keeps the first stored value and every caller returns that one. ConcurrentHashMap rejects
     * nulls, so a creator returning null makes putIfAbsent throw.
     */
    public final Object getOrCreate(Class type) {
        type.getClass();
        ConcurrentHashMap cache = (ConcurrentHashMap) this.second;
        Object value = cache.get(type);
        if (value == null) {
            Object created = ((v84) this.first).invoke(type);
            Object previous = cache.putIfAbsent(type, created);
            if (previous == null) {
                return created;
            }
            return previous;
        }
        return value;
    }

    @Override
    public final void j(Object value, jj5 property) {
        property.getClass();
        // A set lt2.a flag blocks writes through ht.s; otherwise the value becomes what c returns.
        if (((lt2) this.second).a) {
            ht.s("Cannot modify readonly DescriptorRendererOptions");
        } else {
            this.first = value;
        }
    }

    public final void addEntry(o20 entry) {
        ArrayList entries = (ArrayList) this.second;
        // The expiry, ten minutes after now (600000 ms), is computed before the lock is taken.
        y11 timedEntry = new y11(entry, System.currentTimeMillis() + 600000);
        ReentrantLock reentrantLock = (ReentrantLock) this.first;
        reentrantLock.lock();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // cj1.P0 runs over the list with an sc0 built from the current time before the new
            // entry is appended, all under the same lock that drainEntries takes.
            cj1.P0(entries, new sc0(currentTimeMillis, (byte) 4));
            entries.add(timedEntry);
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void createMarkerFile() {
        try {
            qr3 fileStore = (qr3) this.second;
            // The file is named by the string in first inside the directory fileStore.d;
            // createNewFile leaves an existing file as it is, and its boolean result is not
            // checked.
            new File((File) fileStore.d, (String) this.first).createNewFile();
        } catch (IOException e) {
            // Creation failures are only logged, so callers continue as if the marker existed.
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    public final uj7 withDefaultConfig(uj7 options) {
        boolean z;
        vo3 extras = options.j;
        v4 configKey = fv4.b;
        vo3 newExtras = extras;
        // The options are rebuilt only when v25.r accepts their config and gh4.f() is false;
        // otherwise the same object is returned.
        if (!v25.r((Bitmap.Config) id4.q(options, configKey)) || ((gh4) this.second).f()) {
            z = false;
        } else {
            extras.getClass();
            z = true;
            Map values = e96.c0(extras.a);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config != null) {
                // The extras are copied into a new map with the config replaced by ARGB_8888,
                // leaving the original extras untouched.
                values.put(configKey, config);
            } else {
                values.remove(configKey);
            }
            newExtras = new vo3(whd.R(values));
        }
        return z ? new uj7(options.a, options.b, options.c, options.d, options.e, options.f, options.g, options.h, options.i, newExtras) : options;
    }

    public final uj7 buildRequestWithConfig(bv4 request, h1a size) {
        boolean z;
        Context context = request.a;
        lh9 fitMode = request.p;
        xb8 precision = request.q;
        rr3 fileSystem = request.e;
        k11 memoryCachePolicy = request.i;
        k11 diskCachePolicy = request.j;
        k11 networkCachePolicy = request.k;
        v4 configKey = fv4.b;
        Bitmap.Config config = (Bitmap.Config) id4.p(request, configKey);
        v4 flagKey = fv4.h;
        boolean booleanValue = ((Boolean) id4.p(request, flagKey)).booleanValue();
        // z2 holds when the dv4.a list is empty or the config is one of nnb.a.
        boolean z2 = ((List) id4.p(request, dv4.a)).isEmpty() || qx.d0(nnb.a, (Bitmap.Config) id4.p(request, configKey));
        boolean z3 = true;
        if (v25.r((Bitmap.Config) id4.p(request, configKey))) {
            // For configs v25.r accepts, z is true only when shouldSkipHardwareConfig returns true
            // and gh4.c accepts the size; other configs leave z true.
            if (!shouldSkipHardwareConfig(request, (Bitmap.Config) id4.p(request, configKey)) || !((gh4) this.second).c(size)) {
                z3 = false;
            }
            z = z3;
        } else {
            z = true;
        }
        // Failing either test falls back to ARGB_8888.
        if (!z2 || !z) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The flag survives only when it was set, the dv4.a list is empty and the config is not
        // ALPHA_8. With ALPHA_8, the flag set and an empty list, and if v25.r rejects ALPHA_8, the
        // config stays ALPHA_8 and the flag is written as false.
        boolean z4 = booleanValue && ((List) id4.p(request, dv4.a)).isEmpty() && config != Bitmap.Config.ALPHA_8;
        LinkedHashMap merged = e96.W(request.t.n.a, request.r.a);
        Map values = new LinkedHashMap(merged);
        // Only values that differ from the request's are written into the merged extras.
        if (config != ((Bitmap.Config) id4.p(request, configKey))) {
            if (config != null) {
                values.put(configKey, config);
            } else {
                values.remove(configKey);
            }
        }
        if (z4 != ((Boolean) id4.p(request, flagKey)).booleanValue()) {
            values.put(flagKey, Boolean.valueOf(z4));
        }
        return new uj7(context, size, fitMode, precision, (String) null, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, new vo3(whd.R(values)));
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // NumberKeyListener instances, existing w83 wrappers and null are returned as they are, so
        // a listener is never wrapped twice.
        return ((keyListener instanceof NumberKeyListener) || (keyListener instanceof w83) || keyListener == null) ? keyListener : keyListener instanceof NumberKeyListener ? keyListener : new w83(keyListener);
    }

    public final t83 wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        owd helper = (owd) this.second;
        InputConnection wrapped;
        if (inputConnection == null) {
            wrapped = null;
        } else {
            rl6 holder = (rl6) helper.b;
            // An existing t83 is reused; any other connection is wrapped with the EditText held in
            // the owd's rl6.
            wrapped = !(inputConnection instanceof t83) ? new t83(editorInfo, inputConnection, (EditText) holder.a) : inputConnection;
        }
        return (t83) wrapped;
    }

    /**
     * Takes the same lock as addEntry and applies the same cj1.P0 pass. It returns a new list of
     * each entry's a payload while the entries stay in the list.
     */
    public final ArrayList drainEntries() {
        ArrayList entries = (ArrayList) this.second;
        ReentrantLock reentrantLock = (ReentrantLock) this.first;
        reentrantLock.lock();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            cj1.P0(entries, new sc0(currentTimeMillis, (byte) 4));
            ArrayList result = new ArrayList(yi1.v(entries, 10));
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                result.add(((y11) it.next()).a);
            }
            return result;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean matchesFlag(Object obj, jj5 property) {
        property.getClass();
        ev3 flag = (ev3) this.second;
        // Shifts the value right by flag.a, keeps flag.b bits and compares them with flag.c. With
        // a 3, b 1 and c 1, the value 8 gives 1 and matches, while 4 gives 0 and does not.
        return ((((Number) ((ui5) this.first).get(obj)).intValue() >>> flag.a) & ((1 << flag.b) - 1)) == flag.c;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 18:
                return ((Map) this.first).toString();
            case 24:
                return "ObservableProperty(value=" + this.first + ")";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object x(xe7 call) {
        Executor executor = (Executor) this.second;
        if (executor == null) {
            // With no executor the call is returned unchanged; otherwise pi2 pairs it with the
            // executor.
            return call;
        }
        return new pi2(executor, call);
    }

    public MultiTypeHelper(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    public MultiTypeHelper(ui5 property, ev3 flag) {
        this.kind = (byte) 12;
        this.first = property;
        this.second = flag;
        if (flag.b != 1 || flag.c != 1) {
            // If ht.q returns instead of throwing, throw null raises a NullPointerException, so
            // construction never completes with a flag other than width 1 and value 1.
            ht.q(w22.k("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag, " was passed"));
            throw null;
        }
    }

    public MultiTypeHelper(byte kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 19 gets the map and list that putValue uses, and kind 22 gets the set that
            // enqueueRequest uses.
            case 19:
                this.first = new HashMap();
                this.second = new ArrayList();
                return;
            case 22:
                this.first = new HashSet();
                return;
            case 25:
                this.first = new fb7(true);
                this.second = new fb7(true);
                return;
            // Any other kind gets a 500-byte direct buffer in first and leaves second null.
            default:
                this.first = ByteBuffer.allocateDirect(500);
                return;
        }
    }

    public MultiTypeHelper(hu1 owner, lu1 listener) {
        this.kind = (byte) 17;
        this.first = listener;
        // The owner is held weakly, so this helper does not keep it alive; constrainSize reads it
        // from second.
        this.second = new WeakReference(owner);
    }

    public MultiTypeHelper(bu8 logger) {
        this.kind = (byte) 5;
        this.first = logger;
        int i = Build.VERSION.SDK_INT;
        // The second slot depends on the SDK: below 26 or with hh4.a set it is cs with false, on
        // 26 and 27 it is p12, and on later releases it is cs with true.
        if (i < 26 || hh4.a) {
            this.second = new cs((byte) 3, false);
        } else if (i == 26 || i == 27) {
            this.second = new p12((byte) 29);
        } else {
            this.second = new cs((byte) 3, true);
        }
    }

    public MultiTypeHelper(m00 source, String str) {
        this.kind = (byte) 8;
        this.first = source;
        this.second = str;
    }

    public MultiTypeHelper(Animation animation) {
        this.kind = (byte) 29;
        this.first = animation;
        this.second = null;
    }

    public MultiTypeHelper(Animator animator) {
        this.kind = (byte) 29;
        this.first = null;
        // An Animator is wrapped in a new AnimatorSet, while an Animation is kept in first; in
        // both cases the other slot stays null.
        AnimatorSet animatorSet = new AnimatorSet();
        this.second = animatorSet;
        animatorSet.play(animator);
    }

    public MultiTypeHelper(v84 creator) {
        this.kind = (byte) 16;
        this.first = creator;
        // Kind 16 pairs the creator with the cache that getOrCreate fills.
        this.second = new ConcurrentHashMap();
    }

    public MultiTypeHelper(un2 value) {
        // Only second is set; first stays null.
        this.kind = (byte) 23;
        this.second = value;
    }

    public MultiTypeHelper(sxc request, HashMap hashMap, HashMap hashMap2) {
        this.kind = (byte) 2;
        this.first = request;
        this.second = hashMap;
    }

    public MultiTypeHelper(qh1 source) {
        this.kind = (byte) 13;
        // Kind 13: the lock and the list shared by addEntry and drainEntries.
        this.first = new ReentrantLock();
        this.second = new ArrayList();
    }

    public MultiTypeHelper(Context context, AttributeSet attributeSet) {
        this.kind = (byte) 9;
        this.first = context;
        this.second = attributeSet;
        // The result is unused; a null attributeSet fails here instead of at the first attribute
        // read.
        attributeSet.getAttributeCount();
    }

    public MultiTypeHelper(EditText view) {
        this.kind = (byte) 7;
        this.first = view;
        // Kind 7: the EditText and the owd built on it, read by readEnabledStyle,
        // applyEnabledState and wrapInputConnection.
        this.second = new owd(view);
    }
}
