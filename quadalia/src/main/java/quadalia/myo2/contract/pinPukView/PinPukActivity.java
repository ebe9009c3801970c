/*
 * Loads extended SIM card data and shows its PIN and PUK entries in a PinPukOverviewFragment.
 * onUpdateData starts an ExtendedSimcardRequest, and each response that carries a data list clears
 * the fragment back stack and then adds a fresh overview for that list. Failed results go to
 * GenericRequestFailedHandling. The PinPukCommunicator callbacks are implemented empty, and Back
 * closes the activity once no overview is left on the back stack.
 */
package quadalia.myo2.contract.pinPukView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.pinPukView.SimCardModelList;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.sim.ExtendedSimcardRequest;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.Gson;

public class PinPukActivity extends BaseBackNavActivity implements PinPukCommunicator {

    private Gson gson;
    private SimCardModelList extendedSimcardDataList;

    /**
     * Lifecycle METHODS
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = layoutInflater.inflate(R.layout.o2theme_pin_puk_view, null);

        setRefreshing(RefreshType.REFRESH_ALLWAYS);

        setContentView(mainLayout);
        gson = GsonFactory.getGson();
    }

    @Override
    public void onStatusChanged(boolean permanentStatusChange) { }

    @Override
    public void onChangeCommitted(ServicesEntry service, boolean targetStatus) { }

    @Override
    public void onShowDetails() { }

    @Override
    public void onShowEmptyPage() { }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed pops one back-stack entry when there is one, so with only the
        // overview left the count drops to 0 and the activity finishes instead of showing an empty
        // container.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        switch (count) {
            case 0:
                clearBackStack();
                finish();
                break;
        }

    }

    public void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            // Pops every entry, the bottom one included; the pop is queued rather than run
            // immediately, so it takes effect ahead of any transaction committed after it.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onUpdateData(boolean forcedRefresh) {
        // Each update starts a new request and passes the forced flag through to it.
        readData(forcedRefresh);
    }

    private void readData(boolean forcedUpdate) {

        ExtendedSimcardRequest request = new ExtendedSimcardRequest(getActivityContext(), true) {
            @Override
            public void onCancel() {
            }

            @Override
            public void onData(RequestResult result) {
                // A result can carry data and still be flagged as failed; in that case the data is
                // shown and the failure is handled as well.
                extendedSimcardDataList = (SimCardModelList) result.getDataModel();
                if (extendedSimcardDataList != null) {
                    // Any earlier overview and its back-stack entry are removed before the new
                    // one is added.
                    clearBackStack();
                    showOverview();
                }
                if (result.isFailed()) {
                    GenericRequestFailedHandling(result);
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                GenericRequestFailedHandling(result);
            }
        };
        request.Execute(forcedUpdate);
    }

    private void showOverview() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Adds rather than replaces, and runs only after the list was checked as non-null; the
        // back-stack entry lets Back remove the overview again.
        ft.add(R.id.fragment_container, PinPukOverviewFragment.newInstance(extendedSimcardDataList.getList()), PinPukOverviewFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }
}
