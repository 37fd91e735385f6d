/*
 * Builds an AppPackageInfo from three providers. Each create call reads an ApplicationInfo, a
 * PackageInfo and a Context, in that order, and wraps them in a new object; only the providers are
 * kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class ContextInfoProvider implements Provider3 {

   public final Provider4 applicationInfoProvider;
   public final Provider4 packageInfoProvider;
   public final Provider4 contextProvider;


   public ContextInfoProvider(Provider2 applicationInfoProvider, Provider2 packageInfoProvider, ContextProvider contextProvider) {
      this.applicationInfoProvider = applicationInfoProvider;
      this.packageInfoProvider = packageInfoProvider;
      this.contextProvider = contextProvider;
   }

   @Override
   public final AppPackageInfo create() {
      ApplicationInfo applicationInfo = (ApplicationInfo)this.applicationInfoProvider.create();
      PackageInfo packageInfo = (PackageInfo)this.packageInfoProvider.create();
      // The cast holds because the constructor takes a ContextProvider for this field.
      Context context = ((ContextProvider)this.contextProvider).provideContext();
      return new AppPackageInfo(applicationInfo, packageInfo, context);
   }
}
