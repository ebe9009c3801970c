/*
 * Lets the user pick the provider the number is moving away from. Providers are fetched through
 * onUpdateData and split by their top-provider flag into two single-select lists. The layout is
 * shown only after a non-empty list arrives. Choosing a row in either list writes the provider
 * into the shared NumberPortingObject and passes it back at once through onSelectedProvider, with
 * no separate confirm step. When the object already holds a provider, the row with the same id is
 * preselected in whichever list contains it.
 */
package quadalia.myo2.contract.numberPortability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.NumberPortingObject;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.ProviderModel;
import quadalia.myo2.app_datamodels.contract.numberPortabilty.Providers;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.porting.GetProvidersRequest;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;
import java.util.List;

public class NumberPortabilitySelectProviderFragment extends BaseNavFragment {

    public static final String TAG = NumberPortabilitySelectProviderFragment.class.getSimpleName();
    /**
     * Same argument key as the second form, read back in onCreateView.
     */
    public static final String OPTION_PICKED = "option_picked";

    private NumberPortingObject mOption;
    /**
     * Most recently chosen provider from either list.
     */
    private ProviderModel mCheckedItem;
    /**
     * Full provider list from the request; initSelectionList reads it, so it must be set before
     * fillLayout runs.
     */
    private List<ProviderModel> providers;

    private NumberPortabilityNavigationController mListener;
    private ExtLayoutList mainProviderListLayout;
    private ExtLayoutList secondProviderListLayout;
    private View mMainLayout;

    private Gson mGson;

    public NumberPortabilitySelectProviderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NumberPortabilitySelectProviderFragment.
     */
    public static NumberPortabilitySelectProviderFragment newInstance(NumberPortingObject option) {
        NumberPortabilitySelectProviderFragment frag = new NumberPortabilitySelectProviderFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPTION_PICKED, option);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getString(R.string.number_portability_form_title));

        setTrackScreenname("select_provider");

        mGson = GsonFactory.getGson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; both provider lists are looked up from this root.
        mMainLayout = inflater.inflate(R.layout.o2theme_number_portability_provider_select, null);
        mainProviderListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.selection_list);
        secondProviderListLayout = (ExtLayoutList) mMainLayout.findViewById(R.id.selection_list_2);

        if (getArguments() != null) {
            mOption = (NumberPortingObject) getArguments().getSerializable(OPTION_PICKED);
        }

        initLayout();

        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean forceReload) {
        ReadData(forceReload);
    }

    private void ReadData(boolean forceReload) {
        getProvidersList(forceReload);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the navigation controller; any other host fails at attach time
        // with a RuntimeException.
        if(context instanceof NumberPortabilityNavigationController){
            mListener = (NumberPortabilityNavigationController) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationController");
        }
    }

    public void initLayout() {
        // Hidden until a non-empty provider list has been loaded.
        mMainLayout.setVisibility(View.GONE);
    }

    private void fillLayout() {
        mMainLayout.setVisibility(View.VISIBLE);
        initSelectionList();
    }

    private void initSelectionList() {

        mainProviderListLayout.setDivider(R.layout.o2theme_list_divider);
        mainProviderListLayout.setSingleSelectable(true);

        // Splits by flag while keeping the order of the response. For example, [X top, Y, Z top]
        // gives topProvider [X, Z] and normalProvider [Y].
        final List<ProviderModel> topProvider = new ArrayList<>();
        final List<ProviderModel> normalProvider = new ArrayList<>();

        for(ProviderModel provider : providers) {
            if(provider.getTopProvider()) {
                topProvider.add(provider);
            } else {
                normalProvider.add(provider);
            }
        }
        
        // Top providers go into the main list, so its positions index into topProvider.
        SelectionListAdapter adapter = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_selection_list_select_item, topProvider);
        mainProviderListLayout.setAdapter(adapter);

        mainProviderListLayout.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                // Because topProvider backs this adapter, position 1 in the example above selects
                // Z.
                mCheckedItem = topProvider.get(position);
                mOption.setProvider(mCheckedItem);

                // Logs the chosen provider's name with the click before navigating.
                GATracker.getInstance(getActivityContext()).trackTeaserClick(getTrackScreenname(), "previous_supplier_clicked", mCheckedItem.getName());
                mListener.onSelectedProvider(mOption);
            }
        });


        // Preselection matches by id and stops at the first match. A provider held in the other
        // list leaves this list unselected.
        if (mOption.getProvider() != null) {
            for(int i = 0; i < topProvider.size(); i++) {
                ProviderModel item = topProvider.get(i);
                if(item.getId().equals(mOption.getProvider().getId())){
                    mainProviderListLayout.setSelection(i);
                    break;
                }
            }
        }

        secondProviderListLayout.setDivider(R.layout.o2theme_list_divider);
        secondProviderListLayout.setSingleSelectable(true);

        // The second list shows the providers without the top flag, indexed the same way through
        // normalProvider.
        SelectionListAdapter adapter2 = new SelectionListAdapter(getActivityContext(), R.layout.o2theme_selection_list_select_item, normalProvider);
        secondProviderListLayout.setAdapter(adapter2);

        secondProviderListLayout.setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                mCheckedItem = normalProvider.get(position);
                mOption.setProvider(mCheckedItem);

                GATracker.getInstance(getActivityContext()).trackTeaserClick(getTrackScreenname(), "previous_supplier_clicked", mCheckedItem.getName());
                mListener.onSelectedProvider(mOption);
            }
        });

        // Same id lookup for the second list. Each provider lands in exactly one of the two lists,
        // so at most one list gets a selection.
        if (mOption.getProvider() != null) {
            for(int i = 0; i < normalProvider.size(); i++){
                ProviderModel item = normalProvider.get(i);
                if(item.getId().equals(mOption.getProvider().getId())){
                    secondProviderListLayout.setSelection(i);
                    break;
                }
            }
        }
    }

    private void getProvidersList(boolean refresh) {

        // onData fills only when a non-empty list arrives. A failed result is still reported after
        // any filling.
        GetProvidersRequest request = new GetProvidersRequest(getContext(), true) {

            @Override
            public void onData(RequestResult requestResult) {

                Object dataModel = requestResult.getDataModel();
                Providers providersList = (Providers) dataModel;
                // A null data model leaves the layout hidden, and only the failure check below can
                // react.
                if (providersList != null) {

                    providers = providersList.getProvidersList();
                    // An empty list from a successful request is reported through
                    // GenericRequestFailedHandling(5), and the screen stays hidden.
                    if (providers.isEmpty()) {
                        if (!requestResult.isFailed()) {
                            GenericRequestFailedHandling(5);
                        }
                    } else {
                        fillLayout();
                    }
                }

                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel() {

            }
        };

        request.Execute(refresh);
    }

    /**
     * Labels each row with ProviderModel.getName(). The context must be an Activity for the
     * inflater cast, and a passed convertView is returned as given.
     */
    private class SelectionListAdapter extends ArrayAdapter<ProviderModel> {

        int mLayoutResourceId;
        Context mContext;
        List<ProviderModel> mData = null;

        public SelectionListAdapter(Context context, int layoutResourceId, List<ProviderModel> data) {
            super(context, layoutResourceId, data);
            mLayoutResourceId = layoutResourceId;
            mContext = context;
            mData = data;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ExtCheckedTextView holder;

            if (row == null && mData != null)
            {
                //inflate the layout
                if (mData.get(position) != null) {
                    LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                    row = inflater.inflate(mLayoutResourceId, parent, false);

                    holder = (ExtCheckedTextView) row.findViewById(R.id.checked_text);

                    if (holder != null) {
                        ProviderModel item = mData.get(position);
                        holder.setText(item.getName());
                    }
                }
            }

            return row;
        }
    }
}
