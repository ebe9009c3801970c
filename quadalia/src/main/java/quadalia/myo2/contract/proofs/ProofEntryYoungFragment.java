/*
 * Loads the list of young-people age classes from the server and shows each as a tappable row that
 * opens ProofSelectActivity. An update through onUpdateData runs
 * GetVerification_Young_PeopleRequest, whose onData stores the returned sub-elements and calls
 * fillLayout to rebuild the rows. The data area stays hidden from initLayout until the first fill.
 * The inflater kept from onCreateView builds the rows and separators, so fillLayout relies on
 * onCreateView having run.
 */
package quadalia.myo2.contract.proofs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.ElementModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.proof.GetVerification_Young_PeopleRequest;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import java.util.List;

public class ProofEntryYoungFragment extends BaseNavFragment {

    private AppGlobalDataProvider mDataProvider;
    private LayoutInflater mInflater;
    private View mMainLayout;

    /**
     * Last list received; it is kept across requests, so a response without a model leaves the
     * previous list in place.
     */
    private List<ElementModel> elements;
    private Gson mGson;


    /*
     * onCreate and onCreateView function
     *
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTrackScreenname("evidence_young_people");

        mDataProvider = AppGlobalDataProvider.getInstance(this.getActivityContext());
        mGson         = GsonFactory.getGson();
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
    }

    @Override
    public View onCreateView(final LayoutInflater aInflater, final ViewGroup aContainer, final Bundle aSavedInstanceState) {
        mMainLayout = aInflater.inflate(R.layout.o2theme_proof_young_entry, null);
        // Kept for itemView and createSeparator, which inflate rows outside onCreateView.
        mInflater = aInflater;

        initLayout();
        return mMainLayout;
    }

    /*
     * Update functions
     *
     */

    @Override
    public void onResume() {
        super.onResume();

        mDataProvider.CheckLogin(getActivityContext());
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(final boolean aUserAction) {
        this.ReadData(aUserAction);
    }

    private void ReadData(final boolean aUserAction) {
        getYoungPeopleList(aUserAction);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
    }


    /*
     * initLayout and fillLayout function
     *
     */

    public void initLayout() {
        // Hidden until fillLayout has rows to show.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

    public void fillLayout() {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);

        LinearLayout optionsLL = (LinearLayout) mMainLayout.findViewById(R.id.option_elements);
        // Cleared first so that each fill replaces the rows rather than appending to them.
        optionsLL.removeAllViews();

        for (int i = 0; i < elements.size(); i++) {
            String optionName = elements.get(i).getElementTitle();

            // Captured as final so each click listener keeps its own element.
            final ElementModel element = elements.get(i);
            View item = itemView(optionName);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    GATracker.getInstance(getActivity().getApplicationContext()).
                            trackTeaserClick(getTrackScreenname(), "select_older_clicked", element.getKey());

                    Intent intent = new Intent(getContext(), ProofSelectActivity.class);
                    OptionModel option = new OptionModel();
                    option.setOptionType(OptionType.YOUNG);
                    // The tapped age class's sub-elements become the choices on the next screen.
                    // Its key is sent as VerificationAgeClassId, the extra ProofPhotoEntryActivity
                    // reads for YOUNG options.
                    option.setElements(element.getSubElements());
                    intent.putExtra("Option", option);
                    intent.putExtra("VerificationAgeClassId", element.getKey());
                    startActivity(intent);
                }
            });

            optionsLL.addView(item);

            // Separators go only between rows: for 3 elements the container gets row, separator,
            // row, separator, row, which is 5 views in all.
            if (elements.size() - 1 != i) {
                View separator = createSeparator();
                optionsLL.addView(separator);
            }
        }
    }


    /*
     * Request functions
     *
     */

    // get young people list
    private void getYoungPeopleList(boolean aUserAction) {
        final GetVerification_Young_PeopleRequest request = new GetVerification_Young_PeopleRequest(getContext(), true) {
            @Override
            public void onData(final RequestResult aRequestResult) {
                ElementModel elementModel = (ElementModel) aRequestResult.getDataModel();

                // A null model keeps the old elements; if no list was ever received, elements
                // stays null and nothing is drawn.
                if (elementModel != null) {
                    elements = elementModel.getSubElements();
                }

                if (elements != null) {
                    fillLayout();
                }

                // A result can both carry data and be marked failed; then the rows are still
                // filled and the generic failure handling runs as well.
                if (aRequestResult.isFailed()) {
                    GenericRequestFailedHandling(aRequestResult);
                }
            }

            @Override
            public void onFailure(final RequestResult aRequestResult) {
                GenericRequestFailedHandling(aRequestResult);
            }

            @Override
            public void onCancel() {
            }
        };

        // aUserAction is passed through unchanged from onUpdateData to Execute.
        request.Execute(aUserAction);
    }


    protected View itemView(String title) {
        View menuItem = mInflater.inflate(R.layout.o2theme_generic_list_item, null);

        TextView textview = (TextView) menuItem.findViewById(R.id.item_title);

        // A null title gives the row an empty text instead of leaving the layout's default.
        if (title != null) {
            textview.setText(title);
        } else {
            textview.setText("");
        }

        return menuItem;
    }

    protected View createSeparator() {
        View separator_top = mInflater.inflate(R.layout.o2theme_helpcontact_divider, null);
        return separator_top;
    }
}
