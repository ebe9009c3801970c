/*
 * Builds preference keys for account widget data under a fixed prefix from a name, a widget type
 * name and an optional lite suffix. Instances only hold a source object passed in through either
 * constructor.
 */
package unnamed;

import com.elrefen.accountwidget.subscriptions.domain.WidgetType;

public final class WidgetPrefsKey {

    public final Object source;

    public WidgetPrefsKey(WidgetDataSource source) {
        this.source = source;
    }

    public WidgetPrefsKey(WidgetDataProvider source) {
        this.source = source;
    }

    public static PreferenceKey prefsKey(String name, WidgetType type, boolean lite) {
        String suffix = lite ? ".lite" : "";
        // The suffix is empty unless lite is true, so the lite and full data for the same name and
        // type end up with different keys.
        return new PreferenceKey("prefs.accountwidget.widgetdata_", Texts.concat(name, ".", type.name(), suffix));
    }
}
