package quadalia.myo2.contract.thirdParty;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyService;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayment;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.sim.GetThirdPartySettingRequest;
import quadalia.myo2.app_requests.sim.PutThirdPartySettingRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the third-party settings screens. The overview fragment is added once the settings load,
 * and a tapped service replaces it with the detail fragment. Both fragments report back through
 * ThirdPartyCommunicator. Every change is sent as one PUT request, and its response replaces the
 * service field.
 */
public class ContractThirdPartyActivity extends BaseBackNavActivity implements ThirdPartyCommunicator {

    /**
     * Constant to signal the ActivityResult that an activity has a result
     */
    public final static int COUNT_RESULT = 1;
    /**
     * boolean value to signal whether the on off state of a switch has changed or not
     */
    private boolean statusChanged;
    /**
     * ThirdPartyService-object contains the loaded third party settings
     */
    private ThirdPartyService service;


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainLayout = inflater.inflate(R.layout.o2theme_contract_third_party, null);

        // Set screenname for GA tracking and the refreshtype
        setTrackScreenname("lock_third_party_services");
        setRefreshing(RefreshType.REFRESH_BY_DATA);
        // Starts false. On the detail screen, onBackPressed asks before leaving only while this is
        // true.
        statusChanged = false;
        // Setze das Layout für diese Activity
        setContentView(mainLayout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean refreshed) {
        super.onUpdateData(refreshed);

        // first start: read third party data
        if (isFirstStart()) {
            // Only the first start loads; later updates leave the shown fragments as they are.
            // refreshed is passed on to the request.
            readThirdPartyData(refreshed);
        }
    }


    /*
     * loads the ThirdPartyData and stores it in Service-Object
     */
    private void readThirdPartyData(final boolean refresh) {
        // Anonyme Implementierung für die GetThirdPartySettingRequest
        GetThirdPartySettingRequest request = new GetThirdPartySettingRequest(getActivityContext(), true) {

            @Override
            public void onData(final RequestResult requestResult) {
                // The overview is shown only when the result holds at least one service. With null
                // or an empty list the container stays empty. A failed result is still handled
                // below, even if data was shown.
                service = (ThirdPartyService) requestResult.getDataModel();
                if (service != null && service.hasServices())
                    showOverview();

                //handle http-errors
                if (requestResult.isFailed())
                    GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel() {
            }
        };

        // start request
        request.Execute(refresh);
    }

    /*
     * displays the overview for services
     */
    private void showOverview() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // create the fragment
        Fragment frag = ContractThirdPartyOverviewFragment.newInstance(service);
        // Added, not replaced, and put on the back stack, so the stack count is 1 while the
        // overview is shown; onBackPressed relies on this.
        ft.add(R.id.fragment_container, frag, ContractThirdPartyOverviewFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Called by the overview fragment to fill its list. Rows come from this activity's service
     * field, and nothing is added when it is null or has no services.
     */
    public void addServices(ViewGroup holderView) {
        View view;
        if (service != null && service.hasServices()) {
            for (ServicesEntry entry : service.getServices()) {
                view = ServiceViewCreator.create(getActivityContext(), entry);
                holderView.addView(view);
            }
        }
    }

    /**
     * The parameter hides the service field; only the entry is passed on. Replacing onto the back
     * stack makes the count 2 on the detail screen.
     */
    public void showDetailView(ServicesEntry service) {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackTeaserClick(getTrackScreenname(), "third_party_clicked", service.getServiceType().name());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // create the fragment
        Fragment frag = ContractThirdPartyDetailFragment.newInstance(service);
        ft.replace(R.id.fragment_container, frag, ContractThirdPartyDetailFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
        // Runs the commit now instead of later, so the detail fragment is in place when this
        // method returns.
        manager.executePendingTransactions();

    }

    /**
     * implementation of the interface-methods
     */

    /*
     * Method ist called from the communication Interface
     * @param
     * status containes the boolean value whether the on off state has changed or not
     */
    @Override
    public void onStatusChanged(boolean status) {
        statusChanged = status;
    }

    /*
     * Method ist called from the communication Interface.
     * The changes from a ServiceType (serviceType & isBarred) are coded into json-object. putChange() will
     * execute the persisting.
     * @param
     * service contains the servicetype whose state shall be toggled. if there is no service parameter all services are changed:
     * all services will be barred when comparedIsToWrite == true, otherwise all services will be unbarred.
     *
     */
    @Override
    public void onChangeCommitted(ServicesEntry service, boolean comparedIsToWrite) {
        // put state of a single service
        if (service != null) {
            // create the writedata
            JSONObject object = createWriteData(service);
            // The single-entry write inverts the entry's current barred state; comparedIsToWrite
            // is ignored on this path.
            putChange(object.toString());
        }
        // put state of all services
        else {
            // handle the desired on off state with an if else construct
            if (comparedIsToWrite) {
                JSONObject object = createDisableAllObject();
                putChange(object.toString());
            } else {
                JSONObject object = createEnableAllObject();
                putChange(object.toString());
            }
        }
    }

    /*
     * Method ist called from the communication Interface
     * @param
     * payment contains the servicetype that shall been shown
     */
    @Override
    public void onShowDetails(ThirdPartyServicePayment payment) {
    }

    /*
     * Method ist called from the communication Interface
     */
    @Override
    public void onShowEmptyPage() {

    }

    /*
     * executes a Put-Request
     * @param
     * writeData contains the data as a string
     */
    protected void putChange(String writeData) {
        // writeData is the request body, e.g.
        // {"serviceTypes":[{"serviceType":…,"isBarred":true}]}.
        PutThirdPartySettingRequest request = new PutThirdPartySettingRequest(ContractThirdPartyActivity.this, true) {

            /*
             * on a successful request the global class-object service will be filled
             * the completed stack of the own fragement will be deleted with clearFragmentBackStack()
             * the overview-fragment will be shown
             * the box-object cache will be dropped
             */
            @Override
            protected void onSuccess(int requestcode, int statusCode, String jsonString) {
                // debug code
                L.w("Statuscode: " + statusCode + " Content: " + jsonString);
                // mapping the returned string to the ThirdPartyService object
                service = GsonFactory.getGson().fromJson(jsonString, ThirdPartyService.class);
                // A null parse leaves the screens and the cache as they are. service is then null,
                // so later addServices calls add nothing.
                if (service != null) {
                    // showOverview adds on top of what the container already holds, so
                    // clearFragmentBackStack is called before it.
                    clearFragmentBackStack();
                    showOverview();
                    // Dropped only after a successful write, so a later read does not use the
                    // cached settings from before the change.
                    Box7CacheProvider.getInstance(getActivityContext()).dropData(RequestUrls.getTHIRD_PARTY_SETTINGS_CACHEID());
                }
            }

            /*
             * calls the generic request failure handling
             */
            @Override
            protected void onFailure(int requestcode, int statusCode, String jsonString) {
                GenericRequestFailedHandling(requestcode, statusCode, jsonString);
            }

            @Override
            protected void onCancel() {
            }
        };
        request.Execute(writeData);
    }

    /*
     * creates a json-object that toggles the barred state of a single service
     */
    private JSONObject createWriteData(ServicesEntry service) {
        // Inverts isBarred: a barred entry is written as unbarred and vice versa. The result is a
        // one-element serviceTypes array.
        JSONArray jArray = new JSONArray();
        JSONObject jObject = new JSONObject();
        JSONObject returnObject = new JSONObject();

        try {
            jObject.put("serviceType", service.getServiceType());

            if (service.isBarred()) {
                jObject.put("isBarred", false);
            } else {
                jObject.put("isBarred", true);
            }

            jArray.put(jObject);
            returnObject.put("serviceTypes", jArray);

        } catch (JSONException jex) {
            // The JSONException is rethrown unchecked, so no request is sent in that case.
            throw new RuntimeException("Cannot create Write Data", jex);
        }
        return returnObject;
    }


    @Override
    public void onBackPressed() {
        // The count follows showOverview and showDetailView: 0 before the overview is shown, 1 on
        // the overview, 2 on the detail screen.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        switch (count) {
            case 0: {
                super.onBackPressed();
                this.finish();
                break;
            }

            // Popping the overview here would leave the container empty, so the activity finishes
            // with COUNT_RESULT instead.
            case 1: {
                // signal the calling activity with COUNT_RESULT
                setResult(COUNT_RESULT);
                finish();
                break;
            }

            // Detail screen: asks first only while an uncommitted selection is pending. The title
            // is set back because the detail fragment replaced it with the service name.
            case 2: {
                // does there was a touching or not
                if (statusChanged) {
                    askForDiscard();
                } else {
                    super.onBackPressed();
                }
                // sets title again in the menu bar
                setTitle(getResources().getString(R.string.Cont_SIM_Third_Party_Title));
                break;
            }

            default: {
                super.onBackPressed();
            }
        }
    }

    /*
     * creates a json-object to disable all servicetypes except the one that are already disabled
     */
    private JSONObject createDisableAllObject() {
        // Collects only services that are not yet barred, each with isBarred true. If every
        // service is already barred, an empty serviceTypes array is still sent. Reads the service
        // field, so it must not be null here.
        JSONArray jArray = new JSONArray();
        JSONObject jObject;
        JSONObject returnObject = new JSONObject();

        try {
            for (int i = 0; i < service.getServices().size(); i++) {
                if (!service.getServices().get(i).isBarred()) {
                    jObject = new JSONObject();
                    jObject.put("serviceType", service.getServices().get(i).getServiceType());
                    jObject.put("isBarred", true);

                    jArray.put(jObject);
                }
            }
            returnObject.put("serviceTypes", jArray);

        } catch (JSONException jex) {
            throw new RuntimeException("Cannot create Write Data", jex);
        }
        return returnObject;

    }

    /*
     * creates a json-object to enabled alla servicetypes except the those are already enabled.
     */
    private JSONObject createEnableAllObject() {
        // Mirrors the disable-all case: only barred services, each with isBarred false. With none
        // barred the array is empty.
        JSONArray jArray = new JSONArray();
        JSONObject jObject;
        JSONObject returnObject = new JSONObject();

        try {
            for (int i = 0; i < service.getServices().size(); i++) {
                if (service.getServices().get(i).isBarred()) {
                    jObject = new JSONObject();
                    jObject.put("serviceType", service.getServices().get(i).getServiceType());
                    jObject.put("isBarred", false);

                    jArray.put(jObject);
                }
            }
            returnObject.put("serviceTypes", jArray);
        } catch (JSONException jex) {
            throw new RuntimeException("Cannot create Write Data", jex);
        }
        return returnObject;
    }
}
