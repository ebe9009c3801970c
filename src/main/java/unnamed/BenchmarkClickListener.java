/*
 * Click handler that shortens the benchmark controller's interval by one second and restarts the
 * controller when the interval changes.
 */
package unnamed;

import android.view.View;

import com.evtavo.hdmeasure.activities.BenchmarkActivity;

public final class BenchmarkClickListener implements View.OnClickListener {
    public final BenchmarkActivity activity;

    public BenchmarkClickListener(BenchmarkActivity benchmarkActivity) {
        this.activity = benchmarkActivity;
    }

    @Override
    public final void onClick(View view) {
        BenchmarkController controller = this.activity.controller;
        // With no controller yet on the activity, the click does nothing.
        if (controller != null) {
            int interval = controller.intervalMs;
            // shorten by one second, but never down to zero
            if (interval > 1000) {
                controller.intervalMs = interval - 1000;
                // The restart follows the change, so it runs only when the interval was actually
                // reduced.
                controller.restart();
            }
        }
    }
}
