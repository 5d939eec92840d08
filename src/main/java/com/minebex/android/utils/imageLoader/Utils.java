package com.minebex.android.utils.imageLoader;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loader utils class
 */

public class Utils {
    /**
     * Copies in 1 KB chunks until read returns -1. Errors are rethrown unchecked, and neither stream is
     * closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[1024];
            for (int n = 0; (n = is.read(buffer, 0, 1024)) != -1; )
                os.write(buffer, 0, n);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


}
