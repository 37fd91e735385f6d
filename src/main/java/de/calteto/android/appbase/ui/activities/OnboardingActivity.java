/*
 * Shows the onboarding screen in Compose for an OnboardingConfig passed in the intent.
 * injectDependencies fills the inherited player, network, settings, download and user fields, as
 * well as viewModel, from AppComponent providers. onCreate reads the config under
 * BUNDLE_KEY_CONFIG and finishes at once if it is absent or unreadable. Otherwise it disables back
 * navigation, enables edge-to-edge drawing and sets OnboardingContent as the window's Compose
 * content. On tablets it also locks portrait orientation. The activity keeps two view-model
 * sources side by side: the injected viewModel field and the lazy viewModelDelegate.
 */
package de.calteto.android.appbase.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import de.calteto.android.appbase.R;
import de.calteto.android.base.models.firebase.OnboardingConfig;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityHost;
import unnamed.AppSettings;
import unnamed.UserAuthController;
import unnamed.Log2;
import unnamed.AdsHelper;
import unnamed.NetworkStateMonitor;
import unnamed.DownloadController;
import unnamed.BasePlayerActivity;
import unnamed.OnboardingViewModel;
import unnamed.AppComponent;
import unnamed.OnboardingContent;
import unnamed.WrapContentParams;

public final class OnboardingActivity extends BasePlayerActivity implements ActivityHost {
    public static final int DEFAULT_VALUE = 0;
    public OnboardingViewModel viewModel;
    /**
     * Lazy holder that creates the view model from this activity's ViewModelStore, default factory
     * and creation extras on first access, not at construction.
     */
    public final Lazy viewModelDelegate;

    public OnboardingActivity() {
        viewModelDelegate = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(OnboardingViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    @Override
    public final void injectDependencies(AppComponent appComponent) {
        // Each provider result is cast to its field type, and these fields are declared in
        // BasePlayerActivity.
        this.playerControls = (AdsHelper) appComponent.adsHelperProvider.get();
        this.connectivityHelper = (NetworkStateMonitor) appComponent.networkStateMonitorProvider.get();
        this.preferences = (AppSettings) appComponent.preferencesProvider.get();
        this.downloadController = (DownloadController) appComponent.downloadControllerProvider.get();
        this.userController = (UserAuthController) appComponent.userAuthControllerProvider.get();
        this.viewModel = (OnboardingViewModel) appComponent.onboardingViewModelProvider.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Object parcelable;
        try {
            // API 33 added the type-checked getParcelableExtra(String, Class), while older levels
            // use the untyped overload and a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                parcelable = (Parcelable) intent.getParcelableExtra("BUNDLE_KEY_CONFIG", OnboardingConfig.class);
            } else {
                parcelable = (OnboardingConfig) intent.getParcelableExtra("BUNDLE_KEY_CONFIG");
            }
        } catch (Throwable e) {
            // Any failure while reading the extra is treated like a missing config below.
            parcelable = null;
        }
        OnboardingConfig config = (OnboardingConfig) (Parcelable) parcelable;
        // Without a config nothing is set up: the activity logs, finishes and returns before any
        // callback or view is created.
        if (config == null) {
            Log2.logger.error("Invalid Onboarding created", new Object[0]);
            finish();
            return;
        }
        Log2.logger.info("Starting onboarding with %s", config);
        // A back-press callback is registered ahead of building the UI: back leaves no page of the
        // onboarding.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), null, true, callback -> Unit.INSTANCE);
        // Enabled before setContentView so the Compose content can draw behind the system bars.
        EdgeToEdge.enable(this);
        // The content gets the config and this activity as its host.
        OnboardingContent content = new OnboardingContent(config, this, (byte) 0);
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-654496330, true, content);
        ViewGroup.LayoutParams layoutParams = WrapContentParams.WRAP_CONTENT;
        // Reuse an existing ComposeView, otherwise attach a new one and register the view-tree owners.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent((Function2) composableLambda);
        } else {
            ComposeView newComposeView = new ComposeView(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent((Function2) composableLambda);
            View decorView = getWindow().getDecorView();
            // Each owner is set only if the decor view has none, which keeps owners already in
            // place; Compose looks them up from the view tree.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            setContentView(newComposeView, layoutParams);
        }
        // API 26 rejects a fixed orientation request from a translucent activity with
        // IllegalStateException. On that level the hidden Activity.convertFromTranslucent is first
        // called by reflection to make the activity opaque. A failure is only logged, and the
        // orientation is still requested.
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
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            setRequestedOrientation(1);
        }
    }

    @Override
    public final View getMiniPlayerContainer() {
        return null;
    }
}
