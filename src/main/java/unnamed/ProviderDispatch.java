/*
 * Serves as a single lambda class whose invoke returns a different lazily built object depending
 * on the classId byte fixed at construction. Most cases forward to a static factory; case 8 sizes
 * a disk cache from the free file-system space, and case 14 picks a window-layout backend from the
 * extension API level.
 */
package unnamed;

import android.os.StatFs;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.work.impl.WorkDatabase_Impl;

import com.sourcepoint.mobile_core.models.consents.UserConsents;
import com.urbanairship.Airship;
import com.urbanairship.actions.WalletAction;
import com.syneno.utiqTech.initializer.initializerProxy.PlatformInitializerProxy;
import com.syneno.utiqTech.main.UtiqSdkExtensionsKt;

import java.io.File;
import java.util.Set;

import kotlinx.datetime.UtcOffsetJvmKt;
import kotlinx.datetime.YearMonthJvmKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;

/**
 * Each instance is tied to one branch of invoke for its whole life, because classId is final.
 */
public final class ProviderDispatch implements ComposeLambda2 {

    // MARK: - Properties

    public final byte classId;

    // MARK: - Lifecycle

    public ProviderDispatch( byte i ) { this.classId = i; }

    /**
     * The work database argument is not used; this constructor only selects case 15.
     */
    public ProviderDispatch( WorkDatabase_Impl workDatabase_Impl ) {
        this.classId = (byte) 15;
    }

    // MARK: - Public Methods

    @Override
    public final Object invoke() {
        // Any classId outside 0 to 16 falls through to the default branch.
        switch ( this.classId ) {
            case (byte) 0:
                return UserConsents.b();
            case (byte) 1:
                return UserConsents.a();
            case (byte) 2:
                return UtcOffsetFormatKt.t();
            case (byte) 3:
                return UtcOffsetFormatKt.g();
            case (byte) 4:
                return UtcOffsetFormatKt.p();
            case (byte) 5:
                return UtcOffsetJvmKt.a();
            case (byte) 6:
                return UtcOffsetJvmKt.b();
            case (byte) 7:
                return UtcOffsetJvmKt.c();
            case (byte) 8:
                FileSystemAccess fileSystem = FileSystemDefaults.fileSystem;
                FilePath cacheDirectory = FileSystemDefaults.baseDirectory.resolve( "coil3_disk_cache" );
                // Starts at 10485760 bytes (10 MiB), which stays the size if anything in the try
                // block throws.
                long maxSize = 10485760;
                try {
                    File file = cacheDirectory.toFile();
                    // The directory must exist before StatFs can query the file system it lives
                    // on.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs( absolutePath );
                    // Takes 2% of the total file-system bytes; for a 64 GiB volume that is about
                    // 1.37e9 bytes, which the clamp below cuts to 262144000 (250 MiB).
                    long maxFileSystemSize = (long) ( 0.02 * ( statFs.getBlockCountLong() * statFs.getBlockSizeLong() ) );
                    // Bounds the size between 10 MiB and 250 MiB; a 1 GiB volume gives about 21.5
                    // MB, which stays as is.
                    maxSize = CommercialBase.clamp( maxFileSystemSize, 10485760L, 262144000L );
                } catch ( Exception ignored ) {}
                return new SizedDiskCache( maxSize, fileSystem, cacheDirectory );
            case (byte) 9: {
                // Reading the field makes sure UtiqSdkExtensionsKt is initialized first.
                Object extensionState = UtiqSdkExtensionsKt.a;
                return PlatformInitializerProxy.INSTANCE;
            }
            case (byte) 10:
                return Unit.INSTANCE;
            case (byte) 11: {
                // Reading the field makes sure WalletAction is initialized first.
                Set walletActions = WalletAction.f;
                return Airship.h();
            }
            case (byte) 12: {
                Set walletActions = WalletAction.f;
                return Airship.b();
            }
            case (byte) 13: {
                Set walletActions = WalletAction.f;
                return Airship.e();
            }
            case (byte) 14:
                // Picks the layout backend that matches the extension API level.
                LayoutBackend backend = null;
                // Any Throwable, including a missing extension class, leaves backend null.
                try {
                    ClassLoader classLoader = WindowInfoSource.class.getClassLoader();
                    LayoutComponentProvider provider = null;
                    // With no class loader there is no provider, so the component and the backend
                    // stay null.
                    if ( classLoader != null ) {
                        provider = new LayoutComponentProvider( classLoader, new TaggedDelegate( classLoader ) );
                    }
                    WindowLayoutComponent component = provider != null ? provider.getWindowLayoutComponent() : null;
                    if ( component != null ) {
                        TaggedDelegate adapter = new TaggedDelegate( classLoader );
                        int apiLevel = ExtensionVersion.getApiLevel();
                        // Levels are tested from highest down, so level 9 and above uses V9, 6 to
                        // 8 uses V6, 2 to 5 uses V2, 1 uses V1, and 0 or negative gets the base
                        // backend.
                        if ( apiLevel >= 9 ) {
                            backend = new LayoutBackendV9( component, adapter );
                        } else if ( apiLevel >= 6 ) {
                            backend = new LayoutBackendV6( component, adapter );
                        } else if ( apiLevel >= 2 ) {
                            backend = new LayoutBackendV2( component, adapter );
                        } else if ( apiLevel == 1 ) {
                            backend = new LayoutBackendV1( component, adapter );
                        } else {
                            backend = new LayoutBackend();
                        }
                    }
                } catch ( Throwable ignored ) {}
                // Returns null whenever no layout component was found.
                return backend;
            case (byte) 15:
                return new Typography( (byte) 0 );
            case (byte) 16:
                return YearMonthFormatKt.b();
            // Covers 17 and every other unmatched classId.
            default:
                return YearMonthJvmKt.a();
        }
    }

}
