/*
 * Shows the itemised connection list for the current billing period and offers a PDF download of
 * it. An update resets the list to collapsed and runs ConnectionDetailsRequest; a returned model
 * fills rows into detailHolderLL, or shows the empty-state fragment when there are no records. A
 * 400 reply whose error message says the prepaid flag is unset switches to a not-enabled text
 * instead. The PDF button runs a storage-permission flow that uses the persistent key "FIELD5001"
 * to tell a first request from a repeated one, and the choice of dialog depends on that key.
 */
package quadalia.myo2.itemised;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.itemised.ConnectionDetails;
import quadalia.myo2.app_datamodels.itemised.ItemisedError;
import quadalia.myo2.app_datamodels.itemised.RecordsEntry;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_requests.itemised.ConnectionDetailsRequest;
import quadalia.myo2.app_utils.Permissions;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import subclasses.ExtButton;

public class ConnectionDetailsActivity extends BaseBackNavActivity {
    /**
     * Latest model from the request, null until onData delivers one; the row builder, the
     * show-more click and the empty page all read it.
     */
    private ConnectionDetails mConnectionDetails;
    private EmptyStateFragment m_EmptyStateFragment;

    /**
     * While false, at most sizeOfSubList rows are drawn; every update resets it to false, and the
     * show-more click sets it.
     */
    private volatile boolean showFullList = false;
    /**
     * Row limit for the collapsed list; for example, 10 records show 7 rows plus the show-more
     * button, and 5 records show all 5 with no button.
     */
    private int sizeOfSubList = 7;

    private AppGlobalDataProvider mDataProvider;
    private LayoutInflater inflater;
    private View mMainLayout;

    private static final boolean SHOW_DEBUG_TOAST = false;
    private static final String[] PDF_BILL_PERM = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code sent with requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PDF_BILL_PERM_REQUEST = 1;
    /**
     * Dialog ids passed to l_showMessage; only DIALOG_NO_PERM_BEFORE makes the OK button request
     * the permission, while DIALOG_NO_PERM_AFTER only informs.
     */
    private static final int DIALOG_NO_PERM_BEFORE = 98;
    private static final int DIALOG_NO_PERM_AFTER = 99;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("show_evn");
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_connection_details, null);

        setTitle(getString(R.string.ItemisedApp_Name));

        // The data area starts hidden so nothing stale shows before the first result arrives.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
        setContentView(mMainLayout);

        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);

        // The empty-state fragment is hidden at first and shown only when a loaded model has no
        // records.
        m_EmptyStateFragment = (EmptyStateFragment) getFragment(R.id.empty_page_fragment);
        m_EmptyStateFragment.HideFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean pForced) {
        // Collapsing on every update means a refresh again shows only the first seven rows, even
        // if the user had expanded the list.
        showFullList = false;
        ReadData(pForced);
    }

    /**
     * Read the connection details
     *
     * @param pForced passed on to the request's Execute
     */
    private void ReadData(boolean pForced) {
        // Each call builds a new request with its own callbacks, which write into this activity's
        // fields and views on completion.
        ConnectionDetailsRequest pReq = new ConnectionDetailsRequest(this, true){

            @Override
            public void onData(RequestResult pResult) {
                mConnectionDetails = (ConnectionDetails) pResult.getDataModel();

                // The rows are built before ShowLayout so the layout already holds content when it
                // becomes visible; a missing model goes to generic failure handling instead.
                if (mConnectionDetails != null) {
                    configureItemisedDetails();
                    ShowLayout(mMainLayout, pResult.getWhat());
                } else {
                    GenericRequestFailedHandling(5);
                }

                // See if the request ended in error and run the generic failure handling
                if (pResult.isFailed())
                    GenericRequestFailedHandling(pResult);
            }

            @Override
            public void onFailure(RequestResult pResult) {

                // Only a 400 reply with a non-empty body is inspected: the body is parsed as an
                // ItemisedError, and when its message matches the prepaid-flag constant the
                // not-enabled text is shown and the method returns before generic handling. The
                // constant is written first in equals, so a null message simply fails the match.
                if (pResult.getStatusCode() == 400) {
                    if (StringUtils.isNotEmpty(pResult.getContent())) {
                        try {
                            ItemisedError error = GsonFactory.getGson().fromJson(pResult.getContent(), ItemisedError.class);
                            if ("MCE_PREPAID_EVN_FLAG_IS_NOT_SET".equals(error.getMessage())) {
                                configureNotEnabledForItemised();
                                ShowLayout(mMainLayout, 1);
                                return;
                            }
                        } catch (com.google.gson.JsonSyntaxException e) {
                            // A body that cannot be parsed is logged, and control falls through to
                            // the generic handling below.
                            L.e("Cannot parse returned error object '" + pResult.getContent() +"' for connection details - resuming with general error handling", e);
                        }
                    }
                }

                GenericRequestFailedHandling(pResult);

            }

            @Override
            public void onCancel() {
            }

        };

        // pForced is passed straight to the request, which decides how it handles a forced run.
        pReq.Execute(pForced);

    }
    /**
     * Formats the period's start and end dates in the default locale's date style for the
     * empty-state text. It needs mConnectionDetails to be non-null; in this class it is reached
     * only after onData stored a model.
     */
    private void l_showEmptyPage(){
        if(m_EmptyStateFragment != null){
            String sFrom = DateFormat.getDateInstance().format(mConnectionDetails.getStartAt());
            String sTo   = DateFormat.getDateInstance().format(mConnectionDetails.getEndAt());
            m_EmptyStateFragment.setConnectionDetailsData(sFrom, sTo);
            m_EmptyStateFragment.ShowFragment();
        }
    }


    /**
     * Used for the prepaid not-enabled case: it swaps the intro text and hides the table header,
     * and leaves any existing rows as they are.
     */
    private void configureNotEnabledForItemised() {
        TextView itemisedIntroTV = (TextView) mMainLayout.findViewById(R.id.itemisedIntroTV);
        itemisedIntroTV.setText(getString(R.string.Itemised_NotEnabledForItemised));
        mMainLayout.findViewById(R.id.itemisedTableHeadTV).setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole list from mConnectionDetails; it is called again from the show-more
     * click, so each run must start from an empty holder.
     */
    @SuppressLint("SetTextI18n")
    private void configureItemisedDetails(){

        TextView itemisedIntroTV = (TextView) mMainLayout.findViewById(R.id.itemisedIntroTV);
        LinearLayout detailHolderLL = (LinearLayout) mMainLayout.findViewById(R.id.detailHolderLL);

        // Delete all items to have a clean list
        detailHolderLL.removeAllViews();

        // Only a model that has records takes this branch; otherwise the data area is hidden and
        // the empty page shown.
        if(mConnectionDetails != null  && mConnectionDetails.hasRecords()){
            if (m_EmptyStateFragment != null) {
                m_EmptyStateFragment.HideFragment();
            }
            // The intro template's $STARTDATE$ and $ENDDATE$ placeholders are replaced with the
            // period dates; an empty template is set as it is.
            String introDateFormat = getString(R.string.Itemised_Intro);
            if (StringUtils.isNotEmpty(introDateFormat)) {
                introDateFormat = introDateFormat.replace("$STARTDATE$", DateFormat.getDateInstance().format(mConnectionDetails.getStartAt()));
                introDateFormat = introDateFormat.replace("$ENDDATE$", DateFormat.getDateInstance().format(mConnectionDetails.getEndAt()));
            }

            itemisedIntroTV.setText(introDateFormat);
            mMainLayout.findViewById(R.id.itemisedTableHeadTV).setVisibility(View.VISIBLE);

            // Both formatters take their patterns from resources and are created once per rebuild,
            // then shared by every row.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
            SimpleDateFormat timeFormatter = new SimpleDateFormat(getResources().getString(R.string.Generic_TimeFormat));

            // Example: 12 records while collapsed give listSize 7; after expanding they give 12; 4
            // records give 4 either way, so subList never goes past the list end.
            int listSize = mConnectionDetails.getRecords().size();
            if(!showFullList && mConnectionDetails.getRecords().size() > sizeOfSubList){
                listSize = sizeOfSubList;
            }


            for (RecordsEntry recordsEntry : mConnectionDetails.getRecords().subList(0,listSize)) {

                // create a new view of my layout and inflate it in the row
                View position = inflater.inflate(R.layout.o2theme_connection_detail_position, null);

                // Set date & time
                TextView dateTV = (TextView) position.findViewById(R.id.dateTV);
                TextView timeTV = (TextView) position.findViewById(R.id.timeTV);

                // A missing start hides both date and time, and a missing finish hides only the
                // time; INVISIBLE keeps the space, so the columns of all rows stay aligned.
                if (recordsEntry.getStartedAt() != null) {
                    dateTV.setText(dateFormatter.format(recordsEntry.getStartedAt()));
                    if (recordsEntry.getFinishedAt() != null) {
                        // The time column shows a range made of the start and finish times joined
                        // by a dash.
                        timeTV.setText(timeFormatter.format(recordsEntry.getStartedAt()) + " - " + timeFormatter.format(recordsEntry.getFinishedAt()));
                    } else {
                        timeTV.setVisibility(View.INVISIBLE);
                    }
                } else {
                    dateTV.setVisibility(View.INVISIBLE);
                    timeTV.setVisibility(View.INVISIBLE);
                }

                ((TextView)position.findViewById(R.id.kindTV)).setText(recordsEntry.getServiceType().toString());
                ((TextView)position.findViewById(R.id.amountTV)).setText(recordsEntry.getCostsForDisplay());
                ((TextView)position.findViewById(R.id.durationTV)).setText(recordsEntry.getDurationForDisplay());
                detailHolderLL.addView(position);

            }

            // The button appears only while the list is collapsed and longer than seven rows.
            // Since it is visible only while showFullList is false, the toggle in its click always
            // expands the list; the button then hides itself and the list is rebuilt with every
            // row.
            final ExtButton showMoreButton = (ExtButton) mMainLayout.findViewById(R.id.showMoreButton);
            if (mConnectionDetails.getRecords().size() > sizeOfSubList && !showFullList) {
                showMoreButton.setVisibility(View.VISIBLE);
                showMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFullList = !showFullList;
                        if(showFullList) {
                            showMoreButton.setVisibility(View.GONE);
                        }
                        configureItemisedDetails();
                    }
                });
            } else {
                showMoreButton.setVisibility(View.GONE);
            }

            // The PDF button is shown only when there is at least one record, and its listener is
            // set again on every rebuild.
            final ExtButton downloadPDFButton = (ExtButton) mMainLayout.findViewById(R.id.downloadPDF);
            if (mConnectionDetails.getRecords().size() > 0) {
                downloadPDFButton.setVisibility(View.VISIBLE);
                downloadPDFButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With storage access granted, the download starts at once. Otherwise, on
                        // Android M and later, the dialog depends on whether "FIELD5001" exists
                        // and whether a rationale is due. Key absent gives the BEFORE dialog. Key
                        // present with a rationale due gives BEFORE again. Key present with no
                        // rationale due gives the AFTER dialog, which does not request. Below M,
                        // the click does nothing more.
                        if (Permissions.canAccessStorage(ConnectionDetailsActivity.this)) {
                            l_setupPDFDownload();
                        } else {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                boolean sAskedBefore = DataStorage.getInstance(ConnectionDetailsActivity.this).HasPersistentKey("FIELD5001");
                                boolean sCall        = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                if (!sCall && sAskedBefore) {
                                    l_showMessage("Hinweis", ConnectionDetailsActivity.this.getString(R.string.Permission_Bill_After), DIALOG_NO_PERM_AFTER);
                                } else {
                                    l_showMessage("Hinweis", ConnectionDetailsActivity.this.getString(R.string.Permission_Bill_Before), DIALOG_NO_PERM_BEFORE);
                                }
                            }
                        }
                    }
                });
            } else {
                downloadPDFButton.setVisibility(View.GONE);
            }
        }else{
            mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
            l_showEmptyPage();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and has one OK button. OK requests the storage
     * permission only for DIALOG_NO_PERM_BEFORE on Android M and later; the result then arrives in
     * onRequestPermissionsResult.
     */
    private void l_showMessage(String pTitle, String pText, final int pId) {
        AlertDialog.Builder sBuilder = new AlertDialog.Builder(this);

        sBuilder.setMessage(pText).setTitle(pTitle);

        sBuilder.setCancelable(false).setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Check for SDK level

                if (pId == DIALOG_NO_PERM_BEFORE) {
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                            requestPermissions(PDF_BILL_PERM, PDF_BILL_PERM_REQUEST);
                    }
                }
            }
        });

        AlertDialog alert = sBuilder.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant starts the download; a denial calls bzzzt with whether the key existed before
        // this request. The key is written only after that read, so the first denial is seen as
        // not asked before.
        switch (requestCode) {
            case PDF_BILL_PERM_REQUEST: {
                if (Permissions.canAccessStorage(this)) {
                    l_setupPDFDownload();
                } else {
                    bzzzt(DataStorage.getInstance(this).HasPersistentKey("FIELD5001"));
                }
                // Remember that the permission has been requested
                DataStorage.getInstance(this).PutPersistentInteger("FIELD5001", 1);
                break;
            }
        }
    }

    /**
     * After a denial, it shows the AFTER dialog when a rationale is due or when this was the first
     * request. Example: a first denial passes false and shows the dialog; a later denial with no
     * rationale due passes true and shows nothing.
     */
    private void bzzzt(boolean pAskedBefore) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean sTest = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Explain the refusal if a rationale is due or the user was not asked before
            if ((sTest) || (!pAskedBefore)) {
                l_showMessage("Hinweis", this.getString(R.string.Permission_Bill_After), DIALOG_NO_PERM_AFTER);
            }
        }
    }

    /**
     * Logs the PDF click, then has PDFLoader open the itemised document; the empty onNotAuthorized
     * means an unauthorized reply makes no visible response here.
     */
    private void l_setupPDFDownload() {
        GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "evn_show_pdf");
        new PDFLoader(this) {
            @Override
            public void onNotAuthorized() {
            }
        }.ShowEVNDoc("evn_show_pdf");
    }

    private String getJson() {
        return "{\n" +
                "    \"endAt\": \"2016-03-30T09:12:19+0000\", \n" +
                "    \"records\": [\n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-02-28T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"SMS\"\n" +
                "        }, \n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-02-28T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        },\n" +
                "                {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-02-28T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-02-28T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 5, \n" +
                "            \"finishedAt\": \"2016-03-16T23:05:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-03-16T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 1, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-03-15T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"costs\": {\n" +
                "                \"amount\": 5, \n" +
                "                \"currency\": \"EUR\"\n" +
                "            }, \n" +
                "            \"duration\": 1, \n" +
                "            \"finishedAt\": \"2016-02-28T23:00:00+0000\", \n" +
                "            \"partner\": \"Paul\", \n" +
                "            \"serviceProvider\": \"Egal\", \n" +
                "            \"startedAt\": \"2016-02-28T23:00:00+0000\",\n" +
                "            \"serviceType\": \"VOICE\"\n" +
                "        }\n" +
                "    ], \n" +
                "    \"startAt\": \"2016-02-28T23:00:00+0000\"\n" +
                "}";
    }

}
