package quadalia.myo2.shopFinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import quadalia.myo2.app_datamodels.shopFinder.Shop;

/**
 * The shop finder screen that hosts the map, list and info box parts and acts on their clicks.
 */
public interface ShopFinderFragmentCommunicator {
    void onMapReady(MapFragment mapFragment, GoogleMap googleMap);

    void onMarkerClickPassData(Shop shopData);

    void onMapClickCallback();

    void onInfoBoxClick();

    void onShopItemClick(Shop shopData);

    void onListButtonClick();

    void onFilterButtonClick();

    void onSearchAddress(String address);

    void onRelocateMe();
}
