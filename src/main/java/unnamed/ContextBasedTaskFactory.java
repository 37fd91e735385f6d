/*
 * Builds one of four objects from a context supplier and a second provider, chosen by the kind
 * byte. Each get() calls both suppliers again and returns a new result: package info for an
 * ApplicationInfo, a ContextKeyTask for a string, a TaskDispatcher for a TaskConfig, or an
 * EventReporter for a ReportConfig that uses the default time source. The two-argument constructor
 * fixes kind 2.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ContextBasedTaskFactory implements Provider3 {
    public final byte kind;
    public final Provider2 provider;
    public final ContextProvider contextSupplier;

    /**
     * The byte picks the branch of get(); any value other than 0, 1 or 2 builds an EventReporter.
     */
    public ContextBasedTaskFactory(ContextProvider contextProvider, Provider2 provider2, byte b) {
        this.kind = b;
        this.contextSupplier = contextProvider;
        this.provider = provider2;
    }

    public ContextBasedTaskFactory(ContextProvider contextProvider, Provider2 provider2) {
        this.kind = (byte) 2;
        this.provider = provider2;
        this.contextSupplier = contextProvider;
    }

    public TaskDispatcher buildResult() {
        TaskConfig taskConfig = (TaskConfig) this.provider.get();
        this.contextSupplier.getContext();
        // Kind 28 is passed to TaskDispatcher along with the freshly supplied config.
        return new TaskDispatcher((byte) 28, taskConfig);
    }

    @Override // unnamed.Provider3
    public final Object get() {
        ContextProvider contextProvider = this.contextSupplier;
        Provider2 provider2 = this.provider;
        switch (this.kind) {
            case 0:
                Context context = contextProvider.getContext();
                ApplicationInfo applicationInfo = (ApplicationInfo) provider2.get();
                PackageInfo packageInfo = null;
                try {
                    // Looks up the package named by the supplied ApplicationInfo with flags 0; an
                    // unknown package name yields null instead of an exception.
                    packageInfo = PackageAccess.of(context).getPackageInfo(0, applicationInfo.packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                return packageInfo;
            case 1:
                Context context2 = contextProvider.getContext();
                String str = (String) provider2.get();
                return new ContextKeyTask(context2, str);
            case 2:
                return buildResult();
            default:
                Context context3 = contextProvider.getContext();
                ReportConfig reportConfig = (ReportConfig) provider2.get();
                TimeSource timeSource = Defaults.timeSource;
                // The shared default time source is passed through checkNotNull before it is
                // handed to the reporter.
                CollectionUtils.checkNotNull(timeSource);
                return new EventReporter(context3, reportConfig, timeSource);
        }
    }
}
