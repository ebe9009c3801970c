/*
 * Shows shop search results in a RecyclerView, with a summary line of the active skill filters
 * above the list. onCreateView reads the shop list and the filter flags from the fragment
 * arguments, and it builds the adapter and the filter text only when the list has shops. Taps on
 * rows go to the host activity, which onAttach requires to implement the communicator interface;
 * onDetach drops that reference. The host pushes new results through updateList, which either
 * refills the existing adapter or, if none exists yet, runs the initial setup.
 */
package quadalia.myo2.shopFinder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app2sms.AppSMSDividerItemDecoration;
import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

/**
 * Fragment that displays the shop search results in a list
 */

public class ShopFinderListFragment extends BaseNavFragment {


    /**
     * Replaced by updateList; row taps index into this list.
     */
    private Shops shopList;

    //adapter that binds the shopList to the RecyclerView
    private ShopFinderListAdapter adapter;
    private RecyclerView recyclerView;

    private View mainLayout;

    private boolean isGuruSelected;
    private boolean isPremiumSelected;
    private boolean isBusinessSelected;

    private boolean filterApplied;

    /**
     * Set in onAttach and cleared in onDetach, so it is usable only while the fragment is
     * attached.
     */
    ShopFinderFragmentCommunicator listener;

    public static final String TAG = ShopFinderListFragment.class.getSimpleName();
    public static final String EXTRA_SHOP_LIST = "Shop_List";
    public static final String EXTRA_FILTER_GURU = "Filter_Guru";
    public static final String EXTRA_FILTER_PREMIUM = "Filter_Premium";
    public static final String EXTRA_FILTER_BUSINESS = "Filter_Business";
    public static final String EXTRA_FILTER_APPLIED = "Filter_Applied";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTrackScreenname("shopfinder_list");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host lacks the interface, this fails at attach time with a ClassCastException
        // instead of at the first row tap.
        if (!(activity instanceof ShopFinderFragmentCommunicator)) {
            throw new ClassCastException(activity.toString() + " must implement ShopFinderFragmentCommunicator");
        }

        listener = (ShopFinderFragmentCommunicator) activity;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //track Google Analytics for screen
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainLayout = inflater.inflate(R.layout.o2theme_shopfinder_listfragment, container, false);
        recyclerView = (RecyclerView) mainLayout.findViewById(R.id.shopList);

        // getExtras overwrites this at once with the applied flag from the arguments.
        filterApplied = false;

        getExtras();
        // Must run after getExtras, because handleList reads the shop list that getExtras loads.
        handleList();

        return mainLayout;
    }

    /**
     * Checks if the list to be processed contains shops and calls the methods to display the list and the filter options
     **/
    private void handleList() {
        // For an empty list no adapter is created and the filter texts keep their layout defaults.
        // updateList then sets up the list once shops arrive.
        if (shopList.isNotEmpty()) {
            setUpShopList();
            setUpFilterView();
        }
    }

    private void getExtras() {

        // The arguments must be set and must hold a Shops under the list key, because handleList
        // calls isNotEmpty on the result; any missing boolean key reads as false.
        Bundle extras = getArguments();

        shopList = (Shops) extras.getSerializable(EXTRA_SHOP_LIST);
        isGuruSelected = extras.getBoolean(EXTRA_FILTER_GURU);
        isPremiumSelected = extras.getBoolean(EXTRA_FILTER_PREMIUM);
        isBusinessSelected = extras.getBoolean(EXTRA_FILTER_BUSINESS);
        filterApplied = extras.getBoolean(EXTRA_FILTER_APPLIED);
    }

    /**
     * Sets up the list view
     * Creates the list view using the RecylerView, the Adapter and the ItemDecoration; adds an onItemClickListener to it
     **/

    private void setUpShopList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        adapter = new ShopFinderListAdapter(getActivityContext(), shopList);
        recyclerView.setAdapter(adapter);

        // updateList can change the number of rows, so the list is not given a fixed size.
        recyclerView.setHasFixedSize(false);

        recyclerView.addItemDecoration(new AppSMSDividerItemDecoration(getActivityContext()));
        recyclerView.addOnItemTouchListener(new OnListItemClickListener(getActivityContext(), recyclerView, new OnListItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position indexes the fragment's list, and updateList gives this list and the
                // adapter's copy the same contents, so taps resolve to the shop that was shown.
                listener.onShopItemClick(shopList.getShops().get(position));

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Displays the filter options for the list
     **/
    private void setUpFilterView() {

        int filterCounter = 0;

        TextView filter_names;
        filter_names = (TextView) mainLayout.findViewById(R.id.filter_names);

        TextView filter_selected;
        filter_selected = (TextView) mainLayout.findViewById(R.id.filter_selected);

        // Example: with the filter applied and premium and business ticked, the names read as the
        // premium and business labels joined by a comma, and the count reads 2. A comma is added
        // only after an earlier label. If the filter is applied but nothing is ticked, both texts
        // keep their layout defaults.
        if (filterApplied) {

            if (isGuruSelected || isPremiumSelected || isBusinessSelected) {

                StringBuilder stringBuilder = new StringBuilder();

                if (isGuruSelected) {
                    stringBuilder.append(getString(R.string.ShopFinder_List_Item_Guru_Label));
                    filterCounter++;
                }
                if (isPremiumSelected) {
                    if (isGuruSelected) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(getString(R.string.ShopFinder_List_Item_Premium_Label));
                    filterCounter++;
                }
                if (isBusinessSelected) {
                    if (isGuruSelected || isPremiumSelected) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(getString(R.string.ShopFinder_List_Item_Business_Label));
                    filterCounter++;
                }
                filter_names.setText(String.format(getString(R.string.ShopFinder_Filter_Names_Selected), stringBuilder.toString()));
                filter_selected.setText(String.format(getString(R.string.ShopFinder_Filter_Number_Selected), filterCounter));
            }

        } else {

            // Without an applied filter, the names are cleared and the count text shows 0.
            filter_names.setText("");
            filter_selected.setText(String.format(getString(R.string.ShopFinder_Filter_Number_Selected), filterCounter));

        }

    }

    /**
     * With an adapter, the new contents are copied into it and the view is refreshed. With a view
     * but no adapter, the earlier list was empty, so handleList builds the list now if the new one
     * has shops. Before onCreateView, only the field changes.
     */
    public void updateList(Shops updatedList) {

        shopList = updatedList;

        if (adapter != null) {
            adapter.addItems(shopList);
            adapter.notifyDataSetChanged();
        } else if (recyclerView != null) {
            handleList();
        }
    }
}
