/*
 * Computes the byte size of a file or, for a directory, the summed lengths of every file beneath
 * it, recursing through subdirectories.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileSizeCalculator
{
    public final Context context;
    
    public FileSizeCalculator(final Context context) {
        this.context = context;
    }
    
    public static long directorySize(final File file) {
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            long n = 0L;
            // An unreadable directory gives null here and adds 0. For example, files of 10 and 20
            // bytes plus an empty subdirectory total 30.
            if (listFiles != null) {
                for (int length = listFiles.length, i = 0; i < length; ++i) {
                    n += directorySize(listFiles[i]);
                }
            }
            return n;
        }
        return file.length();
    }
}
