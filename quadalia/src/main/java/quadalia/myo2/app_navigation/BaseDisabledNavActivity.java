/*
 * Drawer activity variant that hides navigation and disables the toolbar, both on create and after
 * every configuration change.
 */
package quadalia.myo2.app_navigation;

import android.content.res.Configuration;
import android.os.Bundle;

public class BaseDisabledNavActivity extends BaseNavDrawerActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Applied after the parent's setup so navigation and toolbar stay hidden.
		HideNavigation();
		DisableToolbar();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		HideNavigation();
		DisableToolbar();
	}
	
}
