/*
 * Sets this web activity's tracking screen name to "start_web_tariff_offers" and loads the address
 * stored as CMS resource "vvl_active", both after the base onCreate.
 */
package quadalia.myo2.webviews;

import android.os.Bundle;

import quadalia.myo2.app_navigation.BaseBackNavWebActivity;
import quadalia.myo2.cms.CMSResourceHelper;

public class ContractRenewWebActivity extends BaseBackNavWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTrackScreenname( "start_web_tariff_offers" );
		final String url = CMSResourceHelper.getInstance( getActivityContext()).GetCMSResource( "vvl_active");
		setTargetUrl(url);
	}
}
