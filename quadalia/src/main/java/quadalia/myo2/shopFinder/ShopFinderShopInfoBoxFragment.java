/*
 * Shows one shop's name, address, distance and opening state in a small box and passes taps on the
 * box to the hosting activity. The Shop comes from the fragment arguments in onCreate.
 * onCreateView then finds the four text views and fills them through initInfoBox. The host is
 * captured as the click listener in onAttach and released in onDetach. initInfoBox reads the Shop
 * without a null check, so the arguments must carry a Shop under SHOP.
 */
package quadalia.myo2.shopFinder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.Shop;
import quadalia.myo2.app_navigation.BaseNavFragment;

/**
 * Fragment holding information about the currently selected shop.
 */
public class ShopFinderShopInfoBoxFragment extends BaseNavFragment {
    public final static String TAG = ShopFinderShopInfoBoxFragment.class.getSimpleName();
    /**
     * Argument key under which the caller stores the Shop to display.
     */
    public static final String SHOP = "shop";
    private Shop shopData;
    private TextView shopNameView;
    private TextView shopAddressView;
    private TextView openingHoursView;
    private TextView distanceView;
    private ShopFinderFragmentCommunicator listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so shopData is set by the time initInfoBox reads it;
        // getArguments() must not be null here.
        shopData = (Shop) getArguments().getSerializable(SHOP);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.o2theme_shopfinder_shopinfoboxfragment, container, false);

        shopNameView = (TextView) mainLayout.findViewById(R.id.shop_name);
        shopAddressView = (TextView) mainLayout.findViewById(R.id.shop_address);
        openingHoursView = (TextView) mainLayout.findViewById(R.id.opening_hours);
        distanceView = (TextView) mainLayout.findViewById(R.id.distance);

        // Called only after all four views are found, because initInfoBox writes into each of
        // them.
        initInfoBox();

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set in onAttach and cleared in onDetach, so a tap only reaches the
                // host while the fragment is attached.
                listener.onInfoBoxClick();
            }
        });

        return mainLayout;
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // Rejects a host that cannot receive the info-box click, so the failure shows up at attach
        // time rather than at the first tap.
        if (!(host instanceof ShopFinderFragmentCommunicator)) {
            throw new ClassCastException(host.toString() + " must implement ShopFinderFragmentCommunicator");
        } else {
            listener = (ShopFinderFragmentCommunicator) host;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after it leaves it.
        listener = null;
        super.onDetach();
    }

    private void initInfoBox() {
        shopNameView.setText(shopData.getName());

        // Street, comma, zip, space, city; for example street "Hauptstr. 1", zip "80331" and city
        // "Munich" give "Hauptstr. 1, 80331 Munich".
        String address = shopData.getContact().getAddress().getStreet() + ", " +
                shopData.getContact().getAddress().getZip() + " " +
                shopData.getContact().getAddress().getCity();
        shopAddressView.setText(address);

        String dist = shopData.getLocation().getDistanceDisplayName();
        distanceView.setText(dist);

        // An open shop shows its short opening info inserted into the "until" format string; a
        // closed shop shows a fixed text instead.
        if (shopData.getOpeningInfo().isCurrentlyOpen()) {
            openingHoursView.setText(String.format(getActivityContext().getResources().getString(R.string.ShopFinder_Opening_Hours_Until), shopData.getOpeningInfo().getOpeningShortInfo()));
        } else {
            openingHoursView.setText(getActivityContext().getResources().getString(R.string.ShopFinder_Opening_Hours_Closed_Now));
        }
    }
}
