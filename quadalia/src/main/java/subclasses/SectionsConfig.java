package subclasses;

import android.content.Context;

/**
 * App-wide configuration of the screens' sections, created once at start.
 */
public class SectionsConfig {
    private static SectionsConfig sInstance;

    private SectionsConfig() {
    }

    public static synchronized SectionsConfig getInstance(Context context) {
        if (sInstance == null) sInstance = new SectionsConfig();
        return sInstance;
    }
}
