/*
 * Shows the entry screen for the SoHo proof. Its one button starts ProofSelectActivity with an
 * OptionModel of type SOHO, then finishes the hosting activity. onCreate sets the tracking screen
 * name and data provider, onCreateView inflates the layout and wires the button, and onResume
 * repeats the login check and logs a screen view.
 */
package quadalia.myo2.contract.proofs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.proofs.OptionModel;
import quadalia.myo2.app_datamodels.contract.proofs.OptionType;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.UpdateType;

public class ProofEntrySoHoFragment extends BaseNavFragment {

    private AppGlobalDataProvider mDataProvider;
    private View mMainLayout;


    /*
     * onCreate and onCreateView function
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTrackScreenname("proof_independent");
        mDataProvider = AppGlobalDataProvider.getInstance(this.getActivityContext());
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
    }

    @Override
    public View onCreateView(final LayoutInflater aInflater, final ViewGroup aContainer, final Bundle aSavedInstanceState) {
        // mMainLayout must be set before initLayout, which looks the button up inside it.
        mMainLayout = aInflater.inflate(R.layout.o2theme_proof_soho_entry, null);

        initLayout();
        return mMainLayout;
    }

    /*
     * Update functions
     */

    @Override
    public void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(getActivityContext());
        GATracker.getInstance(getActivity().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
    }

    /*
     * initLayout function
     *
     */

    public void initLayout() {
        View btn = mMainLayout.findViewById(R.id.entryBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivity().getApplicationContext()).
                        trackButtonClick(getTrackScreenname(), "add_proof_clicked");

                // The option carries only its type here. Finishing the host activity closes the
                // entry screen, so going back from the selection screen does not return to it.
                Intent intent = new Intent(getContext(), ProofSelectActivity.class);
                OptionModel optionModel = new OptionModel();
                optionModel.setOptionType(OptionType.SOHO);
                intent.putExtra("Option", optionModel);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }
}
