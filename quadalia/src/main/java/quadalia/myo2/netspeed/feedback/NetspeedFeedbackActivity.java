/*
 * Runs a multi-step network trouble report: an intro screen for phone number and address, a chain
 * of list screens whose taps store answer indices, then a comment screen whose text is sent
 * through HDFeedback. The report location comes from intent extras or saved state; otherwise
 * auto-locate fills it through onLocation and onAddress. The answer fields are written by the item
 * click handlers and read by createList, onConfigureAdditionalDependency and onSendClicked, and
 * the back stack depth decides which answer a tap sets. Lists appear only after
 * onInstantiateFeedback has created hdFeedback. A send ends with the success callback or a
 * 10-second timeout, and both show an alert whose OK closes the activity.
 */
package quadalia.myo2.netspeed.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.customer.CustomerDetailsGetter;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.netspeed.HDApiAuthenticate;
import quadalia.myo2.netspeed.MyLocationActivity;
import quadalia.myo2.utils.StringUtils;

import com.evtavo.hdfeedback.HDFeedback;
import com.evtavo.hdfeedback.HDFeedbackCallBack;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import subclasses.ExtLinearLayout;

public class NetspeedFeedbackActivity extends MyLocationActivity implements HDFeedbackCallBack, FeedbackFragmentCommunicator {
    public static final String EXTRAS_LAT = "EXTRAS_LAT";
    public static final String EXTRAS_LON = "EXTRAS_LON";
    public static final String EXTRAS_ADDRESS = "EXTRAS_ADDRESS";
    /**
     * True from a send until the success callback or the timeout clears it, whichever comes first,
     * so only one outcome alert appears per send.
     */
    private boolean isFeedbackUploading;
    private LayoutInflater inflater;
    /**
     * Looked up in onCreate and written to by onStart and onAddress, so it must be non-null before
     * either of those runs.
     */
    private FeedbackIntroductionFragment introFragment;
    /**
     * Stays null until onInstantiateFeedback runs; populateItems, onPause and both geocode methods
     * check for null before using it.
     */
    private HDFeedback hdFeedback;
    private String address = "";
    private String phoneNumber = "";
    private String email = "";
    private String firstName = "";
    private String lastName = "";
    /**
     * Report location; a value of 0 in either coordinate makes hasLocation treat the location as
     * unknown.
     */
    private double lat;
    private double lon;
    /**
     * Set only from a real device fix in onLocation, never from a typed or geocoded address, so
     * these stay 0 when the user only enters an address.
     */
    private double phonesCurrentLat;
    private double phonesCurrentLon;
    /* Variables for Saving Feedback Data */
    private int issueCat;
    private int issueIdx;
    private int frequencyIdx;
    private int localeIdx;
    private int customIdx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_trouble_report, null);
        setContentView(mMainLayout);

        setTrackScreenname("netspeed_livecheck_network_evaluate");
        DisableNavDrawer();

        isFeedbackUploading = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras give 0 and an empty address, which hasLocation counts as no location.
            lat = extras.getDouble(EXTRAS_LAT, 0);
            lon = extras.getDouble(EXTRAS_LON, 0);
            address = extras.getString(EXTRAS_ADDRESS, "");
        }

        // Saved values replace the extras because onSaveInstanceState stored the location as it
        // was last updated, which may differ from what the intent carried.
        if (savedInstanceState != null) {
            lat = savedInstanceState.getDouble(EXTRAS_LAT);
            lon = savedInstanceState.getDouble(EXTRAS_LON);
            address = savedInstanceState.getString(EXTRAS_ADDRESS);
        }
        // Answers are reset on every create, including recreation, matching the restart at the
        // intro screen below.
        issueCat = -1;
        issueIdx = -1;
        frequencyIdx = -1;
        localeIdx = -1;
        customIdx = -1;
        // Phone number order of preference: the domestic MSISDN, then the login name if it is all
        // digits, or, when logged out, the remembered username if it is all digits. For example, a
        // login name of "user1" is not numeric, so the number stays empty.
        if (LoginData.getInstance(this).isLoggedIn()) {
            // Email and names are filled only when onDone fires; until then they keep their empty
            // defaults and are sent that way.
            setCustomerDetails();
            phoneNumber = BaseSubSelector.getInstance(getActivityContext()).getDomesticMobileMsisdn();
            if (StringUtils.isEmpty(phoneNumber) && StringUtils.isNumeric(LoginData.getInstance(this).getLoginName())) {
                phoneNumber = LoginData.getInstance(this).getLoginName();
            }
        } else if (LoginData.getInstance(this).hasPersistentUsername() && StringUtils.isNumeric(LoginData.getInstance(this).getPersistentUsername())) {
            phoneNumber = LoginData.getInstance(this).getPersistentUsername();
        }

        // After recreation the report starts again at the intro, with no answers, so the restored
        // steps are dropped.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, FeedbackIntroductionFragment.newInstance(), FeedbackIntroductionFragment.TAG);
        ft.commit();
        // Running the pending transaction now lets findFragmentByTag return the intro fragment
        // immediately; without it introFragment could be null when onStart uses it.
        getSupportFragmentManager().executePendingTransactions();
        introFragment = (FeedbackIntroductionFragment) getSupportFragmentManager().findFragmentByTag(FeedbackIntroductionFragment.TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the location is kept; the answers and the phone number are rebuilt in onCreate.
        outState.putDouble(EXTRAS_LAT, lat);
        outState.putDouble(EXTRAS_LON, lon);
        outState.putString(EXTRAS_ADDRESS, address);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    /**
     * A coordinate of exactly 0, or an empty address, counts as no location, which starts
     * auto-locate in onStart.
     */
    private boolean hasLocation() {
        return lat != 0 && lon != 0 && StringUtils.isNotEmpty(address);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A known location is pushed to the intro screen through onAddress; otherwise a fresh fix
        // is requested.
        if (!hasLocation()) {
            checkAndStartAutoLocate();
        } else {
            onAddress(address);
        }
        // Runs on every start, so the intro field shows the current phoneNumber, including edits
        // made through onPhoneNumberChanged.
        introFragment.setPhoneNumber(phoneNumber);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hdFeedback != null) {
            hdFeedback.deRegisterForCallback();
        }
    }

    private void setCustomerDetails() {
        new CustomerDetailsGetter(this) {
            @Override
            protected void onDone(String customerEmail, String customerFirstName, String customerLastName, String customerType) {
                email = customerEmail;
                firstName = customerFirstName;
                lastName = customerLastName;
            }
        }.get();
    }

    public void populateItems(View mainLayout, final int id) {
        // id picks the question: 0 categories, 1 issues of the chosen category, 2 frequency, 3
        // locale, 4 custom1. Before hdFeedback exists, nothing is built.
        if (hdFeedback != null) {
            createList(mainLayout, id);
        }
    }

    private void createList(View mainLayout, int id) {
        TextView headerTitle = (TextView) mainLayout.findViewById(R.id.header_title_report);
        ExtLinearLayout itemLayout = (ExtLinearLayout) mainLayout.findViewById(R.id.feedback_item_layout);
        int added = 0;
        String[] itemHolder = {};

        switch (id) {
            case 0:
                headerTitle.setText(hdFeedback.getIssuesCategoriesQuestion());
                itemHolder = hdFeedback.getIssuesCatgories();
                break;
            case 1:
                headerTitle.setText(hdFeedback.getIssuesQuestion());
                // Issues form one row per category; the row is the category tapped on the previous
                // screen.
                itemHolder = hdFeedback.getIssues()[issueCat];
                break;
            case 2:
                headerTitle.setText(hdFeedback.getFrequencyQuestion());
                itemHolder = hdFeedback.getFrequency();
                break;
            case 3:
                headerTitle.setText(hdFeedback.getLocaleQuestion());
                itemHolder = hdFeedback.getLocale();
                break;
            case 4:
                headerTitle.setText(hdFeedback.getCustom1Question());
                itemHolder = hdFeedback.getCustom1();
                break;
            default:
                break;
        }

        // Separators go only between items: with 3 items the layout gets item, separator, item,
        // separator, item.
        if (itemHolder != null && itemHolder.length > 0) {
            for (int i = 0; i < itemHolder.length; i++) {
                createEntries(itemLayout, itemHolder, i);
                added++;
                if (added < itemHolder.length) {
                    itemLayout.addView(createSeparator());
                }
            }
        } else {
            // A null or empty list shows this hint, and its OK button closes the activity.
            showAlert(this, getResources().getString(R.string.Generic_Hint), getResources().getString(R.string.Netspeed_Feedback_Not_Available));
        }
    }

    /*
    Provides the Items Views for the menu
     */
    protected View itemView(String title) {
        View menuItem = inflater.inflate(R.layout.o2theme_helpcontact_item, null);
        TextView textview = (TextView) menuItem.findViewById(R.id.item_title);

        // A null title shows as empty text instead of being passed to setText.
        if (title != null) {
            textview.setText(title);
        } else {
            textview.setText("");
        }
        return menuItem;
    }

    /*
    Creates the List Items for the Menu
     */
    public void createEntries(ExtLinearLayout viewHolder, final String[] array, final int position) {
        View item = itemView(array[position]);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                // the back stack depth tells which question step is being answered
                int count = getSupportFragmentManager().getBackStackEntryCount();
                switch (count) {
                    case 1:
                        issueCat = position;
                        ft.replace(R.id.fragment_container, FeedbackIssuesFragment.newInstance(), FeedbackIssuesFragment.TAG);
                        break;
                    case 2:
                        issueIdx = position;
                        ft.replace(R.id.fragment_container, FeedbackFrequencyFragment.newInstance(), FeedbackFrequencyFragment.TAG);
                        break;
                    case 3:
                        frequencyIdx = position;
                        ft.replace(R.id.fragment_container, FeedbackLocaleFragment.newInstance(), FeedbackLocaleFragment.TAG);
                        break;
                    case 4:
                        localeIdx = position;
                        ft.replace(R.id.fragment_container, FeedbackTimeFragment.newInstance(), FeedbackTimeFragment.TAG);
                        break;
                    case 5:
                        customIdx = position;
                        ft.replace(R.id.fragment_container, FeedbackAdditionalFragment.newInstance(), FeedbackAdditionalFragment.TAG);
                        break;
                    default:
                        break;
                }
                ft.commit();
            }
        });
        viewHolder.addView(item);
    }

    /*
    Creates the lines that separate each Item View
     */
    public View createSeparator() {
        return inflater.inflate(R.layout.o2theme_helpcontact_divider, null);
    }

    @Override
    public void onSendClicked(String comments) {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "send_fault_message_clicked");
        // Set before the upload starts so that the success callback and the timeout can tell
        // whether this send is still pending.
        isFeedbackUploading = true;
        ShowProgress(getString(R.string.DataProvider_Progress_Title),
                getString(R.string.DataProvider_Progress_TextWrite), false);
        // The same 0 is passed in two argument positions, and true is passed as isFeedbackEmail;
        // empty strings and null fill the other fixed positions.
        final int idx = 0;
        final boolean isFeedbackEmail = true;
        hdFeedback.saveFeedback(issueCat,
                issueIdx,
                frequencyIdx,
                localeIdx,
                customIdx,
                idx,
                firstName,
                lastName,
                email,
                phoneNumber,
                comments,
                address,
                (float) lat,
                (float) lon,
                (float) phonesCurrentLat,
                (float) phonesCurrentLon,
                idx,
                "",
                null,
                isFeedbackEmail,
                "",
                "mobile");

        hdFeedback.uploadAllOutstandingItems();
        // there is no failure callback, so an upload that has not finished after 10 seconds counts as failed
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFeedbackUploading) {
                    isFeedbackUploading = false;
                    failedUploadingFeedback();
                }
            }
        }, 10000);
    }

    @Override
    public void startedUploadingFeedback() {
        L.d("Uploading feedback started.");
    }

    @Override
    public void finishedUploadingFeedback() {
        // Ignored once the timeout has reported failure, so the user never gets both alerts.
        if (isFeedbackUploading) {
            isFeedbackUploading = false;
            HideProgress();
            showAlert(this, getResources().getString(R.string.Netspeed_Feedback_Generic_Alert_Title), getResources().getString(R.string.Netspeed_Feedback_Success_Alert_Message));
            // The persistent "FIELD370" value is removed on success and set to 1 on failure, so it
            // reflects the outcome of the latest send.
            DataStorage.getInstance(getActivityContext()).RemovePersistentKey("FIELD370");
            L.d("Successfully uploaded feedback.");
        }
    }

    private void failedUploadingFeedback() {
        HideProgress();
        showAlert(this, getResources().getString(R.string.Netspeed_Feedback_Generic_Alert_Title), getResources().getString(R.string.Netspeed_Feedback_Failure_Alert_Message));
        DataStorage.getInstance(getActivityContext()).PutPersistentInteger("FIELD370", 1);
        L.d("Failed upload feedback.");
    }

    /**
     * Required by HDFeedbackCallBack; the history, details and registration callbacks are not used
     * here.
     */
    @Override
    public void feedbackDetailsUpdate(JSONObject jsonObject) {

    }

    @Override
    public void feedbackHistoryUpdate(JSONArray jsonArray) {

    }

    @Override
    public void finishedRegisteringIDisagreeOrKMP(boolean success, String message) {

    }

    @Override
    public void onLocation(Location location) {
        // A device fix overwrites both the report location and the phone's own coordinates, then
        // getAddressFromLatLon is asked to resolve it into an address.
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
            phonesCurrentLat = lat;
            phonesCurrentLon = lon;

            getAddressFromLatLon(location.getLatitude(), location.getLongitude(), true);
        }
    }

    @Override
    public void onAddress(String address) {
        this.address = address;
        introFragment.setAddress(address);
    }

    @Override
    public void onLocationFromName(Location location, String validatedAddress) {
        // A location looked up from a typed name updates only the report location and address, not
        // phonesCurrentLat or phonesCurrentLon; a null location changes nothing.
        if (location != null) {
            this.address = validatedAddress;

            lat = location.getLatitude();
            lon = location.getLongitude();
        }
    }

    @Override
    public String onHDReverseGeocode(float lat, float lon) {
        return hdFeedback != null ? hdFeedback.getReverseGeocode(lon, lat) : null; // lon, lat is correct here!!
    }

    @Override
    public String onHDGeocode(String address) {
        return hdFeedback != null ? hdFeedback.getForwardGeocode(address) : null;
    }

    @Override
    public void onInstantiateFeedback() {
        // Each call builds a new client with the shared authentication object, replacing any
        // earlier instance.
        hdFeedback = new HDFeedback(this, HDApiAuthenticate.getInstance(this).getHDAuthenticate());
    }


    @Override
    public void onContinueClicked() {
        // Adding this step to the back stack gives the categories screen a depth of 1, which the
        // item click handler relies on.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, FeedbackCategoriesFragment.newInstance(), FeedbackCategoriesFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "input_confirm_call_number_clicked");
    }

    @Override
    public void onConfigureAdditionalDependency(View mainLayout) {
        TextView dependence = (TextView) mainLayout.findViewById(R.id.feedback_label);
        String text;
        // Categories 0 to 3 each get their own follow-up text; anything else, including -1, falls
        // back to the first question.
        switch (issueCat) {
            case 0:
                text = getString(R.string.Netspeed_Feedback_Additional_Question1);
                break;
            case 1:
                text = getString(R.string.Netspeed_Feedback_Additional_Question2);
                break;
            case 2:
                text = getString(R.string.Netspeed_Feedback_Additional_Question3);
                break;
            case 3:
                text = getString(R.string.Netspeed_Feedback_Additional_Question4);
                break;
            default:
                text = getString(R.string.Netspeed_Feedback_Additional_Question1);
                break;
        }
        dependence.setText(text);
    }

    @Override
    public void onLocateMe() {
        checkAndStartAutoLocate();
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onAddressChanged(String address) {
        // Only the address text changes here; lat and lon keep their earlier values, so
        // hasLocation can still see an old point.
        this.address = address;
    }

    private void showAlert(Context context, String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, and OK both dismisses it and finishes the activity, so
        // every alert shown here ends the report.
        builder.setMessage(text).setTitle(title).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
