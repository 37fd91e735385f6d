package unnamed;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

import timber.log.Timber;

/**
 * Outcome of the security provider update that AppApplication starts (ProviderInstaller.installIfNeededAsync):
 * logged only; without the update the platform's own provider stays in use.
 */
public final class InstallListener implements ProviderInstaller.ProviderInstallListener {

    @Override
    public void onProviderInstalled() {
        Timber.d("Security provider installed");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        Timber.w("Security provider install failed with errorCode = %d, recoverable = %s", errorCode, recoveryIntent != null);
    }
}
