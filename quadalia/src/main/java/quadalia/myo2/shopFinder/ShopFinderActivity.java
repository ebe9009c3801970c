/*
 * Shows a map of shops with a swappable bottom panel: a button bar, a shop list or a single-shop
 * info box. Once the map is ready, a device location or a searched address fixes a position;
 * fetchShops loads nearby shops and, if a filter is set, narrows them with applyFilter before they
 * reach the map. Fragments report taps through ShopFinderFragmentCommunicator. Each tap either
 * replaces the bottom fragment on the back stack and resizes both containers with layoutContainer,
 * or clears the back stack and starts a child activity. onActivityResult rebuilds the map and
 * button fragments when a child activity returns, because clearing the back stack removed them.
 */
package quadalia.myo2.shopFinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.Shop;
import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.shopfinder.GetShopsRequest;
import quadalia.myo2.netspeed.MyLocationActivity;
import quadalia.myo2.utils.StringUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

public class ShopFinderActivity extends MyLocationActivity implements ShopFinderFragmentCommunicator {
    /**
     * Initial camera target used by onMapReady at zoom 6, before any device location or search
     * result is known.
     */
    private static final LatLng LAT_LNG_GERMANY = new LatLng(51.1657, 10.4515);

    /**
     * Key for the serialized Shop, used both in the info box fragment's arguments and in the
     * details activity intent.
     */
    public final static String SHOP = "shop";

    /**
     * Keys for the list fragment's arguments and the details intent; the latitude and longitude
     * extras are boxed Doubles and are null until onLocation has run.
     */
    public static final String EXTRA_SHOP_LIST = "Shop_List";
    public static final String EXTRA_DEVICE_LAT = "Device_Lat";
    public static final String EXTRA_DEVICE_LON = "Device_Lon";

    /**
     * Filter flags handed to the list fragment so it can show which skills the current list was
     * narrowed by.
     */
    public static final String EXTRA_FILTER_GURU = "Filter_Guru";
    public static final String EXTRA_FILTER_PREMIUM = "Filter_Premium";
    public static final String EXTRA_FILTER_BUSINESS = "Filter_Business";

    public static final String EXTRA_FILTER_APPLIED = "Filter_Applied";

    //delegate activity result intent vars
    private static final int FILTER_SETTINGS = 3;
    /**
     * onActivityResult switches on these request codes, not on result codes, so the result code
     * ShopFinderEmptyActivity sets (also 2) is never looked at.
     */
    private static final int EMPTY_STATE = 2;
    private static final int DETAILS = 5;

    /**
     * Extra keys for child-activity results; SEARCH_RESULT must match the key
     * ShopFinderEmptyActivity writes, and the three skill keys are also the ones this class puts
     * into the filter intent.
     */
    private static final String SEARCH_RESULT = "search";
    private static final String RESULT_FILTER = "filter";
    private static final String RESULT_GURU = "guru";
    private static final String RESULT_PREMIUM = "premium";
    private static final String RESULT_BUSINESS = "business";

    /**
     * Layout modes for layoutContainer, chosen by which fragment occupies bottom_container.
     */
    private static final int LIST = 20;
    private static final int INFOBOX = 21;
    private static final int BUTTONS = 22;

    //main fragment/class vars
    private ShopFinderButtonBottomFragment buttonFragment;
    private ShopFinderMapFragment mapFragment;
    private ShopFinderListFragment listFragment;
    private ShopFinderShopInfoBoxFragment infoFragment;

    /**
     * Last list from fetchShops, replaced by its filtered version when a filter is applied; null
     * until the first successful fetch, which sends list taps to the empty-state screen.
     */
    private Shops shopList;
    /**
     * Shop from the last marker tap, sent to the details screen when the info box (which passes no
     * shop) is tapped.
     */
    private Shop shopData;

    private FrameLayout top_container;
    private FrameLayout bottom_container;

    /**
     * Device coordinates from the last onLocation call; null until a fix arrives, which is why the
     * filter reload checks them.
     */
    private Double currLat, currLon;

    /**
     * Last searched or reverse-geocoded address; kept when the empty-state screen returns no data,
     * so the previous address is searched again.
     */
    private String mStatusAddress;

    /**
     * Skill filters, reset on every onCreate and set only from the filter activity's result.
     */
    private boolean isGuruSelected, isPremiumSelected, isBusinessSelected;
    /**
     * Makes the next fetchShops narrow its results; startShopListFragment clears it, so later
     * fetches show all shops again.
     */
    private boolean filterApplied;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = mInflater.inflate(R.layout.o2theme_shopfinder, null);
        setContentView(mMainLayout);

        // On a fresh start initFragments below creates mapFragment and buttonFragment. After
        // recreation the lookups return the restored fragments.
        buttonFragment = (ShopFinderButtonBottomFragment) getSupportFragmentManager().findFragmentByTag(ShopFinderButtonBottomFragment.TAG);
        mapFragment = (ShopFinderMapFragment) getSupportFragmentManager().findFragmentByTag(ShopFinderMapFragment.TAG);
        listFragment = (ShopFinderListFragment) getSupportFragmentManager().findFragmentByTag(ShopFinderListFragment.TAG);
        infoFragment = (ShopFinderShopInfoBoxFragment) getSupportFragmentManager().findFragmentByTag(ShopFinderShopInfoBoxFragment.TAG);

        top_container = (FrameLayout) findViewById(R.id.top_container);
        bottom_container = (FrameLayout) findViewById(R.id.bottom_container);

        isGuruSelected = false;
        isPremiumSelected = false;
        isBusinessSelected = false;
        filterApplied = false;

        // A restored activity already has its fragments back, so only the container sizes need to
        // be reapplied.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            // The containers are sized for the restored fragment in bottom_container.
            Fragment bottom = getSupportFragmentManager().findFragmentById(R.id.bottom_container);
            layoutContainer(bottom instanceof ShopFinderListFragment ? LIST
                    : bottom instanceof ShopFinderShopInfoBoxFragment ? INFOBOX : BUTTONS);
        }
    }

    /**
     * Uses the full display height in pixels, not the height of the parent layout, so the
     * container splits below include any space taken by system bars.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        //noinspection deprecation
        display.getSize(point);
        return point.y;
    }

    /**
     * Splits the screen height between map and panel; for y = 1920, LIST gives 480 and 1440,
     * INFOBOX gives 1382 and 537 (integer division drops fractions), and BUTTONS gives 1536 and
     * 384. Does nothing if either container is missing from the layout.
     */
    private void layoutContainer(int layoutId) {
        if (top_container != null && bottom_container != null) {
            final int y = getScreenHeight();

            switch (layoutId) {
                case LIST:
                    top_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y / 4));
                    bottom_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y * 3 / 4));
                    break;
                case INFOBOX:
                    top_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y * 18 / 25));
                    bottom_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y * 7 / 25));
                    break;
                case BUTTONS:
                    // Only an exact height of 800 pixels gets the 3/4 to 1/4 split; every other
                    // height uses 4/5 to 1/5.
                    if (y == 800) {
                        top_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y * 3 / 4));
                        bottom_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y / 4));
                    } else {
                        top_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y * 4 / 5));
                        bottom_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, y / 5));
                    }
                    break;
            }
        }
    }

    /**
     * Adds the map and button bar in one transaction forming a single back-stack entry named with
     * the button tag, so onBackPressed resolves that entry to the button bar; clearBackStack pops
     * this entry too and removes both fragments, which is why onActivityResult calls this again.
     */
    private void initFragments() {
        mapFragment = new ShopFinderMapFragment();
        buttonFragment = new ShopFinderButtonBottomFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.addToBackStack(ShopFinderButtonBottomFragment.TAG);
        ft.add(R.id.top_container, mapFragment, ShopFinderMapFragment.TAG);
        ft.add(R.id.bottom_container, buttonFragment, ShopFinderButtonBottomFragment.TAG);
        ft.commit();
        layoutContainer(BUTTONS);
    }

    /**
     * Keeps a shop only when its three skill flags equal the selected flags exactly; for example,
     * with guru and premium selected, a shop with guru, premium and business is dropped. With no
     * flag selected no branch matches and the result is empty.
     */
    private Shops applyFilter(Shops shopList) {
        Shops filteredList = new Shops();

        for (Shop store : shopList.getShops()) {
            if (isGuruSelected && isPremiumSelected && isBusinessSelected) {
                if (store.getSkills().isGuru() && store.getSkills().isPremium() && store.getSkills().isBusiness()) {
                    filteredList.setShop(store);
                }
            } else if (isGuruSelected && isPremiumSelected && !isBusinessSelected) {
                if (store.getSkills().isGuru() && store.getSkills().isPremium() && !store.getSkills().isBusiness()) {
                    filteredList.setShop(store);
                }
            } else if (isGuruSelected && isBusinessSelected && !isPremiumSelected) {
                if (store.getSkills().isGuru() && store.getSkills().isBusiness() && !store.getSkills().isPremium()) {
                    filteredList.setShop(store);
                }
            } else if (isPremiumSelected && isBusinessSelected && !isGuruSelected) {
                if (store.getSkills().isPremium() && store.getSkills().isBusiness() && !store.getSkills().isGuru()) {
                    filteredList.setShop(store);
                }
            } else if (isGuruSelected && !isPremiumSelected && !isBusinessSelected) {
                if (store.getSkills().isGuru() && !store.getSkills().isPremium() && !store.getSkills().isBusiness()) {
                    filteredList.setShop(store);
                }
            } else if (isPremiumSelected && !isGuruSelected && !isBusinessSelected) {
                if (store.getSkills().isPremium() && !store.getSkills().isGuru() && !store.getSkills().isBusiness()) {
                    filteredList.setShop(store);
                }
            } else if (isBusinessSelected && !isGuruSelected && !isPremiumSelected) {
                if (store.getSkills().isBusiness() && !store.getSkills().isGuru() && !store.getSkills().isPremium()) {
                    filteredList.setShop(store);
                }
            }
        }
        return filteredList;
    }

    /**
     * Modal dialog that can only be closed with its OK button.
     */
    private void showNoResultsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ShopFinder_Empty_Shops_List_Title)
                .setMessage(R.string.ShopFinder_Empty_Shops_List_Message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The progress dialog shown here is hidden by onMapReady or by onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        // no map yet created, show init progress dialog
        if (mapFragment == null) {
            ShowProgress(null, getString(R.string.ShopFinder_Init_Status));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides any progress dialog and cancels pending progress work whenever the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        HideProgress();
        onProgressCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each child activity was started after clearBackStack, so every case rebuilds the map and
     * button fragments before acting on the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EMPTY_STATE:
                if (data != null) {
                    mStatusAddress = data.getStringExtra(SEARCH_RESULT);
                }
                initFragments();
                // the searched address looks for the shops around it
                onSearchAddress(mStatusAddress);
                break;
            case DETAILS:
                initFragments();
                // initFragments has already applied the BUTTONS split; this repeats it.
                layoutContainer(BUTTONS);
                break;
            case FILTER_SETTINGS:
                initFragments();
                if (data != null) {
                    // Missing extras default to false, i.e. no skill selected.
                    isGuruSelected = data.getBooleanExtra(RESULT_GURU, false);
                    isPremiumSelected = data.getBooleanExtra(RESULT_PREMIUM, false);
                    isBusinessSelected = data.getBooleanExtra(RESULT_BUSINESS, false);
                    filterApplied = data.getBooleanExtra(RESULT_FILTER, false);
                }
                // no device location known yet, nothing to reload
                if (filterApplied && currLat != null && currLon != null) {
                    Location currLoc = new Location("");
                    currLoc.setLatitude(currLat);
                    currLoc.setLongitude(currLon);
                    processLocation(currLoc);
                }
                break;
        }
    }

    /**
     * Stores the shop before the info box fragment is built, because the info box reads it from
     * its arguments and the details screen reads it later via onInfoBoxClick.
     */
    @Override
    public void onMarkerClickPassData(Shop shopData) {
        this.shopData = shopData;
        startInfoBoxFragment();
    }

    @Override
    public void onInfoBoxClick() {
        // Passing null makes startShopDetailsActivity fall back to the shop stored by the last
        // marker tap.
        startShopDetailsActivity(null);
    }

    @Override
    public void onListButtonClick() {
        // A null list (nothing fetched yet) and an empty list both lead to the empty-state search
        // screen instead of an empty list panel.
        if (shopList != null) {
            if (shopList.isNotEmpty()) {
                startShopListFragment();
            } else {
                startEmptyStateActivity();
            }
        } else {
            startEmptyStateActivity();
        }
    }

    @Override
    public void onFilterButtonClick() {
        startShopFilterActivity();
    }

    @Override
    public void onShopItemClick(Shop shopData) {
        startShopDetailsActivity(shopData);
    }

    @Override
    public void onMapClickCallback() {
        // Restores the button bar only when it isn't showing; the back-stack entry has no name,
        // which onBackPressed treats as the button bar.
        if (!buttonFragment.isVisible()) {
            buttonFragment = new ShopFinderButtonBottomFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.bottom_container, buttonFragment, ShopFinderButtonBottomFragment.TAG);
            ft.addToBackStack(null);
            ft.commit();
            layoutContainer(BUTTONS);
        }
    }

    /**
     * Replaces the bottom panel with an info box for shopData; the named back-stack entry lets
     * back navigation restore the previous panel and size.
     */
    private void startInfoBoxFragment() {
        infoFragment = new ShopFinderShopInfoBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHOP, shopData);
        infoFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.bottom_container, infoFragment, ShopFinderShopInfoBoxFragment.TAG);
        ft.addToBackStack(ShopFinderShopInfoBoxFragment.TAG);
        ft.commit();

        // Runs the commit now so the info box is in place before the containers are resized.
        getSupportFragmentManager().executePendingTransactions();
        layoutContainer(INFOBOX);
    }

    /**
     * Clears the back stack first, which removes the map and panel fragments; onActivityResult
     * rebuilds them for the DETAILS request code. currLat and currLon may be null.
     */
    private void startShopDetailsActivity(Shop shopData) {
        clearBackStack();
        Intent detailsIntent = new Intent(this, ShopFinderShopDetailsActivity.class);
        if (shopData == null) {
            detailsIntent.putExtra(SHOP, this.shopData);
        } else {
            detailsIntent.putExtra(SHOP, shopData);
        }
        detailsIntent.putExtra(EXTRA_DEVICE_LAT, currLat);
        detailsIntent.putExtra(EXTRA_DEVICE_LON, currLon);
        startActivityForResult(detailsIntent, DETAILS);
    }

    /**
     * Hands the current shop list, possibly already filtered, and the filter state to the list
     * fragment through its arguments.
     */
    private void startShopListFragment() {
        listFragment = new ShopFinderListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SHOP_LIST, shopList);
        bundle.putBoolean(EXTRA_FILTER_GURU, isGuruSelected);
        bundle.putBoolean(EXTRA_FILTER_PREMIUM, isPremiumSelected);
        bundle.putBoolean(EXTRA_FILTER_BUSINESS, isBusinessSelected);
        bundle.putBoolean(EXTRA_FILTER_APPLIED, filterApplied);
        listFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.bottom_container, listFragment, ShopFinderListFragment.TAG);
        ft.addToBackStack(ShopFinderListFragment.TAG);
        ft.commit();

        getSupportFragmentManager().executePendingTransactions();
        // Cleared after the list is shown, so only the first list after a filter change is marked
        // as filtered.
        filterApplied = false;
        layoutContainer(LIST);
    }

    private void startShopFilterActivity() {
        clearBackStack();
        Intent filterSettings = new Intent(this, ShopFinderFilterActivity.class);
        // Current selections preselect the filter screen; it returns its choices under the same
        // keys.
        filterSettings.putExtra(RESULT_GURU, isGuruSelected);
        filterSettings.putExtra(RESULT_PREMIUM, isPremiumSelected);
        filterSettings.putExtra(RESULT_BUSINESS, isBusinessSelected);

        startActivityForResult(filterSettings, FILTER_SETTINGS);
    }

    private void startEmptyStateActivity() {
        // The emptied back stack is rebuilt in onActivityResult for the EMPTY_STATE request code,
        // which then searches the entered address.
        clearBackStack();
        Intent emptyState = new Intent(this, ShopFinderEmptyActivity.class);
        startActivityForResult(emptyState, EMPTY_STATE);
    }


    /**
     * Pops every entry including the first one from initFragments, so map and panel fragments are
     * all removed.
     */
    private void clearBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Back navigation restores the container split for the panel that will be visible after the
     * pop; with one entry or none left, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            // popBackStack is asynchronous, so the count still includes the entry being popped;
            // with three entries (buttons, info box, list) this reads index 1, the info box that
            // becomes visible.
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount() - 2;
            if (backStackCount < 0) {
                backStackCount = 0;
            }
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(backStackCount);
            // The entry name is used as a fragment tag. Unnamed entries come from a map tap and
            // show the button bar. Tags of other fragments fall through to the default back handling.
            String tag = backEntry.getName() != null ? backEntry.getName() : ShopFinderButtonBottomFragment.TAG;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof ShopFinderButtonBottomFragment) {
                layoutContainer(BUTTONS);
            } else if (fragment instanceof ShopFinderShopInfoBoxFragment) {
                layoutContainer(INFOBOX);
            } else if (fragment instanceof ShopFinderListFragment) {
                layoutContainer(LIST);
            } else {
                super.onBackPressed();
            }
        } else {
            // finish() follows the default handling so the activity also closes when the default
            // pop only removed the last fragment entry.
            super.onBackPressed();
            finish();
        }
        // Runs after every back press, so any highlighted marker is cleared whatever panel
        // returns.
        if (mapFragment != null) {
            mapFragment.deselectMarker();
        }
    }


    /**
     * Hides the startup progress, shows the whole initial region and then asks for the device
     * location, which arrives in onLocation.
     */
    @Override
    public void onMapReady(MapFragment mapFragment, GoogleMap googleMap) {
        HideProgress();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LAT_LNG_GERMANY, 6f));

        checkAndStartAutoLocate();
    }

    @Override
    public void onLocation(Location location) {
        if (location != null) {
            currLat = location.getLatitude();
            currLon = location.getLongitude();
            mapFragment.setCurrentLocation(location.getLatitude(), location.getLongitude());
            processLocation(location);
            getAddressFromLatLon(location.getLatitude(), location.getLongitude(), false);

        } else {
            Toast.makeText(getActivityContext(), getResources().getString(R.string.NetspeedLocationFailedText), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the address even when it is null or empty, so a later empty-state return without data
     * searches that value.
     */
    @Override
    public void onAddress(String address) {
        if (StringUtils.isNotEmpty(address)) {
            mapFragment.setNewAddress(address);
        } else {
            Toast.makeText(getActivityContext(), getResources().getString(R.string.NetspeedAddressSearchFailedText), Toast.LENGTH_SHORT).show();
        }
        mStatusAddress = address;
    }

    /**
     * A resolved search location loads nearby shops and shows the validated address, but does not
     * update currLat and currLon, which keep the device position.
     */
    @Override
    public void onLocationFromName(Location location, String validatedAddress) {
        if (location != null) {

            processLocation(location);
            mapFragment.setNewAddress(validatedAddress);

        } else {
            Toast.makeText(getActivityContext(), getResources().getString(R.string.NetspeedAddressSearchFailedText), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Geocoding hooks that return null, providing no result of their own.
     */
    @Override
    public String onHDReverseGeocode(float latitude, float longitude) {
        return null;
    }

    @Override
    public String onHDGeocode(String address) {
        return null;

    }

    @Override
    public void checkAndStartAutoLocate() {
        super.checkAndStartAutoLocate();
    }

    @Override
    public void onProgressCancel() {
        super.onProgressCancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only passes a non-null location on to fetchShops.
     */
    private void processLocation(Location location) {
        if (location != null) {
            fetchShops(location);
        }
    }

    /**
     * Ignored until the map fragment exists or when the address is empty; the list panel, if open
     * and filtered, is refreshed with the list from before the new search.
     */
    @Override
    public void onSearchAddress(String address) {
        if (mapFragment != null && StringUtils.isNotEmpty(address)) {
            // look up the location of the searched address
            getLocationFromName(address, false);
            mStatusAddress = address;
            if (listFragment != null && filterApplied) {
                listFragment.updateList(shopList);
            }
        }
    }

    /**
     * Reverse-geocodes the stored device coordinates again instead of requesting a new fix.
     */
    @Override
    public void onRelocateMe() {
        getAddressFromLatLon(currLat, currLon, false);
    }

    /**
     * Starts an asynchronous shop request for the given coordinates; the anonymous subclass
     * handles the answer by updating shopList and the map markers.
     */
    private void fetchShops(Location location) {
        if (location != null) {
            new GetShopsRequest(this, true, location.getLatitude(), location.getLongitude()) {

                @Override
                protected void onData(RequestResult requestResult) {
                    // A null data model leaves both the map and the stored list as they were,
                    // apart from shopList becoming null.
                    shopList = (Shops) requestResult.getDataModel();

                    if (shopList != null) {
                        if (shopList.isNotEmpty()) {
                            // Without a filter, the whole result goes to the map; with one, both
                            // the map and shopList get the filtered list, so the list panel
                            // matches the markers.
                            if (!filterApplied)
                                mapFragment.setShopList(shopList);
                            else {
                                mapFragment.setShopList(applyFilter(shopList));
                                shopList = applyFilter(shopList);
                            }
                        } else {
                            //Overlay nachricht dass keine Shops angezeigt werden, Liste/Details nicht aufrufbar.
                            showNoResultsDialog();
                            mapFragment.setShopList(shopList);
                        }
                        // Runs for every non-null result, including an empty one.
                        mapFragment.addMapDetails();
                    }
                }

                @Override
                protected void onFailure(RequestResult requestResult) {
                    // Failed requests go to the shared error handling; cancellation does nothing.
                    GenericRequestFailedHandling(requestResult);
                }

                @Override
                protected void onCancel() {

                }
            }.Execute(true);
        }
    }
}
