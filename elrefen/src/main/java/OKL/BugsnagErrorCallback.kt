/*
 * Adds three entries under the "app" metadata tab of each error event before it is sent: the build
 * type passed in, and the brand name and web-view user agent from the config.
 */
package OKL

import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.logging.bugsnag.BugsnagConfig

/** Adds the build type and brand to every error report. */
class BugsnagErrorCallback(
    private val config: BugsnagConfig,
    private val buildType: String,
    private val wrapper: BugSnagWrapper
) : OnErrorCallback {
    override fun onError(event: Event): Boolean {
        event.addMetadata("app", "buildType", buildType)
        event.addMetadata("app", "brand", config.brandName)
        event.addMetadata("app", "webViewUserAgent", config.originalWebViewUserAgent)
        // Returning true lets the event be sent; false would drop the report.
        return true
    }
}
