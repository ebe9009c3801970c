/*
 * Shows one prepaid tariff the user can switch to and lets them open legal documents and confirm
 * consumer rights. It then sends a tariff change request and reports the outcome in dialogs. The
 * TariffDto comes from the intent extras or from saved state, and the views are filled only when
 * it is non-null. The consumer rights switch and the book button share mHasRights and
 * mRightsChecked, and the button stays disabled while the CMS requires the switch and it is off.
 * The book button leads to startMCETariffChange, whose callbacks route to tracking and dialogs: a
 * success ends in signalling the change and finishing, and a failure finishes only when the
 * response carried a Message.
 */
package quadalia.myo2.tariffpacks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.PrePaidChangeTariffRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.tariffs.TariffDto;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONObject;

import subclasses.ExtSwitch;

public class TPBookNewTariffActivity extends BaseBackNavActivity {

    /**
     * Written in onSaveInstanceState and read back in onCreate so it survives recreation; while it
     * is null, updateLayout leaves the screen unfilled and no booking can start.
     */
    private TariffDto tariffDto;  // tariff detail data

    private CMSResourceHelper mCMSResHelper;
    private View mMainLayout;

    private AppGlobalDataProvider mDataProvider;   // helper
    /**
     * Starts false so that, when the switch is required, the book button starts disabled until the
     * user turns the switch on.
     */
    private boolean mRightsChecked = false;
    /**
     * Overwritten from a CMS flag in setupBookTariffSwitch before enableBookTariffButton first
     * reads it.
     */
    private boolean mHasRights = true;


    /**
     * Same key for the intent extra and the saved-instance bundle, so both restore paths read the
     * DTO the same way.
     */
    public static final String EXTRAS_TARIFF_DTO = "tariffdetails"; // arguments


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This screen name is reused by the onResume screen tracking and by every button-click
        // event sent from this activity.
        setTrackScreenname ("show_possible_change_tariff_info");

        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mCMSResHelper = CMSResourceHelper.getInstance(this);


        // get arguments
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tariffDto = (TariffDto) extras.getSerializable(EXTRAS_TARIFF_DTO);
        }
        // Read after the extras, so on recreation the saved DTO replaces the intent one;
        // onSaveInstanceState always writes the key, so a null saved value also yields null here.
        if (savedInstanceState != null)
        {
            tariffDto = (TariffDto) savedInstanceState.getSerializable(EXTRAS_TARIFF_DTO);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept in a field because the setup methods look up their views through mMainLayout rather
        // than through the activity.
        mMainLayout = inflater.inflate(R.layout.o2theme_tariffspacks_book_new_tariff, null);

        setContentView(mMainLayout);
        // Must run after setContentView, since updateLayout also uses the activity's findViewById
        // and getContentView.
        updateLayout(); // update dto specific data
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // tracking the view start
        if (mDataProvider.CheckLogin(this)) {
            // Runs on every resume, not only on first creation, and only when CheckLogin returns
            // true.
            GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Stores the current DTO under the extras key so onCreate can restore it without the
        // intent.
        outState.putSerializable(EXTRAS_TARIFF_DTO, tariffDto);
        super.onSaveInstanceState(outState);
    }


    private void updateLayout() {

        if (tariffDto != null) {

            // Order matters: setupBookTariffSwitch sets mHasRights before enableBookTariffButton
            // reads it, and with mRightsChecked still false a required switch leaves the button
            // disabled at first.
            setupBookTariffSwitch();    // setup switch for consumer rights
            setupLegalLinks();          // legal documents
            setupBookTariffButton();    // button
            enableBookTariffButton();   // button state follows the consumer rights switch


            TextView packNameTV = (TextView) findViewById(R.id.tariff_name);
            if (packNameTV != null)
                packNameTV.setText(tariffDto.getTariffName());

            // price values
            ContentDisplayUtils.setPriceValues(getContentView(), tariffDto);

            // setup conditions
            LinearLayout tariffConditionsLL = (LinearLayout) findViewById(R.id.tariff_details_holder);
            ContentDisplayUtils.makeDisplayConditions(tariffConditionsLL, tariffDto.getConditions(), 0, false);
        }
    }

    // setup the legal links for product information
    private void setupLegalLinks()
    {
        // link 1 - AGB
        TextView link1 = (TextView) mMainLayout.findViewById(R.id.tariff_book_legalLink1);
        // Title strings are parsed with Html.fromHtml, so markup inside the resources is rendered
        // rather than shown literally.
        link1.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink1_Title)));
        link1.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // The URL and filename are looked up from the CMS
                                          // section on each click, not at setup. Only the filename
                                          // has a local default, and the URL is passed on as
                                          // returned.
                                          String url = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "agbURL");
                                          String filename = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "agbFilename");
                                          if (filename == null)
                                              filename = "AGB.pdf";

                                          ShowCMSPDFDoc(url, filename, "show_legal_hint");
                                      }
                                  });

        // link 2 - Widerruf
        TextView link2 = (TextView) mMainLayout.findViewById(R.id.tariff_book_legalLink2);
        link2.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink2_Title)));
        link2.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          String url = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "revocationURL");
                                          String filename = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "revocationFilename");
                                          if (filename == null)
                                              filename = "Widerrufserklaerung.pdf";

                                          ShowCMSPDFDoc(url, filename, "show_legal_hint");
                                      }
                                  });

        // link 3 - Leistungsbeschreibung
        TextView link3 = (TextView) mMainLayout.findViewById(R.id.tariff_book_legalLink3);
        link3.setText(Html.fromHtml(getResources().getString (R.string.TariffPacks_PacklegalLink3_Title)));
        link3.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          String url = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "serviceDescriptionURL");
                                          String filename = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "serviceDescriptionFilename");
                                          if (filename == null)
                                              filename = "Leistungsbeschreibung.pdf";

                                          ShowCMSPDFDoc(url, filename, "show_legal_hint");
                                      }
                                  });

        // link 4 - Preisliste
        TextView link4 = (TextView) mMainLayout.findViewById(R.id.tariff_book_legalLink4);
        link4.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink4_Title)));
        link4.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          String url = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "priceListURL");
                                          String filename = mCMSResHelper.GetCMSResourceFrom ("legalDocuments_prepaid_mobile", "priceListFilename");
                                          if (filename == null)
                                              filename = "Preisuebersicht.pdf";

                                          ShowCMSPDFDoc(url, filename, "show_legal_hint");
                                      }
                                  });


        // link 5 - product information sheet (depends on CMS definition)
        TextView link5 = (TextView) mMainLayout.findViewById(R.id.tariff_book_legalLink5);
        // Declared final so the click listener can capture it; link 5 is shown only when the CMS
        // returns a non-empty URL, otherwise it is removed from the layout with GONE.
        final String url = mCMSResHelper.GetCMSResource("legalBookableTariffPrepaidProductInfoLink");
        if (StringUtils.isNotEmpty(url))
        {
            link5.setText(Html.fromHtml(getResources().getString(R.string.TariffPacks_PacklegalLink5_Title)));
            link5.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Unlike links 1 to 4, this link records a click
                                              // event and opens the URL in a browser instead of
                                              // showing a PDF document.
                                              GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "product_information_sheets_clicked");
                                              LaunchBrowser(url, getTrackScreenname());
                                          }
                                      });
            link5.setVisibility(View.VISIBLE);
        }
        else
            link5.setVisibility(View.GONE);
    }

   /**
   shows the consumer rights switch if required by the CMS and keeps track of its state
    */

    private void setupBookTariffSwitch() {

        View switchLayout = mMainLayout.findViewById (R.id.tariff_book_switch_layout);

        // This flag decides whether the switch is shown and whether the book button must wait for
        // it.
        mHasRights = mDataProvider.GetCMSResourceFlag("checkbox_consumerrights_prepaid", true);

        // CMS text is preferred; a null or empty value falls back to the bundled string resource.
        String cr_info = mDataProvider.GetCMSResource("checkboxinfo_consumerrights_prepaid");
        if (cr_info == null || cr_info.isEmpty()) {
            cr_info = getResources().getString(R.string.TariffPacks_PackCheckBoxText);
        }
        if (mHasRights) {
            switchLayout.setVisibility(View.VISIBLE);

            ExtSwitch switcher = (ExtSwitch) mMainLayout.findViewById(R.id.tariff_book_switch);
            TextView textview = (TextView) mMainLayout.findViewById(R.id.tariff_book_switch_text);
            textview.setText(cr_info);

            // The listener is attached only when the switch is shown. When it is hidden,
            // mRightsChecked stays false, but mHasRights is false, so the button is enabled.
            switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The switch state is stored and the book button follows it.
                    mRightsChecked = isChecked;
                    enableBookTariffButton();
                }
            });
        }
        else {
            switchLayout.setVisibility(View.GONE);
        }

    }

    // enables / disables the book button depending on the state of the consumer rights switch
    private void enableBookTariffButton() {

        Button button = (Button) mMainLayout.findViewById(R.id.tariff_button);
        // Disabled only when rights are required and not confirmed. For example, with mHasRights
        // true and the switch off the button is disabled, and turning the switch on enables it.
        // With mHasRights false it is always enabled.
        if (!mRightsChecked && mHasRights)
            button.setEnabled(false);
        else
            button.setEnabled(true);

    }

    private void setupBookTariffButton() {

        Button button = (Button) mMainLayout.findViewById(R.id.tariff_button);
        // A free-priced tariff gets its own button label; the click behaviour is the same for
        // both.
        if (tariffDto.isFreePrice())
            button.setText(getResources().getString(R.string.TariffPacks_FreePackAddButtonTitle));
        else
            button.setText(getResources().getString(R.string.TariffPacks_PackAddButtonTitle));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "start_pack_booking");

                // start MCE change tariff request
                startMCETariffChange();
            }
        });
    }

    // startMCETariffChange
    // starts an MCE tariff change request and tracks the results
    private void startMCETariffChange() {

        // Anonymous subclass whose callbacks run in this activity's context, so they can call the
        // dialog and tracking methods directly.
        final PrePaidChangeTariffRequest request = new PrePaidChangeTariffRequest (this, true) {
            @Override
            public void onSuccess(int msgWhat, int statusCode, String content) {
                trackSuccess();
                msgWriteSuccess();
            }

            @Override
            public void onFailure(int msgWhat, int statusCode, String content) {

                // Branches are checked in order: two connection codes, then HTTP status 510 with
                // the body passed on, then -40 and -10. Only the remaining failures are tracked
                // and shown through msgWriteFailed.
                if (msgWhat == -111 || msgWhat == -110) {
                    MsgConnectionFailed();
                } else if (statusCode == 510) {
                    MsgMaintenance(content); // maintenance message
                } else if (msgWhat == -40) {
                    MsgNotAuthorized();     // not authorized for that function
                } else if (msgWhat == -10) {
                    // No dialog is shown in this branch; the session check is left to CheckLogin.
                    mDataProvider.CheckLogin(TPBookNewTariffActivity.this); // check session
                } else {
                    trackFailure (statusCode, content);
                    msgWriteFailed (statusCode, content);
                }
            }

            @Override
            public void onCancel() {
            }
        };

        // Sends the DTO's current tariff id and the target tariff id; the outcome arrives later
        // through the callbacks above.
        request.Execute(tariffDto.getCurrentTariffId(), tariffDto.getTariffId());
    }

    // finalizeSuccess
    // finalizes a successful change of app pack - returns a notification to the calling fragment / activity

    private void finalizeSuccess() {

        // Called only from the OK button of the success dialog. The change is signalled before
        // finish so the caller is notified before this screen closes.
        signalAppPackConfigurationChanged();
        finish();
    }

    // tracking

    private void trackSuccess() {

        // For success, the extra info is just the tariff name, with no status or message.
        String extraInfo = tariffDto.getTariffName();

        // track successful tariff substitution (GA)
        GATracker.getInstance(getActivityContext()).
                trackEventExtraInfo("show_current_change_tariff_info", "tariffbooker_tariff_substitution_success", extraInfo);
    }

    private void trackFailure(int statusCode, String content) {

        String extraInfo;
        // Example: a tariff named S with Message MCE_MSISDN_NOT_ACTIVE gives
        // "S_(MCE_MSISDN_NOT_ACTIVE)". With no or empty Message and status 500 it gives "S_(500)".
        extraInfo = tariffDto.getTariffName() + "_";

        String mceMsg = getMCEMessage(content);
        if (mceMsg != null && mceMsg.length() > 0)
            extraInfo = extraInfo + "(" + mceMsg + ")";
        else
            extraInfo = extraInfo + "(" + String.valueOf(statusCode) + ")";

        // track failure (GA)
        GATracker.getInstance(getActivityContext()).
                trackEventExtraInfo("show_current_change_tariff_info", "tariffbooker_tariff_substitution_failed", extraInfo);

    }

    // extract Message from JSON
    private String getMCEMessage(String json) {

        String res = null;
        // Returns null when the helper yields no JSON object for the content; otherwise it returns
        // whatever the helper reads for the Message key.
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }

        return res;
    }

    // translate Message from MCE to customer readable string
    private String translateMCEMessage (String msg) {

        String res;

        // The caller passes only non-null values, since a switch on a null String throws
        // NullPointerException.
        switch (msg) {
            case "MCE_MSISDN_NOT_ACTIVE":
                res = getString(R.string.TariffPacksTariffChange_MsgErrorNotActive);
                break;
            case "MCE_PREPAID_TARIFF_NOT_ALLOWED":
                res = getString(R.string.TariffPacksTariffChange_MsgErrorNotAllowed);
                break;
            // Any Message code not listed here, including an empty one, maps to the generic "not
            // possible" text.
            default:
                res = getString(R.string.TariffPacksTariffChange_MsgErrorNotPossible);
        }

        return res;
    }


    // customer info messages


    private void msgWriteSuccess() {

        String text = getString(R.string.TariffPacksTariffChange_MsgSuccess);
        // String.replace substitutes every occurrence of the $TARIFFNAME$ placeholder with the
        // tariff name.
        text = text.replace ("$TARIFFNAME$", tariffDto.getTariffName());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text)
                .setTitle(getString(R.string.TariffPacksTariffChange_MsgSuccessTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finalizeSuccess();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void msgWriteFailed(int statusCode, String content) {

        boolean finish = false;

        // select message
        String mceMsg = getMCEMessage(content);
        String msgText;

        // Any non-null Message, even an empty one, selects translated text and closes the screen
        // afterwards. Without a Message the generic write-failure text is used and the screen
        // stays open.
        if (mceMsg != null) {
            msgText = translateMCEMessage(mceMsg);
            finish = true;
        }
        else {
            msgText = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
            // For example, status 503 appends "\n(503)" to the text, while a status below 400 adds
            // nothing.
            if (statusCode >= 400)
                msgText += "\n(" + String.valueOf(statusCode) + ")";
        }

        // A final copy is needed because finish is reassigned above and the anonymous listener can
        // capture only a final or effectively final local.
        final boolean doFinish = finish;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgText)
                .setTitle(getString (R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString (R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (doFinish)
                            finish(); // finishes the activity on certain error messages
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
