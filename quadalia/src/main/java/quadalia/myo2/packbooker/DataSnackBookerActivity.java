/*
 * Shows a single data snack pack offer and lets the user book it. The offer comes from one of two
 * places: a serialized PackDto in the intent or saved state, or, when the activity is started with
 * the ACTION_SHOW_DATASNACK action, a subscription request that picks the offer by the pushed id.
 * l_initLayout fills one inflated layout with the offer's name, price and conditions, a consent
 * switch, legal PDF links and the add button, then sets that layout as the content view. Pressing
 * the button sends an AddDataSnackRequest. On success a dialog is shown and the screen closes
 * after signalling a configuration change; on failure the result is mapped to a message and
 * tracked. The switch and the button share mHasRights and mRightsChecked, which decide whether
 * booking is allowed.
 */
package quadalia.myo2.packbooker;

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
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.booking.AddDataSnackRequest;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.logging.L;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.Gson;

import extcontrols.ExtTextLink;

import org.json.JSONObject;

import subclasses.ExtLinearLayout;
import subclasses.ExtSwitch;

public class DataSnackBookerActivity extends BaseBackNavActivity {

    /**
     * Inflated once in onCreate and reused on every l_initLayout call, so repeated initialisation
     * rewrites the same view objects instead of building new ones. It is also the view handed to
     * ShowLayout when no offer is found.
     */
    private View mMainLayout = null;
    private AppGlobalDataProvider mDataProvider = null;

    private CMSResourceHelper mCMSResHelper=null;
    /**
     * Mirrors the consent switch and is set only by the switch listener. It is not reset when the
     * layout is re-initialised; the switch view it mirrors is kept as well.
     */
    private boolean mRightsChecked = false;
    /**
     * Tells whether the consent switch is shown and required. It is read again from the CMS flag,
     * with true as the default, on each setupAddPackSwitch call.
     */
    private boolean mHasRights = true;

    /**
     * Set only on the push path. When it is null or empty, l_refreshSubscription falls back to the
     * subscription's default data snack offer.
     */
    private String m_PushOfferId;

    /**
     * The same key is used for the launching intent extra and for onSaveInstanceState. On the
     * non-push path the offer can be restored from either, and the saved copy wins.
     */
    public static final String EXTRAS_DATA_SNACK_PACK_DTO = "EXTRAS_DATA_SNACK_PACK_DTO";
    /**
     * The offer on display, dereferenced by every layout and booking method. onResume and
     * l_refreshSubscription call l_initLayout only once it is non-null.
     */
    private PackDto m_DataSnackOffer;
    private Gson mGson;

    /**
     * Assigned from each subscription response in onData, even when that response carries no
     * model.
     */
    private Subscription currentSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaced below on the push path, so push launches are tracked under a separate screen
        // name.
        setTrackScreenname("offer_datascack");

        mDataProvider = AppGlobalDataProvider.getInstance(this);

        mCMSResHelper = CMSResourceHelper.getInstance(this);

        mGson = GsonFactory.getGson();

        LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is attached only through setContentView in l_initLayout
        // or through ShowLayout.
        mMainLayout = minflater.inflate(R.layout.o2theme_pack_add_selectedsnack, null);

        Bundle extras = getIntent().getExtras();

        String sAction = getIntent().getAction();
        // The action is compared ignoring case. Any other action, or none, takes the PackDto path.
        if (sAction != null && sAction.equalsIgnoreCase("ACTION_SHOW_DATASNACK")) {
            setTrackScreenname("offer_datascack_via_push");
            if (extras != null) {
                m_PushOfferId = extras.getString("offerid");
            }
            // No layout is built here; onData builds it once the offer is known.
            // savedInstanceState is not read on this path, so a recreated push screen fetches the
            // subscription again.
            l_refreshSubscription();
        } else {
            if (extras != null) {
                m_DataSnackOffer = (PackDto) extras.getSerializable(EXTRAS_DATA_SNACK_PACK_DTO);
            }
            // restore our DataSnackOffer
            if (savedInstanceState != null){
                m_DataSnackOffer = (PackDto) savedInstanceState.getSerializable(EXTRAS_DATA_SNACK_PACK_DTO);
            }
            l_initLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // l_initLayout runs again on every resume that passes the login check. It re-sets texts,
        // listeners and the content view, so it must tolerate repeated calls. On the push path the
        // offer arrives with the subscription, which builds the screen itself.
        if (mDataProvider.CheckLogin(this) && m_DataSnackOffer != null) {
            l_initLayout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored on both paths, but onCreate reads it back only when it takes the PackDto path.
        outState.putSerializable(EXTRAS_DATA_SNACK_PACK_DTO, m_DataSnackOffer);
        super.onSaveInstanceState(outState);
    }


    private void l_initLayout() {
        //
        // put data on UI
        //
        ExtLinearLayout sDataLayout = (ExtLinearLayout) mMainLayout.findViewById(R.id.pack_add_data_layout);

        // Pack name, price and conditions are looked up on mMainLayout, which becomes the content
        // view only at the end; the push path builds the screen once, when its offer arrives.
        TextView packNameTV = (TextView) mMainLayout.findViewById(R.id.pack_name);
        if (packNameTV != null) {
            packNameTV.setText(m_DataSnackOffer.getPackName());
        }

        // price data
        ContentDisplayUtils.setPriceValues(mMainLayout,m_DataSnackOffer);

        // display conditions
        LinearLayout packConditionsLL = (LinearLayout) mMainLayout.findViewById(R.id.pack_details_holder);
        ContentDisplayUtils.makeDisplayConditions(packConditionsLL, m_DataSnackOffer.getConditions(), 0, true);

        // legal links
        //
        setupAddPackSwitch();
        setupLegalLinks();
        setupAddPackButton();

        // The data block is made visible only after all its children are filled.
        sDataLayout.setVisibility(View.VISIBLE);

        BirthdayInfoActivity.applyFaqButtonLogic(mMainLayout, m_DataSnackOffer);

        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.pack_birthday_faq);
        // The FAQ link is configured only when the layout contains it.
        if (faq_link != null) {
            configureFaq(faq_link,
                    R.string.Birthday_15Years_Faq_Button,
                    FAQType.TARIFF,
                    "to_be_defined",
                    getTrackScreenname());
        }



        // The content view is set last, after every child is filled.
        setContentView(mMainLayout);
    }

    private void l_refreshSubscription() {
        SubscriptionRequest request = new SubscriptionRequest(this, true) {

            @Override
            public void onData(RequestResult requestResult) {
                // The cast assumes the request's data model is a Subscription. A null model leads
                // to the 204 layout.
                currentSubscription = (Subscription) requestResult.getDataModel();
                if (currentSubscription != null) {
                    Offer offer;

                    // For example, push id "A" uses findDataSnackOffer("A"), while a null or empty
                    // id uses getDataSnackOffer().
                    if (StringUtils.isNotEmpty(m_PushOfferId) ) {
                        offer = currentSubscription.findDataSnackOffer( m_PushOfferId );
                    }
                    else {
                        offer = currentSubscription.getDataSnackOffer();
                    }

                    if (offer != null) {
                        // When offer is null, m_DataSnackOffer keeps its earlier value, which is
                        // null unless an earlier response set it.
                        m_DataSnackOffer = new PackDto.PackDtoBuilder(getContext()).buildFrom(offer);
                    }

                    if (m_DataSnackOffer != null) {
                        L.v("snack found");
                        l_initLayout();
                    }
                    else {
                        L.v("snack empty for id: " + m_PushOfferId);
                        // No offer of that id, or the builder gave no pack: the 204 layout is shown.
                        ShowLayout(mMainLayout, 204);
                    }
                } else {
                    ShowLayout(mMainLayout, 204);
                }
                // Checked after the layout decision, so a failed result first gets the offer
                // screen or the 204 layout and then goes through the generic failure handling.
                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                // Only hands the result to the generic handling; this method builds no layout.
                GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel() {

            }
        };
        request.Execute(true);
    }

    private void l_runBooking(final String pId) {
        AddDataSnackRequest request = new AddDataSnackRequest(this, true) {
            @Override
            public void onSuccess(int msgWhat, int statusCode, String content) {
                // The event is tracked before any success dialog is shown.
                trackSuccess("packbooker_pack_add_newpack_order_success", pId);
                // Pack wurde erfolgreich gebucht
                String sText = getString(R.string.Packbooker_RTC_MsgSuccess);
                MsgWriteSuccess(sText);
            }

            @Override
            public void onFailure(int msgWhat, int statusCode, String content) {
                // Branches are tried in order and the first match wins. For example, msgWhat -40
                // with status 510 shows the maintenance message, not the not-authorized one. Only
                // the final branch records a failure event.
                if (msgWhat == -111 || msgWhat == -110) {
                    MsgConnectionFailed();
                } else if (statusCode == 510) {
                    MsgMaintenance(content);
                } else if (msgWhat == -40) {
                    MsgNotAuthorized();
                } else if (msgWhat == -10) {
                    // No message is shown in this case; CheckLogin is called on this activity
                    // instead.
                    mDataProvider.CheckLogin(DataSnackBookerActivity.this);
                } else {
                    trackFailure(statusCode,
                            content,
                            "packbooker_pack_add_newpack_order_failed",
                            pId);
                    msgWriteFailed(statusCode, content);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        request.Execute(pId);
    }


    /**
     * A null bookedId gives an empty extra info. For example, id "123" is sent as "123".
     */
    private void trackSuccess(String eventName, String bookedId) {
        /*
            bei Erfolg
        */
        String extraInfo = "";
        if (bookedId != null) {
            extraInfo = bookedId;
        }
        GATracker.getInstance(getApplicationContext()).trackEventExtraInfo(
                getTrackScreenname(),
                eventName,
                extraInfo);
    }

    /**
     * BirthdayInfoActivity.displaySuccessMessage reports whether it showed its own message for the
     * pack's service item code. Only when it did not is pText shown in a plain dialog. Both paths
     * call finalizeSuccess from their click handler, so the screen closes only after the user
     * confirms.
     */
    private void MsgWriteSuccess(String pText) {
        /*
            Bei Success anzeigen
        * */


        boolean displayedSuccessMessage = BirthdayInfoActivity.displaySuccessMessage(DataSnackBookerActivity.this,
                m_DataSnackOffer.getServiceItemCode(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finalizeSuccess();
                    }
                });

        if (!displayedSuccessMessage) {
            // The dialog is not cancelable, so OK is the only way to dismiss it, and
            // finalizeSuccess runs whenever it is dismissed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(pText).setTitle(getString(R.string.Packbooker_MsgSuccessTitle))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finalizeSuccess();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Raises the pack configuration change before the activity is finished.
     */
    private void finalizeSuccess() {
        signalAppPackConfigurationChanged();
        finish();
    }

    /**
     * With an MCE "Message" in the body, the translated text is shown and OK closes the screen.
     * Without one, the generic write-failed text is shown and the screen stays open, with the
     * status code appended when it is 400 or more. For example, status 503 with no Message gives
     * the generic text plus "\n(503)", while status 0 gives the generic text alone.
     */
    private void msgWriteFailed(int statusCode, String content) {
        boolean finish = false;
        String mceMsg = getMCEMessage(content);
        String msgText;

        // Any non-null Message, even an empty one, takes this branch. Values not listed in
        // translateMCEMessage show the generic not-possible text.
        if (mceMsg != null) {
            msgText = translateMCEMessage(mceMsg);
            finish = true;
        } else {
            msgText = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);

            if (statusCode >= 400) msgText += "\n(" + String.valueOf(statusCode) + ")";
        }
        // Copied into a final local so the anonymous click listener can read it.
        final boolean doFinish = finish;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgText)
                .setTitle(this.getString(R.string.DataProvider_MsgWriteDataFailedTitle))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (doFinish) {
                                    finish();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * For example, bookedId "X1" with Message "MCE_PREPAID_BALANCE_CHECK_FAILED" gives
     * "X1_(MCE_PREPAID_BALANCE_CHECK_FAILED)". A null id with no Message and status 500 gives
     * "(500)".
     */
    private void trackFailure(int statusCode, String content, String eventName, String bookedId) {
        /*
            bei Failure
        * */
        String extraInfo = "";
        if (bookedId != null) {
            extraInfo = bookedId + "_";
        }

        // get MCE message
        String mceMsg = getMCEMessage(content);
        // Unlike msgWriteFailed, an empty Message here falls back to the status code.
        if (mceMsg != null && mceMsg.length() > 0) {
            extraInfo += "(" + mceMsg + ")";
        } else {
            extraInfo += "(" + String.valueOf(statusCode) + ")";
        }

        GATracker.getInstance(getApplicationContext()).trackEventExtraInfo(
                getTrackScreenname(),
                eventName,
                extraInfo);
    }

    /**
     * Returns null when JSONUtils gives no object for the body. Otherwise it returns whatever
     * getJSONStringDef gives for the "Message" field.
     */
    private String getMCEMessage(String json) {
        /*
            liest die Fehlermeldung aus dem Netzwerk Response

            Die MCE-Fehlermeldung steht im Feld "Message".
        * */

        String res = null;
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }
        return res;

    }

    /**
     * Called only from msgWriteFailed, with a non-null message. A switch on a String compares with
     * equals, so a code must match exactly, including case, to get its specific text.
     */
    private String translateMCEMessage(final String msg) {
        /*
            Mapping der MCE-Meldung auf Generische Infobox-Meldung
         */

        String res;

        switch (msg) {
            case "MCE_PREPAID_SUBSCRIPTION_PENDING_ORDER":
                res = getString(R.string.TariffPacksAddPack_MsgErrorPendingOrder);
                break;
            case "MCE_PREPAID_PACK_PROMOTION_NOT_OFFERED":
                res = getString(R.string.TariffPacksAddPack_MsgErrorNotOffered);
                break;
            case "MCE_PREPAID_PRODUCT_DEPENDENCY_NOT_FULFILLED":
                res = getString(R.string.TariffPacksAddPack_MsgErrorDependencyNotFullfilled);
                break;
            case "MCE_PREPAID_BALANCE_CHECK_FAILED":
                res = getString(R.string.TariffPacksAddPack_MsgErrorBalanceCheckFailed);
                break;

            default:
                res = getString(R.string.TariffPacksAddPack_MsgErrorNotPossible);
        }
        return res;
    }

    /**
     * The CMS flag decides whether consent is required. The info text comes from CMS, with the
     * local string as the fallback when it is missing or empty.
     */
    private void setupAddPackSwitch() {
        View switchLayout = mMainLayout.findViewById(R.id.pack_add_switch_layout);

        mHasRights = mCMSResHelper.GetCMSResourceFlag("checkbox_consumerrights_prepaid", true);

        String cr_info = mCMSResHelper.GetCMSResource("checkboxinfo_consumerrights_prepaid");
        if (cr_info == null || cr_info.isEmpty())
            cr_info = getResources().getString(R.string.TariffPacks_PackCheckBoxText);

        if (mHasRights) {
            switchLayout.setVisibility(View.VISIBLE);
            ExtSwitch switcher = (ExtSwitch) mMainLayout.findViewById(R.id.pack_add_switch);

            final TextView textview = (TextView) mMainLayout.findViewById(R.id.pack_add_switch_text);
            textview.setText(cr_info);
            // The listener is replaced on each call rather than added, so repeated setup does not
            // stack listeners. It only updates mRightsChecked and re-evaluates the button.
            switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mRightsChecked = isChecked;
                    enableAddPackButton();
                }
            });
        } else {
            switchLayout.setVisibility(View.GONE);
        }

        // Runs even when the switch is hidden, so the button reflects the current flag before any
        // toggle.
        enableAddPackButton();
    }

    /**
     * The button is disabled only when consent is required and not given. With the flag true and
     * the switch unchecked it is disabled; once checked it is enabled; with the flag false it is
     * enabled whatever mRightsChecked holds.
     */
    private void enableAddPackButton() {
        Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
        // enable only if rights button is visible/active and checked
        // or button not visible
        if (!mRightsChecked && mHasRights) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    private void setupAddPackButton() {
        Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
        // Only the label differs for free packs; the booking path is the same.
        if (m_DataSnackOffer.isFreePrice()) {
            button.setText(getResources().getString(R.string.TariffPacks_FreePackAddButtonTitle));
        } else {
            button.setText(getResources().getString(R.string.TariffPacks_PackAddButtonTitle));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // track the AddButton event
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "start_pack_booking");

                // The offer id is read when the button is pressed, not when the listener is set,
                // so the booking uses the offer held at that moment.
                l_runBooking(m_DataSnackOffer.getOfferId());
            }
        });
    }

    /**
     * All four links follow one pattern: an HTML title string, a click tracked under its own
     * label, then a URL and filename read from the CMS group "legalDocuments_postpaid_mobile".
     * Only the filename has a local fallback; the URL is passed on exactly as CMS returns it.
     */
    private void setupLegalLinks() {
        TextView link1 = (TextView) mMainLayout.findViewById(R.id.pack_legalLink1);
        link1.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink1_Title)));
        link1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //track the link click
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink1");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "agbURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "agbFilename");
                if (filename == null) filename = "AGB.pdf";
                ShowPDFDoc(url, filename);
            }
        });
        TextView link2 = (TextView) mMainLayout.findViewById(R.id.pack_legalLink2);
        link2.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink2_Title)));
        link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //track the link click
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink2");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "revocationURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "revocationFilename");
                if (filename == null) filename = "Widerrufserklaerung.pdf";
                ShowPDFDoc(url, filename);
            }
        });
        TextView link3 = (TextView) mMainLayout.findViewById(R.id.pack_legalLink3);
        link3.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink3_Title)));
        link3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //track the link click
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink3");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "serviceDescriptionURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "serviceDescriptionFilename");
                if (filename == null) filename = "Leistungsbeschreibung.pdf";
                ShowPDFDoc(url, filename);
            }
        });
        TextView link4 = (TextView) mMainLayout.findViewById(R.id.pack_legalLink4);
        link4.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink4_Title)));
        link4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //track the link click
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink4");

                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "priceListURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "priceListFilename");
                if (filename == null) filename = "Preisuebersicht.pdf";
                ShowPDFDoc(url, filename);
            }
        });
    }

    /**
     * Wraps PDFLoader with an empty onNotAuthorized, so a not-authorized result shows nothing from
     * this screen. The fixed string "packbooker_show_pdf" is passed along with the URL and
     * filename.
     */
    private void ShowPDFDoc(final String url, final String filename) {
        new PDFLoader(DataSnackBookerActivity.this) {
            @Override
            public void onNotAuthorized() {
                /* Do nothing */
            }
        }.ShowPDFDoc(url, filename, "packbooker_show_pdf");
    }
}
