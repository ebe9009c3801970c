/*
 * Shows shops on a Google map with an address search field, and passes user actions (searches, the
 * my-location button, marker taps, map taps) to the host activity through
 * ShopFinderFragmentCommunicator. The activity sends data back through setCurrentLocation,
 * setShopList and setNewAddress. onMapReady stores the map. addMapDetails, addShopsToMap and
 * clearMap use that map, so they need onMapReady to have run first. Each marker is linked to its
 * Shop by marker id in m_ShopDataHash, which is rebuilt whenever markers are added.
 * mSelectedMarker tracks which marker shows the active icon.
 */
package quadalia.myo2.shopFinder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.Shop;
import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.logging.L;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import subclasses.ExtEditText;

public class ShopFinderMapFragment extends BaseNavFragment implements OnMapReadyCallback {

    public static final String TAG = ShopFinderMapFragment.class.getSimpleName();

    /**
     * Fallback camera target, used at zoom 6 when there is neither a current location nor a
     * non-empty shop list.
     */
    private static final LatLng LAT_LNG_GERMANY = new LatLng(51.1657, 10.4515);

    private View mMainLayout;
    private MapFragment mMapFragment;
    private GoogleMap mMap;
    /**
     * The marker tapped last, kept so that its icon can be switched back to inactive on the next
     * marker tap or a map tap; deselectMarker resets only the icon and leaves this reference in
     * place.
     */
    private Marker mSelectedMarker;
    /**
     * Inactive icon shared by every marker that addShopMarkers adds.
     */
    private BitmapDescriptor bubbleIcon = null;
    ShopFinderFragmentCommunicator listener;
    /**
     * Both stay null until setCurrentLocation runs; whether they are null decides whether the
     * camera can centre on the user and whether the search field shows the stored address.
     */
    private Double currLat;
    private Double currLon;
    /**
     * Links a Marker id to its Shop so that a marker tap can find the shop's data; addShopMarkers
     * rebuilds it and onDetach empties it.
     */
    HashMap<String, Shop> m_ShopDataHash;
    Shops shopList;
    private String address;
    private ExtEditText autoCompleteView;
    private ImageButton autoCompleteClearButton, searchButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, and with it the location, shop list and marker map, survives
        // activity re-creation; only the views are built again in onCreateView.
        setRetainInstance(true);

        // Initialises the Maps API so that BitmapDescriptorFactory can be used on the next line,
        // before any map exists.
        MapsInitializer.initialize(getActivityContext());

        bubbleIcon = BitmapDescriptorFactory.fromResource(R.drawable.o2theme_shop_marker_inactive);
        m_ShopDataHash = new HashMap<String, Shop>();
        shopList = null;

        setTrackScreenname("shopfinder_map");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainLayout = inflater.inflate(R.layout.o2theme_shopfinder_mapfragment, container, false);
        // The map is declared inside this fragment's layout; as a framework fragment it joins the
        // activity's framework fragment manager.
        mMapFragment = ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map));
        // The map arrives later in onMapReady; until then mMap is null.
        mMapFragment.getMapAsync(this);

        setUpSearchField();

        return mMainLayout;
    }

    @Override
    public void onDestroyView() {
        // The framework map fragment sits in the activity's fragment manager, not among this
        // fragment's children: it leaves with this fragment, so that the next one can declare it.
        if (isRemoving() && mMapFragment != null) {
            // commitNowAllowingStateLoss removes the map fragment at once, before
            // super.onDestroyView, and does not fail if the activity state has already been saved.
            getActivity().getFragmentManager().beginTransaction().remove(mMapFragment).commitNowAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (!(activity instanceof ShopFinderFragmentCommunicator)) {
            throw new ClassCastException(activity.toString()
                    + " must implement ShopFinderFragmentCommunicator");
        }
        listener = (ShopFinderFragmentCommunicator) activity;
    }

    @Override
    public void onDetach() {
        // Drops the marker-to-shop links together with the listener; they are filled again the
        // next time addShopMarkers runs.
        m_ShopDataHash.clear();
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume () {
        super.onResume();

        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    private void setUpSearchField() {
        autoCompleteClearButton = (ImageButton) mMainLayout.findViewById(R.id.autocomplete_clear);
        searchButton = (ImageButton) mMainLayout.findViewById(R.id.search_button);
        autoCompleteView = (ExtEditText) mMainLayout.findViewById(R.id.autocomplete_places);
        autoCompleteView.setSelectAllOnFocus(true);

        // The field is reset only when the support back stack is empty; with a known location it
        // shows the address last given to setNewAddress, otherwise it is cleared.
        if (getActivityContext().getSupportFragmentManager().getBackStackEntryCount() < 1) {
            if (currLat != null && currLon != null) {
                autoCompleteView.setText(address);
            } else {
                autoCompleteView.setText("");
            }
        }

        autoCompleteView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    listener.onSearchAddress(autoCompleteView.getText().toString());
                    return true;
                }

                return false;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard search, the button removes all markers before the activity
                // runs the search.
                clearMap();
                hideKeyboard();
                listener.onSearchAddress(autoCompleteView.getText().toString());
            }
        });

        autoCompleteView.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and disables the search button, so the button
                // cannot send a blank query; the clear button's setText("") also passes through
                // here.
                if (s.length() > 0) {
                    autoCompleteClearButton.setVisibility(View.VISIBLE);
                    searchButton.setEnabled(true);
                } else {
                    autoCompleteClearButton.setVisibility(View.GONE);
                    searchButton.setEnabled(false);
                }
            }
        });

        autoCompleteClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteView.setText("");
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void setCurrentLocation(Double currLat, Double currLon) {

        // Both fine and coarse location must be granted; without them the my-location layer is
        // left alone, but the coordinates below are still stored.
        if ((ActivityCompat.checkSelfPermission(getActivityContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(getActivityContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            mMap.setMyLocationEnabled(true);

            // Searches the map fragment's own view tree by the numeric ids parsed here; the layout
            // changes run only when the map view exists and the first id is found in it.
            if (mMapFragment.getView() != null && mMapFragment.getView().findViewById(Integer.parseInt("1")) != null) {
                // Get the button view
                View locationButton = ((View) mMapFragment.getView().findViewById(
                        Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
                // and next place it on the bottom right
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                // position on right bottom
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // Passing 0 removes the ALIGN_PARENT_TOP rule, and ALIGN_PARENT_BOTTOM moves the
                // view down; setMargins takes left, top, right and bottom, so this gives 30 px on
                // the right and at the bottom.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 30, 30);

                View toolbar = ((View) mMapFragment.getView().findViewById(
                        Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("4"));
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                // position at the bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // Same move to the bottom, this time with only a 30 px bottom margin.
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlp.setMargins(0, 0, 0, 30);
            }
        }

        // Stored whether or not permission was granted; addShopsToMap and setUpSearchField read
        // these values later.
        this.currLat = currLat;
        this.currLon = currLon;
    }

    /**
     * Works only after onMapReady, otherwise it shows an error toast and sets nothing up; it
     * positions the camera and markers first, then installs the three map listeners.
     */
    public void addMapDetails() {
        if(mMap != null) {
            addShopsToMap();
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    listener.onRelocateMe();

                    // Returning false keeps the map's default action of moving the camera to the
                    // device location, after the activity has been told.
                    return false;
                }
            });

            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    Shop shopData;

                    // The previous selection gets its inactive icon back before the tapped marker
                    // takes its place.
                    if(mSelectedMarker != null) {
                        mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.o2theme_shop_marker_inactive));
                    }

                    mSelectedMarker = marker;

                    // A marker with no entry in the map still becomes the selection, but gets no
                    // active icon and triggers no callback.
                    if(m_ShopDataHash.containsKey(marker.getId())) {
                        shopData = m_ShopDataHash.get(marker.getId());
                    } else {
                        shopData = null;
                    }

                    if(shopData != null) {
                        mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.o2theme_shop_marker_active));
                        listener.onMarkerClickPassData(shopData);
                    }

                    // Returning false lets the map run its default marker handling, which centres
                    // the camera on the marker and shows any info window.
                    return false;
                }
            });

            // reset marker on map click
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    listener.onMapClickCallback();
                    deselectMarker();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Error - Map was null!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the camera to the first shop or the current location and adds the shop markers
     */
    public void addShopsToMap() {
        double sLat, sLon;
        Shop sShop;

        // && binds tighter than ||, so cases run as follows: no list but a location moves to the
        // location at zoom 12 with no markers; a non-empty list moves to its first shop at zoom
        // 12; an empty list moves to the location at zoom 12 if it is known, otherwise to Germany
        // at zoom 6; any non-null list then rebuilds the markers; no list and no location moves to
        // Germany at zoom 6.
        if(currLat != null && currLon != null || shopList != null) {
            if(shopList == null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currLat, currLon), 12));
            } else {
                if (shopList.isNotEmpty()) {
                    sShop = shopList.getShops().get(0);
                    // If the first entry is null, the camera stays where it is.
                    if (sShop != null) {
                        sLat = sShop.getLocation().getLatitude();
                        sLon = sShop.getLocation().getLongitude();
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLon), 12));
                    }
                } else if (currLat != null && currLon != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currLat, currLon), 12));
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LAT_LNG_GERMANY, 6));
                }
                addShopMarkers();
            }
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LAT_LNG_GERMANY, 6));
        }
    }

    /**
     * Only swaps the icon; mSelectedMarker still points to the same marker afterwards.
     */
    public void deselectMarker () {
        if(mSelectedMarker != null)
            mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.o2theme_shop_marker_inactive));
    }

    public void clearMap () {
        // Removes every marker from the map but does not touch m_ShopDataHash; ids of removed
        // markers stay there until addShopMarkers clears it.
        mMap.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreate runs only once for this retained instance, while this runs on every activity
        // creation, so the icon is set again after re-creation.
        bubbleIcon = BitmapDescriptorFactory.fromResource(R.drawable.o2theme_shop_marker_inactive);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // Passes both the map fragment and the map to the activity through the listener; mMap must
        // be set before this call.
        listener.onMapReady(mMapFragment, map);
    }

    private void addShopMarkers() {
        MarkerOptions sMarker;
        Shop shop;
        Marker sNewMarker;

        if (mMap != null) {
            // Old markers and their ids are removed first, so each call shows only the current
            // list and the map holds only the ids of live markers.
            clearMap();
            m_ShopDataHash.clear();

            if (shopList.isNotEmpty()) {
                for (int i = 0; i < shopList.getShops().size(); i++) {
                    shop = shopList.getShops().get(i);
                    sMarker = new MarkerOptions();
                    sMarker.position(new LatLng(shop.getLocation().getLatitude(), shop.getLocation().getLongitude()));
                    sMarker.icon(bubbleIcon);

                    sNewMarker = mMap.addMarker(sMarker);

                    // The map assigns marker ids when a marker is added, so the link can only be
                    // stored after addMarker returns.
                    m_ShopDataHash.put(sNewMarker.getId(), shop);
                }
            } else {
                L.d("No shops available");
            }
        }
    }

    public void setShopList(Shops shopList) {
        // Only stores the list; nothing is drawn until addShopsToMap runs, either directly or
        // through addMapDetails.
        this.shopList = shopList;
    }

    public void setNewAddress(String address) {
        this.address = address;
        // Needs the view from onCreateView, because autoCompleteView is assigned only there.
        autoCompleteView.setText(address);
    }
}
