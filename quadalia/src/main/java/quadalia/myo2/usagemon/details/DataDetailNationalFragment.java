package quadalia.myo2.usagemon.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.UsageData;

/**
 * National tab of DataDetailActivity: the data pack with its usage, the roaming zones the tariff
 * includes, the roaming screen and the usage FAQ.
 */
public class DataDetailNationalFragment extends DataDetailBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.o2theme_usagemon_data_detail_tab, container, false);
	}

	@Override
	public void onUpdateData(boolean refresh) {
		UsageData usageData = getUsageData();
		configurePackView(DetailsType.DETAILS_NATIONAL_DATA);
		configureZonesLink(usageData.hasIncludedRoamingZones(), usageData.getIncludedRoamingZones(), "national_zones_clicked");
		configureRoamingLink(true, "national_roaming_clicked");
		configureFaqLink(true, "national_faq_clicked");
	}
}
