/*
 * Holds one Android context, fixed at construction and readable within the package.
 */
package unnamed;

import android.content.Context;

public class SubscriptionManagerReportFactory {
    final Context context;

    public SubscriptionManagerReportFactory(Context context) {
        this.context = context;
    }
}
