/*
 * Tab activity variant with the navigation drawer disabled on create and after configuration
 * changes, and the navigation entry hidden from the options menu.
 */
package quadalia.myo2.app_navigation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

public class BaseBackNavTabActivity extends BaseNavTabActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisableNavDrawer();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		DisableNavDrawer();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean res = super.onCreateOptionsMenu(menu);
		// Runs after the parent builds the menu, so the navigation entry is hidden even if the
		// parent showed it.
		ShowMenuNavigation(false);
		return res;
	}
}
