package de.calteto.android.appbase.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.syneno.core.R;
import de.calteto.android.base.models.firebase.OnboardingConfig;

import java.lang.reflect.Method;

import unnamed.ActivityHost;
import unnamed.DebugModeAware;
import unnamed.LifecycleOwnerLookup;
import unnamed.UserAuthController;
import unnamed.Lazy;
import unnamed.Log2;
import unnamed.AdsHelper;
import unnamed.NetworkStateMonitor;
import unnamed.TypeFactoryHolder;
import unnamed.ComposableLambda;
import unnamed.DownloadController;
import unnamed.SavedStateOwnerLookup;
import unnamed.BackPressDispatcherUtils;
import unnamed.BasePlayerActivity;
import unnamed.ValueMapper;
import unnamed.OnboardingViewModelBase;
import unnamed.OnboardingViewModel;
import unnamed.AppComponent;
import unnamed.EdgeToEdgeHelper;
import unnamed.OnboardingContent;
import unnamed.OwnerProvider;
import unnamed.BackPressCallback;
import unnamed.ViewModelStoreOwnerLookup;
import unnamed.WrapContentParams;
import unnamed.Failure3;

public final class OnboardingActivity extends BasePlayerActivity implements ActivityHost {
    public static final int DEFAULT_VALUE = 0;
    public OnboardingViewModel viewModel;
    public final Lazy viewModelDelegate;

    /**
     * The view model is resolved lazily from owner providers; a second instance is also injected
     * into viewModel by injectDependencies.
     */
    public OnboardingActivity() {
        ValueMapper valueMapper = new ValueMapper((byte) 20, this);
        viewModelDelegate = new Lazy(TypeFactoryHolder.factory.classOf(OnboardingViewModelBase.class), new OwnerProvider(this, (byte) 0), valueMapper, new OwnerProvider(this, (byte) 1));
    }

    @Override
    public final void injectDependencies(AppComponent appComponent) {
        this.adsHelper = (AdsHelper) appComponent.adsHelperProvider.get();
        this.networkStateMonitor = (NetworkStateMonitor) appComponent.networkStateMonitorProvider.get();
        this.debugModeAware = (DebugModeAware) appComponent.debugModeAwareProvider.get();
        this.downloadController = (DownloadController) appComponent.downloadControllerProvider.get();
        this.userAuthController = (UserAuthController) appComponent.userAuthControllerProvider.get();
        this.viewModel = (OnboardingViewModel) appComponent.onboardingViewModelProvider.get();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Object parcelable;
        try {
            // From API 33 the typed getParcelableExtra overload is used; older releases use the
            // untyped one and cast.
            if (Build.VERSION.SDK_INT >= 33) {
                parcelable = (Parcelable) intent.getParcelableExtra("BUNDLE_KEY_CONFIG", OnboardingConfig.class);
            } else {
                parcelable = (OnboardingConfig) intent.getParcelableExtra("BUNDLE_KEY_CONFIG");
            }
        } catch (Throwable e) {
            // Any failure while reading the extra is wrapped and treated like a missing config
            // below.
            parcelable = new Failure3(e);
        }
        OnboardingConfig config = (OnboardingConfig) (Parcelable) (parcelable instanceof Failure3 ? null : parcelable);
        // Without a config the activity logs and finishes before any UI or back callback is set
        // up.
        if (config == null) {
            Log2.LOGGER.error("Invalid Onboarding created", new Object[0]);
            finish();
            return;
        }
        Log2.LOGGER.info("Starting onboarding with %s", config);
        // A back-press callback is registered ahead of building the UI.
        BackPressDispatcherUtils.addCallback(getOnBackPressedDispatcher(), null, new BackPressCallback((byte) 15), 3);
        EdgeToEdgeHelper.enable(this);
        OnboardingContent content = new OnboardingContent(config, this, (byte) 0);
        ComposableLambda composableLambda = new ComposableLambda(-654496330, true, content);
        ViewGroup.LayoutParams layoutParams = WrapContentParams.LAYOUT_PARAMS;
        // Reuse an existing ComposeView, otherwise attach a new one and register the view-tree owners.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        // A ComposeView already present as the first content child is reused instead of being
        // replaced.
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(composableLambda);
        } else {
            ComposeView newComposeView = new ComposeView(this, null, 6);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(composableLambda);
            View decorView = getWindow().getDecorView();
            // Owners are set on the decor view only when none is found, so existing owners are
            // kept; Compose needs them to find lifecycle, view models and saved state.
            if (LifecycleOwnerLookup.find(decorView) == null) {
                decorView.setTag(2131362926, this);
            }
            if (ViewModelStoreOwnerLookup.find(decorView) == null) {
                decorView.setTag(2131362930, this);
            }
            if (SavedStateOwnerLookup.find(decorView) == null) {
                decorView.setTag(2131362929, this);
            }
            setContentView(newComposeView, layoutParams);
        }
        // Tablets are held to orientation 1, portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            // Only on API 26 the hidden convertFromTranslucent is called by reflection before
            // locking orientation; any exception is logged and onboarding goes on.
            if (Build.VERSION.SDK_INT == 26) {
                try {
                    Method declaredMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", null);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(this, null);
                } catch (Exception e) {
                    Log2.LOGGER.warn(e, "convertActivityFromTranslucent failed", new Object[0]);
                }
            }
            setRequestedOrientation(1);
        }
    }

    @Override
    public final View getMiniPlayerContainer() {
        // No mini player container exists in this screen.
        return null;
    }
}
