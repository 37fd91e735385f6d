/*
 * Gathers static helpers used across the app: lock-guarded logging with stack-trace formatting,
 * bit-level reading and marking of byte buffers, packing of size bounds, building reflective
 * property accessors, index checks, TextView padding and layout parameters, database row queries,
 * push and permission checks, and composable UI glue. Most methods are independent and keep no
 * state of their own. The log methods share the LOG_LOCK monitor, so log lines from different
 * threads are formatted and written one at a time. rememberTextStyle stores the color set it
 * builds on the theme holder it reads, so later calls reuse it. createPropertyCaller hands
 * field-backed cases to createFieldCaller, and both pass hasReferenceType into setters.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.Airship;
import com.urbanairship.Autopilot;
import com.urbanairship.push.PushMessage;

import de.calteto.android.base.models.StrikingColors;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.UnknownHostException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Contains various stateless helper methods.
 */
public abstract class CountHelper {
    /**
     * Monitor held by every log method and by getStackTraceMessage; Java monitors are reentrant,
     * so getStackTraceMessage can take it again while a log method already holds it.
     */
    public static final Object LOG_LOCK = new Object();

    /**
     * Six bytes that maskMetadataObus compares, in order, with the bytes that follow the metadata
     * type value; only a full match lets that unit stay unmarked when keepMatching is set.
     */
    public static final byte[] EXPECTED_HEADER = new byte[] {
            (byte) 0xb5,
            (byte) 0x00,
            (byte) 0x3c,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x04
    };

    public static final ByteConfig DEFAULT_CONFIG = new ByteConfig((byte) 5);

    public static final float DEFAULT_SIZE = 32;

    public static void addCompletionListener(final Observer future, final CompletionListener listener) {
        // Nothing is registered while the default feature flag reads false, so the flag must be on
        // before the call for the listener to be attached.
        if (!(Boolean) FeatureFlags.DEFAULT.get()) return;

        final Observer wrappedFuture = FutureUtils.wrap(future);
        final ListenerWrapper listenerWrapper = new ListenerWrapper((byte) 3, listener);
        final TaskExecutor executor = AdSdkDefaults.EXECUTOR;

        // The task is built with the same wrapped future it is attached to and with the listener
        // wrapper, and is handed to that future's addListener together with
        // AdSdkDefaults.EXECUTOR.
        wrappedFuture.addListener(new CompletionTask(wrappedFuture, listenerWrapper, (byte) 0), executor);
    }

    public static void addCompletionListenerWithFlag(final Observer future, final FlagListener flagListener,
                                                     final CompletionListener listener, final boolean key) {
        // Same gate and flow as addCompletionListener; only the wrapper differs, a WebViewHolder
        // that carries both listeners and the key flag.
        if (!(Boolean) FeatureFlags.DEFAULT.get()) return;

        final Observer wrappedFuture = FutureUtils.wrap(future);
        final WebViewHolder webViewHolder = new WebViewHolder(flagListener, listener, key);
        final TaskExecutor executor = AdSdkDefaults.EXECUTOR;

        wrappedFuture.addListener(new CompletionTask(wrappedFuture, webViewHolder, (byte) 0), executor);
    }

    //region Log section

    // ==========================
    // Log section
    // ==========================

    public static void logError(String tag, String msg) {
        synchronized (LOG_LOCK) {
            // The message is formatted and written while LOG_LOCK is held; with a null throwable
            // formatLogMessage returns msg unchanged, so plain messages are logged exactly as
            // passed.
            Log.e(tag, formatLogMessage(msg, null /*e*/));
        }
    }

    public static void logWarning(String tag, String msg) {
        synchronized (LOG_LOCK) {
            Log.w(tag, formatLogMessage(msg, null /*e*/));
        }
    }

    public static void logInfo(String tag, String msg) {
        synchronized (LOG_LOCK) {
            Log.i(tag, formatLogMessage(msg, null /*e*/));
        }
    }

    public static void logDebug(String tag, String msg) {
        synchronized (LOG_LOCK) {
            Log.d(tag, formatLogMessage(msg, null /*e*/));
        }
    }

    public static void logErrorWithThrowable(Throwable e, String tag, String msg) {
        synchronized (LOG_LOCK) {
            // The throwable's text is appended under the message by formatLogMessage; an
            // UnknownHostException anywhere in its cause chain is shortened to one line there.
            Log.e(tag, formatLogMessage(msg, e));
        }
    }

    public static void logWarningWithThrowable(Throwable e, String tag, String msg) {
        synchronized (LOG_LOCK) {
            Log.w(tag, formatLogMessage(msg, e));
        }
    }

    /**
     * The parameter order here is tag, message, exception, unlike the two throwable variants
     * above, which take the throwable first.
     */
    public static void logDebugWithThrowable(String tag, String msg, Exception e) {
        synchronized (LOG_LOCK) {
            Log.d(tag, formatLogMessage(msg, e));
        }
    }

    public static String formatLogMessage(String msg, Throwable e) {
        // A non-empty trace is appended on the following lines, each indented by two spaces, and
        // the result ends with a newline; for "failed" and a trace "A\nB" the result is "failed\n
        // A\n  B\n". A null or empty trace leaves msg as given.
        final String stackTraceMessage = getStackTraceMessage(e);
        if (!TextUtils.isEmpty(stackTraceMessage)) {
            msg += "\n  " + stackTraceMessage.replace("\n", "\n  ") + "\n";
        }
        return msg;
    }

    public static String getStackTraceMessage(Throwable e) {
        // A null throwable yields null, which formatLogMessage treats as empty.
        if (e == null) {
            return null;
        }

        synchronized (LOG_LOCK) {
            boolean hasNoNetworkThrowable = false;

            // Walks the full cause chain, so an UnknownHostException wrapped at any depth is found
            // and replaces the whole trace with one short line.
            Throwable throwable = e;
            while (throwable != null) {
                if (throwable instanceof UnknownHostException) {
                    hasNoNetworkThrowable = true;
                    break;
                }
                throwable = throwable.getCause();
            }

            if (hasNoNetworkThrowable) {
                return "UnknownHostException (no network)";
            } else {
                // Otherwise the full trace is used, trimmed at both ends and with each tab turned
                // into four spaces so it lines up with the indentation formatLogMessage adds.
                return Log.getStackTraceString(e).trim().replace("\t", "    ");
            }
        }
    }

    public static boolean deleteRecursively(File anchorDir) {
        // Recurses depth-first into directories; the result turns false only when listFiles
        // returns null for some directory, while the outcome of each File.delete call is not
        // checked. Because &= does not short-circuit, the loop still visits every remaining child
        // after a failure.
        if (anchorDir.isDirectory()) {
            File[] childFiles = anchorDir.listFiles();
            if (childFiles == null) {
                return false;
            }
            boolean success = true;
            for (File childFile : childFiles) {
                success &= deleteRecursively(childFile);
            }
            return success;
        } else {
            anchorDir.delete();
            return true;
        }
    }
    //endregion

    public abstract List resolveItems(String tag, List list);

    public static long parseHeaderBlock(LongBufferHolder buffer, int position, int pid) {
        // Seeks to position and needs at least five bytes, a four-byte header word plus one length
        // byte. Each readUnsignedByte in the condition runs only if the tests before it passed,
        // since && short-circuits, so how far the buffer advances depends on where the checks
        // stop.
        buffer.seek(position);

        if (buffer.remaining() >= 5) {
            int header = buffer.readInt();
            // The header must have bit 0x800000 clear, the 13 bits from bit 8 upward equal to pid,
            // and bit 0x20 set; the next byte must be at least 7, at least 7 bytes must remain,
            // and the byte after that must have bit 0x10 set. For header 0x00010030 and pid 0x100,
            // (header >> 8) & 0x1fff is 0x100 and 0x30 has bit 0x20, so the byte checks run.
            if ((0x800000 & header) == 0
                    && (header >> 8 & 0x1fff) == pid
                    && (header & 0x20) != 0
                    && buffer.readUnsignedByte() >= 7
                    && buffer.remaining() >= 7
                    && (buffer.readUnsignedByte() & 0x10) == 16) {
                // Six bytes are taken through readBytes(0, 6, ...) and the first five form a
                // 33-bit value: 8 bits from each of bytes 0 to 2, byte 3 shifted left by one (x +
                // x is x << 1, and + binds tighter than |), and the top bit of byte 4. Example:
                // bytes 0, 0, 0, 1, 0x80 give 2 | 1 = 3. The sixth byte does not enter the value.
                byte[] ptsBytes = new byte[6];
                buffer.readBytes(0, 6, ptsBytes);

                long ptsPart1 = ptsBytes[0];
                long ptsPart2 = ptsBytes[1];
                long ptsPart3 = ptsBytes[2];
                long ptsPart4 = ptsBytes[3];
                long ptsPart5 = (ptsBytes[4] & 0xFFL) >> 7;
                long ptsPart4Masked = ptsPart4 & 0xFFL;

                return (ptsPart1 & 0xFFL) << 25
                        | (ptsPart2 & 0xFFL) << 17
                        | (ptsPart3 & 0xFFL) << 9
                        | ptsPart4Masked + ptsPart4Masked
                        | ptsPart5;
            }
        }
        // Any failed check returns Long.MIN_VALUE + 1, a value no 33-bit result can take, so
        // callers can tell it apart.
        return -9223372036854775807L;
    }

    public static boolean mapEquals(Object id, Map candidate) {
        // The same reference counts as equal at once; otherwise id must be a Map with an equal
        // entry set, so map class and iteration order do not matter. A non-Map id gives false, but
        // a null candidate with a non-null Map id throws NullPointerException on entrySet.
        if (candidate == id) {
            return true;
        }
        return id instanceof Map && candidate.entrySet().equals(((Map) id).entrySet());
    }

    public static InvocationHandler createWebViewProviderFactoryHandler()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final ClassLoader classLoader;
        // On API 28 and later the class loader comes from TextCompatApi; earlier versions call the
        // hidden static WebView.getFactory by reflection and use the loader of the factory object
        // it returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = TextCompatApi.getSupportClassLoader();
        } else {
            final Method getProviderMethod;
            try {
                getProviderMethod = WebView.class.getDeclaredMethod("getFactory");
                getProviderMethod.setAccessible(true);
                final Object webViewFactory = getProviderMethod.invoke(null);
                classLoader = webViewFactory.getClass().getClassLoader();
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                ProtoLogger.logException(e);
                return null;
            }
        }
        // With initialize false the class is loaded without running its static initializer; the
        // static createWebViewProviderFactory method is then called with a null receiver and its
        // result cast to InvocationHandler.
        final Class supportLibReflectionUtil =
                Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil",
                        /* initialize= */ false,
                        classLoader);

        return (InvocationHandler) supportLibReflectionUtil
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null);
    }

    // Clamps the sizes so that they fit into the packed representation, limiting the width by the height.
    public static long packDimensions(final int minWidth, final int maxWidth, final int minHeight, final int maxHeight)
    {
        // The height bound that applies decides the room left for the width: up to 8190 leaves
        // widths up to 262142, below 32767 up to 65534, below 65535 up to 32766, and larger
        // heights up to 8190. Heights above 262142 are capped first, while negative values are
        // passed on unchanged.
        int maxAllowed = 262142;
        int clampedMinHeight = Math.min(minHeight, 262142);
        int unbounded = Integer.MAX_VALUE;
        int clampedMaxHeight;
        // Integer.MAX_VALUE means an unbounded maximum and passes through unclamped; in that case
        // the minimum height is the one that sets maxAllowed.
        if (maxHeight == Integer.MAX_VALUE) {
            clampedMaxHeight = Integer.MAX_VALUE;
        } else {
            clampedMaxHeight = Math.min(maxHeight, 262142);
        }
        int limitingHeight;
        if (clampedMaxHeight == Integer.MAX_VALUE) {
            limitingHeight = clampedMinHeight;
        } else {
            limitingHeight = clampedMaxHeight;
        }
        // Example: minWidth 100, maxWidth unbounded, minHeight 10000, maxHeight unbounded gives
        // limitingHeight 10000, so maxAllowed is 65534 and ArraySizes.pack receives 100,
        // MAX_VALUE, 10000, MAX_VALUE.
        if (limitingHeight >= 8191) {
            if (limitingHeight < 32767) {
                maxAllowed = 65534;
            } else if (limitingHeight < 65535) {
                maxAllowed = 32766;
            } else {
                if (limitingHeight >= 262143) {
                    ArraySizes.invalidSize(limitingHeight);
                    SizeErrors.fail();
                    return 0L;
                }
                maxAllowed = 8190;
            }
        }
        // Both width bounds are capped by maxAllowed, except an unbounded maximum width, which
        // stays Integer.MAX_VALUE.
        int clampedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(maxAllowed, maxWidth) : unbounded;
        return ArraySizes.pack(Math.min(maxAllowed, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight);
    }

    // Clamps the sizes so that they fit into the packed representation, limiting the height by the width.
    public static long packDimensionsTransposed(final int minWidth, final int maxWidth, final int minHeight,
                                                final int maxHeight)
    {
        // Mirror of packDimensions with the axes swapped: the width bounds choose maxAllowed,
        // which then caps the heights. Example: maxWidth 40000 is at least 32767 but below 65535,
        // so both height bounds are capped at 32766.
        int maxAllowed = 262142;
        int clampedMinWidth = Math.min(minWidth, 262142);
        int unbounded = Integer.MAX_VALUE;
        int clampedMaxWidth;
        if (maxWidth == Integer.MAX_VALUE) {
            clampedMaxWidth = Integer.MAX_VALUE;
        } else {
            clampedMaxWidth = Math.min(maxWidth, 262142);
        }
        int limitingWidth;
        if (clampedMaxWidth == Integer.MAX_VALUE) {
            limitingWidth = clampedMinWidth;
        } else {
            limitingWidth = clampedMaxWidth;
        }
        if (limitingWidth >= 8191) {
            if (limitingWidth < 32767) {
                maxAllowed = 65534;
            } else if (limitingWidth < 65535) {
                maxAllowed = 32766;
            } else {
                if (limitingWidth >= 262143) {
                    ArraySizes.invalidSize(limitingWidth);
                    SizeErrors.fail();
                    return 0L;
                }
                maxAllowed = 8190;
            }
        }
        // An unbounded maximum height stays Integer.MAX_VALUE; any other height bound is capped by
        // maxAllowed.
        int clampedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(maxAllowed, maxHeight) : unbounded;
        return ArraySizes.pack(clampedMinWidth, clampedMaxWidth, Math.min(maxAllowed, minHeight), clampedMaxHeight);
    }

    public static final boolean hasReferenceType(PropertyRef pr) {
        // True when TypeChecks does not report the property's declared type as primitive; the
        // setter callers below receive this flag.
        return !TypeChecks.isPrimitive(pr.getDescriptor().getPropertyDescriptor().getType());
    }

    public static final CallerBase createFieldCaller(PropertyRef pr, boolean isGetter, Field field) {
        // The accessor is chosen from three facts: whether the field is handled as static, whether
        // the property carries JVM_STATIC, and whether a bound receiver exists. The labeled block
        // exits early for fields of companion objects not nested in an interface or annotation
        // class, or of deserialized properties marked as moved from an interface companion,
        // sending them to the instance-style callers at the end.
        Declaration declaration = pr.getDescriptor().getPropertyDescriptor();
        Declaration classOrPackageFragment = declaration.getContainingDeclaration();

        // Fields of companion objects outside interfaces are accessed like instance fields
        staticCheck:
        {
            // A companion inside an interface or annotation class, without the
            // moved-from-interface case, does not break out, so its static field goes through the
            // checks below like any other static field.
            if (DescriptorChecks.isCompanionObject(classOrPackageFragment)) {
                Declaration containingClassOrPackageFragment = classOrPackageFragment.getContainingDeclaration();
                if (!DescriptorChecks.isKind(containingClassOrPackageFragment, DeclarationKind.INTERFACE)
                        && !DescriptorChecks.isKind(containingClassOrPackageFragment, DeclarationKind.ANNOTATION_CLASS)
                        || declaration instanceof DeserializedPropertyDecl
                        && JvmProtoChecks.isMovedFromInterfaceCompanion(((DeserializedPropertyDecl) declaration).proto)) {
                    break staticCheck;
                }
            }

            // A non-static field leaves the block without returning and also reaches the
            // instance-style callers below.
            if (Modifier.isStatic(field.getModifiers())) {
                // With JVM_STATIC, a bound receiver gives StaticFieldGetter or
                // BoundStaticFieldSetter and no receiver gives the tag-1 FieldGetter or
                // FieldSetter; without the annotation the tag-2 variants are used and the receiver
                // is not checked.
                if (pr.getDescriptor().getPropertyDescriptor().getAnnotations()
                        .hasAnnotation(ReflectionHelpers.JVM_STATIC)) {
                    if (isGetter) {
                        if (CommonUtils.hasReceiver(pr)) {
                            return new StaticFieldGetter(field, /* hasInstance = */ false);
                        }
                        return new FieldGetter(field, true, (byte) 1);
                    }
                    if (CommonUtils.hasReceiver(pr)) {
                        return new BoundStaticFieldSetter(field, hasReferenceType(pr), false);
                    }
                    return new FieldSetter(field, hasReferenceType(pr), true, (byte) 1);
                }

                if (isGetter) {
                    return new FieldGetter(field, false, (byte) 2);
                }
                return new FieldSetter(field, hasReferenceType(pr), false, (byte) 2);
            }
        }

        // Instance-style path: with a bound receiver the getter or setter wraps the receiver from
        // CommonUtils.getBoundReceiver; otherwise the tag-0 variants are used.
        if (isGetter) {
            if (CommonUtils.hasReceiver(pr)) {
                return new InstanceFieldGetter(field, CommonUtils.getBoundReceiver(pr.getDescriptor()));
            }
            return new FieldGetter(field, true, (byte) 0);
        }

        if (CommonUtils.hasReceiver(pr)) {
            return new BoundFieldSetter(field, hasReferenceType(pr), CommonUtils.getBoundReceiver(pr.getDescriptor()));
        }
        return new FieldSetter(field, hasReferenceType(pr), true, (byte) 0);
    }

    public static final AccessorCaller createPropertyCaller(PropertyRef pr, boolean isGetter) {
        // Declarations whose signature matches LOCAL_SIGNATURE get the shared FailingCaller at
        // once, with no lookup and without the final ValueClassCallers.createCaller wrapping.
        if (DeclarationContainer.LOCAL_SIGNATURE.matches(pr.getDescriptor().signature)) {
            return FailingCaller.INSTANCE;
        }

        TypeMapperToken mapperToken = SignatureMapper.token;
        // The mapped signature has one of four kinds, handled by the branches below. Most branches
        // end at the wrapping call at the bottom; the inline-class case wraps its own caller, and
        // the accessor-signature branch returns its caller unwrapped.
        Signature method = SignatureMapper.mapPropertySignature(pr.getDescriptor().getPropertyDescriptor());
        boolean isPropertySignature = method instanceof PropertySignature;
        Class correspondingClass = null;

        CallerBase caller;
        if (isPropertySignature) {
            PropertySignature propertySignature = (PropertySignature) method;
            NameTable name = propertySignature.nameTable;
            PropertyProto proto = propertySignature.proto;
            AccessorProto accessor;

            // A getter is looked up only if the proto has one, and a setter only when flag value 8
            // is set in proto.flags. Both are found by name and descriptor strings from the name
            // table; when no accessor applies or the lookup finds nothing, unboundJvmGetter stays
            // null.
            if (isGetter) {
                if (proto.hasGetter()) {
                    accessor = proto.getter;
                } else {
                    accessor = null;
                }
            } else if ((proto.flags & 8) == 8) {
                accessor = proto.setter;
            } else {
                accessor = null;
            }

            Method unboundJvmGetter;
            if (accessor != null) {
                unboundJvmGetter = pr.getDescriptor().container.findMethodBySignature(
                        name.getString(accessor.nameIndex),
                        name.getString(accessor.descIndex)
                );
            } else {
                unboundJvmGetter = null;
            }

            // With no JVM accessor method, the inline-class underlying property is tried first and
            // the Java field second.
            if (unboundJvmGetter == null) {
                PropertyDecl propertyDescriptor1 = pr.getDescriptor().getPropertyDescriptor();
                int inlineInitMarker = InlineClasses.initMarker;
                // Only a property without extension or context receivers, declared in a class with
                // an inline representation, can match; its name must equal that representation's
                // underlying property name and its visibility must equal VisibilityKinds.DEFAULT.
                if (propertyDescriptor1.getExtensionReceiver() == null
                        && propertyDescriptor1.getContextReceivers().isEmpty()) {
                    Declaration correspondingClassDeclaration = propertyDescriptor1.getContainingDeclaration();

                    ClassDecl classDescriptor;
                    if (correspondingClassDeclaration instanceof ClassDecl) {
                        classDescriptor = (ClassDecl) correspondingClassDeclaration;
                    } else {
                        classDescriptor = null;
                    }

                    DeclName boxedClassName;
                    if (classDescriptor != null) {
                        int helpersInitMarker = DescriptorHelpers.initMarker;
                        ValueClassRepresentation representation = classDescriptor.getValueClassRepresentation();
                        InlineClassRepresentation inlineRepresentation;
                        if (representation instanceof InlineClassRepresentation) {
                            inlineRepresentation = (InlineClassRepresentation) representation;
                        } else {
                            inlineRepresentation = null;
                        }
                        if (inlineRepresentation != null) {
                            boxedClassName = inlineRepresentation.underlyingPropertyName;
                        } else {
                            boxedClassName = null;
                        }
                    } else {
                        boxedClassName = null;
                    }

                    if (Equality.areEqual(boxedClassName, propertyDescriptor1.getName())
                            && Equality.areEqual(pr.getDescriptor().getPropertyDescriptor().getVisibility(),
                            VisibilityKinds.DEFAULT)) {
                        // Underlying property of an inline class: read it through the unbox method
                        Declaration correspondingClass1 =
                                pr.getDescriptor().getPropertyDescriptor().getContainingDeclaration();

                        if (correspondingClass1 instanceof ClassDecl
                                && InlineClasses.isInlineClass(correspondingClass1)) {
                            ClassDecl inlineClass = (ClassDecl) correspondingClass1;
                            correspondingClass = ReflectionHelpers.findClassObject(inlineClass);

                            // A failed class-object lookup throws with the class id in the
                            // message; a containing declaration that is not an inline ClassDecl
                            // leaves correspondingClass null and reaches the second error below.
                            if (correspondingClass == null) {
                                throw new ReflectionError("Class object for the class " +
                                        inlineClass.getName() +
                                        " cannot be found (classId="
                                        + DescriptorHelpers.classIdOf((ClassIdSource) correspondingClass1) + ")");
                            }
                        }

                        if (correspondingClass == null) {
                            throw new ReflectionError("Underlying property of inline class " + pr.getDescriptor()
                                    + " should have a field");
                        }

                        // The property is read through the inline class's unbox method: bound to
                        // the receiver when there is one, unbound otherwise, and wrapped with
                        // EmptyArgs.
                        Method unboxMethod = ValueClassCallers.getUnboxMethod(correspondingClass, pr.getDescriptor());
                        caller = CommonUtils.hasReceiver(pr)
                                ? new StaticReceiverCaller(unboxMethod, CommonUtils.getBoundReceiver(pr.getDescriptor()))
                                : new UnboundMethodCaller(unboxMethod);
                        return ValueClassCallers.createCaller(caller, pr, EmptyArgs.INSTANCE, false);
                    }
                }

                // When neither path applies, the Java field backs the property; a missing field
                // goes to InsetsHelper.throwLibraryError, and null is returned only if that call
                // comes back.
                Field field0 = pr.getDescriptor().getJavaField();

                if (field0 == null) {
                    InsetsHelper.throwLibraryError(pr.getDescriptor(), "No accessors or " +
                            "field is found for property ");
                    return null;
                } else {
                    caller = createFieldCaller(pr, isGetter, field0);
                }
            } else {
                // Instance methods use MethodCaller when bound, else PlainMethodCaller tag 0;
                // static methods with JVM_STATIC use StaticMethodCaller when bound, else
                // PlainMethodCaller tag 1; other static methods use BoundMethodCaller with the
                // receiver when bound, else PlainMethodCaller tag 2.
                caller = !Modifier.isStatic(unboundJvmGetter.getModifiers())
                        ? CommonUtils.hasReceiver(pr)
                        ? new MethodCaller(unboundJvmGetter, CommonUtils.getBoundReceiver(pr.getDescriptor()))
                        : new PlainMethodCaller((byte) 0, 6, unboundJvmGetter, false)
                        : pr.getDescriptor().getPropertyDescriptor().getAnnotations()
                        .hasAnnotation(ReflectionHelpers.JVM_STATIC)
                        ? CommonUtils.hasReceiver(pr)
                        ? new StaticMethodCaller(unboundJvmGetter, false, 4)
                        : new PlainMethodCaller((byte) 1, 4, unboundJvmGetter, true)
                        : CommonUtils.hasReceiver(pr)
                        ? new BoundMethodCaller(unboundJvmGetter, false,
                        CommonUtils.getBoundReceiver(pr.getDescriptor()))
                        : new PlainMethodCaller((byte) 2, 6, unboundJvmGetter, false);
            }
        } else if (method instanceof FieldSignature) {
            // A field signature already carries its Field, so createFieldCaller handles it the
            // same way as the fallback above.
            caller = createFieldCaller(pr, isGetter, ((FieldSignature) method).field);
        } else if (method instanceof MethodSignature) {
            Method unboundJvmGetter;

            // The getter method is used as given; a missing setter is reported against the getter
            // method through InsetsHelper.throwLibraryError.
            if (isGetter) {
                unboundJvmGetter = ((MethodSignature) method).getterMethod;
            } else {
                MethodSignature methodSignature = (MethodSignature) method;
                unboundJvmGetter = methodSignature.setterMethod;
                if (unboundJvmGetter == null) {
                    InsetsHelper.throwLibraryError(
                            methodSignature.getterMethod,
                            "No source found for " + "setter of Java method property: "
                    );
                    return null;
                }
            }

            if (CommonUtils.hasReceiver(pr)) {
                caller = new MethodCaller(
                        unboundJvmGetter,
                        CommonUtils.getBoundReceiver(pr.getDescriptor())
                );
            } else {
                caller = new PlainMethodCaller((byte) 0, 6, unboundJvmGetter, false);
            }
        } else if (method instanceof AccessorSignature) {
            Accessor accessor;

            // A missing setter is reported before the lookup; the getter is taken as given.
            if (isGetter) {
                accessor = ((AccessorSignature) method).getter;
            } else {
                accessor = ((AccessorSignature) method).setter;
                if (accessor == null) {
                    InsetsHelper.throwLibraryError(
                            pr.getDescriptor(),
                            "No setter found for property "
                    );
                    return null;
                }
            }

            DeclarationContainer container = pr.getDescriptor().container;
            MethodRef methodRef = accessor.methodRef;
            // The accessor is resolved on the declaration container by the method name and
            // descriptor from its MethodRef.
            Method unboundJvmGetter = container.findMethodBySignature(methodRef.methodName, methodRef.descriptor);

            if (unboundJvmGetter != null) {
                Modifier.isStatic(unboundJvmGetter.getModifiers());
                // Unlike the other branches, this caller is returned directly and not passed
                // through ValueClassCallers.createCaller.
                if (CommonUtils.hasReceiver(pr)) {
                    return new MethodCaller(unboundJvmGetter, CommonUtils.getBoundReceiver(pr.getDescriptor()));
                }
                return new PlainMethodCaller((byte) 0, 6, unboundJvmGetter, false);
            }
            InsetsHelper.throwLibraryError(
                    pr.getDescriptor(),
                    "No accessor found for property "
            );
            return null;
        } else {
            // Any other signature kind goes to Unreachable.fail; null follows only if that call
            // returns.
            Unreachable.fail();
            return null;
        }
        return ValueClassCallers.createCaller(caller, pr, EmptyArgs.INSTANCE, false);
    }

    public static void checkElementIndex(int index, int size) {
        // Valid when 0 <= index < size. Index -1 gives "index (-1) must not be negative" and index
        // 5 with size 3 gives "index (5) must be less than size (3)".
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                // A negative size with a non-negative index goes to Failures.invalidArgument
                // instead of an index error; the builder is sized for the size's digits plus the
                // 15 characters of "negative size: ".
                int builderCapacity = String.valueOf(size).length() + 15;
                Failures.invalidArgument(StringBuilders.concat(size, "negative size: ",
                        new StringBuilder(builderCapacity)));
                return;
            }
            message = CommonUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = CommonUtils.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Valid when 0 <= start <= end <= size. The message names the first bound broken: start
        // outside [0, size], then end outside it, then end before start; start 2, end 1, size 5
        // gives "end index (1) must not be less than start index (2)".
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    start < 0 || start > size
                            ? badPositionIndex(start, size, "start index")
                            : end < 0 || end > size
                            ? badPositionIndex(end, size, "end index")
                            : CommonUtils.lenientFormat("end index (%s) must not be less than start index (%s)",
                            end, start));
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        // A negative index is reported first; otherwise, with a non-negative size, the index can
        // only be above size.
        if (index < 0) {
            return CommonUtils.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return CommonUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        // A negative size goes to Failures.invalidArgument, and null is returned only if that call
        // comes back.
        int builderCapacity = String.valueOf(size).length();
        Failures.invalidArgument(StringBuilders.concat(size, "negative size: ", new StringBuilder(builderCapacity + 15)));
        return null;
    }

    //region TextView helper method

    // =============================
    // TextView helper method
    // =============================

    public static void setLineHeightFromFont(TextView textView, int lineHeightPx) {
        // getFontMetricsInt(null) returns the font's recommended line spacing, and the difference
        // becomes extra spacing with multiplier 1: a 60 px target over a 52 px font line adds 8
        // px, a 40 px target adds -8 px. Equal values leave the view untouched.
        CollectionUtils.requireNonNegative(lineHeightPx);
        TextPaint textPaint = textView.getPaint();
        int internalLineHeight = textPaint.getFontMetricsInt(null);
        if (lineHeightPx != internalLineHeight) {
            textView.setLineSpacing(lineHeightPx - internalLineHeight, 1f);
        }
    }

    public static void setTopPaddingForBaseline(TextView textView, int baselinePaddingPx) {
        CollectionUtils.requireNonNegative(baselinePaddingPx);
        // Before API 28 the top padding is set so the first baseline sits baselinePaddingPx below
        // the top: top or ascent is negative, so 40 px with a top of -30 gives padding 10.
        if (Build.VERSION.SDK_INT >= 28) {
            TextCompatApi.applyFontLinePadding(textView, baselinePaddingPx);
        } else {
            // Without font padding the first baseline is aligned using `ascent` instead of `top`.
            TextPaint textPaint = textView.getPaint();
            int ascent =
                    textView.getIncludeFontPadding()
                            ? textPaint.getFontMetricsInt().top
                            : textPaint.getFontMetricsInt().ascent;
            // When the target is not larger than the ascent's magnitude the padding would be zero
            // or negative, so it is left as is.
            if (baselinePaddingPx > Math.abs(ascent)) {
                textView.setPadding(
                        textView.getPaddingLeft(),
                        /* top= */ baselinePaddingPx + ascent,
                        textView.getPaddingRight(),
                        /* bottom= */ textView.getPaddingBottom());
            }
        }
    }

    public static void setBottomPaddingForBaseline(TextView textView, int baselinePaddingPx) {
        CollectionUtils.requireNonNegative(baselinePaddingPx);
        TextPaint textPaint = textView.getPaint();
        // Bottom or descent is positive, so the bottom padding is the target minus it: 20 px with
        // descent 6 gives 14. The padding changes only when the target exceeds the descent, and
        // unlike the top helper this runs on every API level.
        int descent =
                textView.getIncludeFontPadding()
                        ? textPaint.getFontMetricsInt().bottom
                        : textPaint.getFontMetricsInt().descent;
        if (baselinePaddingPx > Math.abs(descent)) {
            textView.setPadding(
                    textView.getPaddingLeft(),
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    /* bottom= */ baselinePaddingPx - descent);
        }
    }

    public static void setTextCompat(AppCompatTextView textView, TextFutures text) {
        // On API 29 and later the precomputed text is set directly; earlier, the text's params
        // must be applicable to params rebuilt from the view, otherwise Failures.invalidArgument
        // is called and nothing is set if that call returns.
        if (Build.VERSION.SDK_INT >= 29) {
            textView.setText(text.getPrecomputedText());
        } else {
            if (buildTextLayoutParams(textView).canApply(text.params)) {
                textView.setText(text);
            } else {
                Failures.invalidArgument("Given text can not be applied to TextView.");
            }
        }
    }

    public static TextLayoutParams buildTextLayoutParams(AppCompatTextView textView) {
        // API 28 and later read the params straight from the view; the branch below rebuilds them
        // from its paint, direction, break strategy and hyphenation frequency.
        if (Build.VERSION.SDK_INT >= 28) {
            return new TextLayoutParams(TextCompatApi.getTextMetricsParams(textView));
        } else {
            // The paint is copied, so later changes to the view's paint do not reach the returned
            // params.
            TextPaint paint = new TextPaint(textView.getPaint());
            TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            int breakStrategy = textView.getBreakStrategy();
            int hyphenationFrequency = textView.getHyphenationFrequency();

            if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                // PasswordTransformationMethod shouldn't break text by BiDi detection as it
                // changes the input text to {@code *}.
                textDir = TextDirectionHeuristics.LTR;
            } else if (Build.VERSION.SDK_INT >= 28 && (textView.getInputType() & InputType.TYPE_MASK_CLASS)
                    == InputType.TYPE_CLASS_PHONE) {
                // Phone numbers follow the direction of the locale's digits.
                byte directionality =
                        Character.getDirectionality(
                                TextCompatApi.getDigitStrings(
                                        DecimalFormatSymbols.getInstance(textView.getTextLocale()))[0]
                                        .codePointAt(0));
                textDir =
                        directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT
                                && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                                ? TextDirectionHeuristics.LTR
                                : TextDirectionHeuristics.RTL;
            } else {
                // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL; the default case covers
                // directions not listed, such as TEXT_DIRECTION_INHERIT and
                // TEXT_DIRECTION_FIRST_STRONG.
                final boolean isRtlLayout = textView.getLayoutDirection() == 1;
                switch (textView.getTextDirection()) {
                    case View.TEXT_DIRECTION_ANY_RTL:
                        textDir = TextDirectionHeuristics.ANYRTL_LTR;
                        break;
                    case View.TEXT_DIRECTION_LTR:
                        textDir = TextDirectionHeuristics.LTR;
                        break;
                    case View.TEXT_DIRECTION_RTL:
                        textDir = TextDirectionHeuristics.RTL;
                        break;
                    case View.TEXT_DIRECTION_LOCALE:
                        textDir = TextDirectionHeuristics.LOCALE;
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_LTR:
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                        break;
                    case View.TEXT_DIRECTION_FIRST_STRONG_RTL:
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                        break;
                    default:
                        textDir = isRtlLayout
                                ? TextDirectionHeuristics.FIRSTSTRONG_RTL
                                : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                }
            }
            return new TextLayoutParams(
                    paint, textDir, breakStrategy, hyphenationFrequency);
        }
    }
    //endregion

    // ==============
    // Miscellaneous
    // ==============

    public static final long getKeyCodeId(KeyEvent keyEvent) {
        // The Android key code is translated through KeyCodes.fromNativeKeyCode into a long id.
        return KeyCodes.fromNativeKeyCode(keyEvent.getKeyCode());
    }

    public static final int getKeyEventType(KeyEvent keyEvent) {
        // ACTION_DOWN maps to 2, ACTION_UP to 1, and every other action, such as ACTION_MULTIPLE,
        // to 0.
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }

    public static final long lastInsertedRowId(DatabaseConnection connection) {
        // SQLite changes() counts rows changed by the most recent statement on this connection;
        // when that is zero, -1 is returned without querying last_insert_rowid().
        if (getChangedRowCount(connection) == 0) {
            // No row was changed, so there is no new row id.
            return -1L;
        }
        DbStatement stmt = connection.compileStatement("SELECT last_insert_rowid()");
        // The failure is kept so closeFinally closes the statement on both paths while still
        // seeing the original error; the error itself is rethrown unchanged.
        Throwable failure = null;

        long rowId;
        try {
            stmt.step();
            rowId = stmt.getLong(0);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseUtils.closeFinally(stmt, failure);
        }

        return rowId;
    }

    public static final int getChangedRowCount(DatabaseConnection connection) {
        DbStatement stmt = connection.compileStatement("SELECT changes()");
        Throwable failure = null;

        long changes;
        try {
            stmt.step();
            changes = stmt.getLong(0);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            CloseUtils.closeFinally(stmt, failure);
        }

        // The 64-bit count from SQLite is narrowed to int.
        return (int) changes;
    }

    public static final void handleRemoteMessage(Context context, RemoteMessage remoteMessage) {
        int pushInitMarker = AirshipPushSupport.initMarker;
        // requireNonNull throws NullPointerException when the message has no data map; otherwise
        // the data is wrapped as a PushMessage and handed, in a delivery task with the context, to
        // CommonUtils.runBlockingTask.
        PushMessage message = new PushMessage(Objects.requireNonNull(remoteMessage.getData()));
        FCMPayloadMap holder = new FCMPayloadMap((byte) 26, message);
        CommonUtils.runBlockingTask(new PushDeliveryTask(holder, context, null, (byte) 9));
    }

    public static final void setAirshipNamedUser(Context context, String id) {
        int pushInitMarker = AirshipPushSupport.initMarker;
        // After Autopilot is called with the context, the method returns without effect unless
        // Airship.i() or Airship.k() is true; otherwise a NamedUserJob carrying id is launched
        // through CoroutineLauncher.
        Autopilot.a.i(context);
        if (!Airship.i() && !Airship.k()) {
            return;
        }
        NamedUserJob job = new NamedUserJob(id, (byte) 10);
        CoroutineLauncher.launch(Airship.i, null, null, new AirshipCallTask(job, null, (byte) 0), 3);
    }

    public static int checkPermissionOp(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();

        // A denied permission check (-1, PERMISSION_DENIED) returns at once; a permission with no
        // app op then yields 0.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }

        String op = AppOpsManager.permissionToOp(permission);
        if (op != null) {
            // Without a package name the first package registered for the uid is used; a uid with
            // no packages is treated as denied.
            if (packageName == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages != null && packages.length > 0) {
                    packageName = packages[0];
                } else {
                    return -1;
                }
            }

            int op_mode = 1;
            int selfUid = android.os.Process.myUid();
            final String selfPackageName = context.getPackageName();
            // For this process's own uid and package on API 29 and later, the op is checked for
            // the Binder calling uid and, only if allowed, again for uid with the op package from
            // OpPackages; a missing AppOpsManager counts as mode 1, which is not allowed. Other
            // cases note the op through noteProxyOpNoThrow.
            if (selfUid == uid && Objects.equals(selfPackageName, packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();
                    op_mode = (appOpsManager == null)
                            ? 1 : appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                    if (op_mode == 0) { // MODE_ALLOWED
                        String callingPackageName = OpPackages.getOpPackage(context);
                        op_mode = (appOpsManager == null)
                                ? 1 : appOpsManager.checkOpNoThrow(op, uid, callingPackageName);
                    }
                } else {
                    op_mode = context.getSystemService(AppOpsManager.class)
                            .noteProxyOpNoThrow(op, packageName);
                }
            } else {
                op_mode = context.getSystemService(AppOpsManager.class)
                        .noteProxyOpNoThrow(op, packageName);
            }

            // Any mode other than 0 gives -2, so callers can tell an op denial apart from the -1
            // permission denial.
            if (op_mode != 0 /* MODE_ALLOWED */) {
                return -2; // denied by the app op
            }
        }

        return 0;
    }

    public static ColorSet rememberTextStyle(
            long textColor, long backgroundColor, long highlightColor, long linkColor, long accentColor,
            long extraColor, ComposeContext composer, int defaultMask) {
        // Each set bit of defaultMask replaces its argument with ColorValues.UNSPECIFIED: 1 text,
        // 2 background, 8 highlight, 0x100 link, 0x400 accent, 0x1000 extra. Mask 0x101 keeps
        // background, highlight, accent and extra as passed.
        long resolvedText = (defaultMask & 1) != 0 ? ColorValues.UNSPECIFIED : textColor;
        long resolvedBackground = (defaultMask & 2) != 0 ? ColorValues.UNSPECIFIED : backgroundColor;
        long unspecified = ColorValues.UNSPECIFIED;
        long resolvedHighlight = (defaultMask & 8) != 0 ? unspecified : highlightColor;
        long resolvedLink = (defaultMask & 0x100) != 0 ? unspecified : linkColor;
        long resolvedAccent = (defaultMask & 0x400) != 0 ? unspecified : accentColor;
        long resolvedExtra = (defaultMask & 0x1000) != 0 ? unspecified : extraColor;

        // The full set is built from the theme's color roles only the first time a given holder is
        // seen and is stored on that holder, so later calls sharing the holder reuse it; several
        // entries are built by ColorValues.applyAlpha from a role color and an opacity token.
        ThemeHolder themeHolder = (ThemeHolder) composer.consume(ThemeLocals.THEME);
        ColorSet c = themeHolder.cachedScheme;
        if (c == null) {
            long zero = ColorValues.ZERO;
            long onSurfaceVariant = ThemeLocals.resolve(themeHolder, ColorTokens.onSurfaceVariantRole);
            long surface = ThemeLocals.resolve(themeHolder, ColorTokens.surfaceRole);
            long outline = ThemeLocals.resolve(themeHolder, ColorTokens.outlineRole);
            long primaryBase = ThemeLocals.resolve(themeHolder, ColorTokens.primaryRole);
            long primary = ColorValues.applyAlpha(ColorTokens.primaryOpacity, primaryBase);
            long focusedBase = ThemeLocals.resolve(themeHolder, ColorTokens.defaultRoleAlias);
            long focused = ColorValues.applyAlpha(ColorTokens.focusOpacity, focusedBase);
            long draggedBase = ThemeLocals.resolve(themeHolder, ColorTokens.dimRole);
            long dragged = ColorValues.applyAlpha(ColorTokens.draggedOpacity, draggedBase);
            long secondaryContainer = ThemeLocals.resolve(themeHolder, ColorTokens.secondaryContainerRole);
            long secondaryBase = ThemeLocals.resolve(themeHolder, ColorTokens.secondaryRole);
            long secondary = ColorValues.applyAlpha(ColorTokens.secondaryOpacity, secondaryBase);
            long onSecondaryContainer = ThemeLocals.resolve(themeHolder, ColorTokens.onSecondaryContainerRole);
            long error = ThemeLocals.resolve(themeHolder, ColorTokens.errorRole);
            long onError = ThemeLocals.resolve(themeHolder, ColorTokens.onErrorRole);
            c = new ColorSet(
                    zero, onSurfaceVariant, surface, outline,
                    zero, primary, focused, dragged,
                    secondaryContainer, secondary, onSecondaryContainer, error,
                    onError);
            themeHolder.cachedScheme = c;
        }

        // The per-call colors go into c.copy and the other slots get UNSPECIFIED; the cached set
        // is not reassigned here.
        return c.copy(
                resolvedText, resolvedBackground, unspecified, resolvedHighlight,
                unspecified, unspecified, unspecified, unspecified,
                resolvedLink, unspecified,
                resolvedAccent, unspecified, resolvedExtra
        );
    }

    public static void replaceSpan(
            SpannableStringBuilder builder, Object span, int start, int end) {
        // First remove spans of the same type located exactly at [start, end].
        for (Object existingSpan : builder.getSpans(start, end, span.getClass())) {
            // Only spans of the same class with exactly these bounds and the
            // SPAN_EXCLUSIVE_EXCLUSIVE flag are removed; overlapping spans with other bounds or
            // flags stay in place.
            if (builder.getSpanStart(existingSpan) == start
                    && builder.getSpanEnd(existingSpan) == end
                    && builder.getSpanFlags(existingSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(existingSpan);
            }
        }

        // Setting the new span after the loop keeps the loop from removing it along with the old
        // ones.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static ActionMode.Callback unwrapCallback(final ActionMode.Callback callback) {
        // Only a WrappedCallback on API 26 or later is unwrapped; any other callback, including
        // null, comes back unchanged.
        if (callback instanceof WrappedCallback && Build.VERSION.SDK_INT >= 26) {
            return ((WrappedCallback) callback).delegate;
        }
        return callback;
    }

    public static ActionMode.Callback wrapActionModeCallback(
            final ActionMode.Callback callback, final TextView textView) {
        // Only on API 26 and 27 is a non-null callback wrapped, and never a second time;
        // unwrapCallback gives the delegate back.
        return Build.VERSION.SDK_INT >= 26
                && Build.VERSION.SDK_INT <= 27
                && !(callback instanceof WrappedCallback)
                && callback != null
                ? new WrappedCallback(callback, textView)
                : callback;
    }

    // Replaces the first ten elements of key with those of mask when maskPower is 1, keeps them when it is 0.
    public static void xorMask(final long[] key, final long[] mask, final int maskPower) {
        // -maskPower is all ones for 1 and zero for 0, so each slot becomes (mask ^ key) ^ key,
        // which is mask, or key. The arithmetic uses the low 32 bits, and the stored long is the
        // sign-extended int: a key of 0x100000005 with maskPower 0 becomes 5. Both arrays need at
        // least ten elements.
        for (int i = 0; i < 10; i++) {
            int keyValue = (int) key[i];
            key[i] = -maskPower & ((int) mask[i] ^ keyValue) ^ keyValue;
        }
    }

    public static final File uriToFile(Uri uri) {
        // Only "file" URIs are accepted; otherwise, or with a null path, Failures.invalidState is
        // called with the URI in the message and null is returned if that call comes back.
        if (!Equality.areEqual(uri.getScheme(), "file")) {
            Failures.invalidState(TextConcat.prefixed(uri, "Uri lacks 'file' scheme: "));
            return null;
        }
        String path = uri.getPath();
        if (path != null) {
            return new File(path);
        } else {
            Failures.invalidState(TextConcat.prefixed(uri, "Uri path is null: "));
            return null;
        }
    }


    public static final String roundToString(float value) {
        // NaN and the infinities return text before scaling, since casting them to int would give
        // 0 or a clamped value.
        if (Float.isNaN(value)) return "NaN";
        if (Float.isInfinite(value)) return value < 0f ? "-Infinity" : "Infinity";

        // decimals is always 1, so the value is scaled by 10, truncated toward zero and raised by
        // one when the dropped fraction is at least 0.5: 2.36 gives 23.6, then 24, then "2.4", and
        // 2.34 gives "2.3". For negative input the fraction is negative, so -2.36 gives -23 and
        // "-2.3".
        int decimals = Math.max(1, 0); // Default to at least 1 decimal place

        float multiplier = (float) Math.pow(10, decimals);
        float rounded = value * multiplier;

        int intValue = (int) rounded;
        float fraction = rounded - intValue;

        if (fraction >= 0.5f) {
            intValue++;
        }

        float result = intValue / multiplier;

        // Because decimals is positive, String.valueOf(float) is always used, so whole results
        // print with ".0", such as "3.0".
        return decimals > 0 ? String.valueOf(result) : String.valueOf((int) result);
    }

    public static final void invokeComposable(ComposeContext composer, ComposableBlock block) {
        // The block is called with the composer and a fixed changed value of 1.
        block.invoke(composer, 1);
    }

    public static TabHostFragment newTabHostFragment(int navGraph, int navStart, int navHostId, ArrayList hostCheck) {
        // The initial tab is always 0; the three navigation ids and hostCheck are stored in the
        // arguments under these keys.
        TabHostFragment fragment = new TabHostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_INITIAL_TAB", 0);
        bundle.putInt("BUNDLE_KEY_NAV_GRAPH", navGraph);
        bundle.putInt("BUNDLE_KEY_NAV_START", navStart);
        bundle.putInt("BUNDLE_KEY_NAV_HOST_ID", navHostId);
        bundle.putStringArrayList("BUNDLE_KEY_HOST_CHECK", hostCheck);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Marks metadata units of kind 4 with 31, except those starting with EXPECTED_HEADER when keepMatching is set.
    public static void maskMetadataObus(ByteBuffer buffer, boolean keepMatching) {
        units:
        for (ObuUnit unit : (ArrayList<ObuUnit>) ObuParser.split(buffer.asReadOnlyBuffer())) {
            int type = unit.type;
            ByteBuffer payload = unit.payload;
            if (type != 5) {
                continue;
            }
            int i = 0;
            boolean isMetadata = type == 5;
            ByteBuffer metadata;
            try {
                Checks.checkArgument(isMetadata);
                metadata = payload.asReadOnlyBuffer();
                if (ObuParser.readLeb128(metadata) != 4) {
                    continue;
                }
            } catch (BufferUnderflowException e) {
                continue;
            }
            // With keepMatching and at least six bytes left, a unit whose next six bytes all equal
            // EXPECTED_HEADER is skipped through continue units; a mismatch at any byte, or fewer
            // than six bytes, falls through to marking. Absolute get leaves metadata's position
            // unchanged.
            if (keepMatching && metadata.remaining() >= 6) {
                int position = metadata.position();
                while (true) {
                    if (i >= 6) {
                        continue units;
                    }
                    if (metadata.get(position + i) != EXPECTED_HEADER[i]) {
                        break;
                    }
                    i++;
                }
            }
            // The mark is a single byte written by absolute index, at the index equal to the
            // payload's position, so buffer's position stays as it was.
            buffer.put(payload.position(), (byte) 31);
        }
    }

    public static final UiModifier withCallback(UiModifier modifier, ModifierCallback callback) {
        // The CallbackModifierElement holding callback is chained after the existing modifier
        // through then.
        return modifier.then(new CallbackModifierElement(callback));
    }

    public static int flagsFor(ModeValue mode) {
        // Ordinals 1 and 2 give index 0 or 1 and the result 7; any other ordinal, such as 3 giving
        // index 2, results in 23.
        int index = ModeValues.ordinalOf(mode) - 1;
        if (index != 0 && index != 1) {
            return 23;
        }
        return 7;
    }

    public static final void renderStrikingColors(StrikingColors colors, ColorsHandler handler, UiModifier modifier,
                                                  ComposeContext composer, int changed) {
        // Opens a restartable group with a fixed key. In dirty, 4 marks colors as changed and 2 as
        // unchanged, merged with the caller's bits; the modifier's 256 or 128 is computed only
        // when the caller passed nothing in 0x180.
        composer.startRestartGroup(782555112);
        int dirty = (composer.changed(colors) ? 4 : 2) | changed;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(modifier) ? 256 : 128;
        }
        // (dirty & 0x93) != 146 is false only when 0x2, 0x10 and 0x80 are set and 0x1 is clear,
        // that is colors and modifier unchanged; the low bit of dirty is passed along with it.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            StrikingColors effectiveColors;
            if (colors == null) {
                // Grey fallback when no colors are given
                effectiveColors = new StrikingColors(-4210753, Integer.valueOf(-4210753));
            } else {
                effectiveColors = colors;
            }
            boolean colorsChanged = composer.changed(effectiveColors);
            Object rememberedCallback = composer.rememberedValue();
            EmptyMarker empty = ComposeDefaults.EMPTY;
            // Each remembered value is rebuilt when effectiveColors changed or the stored value is
            // ComposeDefaults.EMPTY, the case of a first composition.
            if (colorsChanged || rememberedCallback == empty) {
                rememberedCallback = new ColorsCallback(handler, effectiveColors, (byte) 21);
                composer.updateRememberedValue(rememberedCallback);
            }
            UiFunction onColors = (UiFunction) rememberedCallback;
            boolean colorsChangedAgain = composer.changed(effectiveColors);
            Object rememberedProvider = composer.rememberedValue();
            if (colorsChangedAgain || rememberedProvider == empty) {
                rememberedProvider = new ColorsProvider((byte) 13, effectiveColors);
                composer.updateRememberedValue(rememberedProvider);
            }
            // dirty >> 3 & 0x70 moves the modifier's 0x180 bits down to 0x30 for the callee.
            ColoredContent.render(onColors, modifier, (UiFunction) rememberedProvider, composer,
                    dirty >> 3 & 0x70, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // When the group ends with a restart scope, its update block is a StrikingColorsRestarter
        // with the original arguments, including a null colors, so a recomposition reruns this
        // method with them.
        if (scope != null) {
            scope.updateBlock = new StrikingColorsRestarter(colors, handler, modifier, changed);
        }
    }

    public static int capacity(int expectedSize) {
        // Keeps expectedSize at or under 75% of the result: below 3 one is added after the
        // non-negative check, so 2 gives 3; below 2^30 the result is ceil(n / 0.75), so 10 gives
        // 14; larger sizes get Integer.MAX_VALUE.
        if (expectedSize < 3) {
            ArgChecks.checkNonnegative(expectedSize, "expectedSize");
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) Math.ceil(expectedSize / 0.75);
        }
        return Integer.MAX_VALUE;
    }
}
