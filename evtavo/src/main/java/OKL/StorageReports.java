/*
 * Nests a Report class that only keeps the Context it is given.
 */
package OKL;

import android.content.Context;

public class StorageReports {

    public static class Report {
        final Context context;

        public Report(Context context) {
            this.context = context;
        }
    }
}
