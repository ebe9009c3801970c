/*
 * Shows the countries of roaming world zones, taking a WorldZones set from the launching intent or
 * from saved state. With exactly one zone it hides the tab selector and lists that zone's
 * countries under a title. Otherwise it shows one segmented tab per zone present, or all four when
 * none are given, and rebuilds the list adapter each time the checked tab changes. The inflated
 * root is kept in mMainLayout, and getListView searches inside it, so the layout must be inflated
 * before any list access. The zone set is saved again in onSaveInstanceState so a recreated
 * activity shows the same zones.
 */
package quadalia.myo2.roaming;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datahelper.RoamingHelper;
import quadalia.myo2.app_datamodels.usagemon.WorldZone;
import quadalia.myo2.app_datamodels.usagemon.WorldZones;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class RoamingZonesActivity extends BaseBackNavActivity {

	private View mMainLayout;

	public static final String EXTRAS_WORLDZONES = "EXTRAS_WORLDZONES"; // WorldZones

	private WorldZones worldZones;

	/**
	 * Adapter for country names that also offers an A to Z index; only getPositionForSection does
	 * a real lookup.
	 */
	private class CountriesListAdapter extends ArrayAdapter<String> implements
			SectionIndexer {
		// alphabet
		String sections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		// holds layout xml file id value
		int mLayoutResourceId;
		Context mContext;

		// holds country information
		List<String> mCountries;

		public CountriesListAdapter(Context context, int layoutResourceId,
				List<String> countries) {
			super(context, layoutResourceId, countries);
			this.mLayoutResourceId = layoutResourceId;
			this.mContext = context;
			this.mCountries = countries;
		}

		@Override
		public int getCount() {
			return mCountries.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// recycle views
			if (row == null) {
				// The context is cast to Activity, so the adapter must be built with an Activity
				// context.
				LayoutInflater inflater = ((Activity) mContext)
						.getLayoutInflater();
				row = inflater.inflate(mLayoutResourceId, parent, false);
			}

			// get country name
			TextView text = (TextView) row.findViewById(R.id.row_text);
			text.setText(mCountries.get(position));

			return row;
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan that returns the first row whose upper-cased name starts with the
			// section letter. For example, section 2 ('C') gives the index of the first name
			// beginning with C, or -1 if there is none. An empty name would make charAt(0) throw.
			for (int i = 0; i < getCount(); i++) {
				if (getItem(i).toUpperCase().charAt(0) == sections
						.charAt(section)) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Every position maps to section 0 ('A'), whatever row is shown.
			return 0;
		}

		@Override
		public Object[] getSections() {
			// Builds one single-letter string per letter, 26 in all, indexed like the section
			// numbers getPositionForSection receives.
			String[] sectionsArr = new String[sections.length()];
			for (int i = 0; i < sections.length(); i++)
				sectionsArr[i] = "" + sections.charAt(i);

			return sectionsArr;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTrackScreenname("country_list");

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			worldZones = (WorldZones) extras.getSerializable(EXTRAS_WORLDZONES);
		}

		// Saved state is read after the extras, so on recreation it overrides whatever the intent
		// carried.
		if (savedInstanceState != null) {
			worldZones = (WorldZones) savedInstanceState
					.getSerializable(EXTRAS_WORLDZONES);
		}

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_roaming_zones, null);

		SegmentedGroup selector = (SegmentedGroup) mMainLayout
				.findViewById(R.id.selector);
		RadioButton selectWZ1 = (RadioButton) mMainLayout
				.findViewById(R.id.selectWZ1);
		RadioButton selectWZ2 = (RadioButton) mMainLayout
				.findViewById(R.id.selectWZ2);
		RadioButton selectWZ3 = (RadioButton) mMainLayout
				.findViewById(R.id.selectWZ3);
		RadioButton selectWZ4 = (RadioButton) mMainLayout
				.findViewById(R.id.selectWZ4);
		TextView title = (TextView) mMainLayout.findViewById(R.id.title);

		// A missing zone set becomes an empty list, so the code below needs no null checks on
		// zones.
		List<WorldZone> zones = worldZones != null ? worldZones.getZones()
				: new ArrayList<WorldZone>();

		// Single-zone case: the title's $ZONES$ placeholder is replaced with that zone's text, and
		// the whole zones list is passed to getCountries.
		if (worldZones != null && worldZones.getZones().size() == 1) {
			String message = getString(R.string.Roaming_SpecifiedZonesTitle);
			message = message.replace("$ZONES$", zones.get(0).toString());

			selector.setVisibility(View.GONE);

			title.setText(message);
			title.setVisibility(View.VISIBLE);

			getListView().setDivider(null);

			getListView().setAdapter(
					new CountriesListAdapter(this, // Context
							R.layout.o2theme_roaming_countries_small_item, // Row
																	// cell
																	// layout
																	// ID
					RoamingHelper.getInstance(RoamingZonesActivity.this)
							.getCountries(zones))); // Item list
		} else {
			// No extras, or an empty set, falls back to showing all four zones as tabs.
			if (zones.isEmpty()) {
				zones = new WorldZones(WorldZone.WZ_1, WorldZone.WZ_2,
						WorldZone.WZ_3, WorldZone.WZ_4).getZones();
			}

			getListView().setDivider(null);
			// The listener is set before any tab is checked, so the first check() call below
			// already fills the list. A checked id that matches no case leaves NONE, and NONE is
			// passed to getCountries.
			selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					WorldZone worldZone = WorldZone.NONE;
					switch (checkedId) {
					case R.id.selectWZ1:
						worldZone = WorldZone.WZ_1;
						break;
					case R.id.selectWZ2:
						worldZone = WorldZone.WZ_2;
						break;
					case R.id.selectWZ3:
						worldZone = WorldZone.WZ_3;
						break;
					case R.id.selectWZ4:
						worldZone = WorldZone.WZ_4;
						break;
					}

					getListView()
							.setAdapter(
									new CountriesListAdapter(
											getActivityContext(), // Context
											R.layout.o2theme_roaming_countries_small_item, // Row
																							// cell
																							// layout
																							// ID
											RoamingHelper
													.getInstance(getActivityContext())
													.getCountries(worldZone))); // Item
																				// list
				}
			});

			// Each tab is shown only for a zone in the list, and the first one present in WZ_1 to
			// WZ_4 order is checked while nothing is checked yet. For example, zones {WZ_2, WZ_4}
			// hide tabs 1 and 3 and check tab 2.
			if (zones.contains(WorldZone.WZ_1)) {
				selectWZ1.setText(getString(R.string.Roaming_SpecifiedZonesTabTitle).replace("$ZONES$", WorldZone.WZ_1.toString()));
				selectWZ1.setVisibility(View.VISIBLE);
				
				if (selector.getCheckedRadioButtonId() == -1) {
					selector.check(R.id.selectWZ1);
				}
			} else {
				selectWZ1.setVisibility(View.GONE);
			}

			if (zones.contains(WorldZone.WZ_2)) {
				selectWZ2.setText(getString(R.string.Roaming_SpecifiedZonesTabTitle).replace("$ZONES$", WorldZone.WZ_2.toString()));
				selectWZ2.setVisibility(View.VISIBLE);
				
				if (selector.getCheckedRadioButtonId() == -1) {
					selector.check(R.id.selectWZ2);
				}
			} else {
				selectWZ2.setVisibility(View.GONE);
			}

			if (zones.contains(WorldZone.WZ_3)) {
				selectWZ3.setText(getString(R.string.Roaming_SpecifiedZonesTabTitle).replace("$ZONES$", WorldZone.WZ_3.toString()));
				selectWZ3.setVisibility(View.VISIBLE);
				
				if (selector.getCheckedRadioButtonId() == -1) {
					selector.check(R.id.selectWZ3);
				}
			} else {
				selectWZ3.setVisibility(View.GONE);
			}

			if (zones.contains(WorldZone.WZ_4)) {
				selectWZ4.setText(getString(R.string.Roaming_SpecifiedZonesTabTitle).replace("$ZONES$", WorldZone.WZ_4.toString()));
				selectWZ4.setVisibility(View.VISIBLE);
				
				if (selector.getCheckedRadioButtonId() == -1) {
					selector.check(R.id.selectWZ4);
				}
			} else {
				selectWZ4.setVisibility(View.GONE);
			}

			selector.setVisibility(View.VISIBLE);

			title.setVisibility(View.GONE);
		}

		// Set root view
		setContentView(mMainLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports a screen view on every resume, under the name set in onCreate, so returning to
		// the activity counts again.
		GATracker tr = GATracker.getInstance(getApplicationContext());
		tr.trackScreenView(getTrackScreenname());
	}

	/**
	 * Saves the world zones so they can be restored in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Stores the current zone set, possibly null, under the same key as the intent extra,
		// which onCreate reads back.
		bundle.putSerializable(EXTRAS_WORLDZONES, worldZones);

		// Call super on bundle save
		super.onSaveInstanceState(bundle);
	}

	/**
	 * Searches mMainLayout on every call, so it only works after onCreate has inflated that
	 * layout.
	 */
	private ListView getListView() {
		return (ListView) mMainLayout.findViewById(R.id.list);
	}

}
