/*
 * Lists the proof documents that can be given for one option and opens the photo entry screen for
 * the one the user taps. onCreate reads the Option from the intent, plus VerificationAgeClassId
 * for YOUNG, and inflates the layout with the data section hidden. Data is loaded when
 * onUpdateData runs. SOHO fetches elements from the server, YOUNG uses the elements carried in the
 * option, and NAMECHANGE loads nothing. fillLayout then shows one row per element, separated by
 * dividers. Tapping a row stores that element in the option and starts ProofPhotoEntryActivity
 * with it.
 */
package quadalia.myo2.contract.proofs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.ElementModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.proof.GetVerification_SohoRequest;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

import java.util.List;

public class ProofSelectActivity extends BaseBackNavActivity {
    private View mMainLayout;
    private LayoutInflater mInflater;
    private AppGlobalDataProvider mDataProvider;
    private OptionModel mOption;
    private List<ElementModel> elements;
    private Gson mGson;
    /**
     * Set only for YOUNG options, and passed on unchanged to the next screen.
     */
    private String mVerificationAgeClassId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated once and kept, so later refills look up their views in this same
        // tree.
        mMainLayout = mInflater.inflate(R.layout.o2theme_proof_select, null);
        mGson = GsonFactory.getGson();

        if (getIntent() != null) {
            mOption = (OptionModel) getIntent().getSerializableExtra("Option");
            if(mOption!=null) {
                switch (mOption.getOptionType()) {
                    case NAMECHANGE:
                        setTrackScreenname("proof_of_name_change");
                        break;
                    case SOHO:
                        setTrackScreenname("proof_independent");
                        break;
                    case YOUNG:
                        setTrackScreenname("evidence_young_people");
                        mVerificationAgeClassId = getIntent().getStringExtra("VerificationAgeClassId");
                        break;
                    default:
                        break;
                }
            }
        }
        // initLayout runs before setContentView and needs mOption to be non-null.
        initLayout();

        setContentView(mMainLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean refresh) {
        ReadData(refresh);
    }

    /**
     * Only the SOHO branch uses forceReload; YOUNG always rebuilds from the option's own elements.
     */
    private void ReadData(boolean forceReload) {
        getListForOption(mOption.getOptionType(), forceReload);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
    }

    public void initLayout() {

        switch(mOption.getOptionType()) {
            case SOHO:
                setTitle(getString(R.string.proof_soho_entry_header));
                break;
            case YOUNG:
                setTitle(getString(R.string.proof_young_entry_header));
                break;
            default:
                break;
        }

        /* Hide the data_layout as long as nothing received from server */
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

    /**
     * Needs elements to be non-null. The list is cleared first, so repeated updates replace the
     * rows instead of appending to them.
     */
    public void fillLayout() {
        /* Re-Display the data_layout when filling with actual data */
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
        LinearLayout optionsLL = (LinearLayout) mMainLayout.findViewById(R.id.option_elements);
        optionsLL.removeAllViews();

        for (int i=0; i< elements.size(); i++) {
            String optionName = elements.get(i).getElementTitle();
            // Each listener captures its own final element, so every row opens its own proof type.
            final ElementModel element = elements.get(i);
            View item = itemView(optionName);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GATracker.getInstance(getApplicationContext()).trackTeaserClick(getTrackScreenname(), "select_proof_clicked",element.getKey());
                    Intent intent = new Intent(getApplicationContext(), ProofPhotoEntryActivity.class);
                    // mOption is shared by all rows; the tapped element is written into it just
                    // before it is put into the intent.
                    mOption.setElement(element);
                    intent.putExtra("Option", mOption);
                    if (mOption.getOptionType().equals(OptionType.YOUNG))
                        intent.putExtra("VerificationAgeClassId", mVerificationAgeClassId);

                    startActivity(intent);
                }
            });

            optionsLL.addView(item);
            // Separators go only between rows, so three elements give row, separator, row,
            // separator, row.
            if ((elements.size()-1)!=i) {
                optionsLL.addView(createSeparator());
            }
        }
    }

    private void getListForOption(OptionType option, boolean forceReload) {
        switch (option) {
            case SOHO:
                getSOHOList(forceReload);
                break;
            case YOUNG:
                // YOUNG needs no request; the elements already carried in the option are shown
                // directly.
                elements = mOption.getElements();
                fillLayout();
                break;
            // For NAMECHANGE nothing is loaded, so the data section stays hidden.
            case NAMECHANGE:
                break;
            default:
                break;
        }

    }

    private void getSOHOList(boolean refresh) {
        GetVerification_SohoRequest request = new GetVerification_SohoRequest(getApplicationContext(), true) {

            @Override
            public void onData(RequestResult requestResult) {

                // When the result carries no element, the list from an earlier load is kept and
                // shown again.
                ElementModel element = (ElementModel) requestResult.getDataModel();
                if (element != null) {
                    elements = element.getSubElements();
                }
                if (elements != null)
                    fillLayout();
                // A failed result still goes to the generic handler, even if rows were filled from
                // an earlier list.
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
        // The refresh flag from onUpdateData is passed through to the request unchanged.
        request.Execute(refresh);
    }

    protected View itemView(String title) {
        View menuItem = mInflater.inflate(R.layout.o2theme_generic_list_item, null);
        TextView textview = (TextView) menuItem.findViewById(R.id.item_title);

        // A null title shows as empty text, not as the literal "null".
        if (title != null)
            textview.setText(title);
        else
            textview.setText("");
        return menuItem;
    }

    protected View createSeparator() {
        return mInflater.inflate(R.layout.o2theme_helpcontact_divider, null);
    }
}
