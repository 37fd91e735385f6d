/*
 * Bootstraps the Airship SDK from app manifest meta-data, and also serves as a shared helper for
 * many small interfaces whose get and toString results depend on a kind byte.
 * takeOffWithApplication makes sure a lifecycle tracker exists, loads the Autopilot class named in
 * meta-data once through loadAutopilot, and hands it to Airship.takeOff before clearing it. The
 * other interface methods are stateless helpers for buffers, scale ratios, byte copies, centered
 * layout placement and inset padding.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.urbanairship.Airship;
import com.urbanairship.Autopilot;

import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;

public final class AutopilotLauncher implements BufferTypeProvider, DefaultValueProvider, ExtendedCallback, OffsetStrategy, ScaleCalculator, ByteCodec, LayoutArranger, PaddingApplier, ValueSupplier, TakeOffCapable {
   /**
    * Shared instances, one per kind value; kind only changes what get and toString return.
    */
   public static final AutopilotLauncher VARIANT_0 = new AutopilotLauncher((byte) 0);
   public static final AutopilotLauncher VARIANT_1 = new AutopilotLauncher((byte) 1);
   public static final AutopilotLauncher VARIANT_2 = new AutopilotLauncher((byte) 2);
   public static final AutopilotLauncher VARIANT_3 = new AutopilotLauncher((byte) 3);
   public static final AutopilotLauncher VARIANT_4 = new AutopilotLauncher((byte) 4);
   public static final AutopilotLauncher VARIANT_5 = new AutopilotLauncher((byte) 5);
   public static final AutopilotLauncher VARIANT_6 = new AutopilotLauncher((byte) 6);
   public static final AutopilotLauncher VARIANT_7 = new AutopilotLauncher((byte) 7);
   public static final AutopilotLauncher VARIANT_8 = new AutopilotLauncher((byte) 8);
   public static final AutopilotLauncher VARIANT_9 = new AutopilotLauncher((byte) 9);
   public static final AutopilotLauncher VARIANT_10 = new AutopilotLauncher((byte) 10);
   public static final AutopilotLauncher VARIANT_11 = new AutopilotLauncher((byte) 11);
   public static final AutopilotLauncher VARIANT_12 = new AutopilotLauncher((byte) 12);
   public final byte kind;

   public AutopilotLauncher(byte type) {
      this.kind = type;
   }

   /**
    * The second argument is ignored, so the result matches the one-argument constructor.
    */
   public AutopilotLauncher(byte type, Object ignored) {
      this.kind = type;
   }

   /**
    * Reads the class name stored under the com.urbanairship.autopilot meta-data key and builds it
    * through its no-argument constructor. A missing key, a missing class, a class that cannot be
    * instantiated or an inaccessible class each yield null, and the last three are logged first; a
    * missing constructor or one that throws is rethrown unchecked. info.metaData must be non-null,
    * which takeOffWithApplication checks before calling.
    */
   public static Autopilot loadAutopilot(ApplicationInfo info) {
      Bundle metaData = info.metaData;
      String providerClassName = metaData.getString("com.urbanairship.autopilot");
      if (providerClassName == null) {
         return null;
      }
      else {
         try {
            Object obj = Class.forName(providerClassName).getDeclaredConstructor().newInstance();
            // A class that does not implement Autopilot fails here with ClassCastException.
            return (Autopilot)obj;
         }
         catch (ClassNotFoundException ex) {
            Log.e("Airship Autopilot", "Class not found: " + providerClassName);
            return null;
         }
         catch (InstantiationException ex) {
            Log.e("Airship Autopilot", "Unable to create class: " + providerClassName);
            return null;
         }
         catch (IllegalAccessException ex) {
            Log.e("Airship Autopilot", "Unable to access class: " + providerClassName);
            return null;
         }
         catch (NoSuchMethodException | InvocationTargetException ex) {
            throw sneakyThrow(ex);
         }
      }
   }

   @Override
   public Class getBufferClass() {
      return ByteBuffer.class;
   }

   @Override
   public float getDefaultValue() {
      return 0.0F;
   }

   /**
    * Both arguments pack two floats, one in the high 32 bits and one in the low 32 bits. The
    * scaled/unscaled ratio is taken for each half, and the larger ratio fills both halves of the
    * result: unscaled halves 100 and 50 with scaled halves 200 and 150 give ratios 2 and 3, so
    * both halves become 3.0.
    */
   @Override
   public long maxScaleRatio(long unscaledSize, long scaledSize) {
      float adjustedSize = Float.intBitsToFloat((int)(scaledSize & 4294967295L)) / Float.intBitsToFloat((int)(unscaledSize & 4294967295L));
      float adjustedUnscaled = Math.max(Float.intBitsToFloat((int)(scaledSize >> 32)) / Float.intBitsToFloat((int)(unscaledSize >> 32)), adjustedSize);
      return (long)Float.floatToRawIntBits(adjustedUnscaled) << 32 | (long)Float.floatToRawIntBits(adjustedUnscaled) & 4294967295L;
   }

   /**
    * Returns a new array of bytesPerElement bytes taken from offset starting at index length; a
    * range past the end of offset throws.
    */
   @Override
   public byte[] copyFrom(byte[] offset, int length, int bytesPerElement) {
      byte[] copy = new byte[bytesPerElement];
      System.arraycopy(offset, length, copy, 0, bytesPerElement);
      return copy;
   }

   @Override
   public void arrangeWithDirection(ArrangeScope $this$arrange, int crossAxisSizePx, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
      // Only Ltr passes false to placeCenter; every other direction passes true.
      if (layoutDirection == LayoutDirection.Ltr) {
         ColorPalette.placeCenter(crossAxisSizePx, sizes, outPositions, false);
      } else {
         ColorPalette.placeCenter(crossAxisSizePx, sizes, outPositions, true);
      }
   }

   @Override
   public Preferences applyWindowInsetsPadding(View view, Preferences insets, PaddingCursor padding) {
      // Padding is mutated in place, so each call adds the current insets on top of any earlier
      // additions.
      int bottom = padding.bottom;
      padding.bottom = insets.getBottomInset() + bottom;
      // 1 is View.LAYOUT_DIRECTION_RTL; in RTL the right inset goes to start and the left inset to
      // end. For example, in LTR a start of 8 with a left inset of 24 becomes 32.
      boolean isRtl = view.getLayoutDirection() == 1;
      int left = insets.getLeftInset();
      int right = insets.getRightInset();
      int start = padding.start += isRtl ? right : left;
      int end = padding.end += isRtl ? left : right;
      view.setPaddingRelative(start, padding.top, end, padding.bottom);
      return insets;
   }

   @Override
   public Object wrapBytes(byte[] bytes) {
      return ByteBuffer.wrap(bytes);
   }

   @Override
   public void arrangeLeftToRight(ArrangeScope $this$arrange, int remainingDx, int[] sizes, int[] outPositions) {
      // Always centers in left-to-right order, the same as arrangeWithDirection with Ltr.
      ColorPalette.placeCenter(remainingDx, sizes, outPositions, false);
   }

   @Override
   public Object get() {
      // Only kind 16 yields a fresh DeepLinkHandler on each call; every other kind returns the
      // boxed Integer 101030.
      switch (kind) {
         case 16:
            return new DeepLinkHandler();
         default:
            return 101030;
      }
   }

   /**
    * takeOffWithApplication is synchronized on the same instance, so this nested lock is simply
    * reentered.
    */
   public synchronized void takeOff(Application application) {
      takeOffWithApplication(application);
   }

   public void takeOffFromContext(Context context) {
      // The application context is cast to Application, so any other type throws
      // ClassCastException.
      Context applicationContext = context.getApplicationContext();
      takeOffWithApplication((Application) applicationContext);
   }

   public synchronized void takeOffWithApplication(Application application) {
      // Any state other than TAKEOFF_NOT_CALLED means takeoff was already called, so repeat calls
      // do nothing.
      if (Airship.getState() != AirshipState.TAKEOFF_NOT_CALLED) {
         return;
      }

      // Double-checked creation under the LifecycleTracker class lock, so the activity lifecycle
      // callbacks are registered only once while the static instance stays set, even across
      // different launcher instances.
      if (LifecycleTracker.instance == null) {
         synchronized (LifecycleTracker.class) {
            if (LifecycleTracker.instance == null) {
               LifecycleTracker tracker = new LifecycleTracker();
               Context applicationContext = application.getApplicationContext();
               ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
               LifecycleTracker.instance = tracker;
            }
         }
      }
      // The Autopilot lookup runs once. instanceCreated is set only after a successful meta-data
      // read, so the early returns below let a later call retry.
      if (!Autopilot.instanceCreated) {
         ApplicationInfo appInfo;
         try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in.
            int flags = 128;
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), flags);
            if (appInfo.metaData == null) {
               Log.e("Airship Autopilot", "Unable to load app info.");
               return;
            }
         }
         catch (PackageManager.NameNotFoundException ex) {
            Log.e("Airship Autopilot", "Failed to get app info.", ex);
            return;
         }

         Autopilot.instance = AutopilotLauncher.loadAutopilot(appInfo);
         Autopilot.instanceCreated = true;
      }
      // With no configured or loadable Autopilot, nothing takes off.
      if (Autopilot.instance == null) {
         return;
      }
      // If Airship is already flying here, it is only logged, and takeoff still proceeds.
      if (Airship.isFlying()) {
         Log.e("Airship Autopilot", "Airship is flying before autopilot is able to take off. Make sureAutopilot.onCreateAirshipConfig is not calling takeOff directly.");
      }
      Autopilot ref = Autopilot.instance;
      AirshipFlightController flightController = new AirshipFlightController(ref, application);
      Airship.takeOff(application, null, flightController);
      // Dropping the reference after the handoff means it is never reused; because instanceCreated
      // stays true, it is not loaded again either.
      Autopilot.instance = null;
   }

   public String toString() {
      // Only kind 17 has a custom label.
      switch (kind) {
         case 17:
            return "Arrangement#Center";
         default:
            return super.toString();
      }
   }

   @Override
   public Spec createDefaultSpec(ImaLoaderHolder holder) {
      return new DefaultSpec((byte)1);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
