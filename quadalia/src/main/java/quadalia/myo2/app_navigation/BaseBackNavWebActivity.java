/*
 * Web activity variant that disables the navigation drawer on create and again after each
 * configuration change.
 */
package quadalia.myo2.app_navigation;

import android.content.res.Configuration;
import android.os.Bundle;

public class BaseBackNavWebActivity extends BaseNavWebActivity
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
}
