package de.calteto.android.data.utils;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A utility class for file handling.
 */
public final class FileUtils
{
    private static final String TAG = "FileUtils";

    /**
     * Thrown so that even reflective instantiation fails.
     */
    private FileUtils()
    {
        throw new AssertionError( "Static util class, do not instantiate" );
    }

    /**
     * Close failures are only logged, so they never mask the result or the original read
     * exception.
     */
    private static void closeQuietly( final InputStream inputStream )
    {
        try
        {
            if ( inputStream != null )
            {
                inputStream.close();
            }
        }
        catch ( final IOException e )
        {
            Timber.w( e, "Ignored exception" );
        }
    }

    /**
     * Fetches the given resource and returns the mock data from it.
     *
     * @param classLoader The class loader to be used for access.
     * @param fileName    The resource name on the classpath.
     * @return The mock data within the resource.
     * @throws IllegalArgumentException If the resource does not exist.
     * @throws IllegalStateException If the data could not be read.
     */
    public static String readMockDataFile( final ClassLoader classLoader, final String fileName )
    {
        final InputStream in = classLoader.getResourceAsStream( fileName );
        if ( in == null )
        {
            throw new IllegalArgumentException(
                    "Resource file not found on classpath: " + fileName );
        }

        // Uses the platform default charset, so non-ASCII content may decode differently across
        // JVMs.
        final BufferedReader reader = new BufferedReader( new InputStreamReader( in ) );

        final StringBuilder builder = new StringBuilder();
        try
        {
            String line;
            // readLine strips line terminators and nothing is re-added, so lines are joined
            // directly: "a\nb" becomes "ab". An empty resource yields "".
            while ( ( line = reader.readLine() ) != null )
            {
                builder.append( line );
            }

            reader.close();
        }
        catch ( final IOException e )
        {
            throw new IllegalStateException( "Resource file could not be read: " + fileName, e );
        }
        finally
        {
            // Runs even after a read failure, so the stream is closed on every path; a second
            // close after reader.close() is expected.
            closeQuietly( in );
        }

        return builder.toString();
    }
}
