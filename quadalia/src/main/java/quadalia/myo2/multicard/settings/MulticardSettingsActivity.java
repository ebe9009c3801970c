/*
 * Hosts the multi-SIM settings flow. It loads the SIM card list and holds it in mSimCards, then
 * swaps between the settings fragment and the change-name fragment in one container. The fragments
 * call back through MulticardSettingsCommunicator to switch screens, ask before discarding edits,
 * or save. A save PUTs the changed cards as JSON. On success it clears the SIM card cache entry,
 * merges the server's response into mSimCards, and either finishes or redraws the settings
 * fragment from that merged list.
 */
package quadalia.myo2.multicard.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModel;
import quadalia.myo2.app_datamodels.contract.orderSIM.SimCardBaseModelList;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.sim.GetSimcardsRequest;
import quadalia.myo2.app_requests.sim.PutSimcardsRequest;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MulticardSettingsActivity extends BaseBackNavActivity implements MulticardSettingsCommunicator
{
    private View mMainLayout;
    private Gson mGson;
    /**
     * The last loaded list, shared by every fragment created here and updated in place after a
     * save.
     */
    private SimCardBaseModelList mSimCards;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_multicard_settings, null);
        // Shows the main layout with state 0 before the SIM card request starts.
        ShowLayout(mMainLayout, 0);
        setContentView(mMainLayout);
        mGson = GsonFactory.getGson();
        getSimcards();
    }

    @Override
    public void showSettingsFragment(boolean wasSaved)
    {
        // A completed save triggers a fresh load. Otherwise the settings screen is rebuilt from
        // the list already in memory.
        if (wasSaved) {
            getSimcards();
        } else {
            showSettingsFragment();
        }
    }

    /**
     * Replaces the container without adding to the back stack, so the settings screen is the base
     * entry. mSimCards must already be loaded.
     */
    private void showSettingsFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, MulticardSettingsFragment.newInstance(mSimCards.getList()), MulticardSettingsFragment.TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void showChangeNameFragment()
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, MulticardSettingsChangeNameFragment.newInstance(mSimCards.getList()), MulticardSettingsChangeNameFragment.TAG);
        // Added to the back stack, so system back can return from the change-name screen to
        // settings.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void getSimcards()
    {
        GetSimcardsRequest request = new GetSimcardsRequest(this, true)
        {
            @Override
            public void onData(RequestResult requestResult)
            {
                // A result with no data model keeps the previously loaded list, so a failed reload
                // still shows the old cards.
                if (requestResult.getDataModel() != null) {
                    mSimCards = (SimCardBaseModelList) requestResult.getDataModel();
                }
                if (mSimCards != null) {
                    showSettingsFragment();
                }
                // The layout state comes from the request result's what code, whether or not cards
                // were shown.
                ShowLayout(mMainLayout, requestResult.getWhat());

                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult)
            {
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel()
            {
                ShowLayout(mMainLayout, -105);
            }
        };

        // Runs the request with false as its argument.
        request.Execute(false);
    }

    @Override
    public void onBackPressed() {
        MulticardSettingsFragment mMultiCardSettingsFragment = (MulticardSettingsFragment)getSupportFragmentManager().findFragmentByTag(MulticardSettingsFragment.TAG);
        MulticardSettingsChangeNameFragment mMultiCardSettingsChangeNameFragment = (MulticardSettingsChangeNameFragment)getSupportFragmentManager().findFragmentByTag(MulticardSettingsChangeNameFragment.TAG);
        // Unsaved edits on the settings screen ask before finishing the activity. Without edits,
        // back finishes at once.
        if (mMultiCardSettingsFragment != null && mMultiCardSettingsFragment.isVisible()) {
            if (mMultiCardSettingsFragment.isChanged()) {
                askForLeave(true);
            } else {
                finish();
            }
        } else if (mMultiCardSettingsChangeNameFragment != null && mMultiCardSettingsChangeNameFragment.isVisible()) {
            if (mMultiCardSettingsChangeNameFragment.isChanged()) {
                askForLeave(true);
            } else {
                showSettingsFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by a fragment outside the back-button path. Confirming opens the change-name screen.
     */
    @Override
    public void askForLeave()
    {
        askForLeave(false);
    }

    /**
     * backPressed picks the target of the leave button: true leaves the visible screen, false
     * opens the change-name screen. Cancel only dismisses the dialog.
     */
    private void askForLeave(final boolean backPressed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.CDEdit_MsgAskLeave))
                .setTitle(getString(R.string.CDEdit_MsgAskLeaveTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.CDEdit_MsgAskLeaveButtonLeave),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id)
                            {
                                if (backPressed) {
                                    MulticardSettingsChangeNameFragment mMultiCardSettingsChangeNameFragment =
                                            (MulticardSettingsChangeNameFragment) getSupportFragmentManager().findFragmentByTag(MulticardSettingsChangeNameFragment.TAG);
                                    // From the change-name screen, leaving goes back to settings.
                                    // From any other screen it finishes the activity.
                                    if (mMultiCardSettingsChangeNameFragment != null && mMultiCardSettingsChangeNameFragment.isVisible()) {
                                        showSettingsFragment();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    showChangeNameFragment();
                                }
                            }
                        });
        builder.setNegativeButton(getString(R.string.CDEdit_MsgAskLeaveButtonCancel),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id)
                    {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * changedSimCards should hold only the cards to update. finishAfterSave picks whether the
     * success dialog ends the activity.
     */
    @Override
    public void save(List<SimCardBaseModel> changedSimCards, final boolean finishAfterSave)
    {
        PutSimcardsRequest request = new PutSimcardsRequest(this, true)
        {
            @Override
            protected void onSuccess(int what, int statusCode, String responseBody)
            {
                // remove cache data
                Box7CacheProvider.getInstance(getActivityContext()).dropData(RequestUrls.getSIMCARD_CACHEID());
                // push changed data to simcardbasemodellist
                persistChangedSimCardBaseModel(responseBody);
                showSuccessDialog(finishAfterSave);
            }

            @Override
            protected void onFailure(int what, int statusCode, String responseBody)
            {
                showErrorDialog();
            }

            // A cancelled PUT shows no dialog and leaves the screen as it is.
            @Override
            protected void onCancel()
            {
            }
        };

        // The changed models are serialized with the shared Gson instance and sent as the request
        // body.
        String changedSimCardsJson = mGson.toJson(changedSimCards);
        request.Execute(changedSimCardsJson);
    }

    private void showSuccessDialog(final boolean finishAfterSave) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Multicard_Settings_Save_Message))
                .setTitle(getString(R.string.Multicard_Settings_Save_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Multicard_Settings_Save_Button),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id)
                        {
                            if (finishAfterSave) {
                                finish();
                            } else {
                                showSettingsFragment(false);
                            }
                        }
                    });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.Multicard_Settings_Save_Error_Message))
                .setTitle(getString(R.string.Multicard_Settings_Save_Error_Title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Multicard_Settings_Save_Button),
                        new DialogInterface.OnClickListener()
                        {
                            // The only button just closes the dialog, leaving the user on the
                            // current screen to retry.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id)
                            {

                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Parses the PUT response as a list of SimCardBaseModel. Each entry is matched to cached cards
     * by ICCID, and every match is updated in place. Example: a response card with ICCID X and
     * label "Work" updates the cached card with ICCID X. Cards not in the response stay as they
     * were.
     */
    private void persistChangedSimCardBaseModel(String simPutResponse)
    {
        Type type = new TypeToken<ArrayList<SimCardBaseModel>>(){}.getType();
        ArrayList<SimCardBaseModel> changedSimCards = mGson.fromJson(simPutResponse, type);

        for (SimCardBaseModel changedSimCard : changedSimCards) {
            // Every cached card is checked, not just the first, so any card that shares the ICCID
            // is updated.
            for (SimCardBaseModel unchangedSim : mSimCards.getList()) {
                if (unchangedSim.getIccid().equals(changedSimCard.getIccid())) {
                    unchangedSim.updateSimCardBaseModel(changedSimCard);
                }
            }
        }
    }
}
