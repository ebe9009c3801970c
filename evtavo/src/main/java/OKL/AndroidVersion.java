/*
 * Reads the running device's SDK level from Build.VERSION.
 */
package OKL;

import android.os.Build;

public final class AndroidVersion {

    public static int sdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
