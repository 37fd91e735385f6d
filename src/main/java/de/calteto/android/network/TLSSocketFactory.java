/*
 * Wraps an SSL socket factory from a TLSv1.1 context and adjusts each socket it makes. The five
 * createSocket overloads each delegate to the inner factory and pass the result to
 * enableTLSOnSocket, which enables exactly TLSv1.1 and TLSv1.2 when the socket supports either of
 * them. Cipher suite queries pass straight through, so only the protocol choice differs from the
 * inner factory.
 */
package de.calteto.android.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

/**
 * Network socket factory trying enforce TLS connection
 */
public class TLSSocketFactory extends SSLSocketFactory
{
    private static final String TAG = "TLSSocketFactory";
    private static final String TLS_V1_1 = "TLSv1.1";
    private static final String TLS_V1_2 = "TLSv1.2";

    /**
     * Built once in the constructor and used by every createSocket call, so all socket creation
     * goes through it.
     */
    private SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException
    {
        SSLContext context = SSLContext.getInstance( TLS_V1_1 );
        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        context.init( null, null, null );
        internalSSLSocketFactory = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket( Socket s, String host, int port, boolean autoClose ) throws IOException
    {
        final Socket ss = internalSSLSocketFactory.createSocket( s, host, port, autoClose );
        return enableTLSOnSocket( ss );
    }

    @Override
    public Socket createSocket( String host, int port ) throws IOException, UnknownHostException
    {
        final Socket ss = internalSSLSocketFactory.createSocket( host, port );
        return enableTLSOnSocket( ss );
    }

    @Override
    public Socket createSocket( String host, int port, InetAddress localHost, int localPort ) throws IOException, UnknownHostException
    {
        final Socket ss = internalSSLSocketFactory.createSocket( host, port, localHost, localPort );
        return enableTLSOnSocket( ss );
    }

    @Override
    public Socket createSocket( InetAddress host, int port ) throws IOException
    {
        final Socket ss = internalSSLSocketFactory.createSocket( host, port );
        return enableTLSOnSocket( ss );
    }

    @Override
    public Socket createSocket( InetAddress address, int port, InetAddress localAddress, int localPort ) throws IOException
    {
        final Socket ss = internalSSLSocketFactory.createSocket( address, port, localAddress, localPort );
        return enableTLSOnSocket( ss );
    }

    /**
     * Returns the same socket object it was given; a null or non-SSL socket comes back unchanged,
     * so callers always get the delegate's socket even when no protocol is changed.
     */
    private static Socket enableTLSOnSocket( Socket socket )
    {
        if ( ( socket != null ) && ( socket instanceof SSLSocket ) )
        {
            SSLSocket sslSocket = ( (SSLSocket) socket );
            // Rewrites the enabled list only when the socket reports support for at least one of
            // the two versions; otherwise the socket's default protocols stay enabled.
            if ( isTLSServerEnabled( sslSocket ) )
            {
                sslSocket.setEnabledProtocols( new String[] { TLS_V1_1, TLS_V1_2 } );
            }
        }
        return socket;
    }

    /**
     * Stops at the first exact match; for example a list of SSLv3, TLSv1, TLSv1.2 returns true on
     * the third entry, while SSLv3, TLSv1 returns false.
     */
    private static boolean isTLSServerEnabled( SSLSocket sslSocket )
    {
        Timber.tag(TAG).d("isTLSServerEnabled() called %s", Arrays.asList(sslSocket.getSupportedProtocols()));
        for ( String protocol : sslSocket.getSupportedProtocols() )
        {
            if ( protocol.equals( TLS_V1_1 ) || protocol.equals( TLS_V1_2 ) )
            {
                return true;
            }
        }
        return false;
    }
}
