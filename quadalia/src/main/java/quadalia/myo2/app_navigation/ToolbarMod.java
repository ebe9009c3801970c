/*
 * Provides a static mod entry point that takes an ExtToolbar and does nothing.
 */
package quadalia.myo2.app_navigation;

import subclasses.ExtToolbar;

public class ToolbarMod
{
    public static void mod(ExtToolbar toolbar)
    {
    }
}
