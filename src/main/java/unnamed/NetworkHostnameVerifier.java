/*
 * Passes each TLS hostname and session straight to NetworkModule.a and returns its boolean
 * unchanged.
 */
package unnamed;

import com.qonversion.android.sdk.internal.di.module.NetworkModule;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class NetworkHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return NetworkModule.a(hostname, session);
    }
}
