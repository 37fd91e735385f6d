/*
 * One Action whose behavior depends on the kind byte: invoke casts its argument to the type that
 * kind expects and returns a converted value or the shared unit. Kinds 0 to 10 forward a
 * DateTimeFormatBuilder.WithUtcOffset to different UtcOffsetFormatKt functions; kinds 12 and 13
 * register Utiq SDK components with a ChannelInvoker; kinds 14 to 28 convert between FloatValue,
 * SizeState, FloatPair and types that pack two 32-bit halves into one long; any other kind builds
 * a FocusRect. An argument of the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import com.syneno.utiqTech.data.local.cookies.Cookies;
import com.syneno.utiqTech.data.local.utiqConfigs.UtiqConfigs;
import com.syneno.utiqTech.data.local.utiqDataStore.UtiqDataStore;
import com.syneno.utiqTech.initializer.UtiqInitializer;
import com.syneno.utiqTech.initializer.sdkConfigsLoader.SdkConfigsLoader;
import com.syneno.utiqTech.initializer.templateDataLoader.TemplateDataLoader;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;

public final class UtiqKoinFunction implements Action {

    public final byte kind;

    public UtiqKoinFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        // Returned by kinds 11, 12 and 13, which produce no value of their own.
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                // Kinds 0 to 10 each return the result of a different UtcOffsetFormatKt function
                // unchanged; nothing else is done here.
                return UtcOffsetFormatKt.m((DateTimeFormatBuilder.WithUtcOffset) o);
            case 1:
                return UtcOffsetFormatKt.r((DateTimeFormatBuilder.WithUtcOffset) o);
            case 2:
                return UtcOffsetFormatKt.e((DateTimeFormatBuilder.WithUtcOffset) o);
            case 3:
                return UtcOffsetFormatKt.h((DateTimeFormatBuilder.WithUtcOffset) o);
            case 4:
                return UtcOffsetFormatKt.c((DateTimeFormatBuilder.WithUtcOffset) o);
            case 5:
                return UtcOffsetFormatKt.q((DateTimeFormatBuilder.WithUtcOffset) o);
            case 6:
                return UtcOffsetFormatKt.o((DateTimeFormatBuilder.WithUtcOffset) o);
            case 7:
                return UtcOffsetFormatKt.i((DateTimeFormatBuilder.WithUtcOffset) o);
            case 8:
                return UtcOffsetFormatKt.d((DateTimeFormatBuilder.WithUtcOffset) o);
            case 9:
                return UtcOffsetFormatKt.u((DateTimeFormatBuilder.WithUtcOffset) o);
            case 10:
                return UtcOffsetFormatKt.a((DateTimeFormatBuilder.WithUtcOffset) o);
            case 11: {
                // Kind 11 only casts its argument, so a wrong type still throws, and then returns
                // unit.
                ChartBuilder chartBuilder = (ChartBuilder) o;
                return unit;
            }
            case 12: {
                // Registers the SDK's shared singletons first, then the per-request instances
                ChannelInvoker locator = (ChannelInvoker) o;
                // getClass doubles as a null check: a null locator throws NullPointerException
                // here, before any registration happens.
                locator.getClass();
                // Each registration pairs a class token, a scope and a ServiceFactory4 holding the
                // locator plus a byte that selects which component it builds; the bytes do not
                // follow registration order.
                ServiceFactory4 factory = new ServiceFactory4(locator, (byte) 14);
                ReflectionFactory2 reflection = TypeFactoryHolder.factory;
                ClassToken kClass = reflection.toKClass(UtiqConfigs.class);
                ServiceScope scope = ServiceScope.Singleton;
                locator.createSession(kClass, scope, factory);
                ServiceFactory4 factory1 = new ServiceFactory4(locator, (byte) 21);
                locator.createSession(reflection.toKClass(UtiqInitializer.class), scope, factory1);
                ServiceFactory4 factory2 = new ServiceFactory4(locator, (byte) 22);
                locator.createSession(reflection.toKClass(ConsentProvider.class), scope, factory2);
                ServiceFactory4 factory3 = new ServiceFactory4(locator, (byte) 7);
                locator.createSession(reflection.toKClass(Cookies.class), scope, factory3);
                ServiceFactory4 factory4 = new ServiceFactory4(locator, (byte) 8);
                locator.createSession(reflection.toKClass(ConsentApi.class), scope, factory4);
                ServiceFactory4 factory5 = new ServiceFactory4(locator, (byte) 9);
                locator.createSession(reflection.toKClass(DeviceInfo.class), scope, factory5);
                ServiceFactory4 factory6 = new ServiceFactory4(locator, (byte) 10);
                locator.createSession(reflection.toKClass(PreferenceStore.class), scope, factory6);
                ServiceFactory4 factory7 = new ServiceFactory4(locator, (byte) 11);
                locator.createSession(reflection.toKClass(UtiqDataStore.class), scope, factory7);
                ServiceFactory4 factory8 = new ServiceFactory4(locator, (byte) 12);
                ClassToken kClass1 = reflection.toKClass(SdkConfigsLoader.class);
                // The remaining seven components register with FreshInstance instead of the
                // Singleton scope used for the first eight.
                ServiceScope scope1 = ServiceScope.FreshInstance;
                locator.createSession(kClass1, scope1, factory8);
                ServiceFactory4 factory9 = new ServiceFactory4(locator, (byte) 13);
                locator.createSession(reflection.toKClass(TemplateDataLoader.class), scope1, factory9);
                ServiceFactory4 factory10 = new ServiceFactory4(locator, (byte) 15);
                locator.createSession(reflection.toKClass(UtiqEventReporter.class), scope1, factory10);
                ServiceFactory4 factory11 = new ServiceFactory4(locator, (byte) 16);
                locator.createSession(reflection.toKClass(TemplateRepository.class), scope1, factory11);
                ServiceFactory4 factory12 = new ServiceFactory4(locator, (byte) 17);
                locator.createSession(reflection.toKClass(MnoPrecheckApi.class), scope1, factory12);
                ServiceFactory4 factory13 = new ServiceFactory4(locator, (byte) 18);
                locator.createSession(reflection.toKClass(UtiqLocalConfig.class), scope1, factory13);
                ServiceFactory4 factory14 = new ServiceFactory4(locator, (byte) 19);
                locator.createSession(reflection.toKClass(UtiqSettings.class), scope1, factory14);
                ServiceFactory4 factory15 = new ServiceFactory4(locator, (byte) 20);
                locator.createSession(reflection.toKClass(RemoteSource.class), scope1, factory15);
                return unit;
            }
            case 13: {
                // Kind 13 registers only UtiqConfigRepository, as a Singleton built by factory
                // byte 23, after the same null check.
                ChannelInvoker locator = (ChannelInvoker) o;
                locator.getClass();
                ServiceFactory4 factory = new ServiceFactory4(locator, (byte) 23);
                locator.createSession(TypeFactoryHolder.factory.toKClass(UtiqConfigRepository.class), ServiceScope.Singleton, factory);
                return unit;
            }
            case 14: {
                float floatValue = ((Float) o).floatValue();
                return new FloatValue(floatValue);
            }
            case 15: {
                // The int widens to float, so values above 2^24 can lose precision, e.g. 16777217
                // becomes 16777216.0f.
                int intValue = ((Integer) o).intValue();
                return new FloatValue(intValue);
            }
            case 16:
                // The cast truncates toward zero and is boxed as Integer: 2.9f gives 2, -2.9f
                // gives -2, NaN gives 0.
                return (int) ((FloatValue) o).value;
            case 17: {
                SizeState size = (SizeState) o;
                // Kinds 17 and 18 copy the single float between SizeState and FloatValue in either
                // direction without changing it.
                return new FloatValue(size.value);
            }
            case 18: {
                float value = ((FloatValue) o).value;
                return new SizeState(value);
            }
            case 19: {
                // Unpacks two floats stored as high and low 32 bits of a long
                PackedFloatPair packed = (PackedFloatPair) o;
                // Example: packed 0x3F80000040000000 gives high bits 0x3F800000 = 1.0f as x and
                // low bits 0x40000000 = 2.0f as y.
                return new FloatPair(Float.intBitsToFloat((int) (packed.packedValue >> 32)), Float.intBitsToFloat((int) (4294967295L & packed.packedValue)));
            }
            case 20: {
                FloatPair pair = (FloatPair) o;
                float x = pair.x;
                float y = pair.y;
                // floatToRawIntBits keeps NaN bit patterns as they are, so packing followed by
                // kind 19 returns the same bits.
                long highBits = Float.floatToRawIntBits(x);
                // Masking y's bits stops sign extension: a negative y such as -1.0f (0xBF800000)
                // would otherwise fill the high word with ones and overwrite x.
                long packed = Float.floatToRawIntBits(y) & 4294967295L | highBits << 32;
                return new PackedFloatPair(packed);
            }
            case 21: {
                OffsetValue offset = (OffsetValue) o;
                // Kinds 21 and 22, and 23 and 24, repeat the same high-and-low float packing for
                // OffsetValue and PositionFormatter.
                return new FloatPair(Float.intBitsToFloat((int) (offset.packedValue >> 32)), Float.intBitsToFloat((int) (4294967295L & offset.packedValue)));
            }
            case 22: {
                FloatPair pair = (FloatPair) o;
                float x = pair.x;
                float y = pair.y;
                long highBits = Float.floatToRawIntBits(x);
                long packed = Float.floatToRawIntBits(y) & 4294967295L | highBits << 32;
                return new OffsetValue(packed);
            }
            case 23: {
                PositionFormatter position = (PositionFormatter) o;
                return new FloatPair(Float.intBitsToFloat((int) (position.packedValue >> 32)), Float.intBitsToFloat((int) (4294967295L & position.packedValue)));
            }
            case 24: {
                FloatPair pair = (FloatPair) o;
                float x = pair.x;
                float y = pair.y;
                long highBits = Float.floatToRawIntBits(x);
                long packed = Float.floatToRawIntBits(y) & 4294967295L | highBits << 32;
                return new PositionFormatter(packed);
            }
            case 25: {
                PackedIntPair pair = (PackedIntPair) o;
                long packed;
                // Both halves are read as signed ints, then widened to float, so a low word of
                // 0xFFFFFFFF comes back as -1.0f.
                return new FloatPair((int) ((packed = pair.packedValue) >> 32), (int) (packed & 4294967295L));
            }
            case 26: {
                FloatPair pair = (FloatPair) o;
                // Math.round rounds halves up, so 2.5f gives 3 and -2.5f gives -2.
                int rounded = Math.round(pair.x);
                // The rounded y is masked before the OR so a negative value cannot overwrite the
                // high word holding x.
                long packed = (long) Math.round(pair.y) & 4294967295L | (long) rounded << 32;
                return new PackedIntPair(packed);
            }
            case 27: {
                LongComparator comparator = (LongComparator) o;
                long packed;
                // Kind 27 unpacks a LongComparator exactly as kind 25 unpacks a PackedIntPair.
                return new FloatPair((int) ((packed = comparator.packedValue) >> 32), (int) (packed & 4294967295L));
            }
            case 28: {
                // Rounds and clamps both components to non-negative values before packing
                FloatPair pair = (FloatPair) o;
                // Example: (-3.4f, 7.6f) rounds to -3 and 8; x clamps to 0, so the packed long is
                // 8.
                int rounded = Math.round(pair.x);
                int clampedX = rounded < 0 ? 0 : rounded;
                int roundedY = Math.round(pair.y);
                int clampedY = roundedY >= 0 ? roundedY : 0;
                // After clamping, both halves are non-negative, so the mask on y leaves its bits
                // unchanged.
                return new LongComparator((long) clampedX << 32 | (clampedY & 4294967295L));
            }
            default: {
                FocusContext focus = (FocusContext) o;
                // Any kind outside 0 to 28, negative bytes included, treats the argument as a
                // FocusContext and copies its four edges into a new FocusRect.
                return new FocusRect(focus.left, focus.top, focus.right, focus.bottom);
            }
        }
    }
}
