/*
 * Serves as the base for the detail fragments. On attach it casts the host activity to
 * IDataDetailFragmentCom and reads usage data through it until detach. Its helpers show or hide
 * the fragment's root view, refill pack_details_holder with a view from DetailsPackViewCreator,
 * and set up optional zones, roaming and FAQ links, each of which records a tracking click before
 * it navigates. The configure methods call getView() without a null check, so they may only run
 * once the fragment's view exists.
 */
package quadalia.myo2.usagemon.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.usagemon.UsageData;
import quadalia.myo2.app_datamodels.usagemon.WorldZones;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.roaming.RoamingMainActivity;
import quadalia.myo2.roaming.RoamingZonesActivity;

import extcontrols.ExtTextLink;

public class DataDetailBaseFragment extends BaseNavFragment {

	private IDataDetailFragmentCom mFragmentListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails here at attach time, with the
			// activity named in the message.
			mFragmentListener = (IDataDetailFragmentCom) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IDataDetailFragmentCom");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach, so getUsageData must only be called while the fragment is attached.
		mFragmentListener = null;
	}

	protected UsageData getUsageData() {
		return mFragmentListener.onGetUsageData();
	}

	protected void setVisible(boolean pVisible) {
		// Does nothing before the view is created or after it is destroyed.
		if (getView() != null) {
			if (pVisible)
				getView().setVisibility(View.VISIBLE);
			else
				getView().setVisibility(View.GONE);
		}
	}

	protected void configurePackView(DetailsType detailsType) {
		LinearLayout pack_details_holder = (LinearLayout) getView().findViewById(R.id.pack_details_holder);
		// Old content is removed first, so calling this again replaces the pack view instead of
		// adding a second one.
		pack_details_holder.removeAllViews();
		View view = DetailsPackViewCreator.create(getActivityContext(), getTrackScreenname(), getUsageData(), detailsType);
		pack_details_holder.addView(view);
	}

	protected void configureZonesLink(boolean showLink, final WorldZones zones, final String trackButtonName) {
		View link = getView().findViewById(R.id.zonesLink);
		if (link != null) {
			// The link is shown only when requested and the zones exist and are not empty; the
			// $ZONES$ placeholder is replaced with the zones' display text.
			if (showLink && zones != null && !zones.isEmpty()) {
				TextView text = (TextView) link.findViewById(R.id.linkText);
				text.setText(getString(R.string.UM_UsagemonZonesLink).replace("$ZONES$", zones.getDisplayWorldZones()));
				link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), trackButtonName);
						Intent intent = new Intent(getActivityContext(), RoamingZonesActivity.class);
						// The zones are handed to RoamingZonesActivity under the key
						// EXTRAS_WORLDZONES.
						intent.putExtra("EXTRAS_WORLDZONES", zones);
						startActivity(intent);
					}
				});
				link.setVisibility(View.VISIBLE);
			}
			else {
				link.setVisibility(View.GONE);
			}
		}
	}

	protected void configureRoamingLink(boolean showLink, final String trackButtonName) {
		View link = getView().findViewById(R.id.roamingLink);
		if (link != null) {
			if (showLink) {
				TextView text = (TextView) link.findViewById(R.id.linkText);
				text.setText(getString(R.string.UM_UsagemonRoamingLink));
				link.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), trackButtonName);
						Intent intent = new Intent(getActivityContext(), RoamingMainActivity.class);
						startActivity(intent);
						// The hosting activity is finished after the roaming screen starts, so
						// going back does not return to these details.
						getActivityContext().finish();
					}
				});
				link.setVisibility(View.VISIBLE);
			}
			else {
				link.setVisibility(View.GONE);
			}
		}
	}

	protected void configureFaqLink(boolean showLink, final String trackButtonName) {
		ExtTextLink link = (ExtTextLink) getView().findViewById(R.id.faqLink);
		if (link != null) {
			if (showLink) {
				// Link text, FAQ type and tracking are handled by configureFaq from the base
				// class; a link without an id match is ignored.
				configureFaq(link, R.string.UM_UsagemonFaqLink, FAQType.USAGEMONITOR, trackButtonName, null);
			}
			else {
				link.setVisibility(View.GONE);
			}
		}
	}
}
