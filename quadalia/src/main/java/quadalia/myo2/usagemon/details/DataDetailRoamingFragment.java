package quadalia.myo2.usagemon.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.UsageData;

/**
 * Roaming tab of DataDetailActivity. Its primary section is the roaming data pack of the roaming
 * zones, its secondary one the rest of the world; the activity picks the section to show.
 */
public class DataDetailRoamingFragment extends DataDetailBaseFragment {

	private DetailsType section = DetailsType.DETAILS_ROAMING_DATA;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.o2theme_usagemon_data_detail_tab, container, false);
	}

	public void scrollToRoamingPrimary() {
		showSection(DetailsType.DETAILS_ROAMING_DATA);
	}

	public void scrollToRoamingSecondary() {
		showSection(DetailsType.DETAILS_ROAMING_ROW_DATA);
	}

	private void showSection(DetailsType type) {
		section = type;
		if (getView() != null && isActive()) {
			onUpdateData(false);
		}
	}

	@Override
	public void onUpdateData(boolean refresh) {
		UsageData usageData = getUsageData();
		configurePackView(section);
		if (section == DetailsType.DETAILS_ROAMING_DATA) {
			configureZonesLink(true, usageData.getRoamingZones(), "roaming_zones_clicked");
		} else {
			configureZonesLink(true, usageData.getRestOfWorldZones(), "world_zones_clicked");
		}
		configureRoamingLink(true, "roaming_roaming_clicked");
		configureFaqLink(true, "roaming_faq_clicked");
	}
}
