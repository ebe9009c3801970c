/*
 * Pending action that keeps a DevSettingsModule and a fetch URL and, when run, passes both to the
 * module's static b method.
 */
package unnamed;

import com.facebook.react.modules.debug.DevSettingsModule;

public final class DevSettingsAction implements PendingAction {
    public final DevSettingsModule devSettings;
    public final String fetchUrl;

    public DevSettingsAction(DevSettingsModule devSettingsModule, String fetchUrl) {
        this.devSettings = devSettingsModule;
        this.fetchUrl = fetchUrl;
    }

    @Override
    public final void run() {
        DevSettingsModule.b(this.devSettings, this.fetchUrl);
    }
}
