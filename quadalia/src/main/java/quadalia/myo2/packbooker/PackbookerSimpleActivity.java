/*
 * Shows one recommended pack, lets the user open legal PDFs and, where enabled, confirm a
 * consumer-rights checkbox, then books the pack through an AddPackRequest. onCreate reads the
 * current pack, the recommended pack and a zone from intent extras, and restores the recommended
 * pack from saved state. updateLayout fills and shows the views only when a recommended pack
 * exists. A successful booking shows a dialog whose OK signals the pack change and finishes the
 * activity. Failures are routed by result code to connection, maintenance, authorization, login or
 * error handling, and clicks and outcomes are reported through GATracker.
 */
package quadalia.myo2.packbooker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests.booking.AddPackRequest;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.packs.PackDto;
import quadalia.myo2.utils.HTML_Util;

import org.json.JSONObject;

public class PackbookerSimpleActivity extends BaseBackNavActivity {
    /**
     * Container for the pack data; it stays hidden until updateLayout finds a recommended pack.
     */
    private View layout;
    /**
     * Inflated root view, used for every view lookup here and handed back to ShowLayout when a
     * booking is cancelled.
     */
    private View mMainLayout;
    /**
     * Pack the user has now; setupInfos only uses it to name that pack in the change text, and
     * null hides that text.
     */
    private PackDto currentPackDto;
    /**
     * Pack to be booked; its service item code is sent with the request and with tracking events,
     * and null keeps the whole data layout hidden.
     */
    private PackDto recommendedPackDto;
    /**
     * Boxed so onSaveInstanceState can skip it while null, which is its value when the intent
     * carries no extras.
     */
    private Integer zone;

    /**
     * These keys serve both as intent extra names and as saved-state keys.
     */
    final static public String EXTRAS_CURRENT_PACK_DTO = "EXTRAS_CURRENT_PACK_DTO";
    final static public String EXTRAS_RECOMMENDED_PACK_DTO = "EXTRAS_RECOMMENDED_PACK_DTO";
    final static public String EXTRAS_RECOMMENDED_ZONE = "EXTRAS_RECOMMENDED_ZONE";


    private CMSResourceHelper mCMSResHelper;

    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before onResume, which reads it back for the screen-view event.
        setTrackScreenname("roaming_packbooker");

        mDataProvider = AppGlobalDataProvider.getInstance(this);
        mCMSResHelper = CMSResourceHelper.getInstance(this);

        // evaluate extras
        final Bundle extras = getIntent().getExtras();
        // Without extras both packs stay null, so updateLayout keeps the data layout hidden.
        if (extras != null) {
            currentPackDto = (PackDto) extras.getSerializable(EXTRAS_CURRENT_PACK_DTO);
            recommendedPackDto = (PackDto) extras.getSerializable(EXTRAS_RECOMMENDED_PACK_DTO);
            // Bundle.getInt yields 0 for a missing key, so zone is non-null whenever any extras
            // exist.
            zone = extras.getInt(EXTRAS_RECOMMENDED_ZONE);
        }

        // recover objects
        if (savedInstanceState != null) {
            // The saved value overrides the intent extra, even when it was saved as null; the
            // current pack and zone are still taken from the intent.
            recommendedPackDto = (PackDto) savedInstanceState.getSerializable(EXTRAS_RECOMMENDED_PACK_DTO);
        }

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_packbooker_simple, null);
        setContentView(mMainLayout);

        layout = mMainLayout.findViewById(R.id.data_layout);
        // Hidden first so nothing half-filled shows if updateLayout finds no recommended pack.
        layout.setVisibility(View.GONE);

        updateLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked again on every resume, not only on first start.
        mDataProvider.CheckLogin(this);
        GATracker.getInstance(getActivityContext()).trackScreenView(getTrackScreenname());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRAS_RECOMMENDED_PACK_DTO, recommendedPackDto);
        outState.putSerializable(EXTRAS_CURRENT_PACK_DTO, currentPackDto);
        if (zone != null) outState.putInt(EXTRAS_RECOMMENDED_ZONE, zone);

        super.onSaveInstanceState(outState);
    }

    private void updateLayout() {

        // setupRecommPack runs setupLegalRights, which sets the order button's listener, and
        // setupOrderButton then sets it again. A View keeps one click listener, so the later one
        // is what runs.
        if (recommendedPackDto != null) {
            setupRecommPack();
            setupOrderButton();
            setupInfos();
            layout.setVisibility(View.VISIBLE);

        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void setupRecommPack() {
        final TextView packName = (TextView) mMainLayout.findViewById(R.id.pack_name);
        final LinearLayout packConditionsLL = (LinearLayout) mMainLayout
                .findViewById(R.id.pack_conditions);

        // The name and conditions views are null-checked, so a layout without them still shows the
        // price.
        if (packName != null) {
            packName.setText(recommendedPackDto.getPackName());
        }
        ContentDisplayUtils.setPriceValues(getContentView(), recommendedPackDto);

        if (packConditionsLL != null) {
            if (recommendedPackDto.hasZoneConditions()) {
                // Packs with zone conditions get the selectable display, which also receives the
                // screen name for tracking; others get the plain list.
                ContentDisplayUtils.makeZoneSelectableDisplayConditions(packConditionsLL, recommendedPackDto.getConditions(), 0, getTrackScreenname());
            } else {
                ContentDisplayUtils.makeDisplayConditions(packConditionsLL, recommendedPackDto.getConditions(), 0, false);
            }
        }

        setupLegalRights();
    }

    private void setupOrderButton() {
        final Button button = (Button) mMainLayout.findViewById(R.id.pack_button);

        // A free pack gets the first order text, any priced pack the second.
        if (recommendedPackDto.isFreePrice()) {
            button.setText(getString(R.string.Roaming_OrderButtonText1));
        } else {
            button.setText(getString(R.string.Roaming_OrderButtonText2));
        }

        // Replaces the listener set in setupLegalRights; both paths end in startMCEBooking but
        // report different event names.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "roaming_packbooker_pack_order");
                startMCEBooking();
            }
        });
    }


    private void setupLegalRights() {
        final Button button = (Button) mMainLayout.findViewById(R.id.pack_button);
        // set up consumer rights info/checkbox
        final View consumerRights = mMainLayout.findViewById(R.id.packbooker_consumerrights_box);
        final CheckBox consumerRightsCB = (CheckBox) mMainLayout.findViewById(R.id.packbooker_consumerrights_checkbox);
        final TextView consumerRightsCBText = (TextView) mMainLayout.findViewById(R.id.packbooker_consumerrights_checkbox_text);
        // The checkbox is on unless the CMS flag says otherwise, since the default passed is true.
        final boolean cr_enabled = mDataProvider.GetCMSResourceFlag("checkbox_consumerrights", true);
        String cr_info = mDataProvider.GetCMSResource("checkboxinfo_consumerrights");
        // A null or empty CMS text falls back to the built-in string, so the box is hidden only if
        // that string is empty too or the flag is off.
        if (cr_info == null || cr_info.isEmpty()) {
            cr_info = getResources().getString(R.string.Packbooker_CheckBoxText);
        }
        if (cr_enabled && cr_info.length() > 0) {
            consumerRightsCBText.setText(cr_info);
            // The checkbox's enabled state is separate from its click listener. Unchecking
            // disables the button again, so it can only be pressed while the box is ticked.
            button.setEnabled(false); // enabled once the checkbox is checked
            consumerRights.setVisibility(View.VISIBLE);
            consumerRightsCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_rights_checked");
                        button.setEnabled(true);
                    } else
                        button.setEnabled(false);
                }
            });
        } else {
            consumerRights.setVisibility(View.GONE);
        }
        // Runs doContinueLogic, but updateLayout calls setupOrderButton afterwards, which sets
        // this button's listener again.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doContinueLogic();
            }
        });
        // set up pdf info
        final View legalLinksBox = mMainLayout.findViewById(R.id.packbooker_legallinks_box);
        final TextView link1 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink1);
        // Link titles are parsed as HTML so markup in the string resources renders.
        link1.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink1_Title)));
        link1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink1");
                // URL and file name come from the same CMS group. Only a null file name falls back
                // to the fixed default; an empty one is passed on as is.
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "agbURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "agbFilename");
                if (filename == null) {
                    filename = "AGB.pdf";
                }
                showPDFDoc(url, filename);
            }
        });
        final TextView link2 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink2);
        link2.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink2_Title)));
        link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink2");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "revocationURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "revocationFilename");
                if (filename == null) {
                    filename = "Widerrufserklaerung.pdf";
                }
                showPDFDoc(url, filename);
            }
        });
        final TextView link3 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink3);
        link3.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink3_Title)));
        link3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink3");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "serviceDescriptionURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "serviceDescriptionFilename");
                if (filename == null) {
                    filename = "Leistungsbeschreibung.pdf";
                }
                showPDFDoc(url, filename);
            }
        });
        final TextView link4 = (TextView) mMainLayout.findViewById(R.id.packbooker_legallink4);
        link4.setText(Html.fromHtml(getResources().getString(R.string.Packbooker_legalLink4_Title)));
        link4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_legallink4");
                String url = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "priceListURL");
                String filename = mCMSResHelper.GetCMSResourceFrom("legalDocuments_postpaid_mobile", "priceListFilename");
                if (filename == null) {
                    filename = "Preisuebersicht.pdf";
                }
                showPDFDoc(url, filename);
            }
        });
        // The legal links box is shown whatever the checkbox setting is.
        legalLinksBox.setVisibility(View.VISIBLE);
    }

    private void setupInfos() {
        final TextView textField = (TextView) mMainLayout.findViewById(R.id.pack_info);
        String packName;

        if (currentPackDto != null) {
            packName = currentPackDto.getPackName();
            // String.replace swaps every "$PACKNAME$" in the template. With a current pack named
            // "Basic", each placeholder becomes "Basic" before the HTML is parsed.
            String text = getString(R.string.Roaming_RecommendationChangeText).replace("$PACKNAME$", packName);
            textField.setText(HTML_Util.fromHtml(text));

        } else {
            textField.setVisibility(View.GONE);
        }
    }


    /**
     * Public entry point that reports "packbooker_pack_order" before booking, unlike the
     * order-button listener's "roaming_packbooker_pack_order".
     */
    public void doContinueLogic() {
        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "packbooker_pack_order");
        startMCEBooking();
    }


    private void startMCEBooking() {
        // The booking callbacks run on this anonymous request, and each one reaches the activity
        // through PackbookerSimpleActivity.this.
        final AddPackRequest request = new AddPackRequest(this, true) {
            @Override
            public void onSuccess(int msgWhat, int statusCode, String content) {
                PackbookerSimpleActivity.this.trackSuccess();
                PackbookerSimpleActivity.this.msgWriteSuccess();
            }

            @Override
            public void onFailure(int msgWhat, int statusCode, String content) {
                // Codes -111 and -110 are tested first, so they show the connection message
                // whatever the status code is.
                if ((msgWhat == -111) || (msgWhat == -110)) {
                    PackbookerSimpleActivity.this.MsgConnectionFailed();
                } else {
                    // Status 510 has priority over the remaining msgWhat codes and passes the
                    // response body to the maintenance message.
                    if (statusCode == 510) {
                        PackbookerSimpleActivity.this.MsgMaintenance(content);
                    } else if (msgWhat == -40) {
                        PackbookerSimpleActivity.this.MsgNotAuthorized();
                    } else if (msgWhat == -10) {
                        // For -10 the login is checked again instead of showing an error.
                        PackbookerSimpleActivity.this.mDataProvider.CheckLogin(PackbookerSimpleActivity.this);
                    } else {
                        // Only this last branch records a failure event; the earlier cases show
                        // their own messages without tracking.
                        PackbookerSimpleActivity.this.trackFailure(statusCode, content);
                        PackbookerSimpleActivity.this.msgWriteFailed(statusCode, content);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling shows the main layout again with code -105.
                PackbookerSimpleActivity.this.ShowLayout(PackbookerSimpleActivity.this.mMainLayout, -105);
            }
        };

        // The service item code is the only thing sent to identify the pack.
        request.Execute(recommendedPackDto.getServiceItemCode());
    }


    /**
     * Reached only from a success dialog's button, so the caller is told about the change before
     * the activity closes.
     */
    private void finalizeSuccess() {
        // inform calling activity and return
        signalAppPackConfigurationChanged();
        finish();
    }

    private void trackSuccess() {
        String extraInfo = recommendedPackDto.getServiceItemCode();
        GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), "packbooker_pack_order_success", extraInfo);
    }

    private void trackFailure(int statusCode, String content) {
        // Example: code "X1" with a body whose Message is "MCE_PACK_NOT_ACTIVE" gives
        // "X1_(MCE_PACK_NOT_ACTIVE)". With no usable message and status 500 it gives "X1_(500)".
        String extraInfo = recommendedPackDto.getServiceItemCode() + "_";

        String mceMsg = getMCEMessage(content);
        if (mceMsg != null && mceMsg.length() > 0) {
            extraInfo += "(" + mceMsg + ")";
        } else { // use status codes as second resort
            extraInfo += "(" + String.valueOf(statusCode) + ")";
        }
        GATracker.getInstance(getActivityContext()).trackEventExtraInfo(getTrackScreenname(), "packbooker_pack_order_failed", extraInfo);
    }


    private void showPDFDoc(String url, String filename) {
        // Not-authorized responses from the loader are overridden with an empty handler, so
        // nothing happens in that case.
        new PDFLoader(this) {
            @Override
            public void onNotAuthorized() {
            }
        }.ShowPDFDoc(url, filename, "packbooker_show_pdf");
    }

    private String getMCEMessage(String json) {
        String res = null;
        // When the body does not parse into a JSON object, the result stays null.
        JSONObject jObject = JSONUtils.newJSONObjectDef(json);
        if (jObject != null) {
            res = JSONUtils.getJSONStringDef(jObject, "Message");
        }
        return res;
    }

    /**
     * Maps server codes onto four texts. Pending-order and pending-state codes give the pending
     * text, an inactive subscription gives the deactivated text, and an already active pack gives
     * its own text. Every other code, unknown ones included, gives the not-possible text.
     */
    private String translateMCEMessage(String msg) {
        String res = null;
        switch (msg) {
            case "MCE_CRM_ORDER_VALIDATION_FAILED":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_CRM_NO_CHANGE":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_PACK_NOT_ALLOWED_FOR_SUBSCRIPTION":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_PACK_DEACTIVATIONDATE_TOO_EARLY":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_PACK_MAX_GROUP_RULE_VIOLATION":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_PACK_MIN_GROUP_RULE_VIOLATION":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_PACK_PENDING_ORDER":
                res = getString(R.string.Packbooker_MsgErrorPending);
                break;
            case "MCE_SUBSCRIPTION_PENDING_ORDER":
                res = getString(R.string.Packbooker_MsgErrorPending);
                break;
            case "MCE_PACK_PENDING_DEACTIVATION":
                res = getString(R.string.Packbooker_MsgErrorPending);
                break;
            case "MCE_PACK_PENDING_ACTIVATION":
                res = getString(R.string.Packbooker_MsgErrorPending);
                break;
            case "MCE_SUBSCRIPTION_NOT_ACTIVE":
                res = getString(R.string.Packbooker_MsgErrorDeactive);
                break;
            case "MCE_PACK_ALREADY_ACTIVE":
                res = getString(R.string.Packbooker_MsgErrorAllwaysActive);
                break;
            case "MCE_PACK_NOT_ACTIVE":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            case "MCE_CRM_SERVICEITEM_NOT_AVAILABLE":
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
            default:
                res = getString(R.string.Packbooker_MsgErrorNotPossible);
                break;
        }
        return res;
    }

    private void msgWriteSuccess() {
        // The birthday success message gets the first chance and is given a listener that
        // finalizes on click. The generic dialog appears only when it reports that nothing was
        // shown.
        final boolean displayedSuccessMessage = BirthdayInfoActivity.displaySuccessMessage(this, recommendedPackDto.getServiceItemCode(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finalizeSuccess();
            }
        });
        if (!displayedSuccessMessage) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so OK is the only way out and finalizeSuccess always runs.
            builder.setMessage(getString(R.string.Packbooker_MsgSuccess)).setTitle(getString(R.string.Packbooker_MsgSuccessTitle)).setCancelable(false).setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finalizeSuccess();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }


    private void msgWriteFailed(int statusCode, String content) {
        String msgText;
        boolean finish = false;
        final String mceMsg = getMCEMessage(content);
        // Any non-null Message, even an empty one, counts as a server answer: it is translated and
        // the activity closes on OK. trackFailure, by contrast, falls back to the status code for
        // an empty message.
        if (mceMsg != null) {
            msgText = translateMCEMessage(mceMsg);
            finish = true;
        } else {
            msgText = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
            // Without a server message the generic text is used. From 400 up the status is
            // appended, so 404 gives the text plus a new line and "(404)". The activity then stays
            // open so the user can try again.
            if (statusCode >= 400) {
                msgText += "\n(" + String.valueOf(statusCode) + ")";
            }
        }
        // Copied into a final local so the dialog's inner listener can read it.
        final boolean doFinish = finish;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msgText).setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle)).setCancelable(false).setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (doFinish) {
                    finish();
                }
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
