/*
 * Hosts the prime offer screen chosen by an int extra. onCreate maps BUNDLE_KEY_PRIME_TYPE to a
 * LayerType and inflates activity_prime. It binds the fragment container and the mini-player
 * container, or throws if either is missing. It then sets light system-bar icons and, on tablets,
 * portrait orientation. Back finishes the activity. On first creation only, a PrimeScreenFragment
 * is added for LAYER_FULL and CMP_PUR. getMiniPlayerContainer reads the binding set in onCreate,
 * and onFinishRequested closes the screen with result code 1.
 */
package de.calteto.android.appbase.ui.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.tracking.trackables.Screen;

import java.lang.reflect.Method;

import kotlin.Unit;

import unnamed.AppSettings;
import unnamed.UserAuthController;
import unnamed.Log2;
import unnamed.AdsHelper;
import unnamed.NetworkStateMonitor;
import unnamed.PrimeBinding;
import unnamed.DownloadController;
import unnamed.ActivityHost;
import unnamed.BasePlayerActivity;
import unnamed.CoroutineUtils2;
import unnamed.AppComponent;
import unnamed.LayerType;
import unnamed.PayloadUtils;
import unnamed.PrimeInnerBinding;

public final class PrimeActivity extends BasePlayerActivity implements ActivityHost {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate once both child views are found; getMiniPlayerContainer reads it.
     */
    public PrimeBinding binding;
    /**
     * Set from the intent extra in onCreate and stays null before that.
     */
    public LayerType primeType;

    public PrimeActivity() {
    }

    @Override
    public final void injectDependencies(AppComponent component) {
        this.playerControls = (AdsHelper) component.adsHelperProvider.get();
        this.connectivityHelper = (NetworkStateMonitor) component.networkStateMonitorProvider.get();
        this.preferences = (AppSettings) component.preferencesProvider.get();
        this.downloadController = (DownloadController) component.downloadControllerProvider.get();
        this.userController = (UserAuthController) component.userAuthControllerProvider.get();
    }

    @Override
    public final View getMiniPlayerContainer() {
        // Before onCreate sets binding, throwUninitialized is called. The throw null after it
        // makes the method end in an exception even if that call returns.
        PrimeBinding primeBinding = this.binding;
        if (primeBinding != null) {
            return (FrameLayout) ((PrimeInnerBinding) primeBinding.innerBinding).container;
        }
        PayloadUtils.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onFinishRequested() {
        // Result code 1 equals Activity.RESULT_FIRST_USER and is what a caller using
        // startActivityForResult receives.
        setResult(1);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayerType selectedType;
        super.onCreate(savedInstanceState);
        // Example: with no extra the default 2 matches no branch, so the type is LAYER_FULL; 3
        // gives LAYER_FLOAT and 0 gives ONBOARDING.
        int intExtra = getIntent().getIntExtra("BUNDLE_KEY_PRIME_TYPE", 2);
        if (intExtra == 0) {
            selectedType = LayerType.ONBOARDING;
        } else if (intExtra == 1) {
            selectedType = LayerType.CMP_PUR;
        } else if (intExtra == 3) {
            selectedType = LayerType.LAYER_FLOAT;
        } else {
            selectedType = LayerType.LAYER_FULL;
        }
        this.primeType = selectedType;
        Log2.logger.info("onCreate with type = {%s}", selectedType);
        View rootView = getLayoutInflater().inflate(R.layout.activity_prime, null, false);
        // i holds the ID currently being looked up, so the exception at the end names the first
        // view that was missing.
        int i = R.id.fcv_prime_fragment_container;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) CoroutineUtils2.findChildViewById(rootView, R.id.fcv_prime_fragment_container);
        if (fragmentContainerView != null) {
            i = R.id.mini_player_fragment_container;
            View miniPlayerContainer = CoroutineUtils2.findChildViewById(rootView, R.id.mini_player_fragment_container);
            if (miniPlayerContainer != null) {
                PrimeInnerBinding primeInnerBinding = new PrimeInnerBinding((byte) 0, (FrameLayout) miniPlayerContainer);
                // The layout's root must be a FrameLayout; it becomes the binding's root and the
                // content view.
                FrameLayout frameLayout = (FrameLayout) rootView;
                PrimeBinding primeBinding = new PrimeBinding(frameLayout, primeInnerBinding);
                this.binding = primeBinding;
                setContentView(frameLayout);
                Window window = getWindow();
                PrimeBinding primeBinding2 = this.binding;
                if (primeBinding2 == null) {
                    PayloadUtils.throwUninitialized("binding");
                    throw null;
                }
                FrameLayout rootLayout = (FrameLayout) primeBinding2.root;
                // The window controller picks its way by API level (35+, 30+, 26+, then legacy).
                WindowInsetsControllerCompat immersiveController = new WindowInsetsControllerCompat(window, rootLayout);
                // false requests light icons, suited to dark status and navigation bars.
                immersiveController.setAppearanceLightStatusBars(false);
                immersiveController.setAppearanceLightNavigationBars(false);
                // API 26 throws IllegalStateException when a translucent activity requests a fixed
                // orientation, so the hidden convertFromTranslucent is first invoked by reflection
                // to make it opaque. A failure is logged and orientation 1 (portrait) is still
                // requested.
                if (getResources().getBoolean(R.bool.isTablet)) {
                    if (Build.VERSION.SDK_INT == 26) {
                        try {
                            Method declaredMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", null);
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(this, null);
                        } catch (Exception e) {
                            Log2.logger.warn(e, "convertActivityFromTranslucent failed", new Object[0]);
                        }
                    }
                    setRequestedOrientation(1);
                }
                // Back closes the offer.
                OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), null, true, callback -> {
                    finish();
                    return Unit.INSTANCE;
                });
                // Only on first creation. After recreation the FragmentManager restores the
                // fragment it already holds, and adding it again would create a duplicate.
                if (savedInstanceState == null) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.setReorderingAllowed(true);
                    LayerType layerType2 = this.primeType;
                    if (layerType2 == null) {
                        PayloadUtils.throwUninitialized("type");
                        throw null;
                    }
                    // ONBOARDING and LAYER_FLOAT add no fragment, yet the empty transaction is
                    // still committed.
                    if (layerType2 == LayerType.LAYER_FULL) {
                        transaction.add(R.id.fcv_prime_fragment_container, PrimeScreenFragment.class, null);
                    } else if (layerType2 == LayerType.CMP_PUR) {
                        Bundle bundle = new Bundle();
                        // CMP_PUR passes Screen.PRIME_LAYER_PUR under BUNDLE_KEY_SCREEN, while
                        // LAYER_FULL adds the same fragment with no arguments.
                        bundle.putParcelable("BUNDLE_KEY_SCREEN", Screen.PRIME_LAYER_PUR);
                        transaction.add(R.id.fcv_prime_fragment_container, PrimeScreenFragment.class, bundle);
                    }
                    transaction.commit();
                    return;
                }
                return;
            }
        }
        // Reached when either child view is absent; getResourceName turns the remembered ID into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
