/*
 * Points this navigation web activity at the shop address held in the string resource web_shop_url
 * once the base onCreate has run.
 */
package quadalia.myo2.webviews;

import android.os.Bundle;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavWebActivity;

public class ShopWebActivity extends BaseNavWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTargetUrl(getString(R.string.web_shop_url));
	}
}
