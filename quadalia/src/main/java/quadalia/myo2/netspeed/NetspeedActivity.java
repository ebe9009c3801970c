/*
 * Hosts a network-coverage screen whose segmented radio group switches between an info fragment
 * and a map fragment, with a third registration fragment reached from the info side. Once the map
 * fragment reports its map is ready, the activity creates the HDFeedback and HDCovMap objects and
 * then receives their callbacks along with the location and address callbacks of
 * MyLocationActivity. A status request runs checkStatus, then updateStatusWithTitle, then a
 * chained coverage query over overlay layers 1 to MAX_COV_LAYER, and finally hands the results to
 * the info fragment. The flag mProgrammaticallyMove is shared between code that moves the map and
 * the camera-idle listener, so that only user pans trigger a reverse geocode.
 */
package quadalia.myo2.netspeed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.netspeed.feedback.NetspeedFeedbackActivity;
import quadalia.myo2.utils.StringUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.evtavo.hdcovmap.HDCovMap;
import com.evtavo.hdcovmap.HDCovMapCallBack;
import com.evtavo.hdfeedback.HDFeedback;
import com.evtavo.hdfeedback.HDFeedbackCallBack;

import crouton.Crouton;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import subclasses.ExtSegmentedGroup;

public class NetspeedActivity extends MyLocationActivity implements HDFeedbackCallBack,
HDCovMapCallBack, NetspeedMapFragment.MapCallback, NetspeedInfoFragment.InfoCallback,
NetspeedRegisterFragment.RegisterCallback {

	/**
	 * Initial zoom passed to HDCovMap together with defaultLatLng when the map is first set up.
	 */
	private static final float DEFAULT_ZOOM_LEVEL = 6.0f;
	/**
	 * Highest overlay index queried by getAllCoverages; mCoverages has MAX_COV_LAYER + 1 slots so
	 * layer indices 1..3 index it directly, and slot 0 stays 0.
	 */
	public static final int MAX_COV_LAYER = 3;

	/**
	 * Starting map centre handed to the HDCovMap constructor in onMapReady.
	 */
	private final LatLng defaultLatLng = new LatLng(51.948, 10.2652);
	/**
	 * The network-type layer is applied only on the first processed location, so later locations
	 * leave the layer the user picked alone.
	 */
	private boolean mLayerIdxSetOnce;

	// local data
	private NetspeedInfoFragment netspeedInfoFragment;
	private NetspeedMapFragment netspeedMapFragment;
	private NetspeedRegisterFragment netspeedRegisterFragment;
	private ExtSegmentedGroup mSegmentedGroup;
	/**
	 * Last address shown or searched; onSearchAddress skips a search equal to it, and it is sent
	 * with feedback and SMS registration.
	 */
	private String mStatusAddress;
	/**
	 * Map point the status refers to, set in onGetStatus and by the camera-idle listener;
	 * onFeedback and onRegisterSmsStatusUpdates read its fields, so it must be set before they
	 * run.
	 */
	private LatLng mStatusLocation;

	// HD API
	private HDCovMap mHDCovMap;
	/**
	 * Created in onMapReady and null until then, so the geocode callbacks return null before the
	 * map is ready.
	 */
	private HDFeedback mHDFeedback;
	/**
	 * Set just before code moves the map so the next camera-idle event is skipped rather than
	 * treated as a user pan; that event or onProgressCancel clears it.
	 */
	private boolean mProgrammaticallyMove;
	/**
	 * Marks an SMS registration started from this screen, so finishedRegisteringIDisagreeOrKMP
	 * reacts only while one is pending.
	 */
	private boolean isRegisteringKMP;

	// backend
	private AppGlobalDataProvider mDataProvider;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get the global data provider
		mDataProvider = AppGlobalDataProvider.getInstance(this);

		// The layout is inflated with no parent and then set as the whole content view.
		View mainLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.o2theme_netspeed, null);
		setContentView(mainLayout);

		// get the segmented group
		mSegmentedGroup = (ExtSegmentedGroup) mainLayout.findViewById(R.id.netspeedSegmentedGroup);
		// Fires on programmatic check() calls too (onStart, selectContent,
		// apiInitialisationComplete), so every tab change goes through showContent.
		mSegmentedGroup
				.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						showContent(checkedId);
					}
				});

		// get the fragments
		netspeedInfoFragment = (NetspeedInfoFragment) getFragment(R.id.netspeedInfoFragment);
		netspeedMapFragment = (NetspeedMapFragment) getFragment(R.id.netspeedMapFragment);
		netspeedRegisterFragment = (NetspeedRegisterFragment) getFragment(R.id.netspeedRegisterFragment);
	}

	@Override
	public void onLocation(Location location) {
		// processLocation moves the map only once HDCovMap exists; the reverse geocode result
		// arrives later through onAddress.
		if (location != null) {
			processLocation(location);
			// get the address
			getAddressFromLatLon(location.getLatitude(), location.getLongitude(), true);
		} else {
			Toast.makeText(
					getActivityContext(),
					getResources()
							.getString(R.string.NetspeedLocationFailedText),
							Toast.LENGTH_SHORT)
							.show();
		}
	}

	@Override
	public void onAddress(String address) {
		// On an empty result the search texts and mStatusAddress keep their old values.
		if (StringUtils.isNotEmpty(address)) {
			// update search string
			netspeedMapFragment.setSearchText(address);
			netspeedInfoFragment.setSearchText(address);
			mStatusAddress = address;
		} else {
			Toast.makeText(
					getActivityContext(),
					getResources()
							.getString(R.string.NetspeedAddressSearchFailedText),
							Toast.LENGTH_SHORT)
							.show();
		}
	}

	@Override
	public void onLocationFromName(Location location, String validatedAddress) {
		if (location != null) {
			processLocation(location);
			netspeedMapFragment.setSearchText(validatedAddress);
			netspeedInfoFragment.setSearchText(validatedAddress);
			// Status stays disabled for coarse results, e.g. an accuracy of 800 m gives
			// enableStatus(false) while 300 m gives true.
			netspeedInfoFragment.enableStatus(location.getAccuracy() <= 500f);
			mStatusAddress = validatedAddress;
		} else {
			Toast.makeText(
					getActivityContext(),
					getResources()
							.getString(R.string.NetspeedAddressSearchFailedText),
							Toast.LENGTH_SHORT)
							.show();
		}
	}

	@Override
	public String onHDReverseGeocode(float lat, float lon) {
		// Longitude is passed before latitude here, the same order used in registerKMPtoPhone.
		return mHDFeedback != null ? mHDFeedback.getReverseGeocode(lon, lat) : null;
	}

	@Override
	public String onHDGeocode(String address) {
		return mHDFeedback != null ? mHDFeedback.getForwardGeocode(address) : null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A null HDCovMap means the map API is not initialised yet; selecting the map tab shows
		// the map fragment, and the progress stays up until apiInitialisationComplete or
		// apiInitialisationFailed hides it.
		if (mHDCovMap == null) {
			// apply selection
			mSegmentedGroup.check(R.id.netspeedMapRB);
			// start progress dialog
			ShowProgress(null, getString(R.string.NetspeedInitStatusInit));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Library callbacks are re-registered and screen views tracked only when the login check
		// passes.
		if (mDataProvider.CheckLogin(this)) {
			if (mHDCovMap != null) {
				mHDCovMap.registerForCallback(this);
			}

			if (mHDFeedback != null) {
				mHDFeedback.registerForCallback(this);
			}

			// update GATracking
			if (mSegmentedGroup.getCheckedRadioButtonId() == R.id.netspeedMapRB) {
				GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("netspeed_map");
			} else if (mSegmentedGroup.getCheckedRadioButtonId() == R.id.netspeedInfoRB) {
				GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("netspeed_info");
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// clear observers
		if (mHDCovMap != null) {
			// Deregistering keeps library callbacks from reaching a paused activity; onResume
			// registers again.
			mHDCovMap.deRegisterForCallback();
		}

		if (mHDFeedback != null) {
			mHDFeedback.deRegisterForCallback();
		}

		// Cancelling progress also clears mAllCoveragesRequested, so a coverage loop cut short by
		// a pause is dropped and late updateCoverageWithIndex calls are ignored.
		HideProgress();
		onProgressCancel();
	}

	@Override
	public void onBackPressed() {
		// Back from the registration fragment returns to the info fragment instead of leaving the
		// activity.
		if (netspeedRegisterFragment.isVisible()) {
			showInfo();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onUpdateData(boolean forcedRefresh) {
		// update the fragment content
		updateContent();
	}

	@Override
	public void onProgressCancel() {
		super.onProgressCancel();
		mProgrammaticallyMove = false;
		mAllCoveragesRequested = false;
	}

	public void selectContent(int contentID) {
		mSegmentedGroup.check(contentID);
	}

	/**
	 * Any other id, such as -1 when no button is checked, leaves the fragments as they are.
	 */
	private void showContent(int contentID) {
		if (contentID == R.id.netspeedInfoRB) {
			showInfo();
		} else if (contentID == R.id.netspeedMapRB) {
			showMap();
		}
	}

	private void showInfo() {
		// update fragment visibility
		EnableNavDrawer();
		mSegmentedGroup.setVisibility(View.VISIBLE);
		setFragmentToActive(true, netspeedInfoFragment);
		setFragmentToActive(false, netspeedMapFragment);
		setFragmentToActive(false, netspeedRegisterFragment);
	}

	private void showMap() {
		// update fragment visibility
		EnableNavDrawer();
		mSegmentedGroup.setVisibility(View.VISIBLE);
		setFragmentToActive(false, netspeedInfoFragment);
		setFragmentToActive(true, netspeedMapFragment);
		setFragmentToActive(false, netspeedRegisterFragment);
	}

	/**
	 * The segmented group is hidden and the nav drawer disabled, so only back or a result dialog
	 * leads out of registration.
	 */
	private void showRegister() {
		// update fragment visibility
		DisableNavDrawer();
		mSegmentedGroup.setVisibility(View.GONE);
		setFragmentToActive(false, netspeedInfoFragment);
		setFragmentToActive(false, netspeedMapFragment);
		setFragmentToActive(true, netspeedRegisterFragment);
	}

	private void updateContent() {

		// check valid package
		BaseSubSelector selecthelper = BaseSubSelector.getInstance(this);
		// The screen closes unless the current subscription is postpaid or prepaid mobile or the
		// login is a business login.
		if (!selecthelper.isCurrentSubscriptionPostpaidMobile()
				&& !selecthelper.isCurrentSubscriptionPrepaidMobile() && !LoginData.getInstance(this).isLoginBusiness()) {
			finish(); // leave this screen
		} else {
			showContent(mSegmentedGroup.getCheckedRadioButtonId());
		}
	}

	// -------------------------------------------------------------------------------------------
	// *
	// * HD API, Map
	// *
	// -------------------------------------------------------------------------------------------

	@Override
	public void onMapReady(MapFragment mapFragment, GoogleMap googleMap) {
		// init the HDFeedback
		mHDFeedback = new HDFeedback(this, HDApiAuthenticate.getInstance(this).getHDAuthenticate());

		// init the HDCovMap
		mHDCovMap = new HDCovMap(mapFragment, googleMap, defaultLatLng, DEFAULT_ZOOM_LEVEL, this,
				HDApiAuthenticate.getInstance(this).getHDAuthenticate(), false, 0, R.drawable.icon_basis_stationen, 0);
	}
	
	@Override
	public void onShowMasts(boolean showingMasts) {
		if (mHDCovMap != null) {
			// annotation 3 shows the masts, annotation 0 hides them
			if (showingMasts) {
				mHDCovMap.selectAnnotationWithIndex(3);
			} else {
				mHDCovMap.selectAnnotationWithIndex(0);
			}
		}
	}

	@Override
	public void onShowLayer(int position) {
		if (mHDCovMap != null) {
			// The overlay change is marked as code-driven so the next camera-idle event does not
			// reverse geocode.
			mProgrammaticallyMove = true;
			mHDCovMap.selectOverlayWithIndex(position);
		}
	}

	@Override
	public void onSearchAddress(String searchText) {
		// mStatusAddress is updated at once, so sending the same text again before the geocode
		// returns is ignored; the result comes back through onLocationFromName.
		if (mHDCovMap != null && StringUtils.isNotEmpty(searchText) && !searchText.equals(mStatusAddress)) {
			getLocationFromName(searchText, true);
			mStatusAddress = searchText;
		}
	}

	@Override
	public void onLocateMe() {
		checkAndStartAutoLocate();
	}

	@Override
	public void onGetStatus() {
		// The camera target becomes the status location; checkStatus answers through
		// updateStatusWithTitle or statusCheckFailed, which both hide this progress.
		if (mHDCovMap != null) {
			selectContent(R.id.netspeedInfoRB);

			//get the current position
			mStatusLocation = mHDCovMap.gmap.getCameraPosition().target;
			// get the status
			mHDCovMap.checkStatus();

			// start progress
			ShowProgress(null, getString(R.string.NetspeedInfoStatusRequestProgress));
		}
	}

	@Override
	public void onFeedback() {
		// mStatusLocation must be non-null here, so a status request or a settled user pan has to
		// come first.
		Intent feedbackIntent = new Intent(getApplicationContext(), NetspeedFeedbackActivity.class);
		feedbackIntent.putExtra("EXTRAS_LAT", mStatusLocation.latitude);
		feedbackIntent.putExtra("EXTRAS_LON", mStatusLocation.longitude);
		feedbackIntent.putExtra("EXTRAS_ADDRESS", mStatusAddress);
		startActivity(feedbackIntent);
	}

	@Override
	public void onRegisterSmsStatusUpdates(String phoneNumber) {
		if (mHDFeedback != null) {
			isRegisteringKMP = true;
			ShowProgress(getString(R.string.DataProvider_Progress_Title),
					getString(R.string.DataProvider_Progress_TextWrite), false);
			// The coordinates are narrowed to float for the library call; the result arrives in
			// finishedRegisteringIDisagreeOrKMP.
			mHDFeedback.registerKMPtoPhone(phoneNumber, (float) mStatusLocation.longitude, (float) mStatusLocation.latitude, mStatusAddress);
		}
	}

	@Override
	public void onActivateSmsStatusUpdates() {
		showRegister();
	}

	@Override
	public void apiInitialisationComplete() {
		// select info
		mSegmentedGroup.check(R.id.netspeedInfoRB);
		// Initialisation ends on the info tab with layer 1 selected, and the flag below makes the
		// first camera-idle event count as code-driven.
		HideProgress();
		// set selected network layer
		netspeedMapFragment.setNetLayer(1);
		// set the move flag
		mProgrammaticallyMove = true;
		// add the listener
		mHDCovMap.gmap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

			@Override
			public void onCameraIdle() {
				// After a code-driven move the idle event only clears the flag; a user pan counts
				// only at zoom 14 or more and more than 50 m from mStatusLocation (a 30 m drift is
				// ignored), then reverse geocodes into onAddress.
				if (mProgrammaticallyMove) {
					mProgrammaticallyMove = false;
				} else {
					if (mHDCovMap.getCurrentZoomLevel() >= 14f) {
						LatLng curr = mHDCovMap.gmap.getCameraPosition().target;
						if (mStatusLocation == null || getDistance(curr, mStatusLocation) > 50f) {
							mStatusLocation = curr;
							if (mStatusLocation != null) {
								getAddressFromLatLon(mStatusLocation.latitude, mStatusLocation.longitude, true);
							}
						}
					}
				}
			}
		});

		// find my location
		checkAndStartAutoLocate();
	}

	@Override
	public void apiInitialisationFailed(String errorMessage) {
		HideProgress();
		Crouton.with(this).forAlert()
		.asSimpleView(getString(R.string.NetspeedMapInitFailed_Info))
		.show(this);
	}

	@Override
	public void annotationInformation(String annotationXML) {
		// nothing to do here
	}

	@Override
	public void updateSearchBarWithText(String addresText) {
		// nothing to do here
	}

	@Override
	public void updateStatusWithTitle(String aTitle,
			String aShortDescription, int anIndex, boolean isAvailable) {
		HideProgress();
		// Only indices 0 to 2 with isAvailable set are shown; those start the coverage query
		// across all layers.
		if (isAvailable && 
				anIndex >= 0 && 
				anIndex <= 2) {
			netspeedInfoFragment.setStatus(aTitle, aShortDescription, anIndex);
			getAllCoverages();
		} else {
			Toast.makeText(
					getActivityContext(),
					getString(R.string.NetspeedInfoStatusNotAvailable),
					Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void statusCheckFailed() {
		HideProgress();
		Toast.makeText(
				getActivityContext(),
				getString(R.string.NetspeedInfoStatusRequestFailed),
				Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Overlay index in use before the coverage loop, restored once every layer has answered.
	 */
	private int mSavedLayerIdx;
	private int[] mCoverages;
	/**
	 * Next layer to query in the loop, running from 1 to MAX_COV_LAYER.
	 */
	private int mCovLayerIdx;
	/**
	 * True only while the loop runs, so coverage callbacks from anything else are ignored.
	 */
	private boolean mAllCoveragesRequested;
	/**
	 * Saves the current layer, then starts with layer 1; each updateCoverageWithIndex answer
	 * triggers the next getCoverage call until all layers are done.
	 */
	private void getAllCoverages() {
		if (mHDCovMap != null) {
			// start progress
			ShowProgress(null, getString(R.string.NetspeedInfoStatusAllCoveragesProgress));
			// save current layer
			mSavedLayerIdx = mHDCovMap.getCurrentLayerIndex();
			// set request flag
			mAllCoveragesRequested = true;
			// set current layer
			mCovLayerIdx = 1;
			// create coverages array
			mCoverages = new int[MAX_COV_LAYER + 1];
			// ask coverage
			getCoverage(mCovLayerIdx);
		}
	}

	/**
	 * Coverage is reported for the selected overlay, so the layer must be switched before
	 * checkCoverage.
	 */
	private void getCoverage(int layerIndex) {
		if (mHDCovMap != null) {
			// set the current layer
			mHDCovMap.selectOverlayWithIndex(layerIndex);
			// get the coverage
			mHDCovMap.checkCoverage();
		}
	}

	@Override
	public void updateCoverageWithIndex(int coverageIndex) {
		// The result is stored under the layer the map reports as current; tracing: answers for
		// layers 1 and 2 advance the index to 2 and 3, and the answer for 3 ends the loop because
		// 3 is not below MAX_COV_LAYER.
		if (mHDCovMap != null && mAllCoveragesRequested) {
			// save the retrieved coverage
			mCoverages[mHDCovMap.getCurrentLayerIndex()] = coverageIndex;
			// get the next coverage
			if (mCovLayerIdx < MAX_COV_LAYER) {
				// ask next layer
				mCovLayerIdx++;
				getCoverage(mCovLayerIdx);
			} else {
				// we have all the coverages
				// stop progress
				HideProgress();
				// reset flag
				mAllCoveragesRequested = false;
				// set back the layer
				mHDCovMap.selectOverlayWithIndex(mSavedLayerIdx);
				// send them to the info fragment
				netspeedInfoFragment.setCoverages(mHDCovMap.getLayerNames(), mHDCovMap.getCoverageMessages(), mCoverages);
			}
		}
	}

	@Override
	public void noResultsFound() {
		// nothing to do here
	}

	@Override
	public void mapMovedToNewPosition(LatLng latlng, int zoom) {
		// nothing to do here
	}

	// -------------------------------------------------------------------------
	// *
	// * Additional HD API & UI controller
	// *
	// -------------------------------------------------------------------------

	private void processLocation(Location location) {
		// Both null checks make this a no-op before the map is ready or without a fix.
		if (mHDCovMap != null && location != null) {
			// apply net layer type
			if (!mLayerIdxSetOnce) {
				netspeedMapFragment.setNetLayer(getCurrentNetTypeIdx());
				mLayerIdxSetOnce = true;
			}
			// set the move flag
			mProgrammaticallyMove = true;
			// set map position
			int zl = 12;
			// Accuracy of 500 m or better zooms to 15, anything coarser to 12, e.g. 1200 m gives
			// 12.
			if (location.getAccuracy() <= 500f) {
				zl = 15;
			}
			mHDCovMap.setMapLocationAndZoom(new LatLng(location.getLatitude(), location.getLongitude()), zl);
		}
	}

	/**
	 * Returns the distance in metres through Location.distanceTo, or 0 when either point is null.
	 */
	private float getDistance(LatLng latLng1, LatLng latLng2){
		float distance = 0;
		if(latLng1 != null && latLng2!=null){
			Location locationA = new Location("loc1");
			locationA.setLatitude(latLng1.latitude);
			locationA.setLongitude(latLng1.longitude);

			Location locationB = new Location("loc2");
			locationB.setLatitude(latLng2.latitude);
			locationB.setLongitude(latLng2.longitude);

			distance = locationA.distanceTo(locationB);
		}

		return distance; 
	}

	/**
	 * Maps the current telephony network type to a layer index: the listed older types give 1, LTE
	 * gives 3, and every other type gives 2.
	 */
	private int getCurrentNetTypeIdx() {
		int idx = 2;
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = mTelephonyManager.getNetworkType();
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			idx = 1;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			idx = 3;
			break;
		default:
			idx = 2;
			break;
		}

		return idx;
	}

	// -------------------------------------------------------------------------
	// *
	// * Feedback API integration
	// *
	// -------------------------------------------------------------------------

	@Override
	public void startedUploadingFeedback() {
		// nothing to do here
	}

	@Override
	public void finishedUploadingFeedback() {
		// nothing to do here
	}

	@Override
	public void feedbackHistoryUpdate(JSONArray feedbackHistory) {
		// nothing to do here
	}

	@Override
	public void feedbackDetailsUpdate(JSONObject feedbackDetails) {
		// nothing to do here
	}

	@Override
	public void finishedRegisteringIDisagreeOrKMP(boolean succesful, String errorText) {
		// only handle registrations started from the register fragment
		if (isRegisteringKMP) {
			HideProgress();
			isRegisteringKMP = false;
			if (succesful) {
				msgSmsStatusUpdatesEnabled();
			} else {
				msgSmsStatusUpdatesFailed(errorText);
			}
		}
	}

	/**
	 * The dialog cannot be cancelled; OK dismisses it and returns to the info fragment.
	 */
	private void msgSmsStatusUpdatesEnabled() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		builder.setMessage(getString(R.string.NetspeedStatusUpdatesText))
		.setTitle(getString(R.string.NetspeedStatusUpdatesTitle))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				showInfo();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows the library's error text unchanged; OK returns to the info fragment, as on success.
	 */
	private void msgSmsStatusUpdatesFailed(String errorText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		builder.setMessage(errorText)
		.setTitle(getString(R.string.NetspeedLocationFailedTitle))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				showInfo();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
