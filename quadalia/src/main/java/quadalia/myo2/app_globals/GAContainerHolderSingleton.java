/*
 * Keeps one Tag Manager ContainerHolder in a static field so it can be set once and fetched
 * anywhere; it stays null until set.
 */
package quadalia.myo2.app_globals;

import com.google.android.gms.tagmanager.ContainerHolder;

public class GAContainerHolderSingleton
{
  private static ContainerHolder containerHolder;

    private GAContainerHolderSingleton ()
    {

    }

    public static ContainerHolder getContainerHolder() { return containerHolder; }
    public static void setContainerHolder (ContainerHolder c) { containerHolder = c; }

}
