/*
 * Activity variant whose navigation drawer is disabled after the parent's setup, giving a
 * back-navigation screen; it also offers a helper to empty the fragment back stack.
 */
package quadalia.myo2.app_navigation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class BaseBackNavActivity extends BaseNavActivity
{
	public final static int CREQUESTCODEEDIT = 100;
	public final static int CRESULTCODEEDITDONE = 200;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Disabled after the parent's onCreate so the drawer stays off even if the parent enabled
		// it.
		DisableNavDrawer();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Repeated after each configuration change so the drawer stays disabled once the parent
		// has handled the change.
		DisableNavDrawer();
	}

	public void clearFragmentBackStack() {
		// The guard skips empty stacks; popping with a null name and the INCLUSIVE flag removes
		// every back-stack entry.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().
					popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
}
