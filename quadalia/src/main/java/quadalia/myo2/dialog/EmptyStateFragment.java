/*
 * Provides a reusable empty-state panel whose icon, texts, header and action button are filled in
 * according to the type of the hosting activity. Once the views are inflated, initLayout looks
 * them up and calls l_updateLayoutFromActivity. That method tests the host against a fixed chain
 * of activity types and runs the matching l_setup method. ShowFragment runs the same dispatch
 * again, sends the resulting screen name to GATracker and makes the panel visible. The setters for
 * the date range, fragment tag and replacement texts only change the layout when a later dispatch
 * reads them. The tracking name chosen by the setups is kept across instance-state saves.
 */
package quadalia.myo2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.activationorder.ActivationOrderActivity;
import quadalia.myo2.app2sms.AppSmsActivity;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.benefitsoffers.BenefitsActivity;
import quadalia.myo2.billing.BillingActivity;
import quadalia.myo2.contract.thirdParty.ContractThirdPartyActivity;
import quadalia.myo2.contract.thirdParty.ThirdPartyHistoryActivity;
import quadalia.myo2.help.FAQViewerActivity;
import quadalia.myo2.itemised.ConnectionDetailsActivity;
import quadalia.myo2.order.OrderActivity;
import quadalia.myo2.recharge.DirectDebitHistoryActivity;
import quadalia.myo2.tariffpacks.TariffPacksActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import subclasses.ExtButton;

public class EmptyStateFragment extends BaseNavFragment {

    public static final String TAG = EmptyStateFragment.class.getSimpleName();

    private View m_MainLayout;
    /**
     * This tag is only read when the host is an OrderActivity. "OPEN_ORDERS" selects the
     * open-order text, any other non-null value selects the finished-order text, and null selects
     * the generic order text.
     */
    private String m_FragmentTag;
    /**
     * The header uses this range only when both m_From and m_To are non-null, and only in the
     * direct-debit history and connection-details setups.
     */
    private String m_From;
    private String m_To;
    private ImageView view_Image;
    private TextView view_FirstText;
    private TextView view_SecondText;
    private TextView view_HeaderText;
    private ExtButton view_ButtonAction;
    /**
     * Most setups overwrite this name, but the order setups and the default setup do not, so in
     * those cases it keeps whatever value it already had.
     */
    private String m_TrackScreenname = "";
    /**
     * Replacement texts that the activation-order setup prefers over its resource defaults. They
     * are also applied right away when setChangeableText is called.
     */
    private String changeableFirstText;
    private String changeableSecondText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored name survives only when the host's setup does not set its own name, because
        // onCreateView reruns the setup after this method.
        if (savedInstanceState != null) {
            m_TrackScreenname = savedInstanceState.getString("track_screen_name");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies the layout parameters, but attachToRoot is false, so the fragment
        // system adds the view itself.
        m_MainLayout = inflater.inflate(R.layout.o2theme_empty_state, container, false);
        initLayout();
        // A freshly created view is always shown, even if HideFragment hid the previous one.
        m_MainLayout.setVisibility(View.VISIBLE);

        return m_MainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tracking name is stored in the bundle so that onCreate can read it back after the
        // fragment is recreated.
        outState.putString("track_screen_name", m_TrackScreenname);
        super.onSaveInstanceState(outState);
    }

    /**
     * A null argument leaves the earlier value in place. The range only reaches the header on the
     * next dispatch, during view creation or ShowFragment.
     */
    public void setConnectionDetailsData(String pFrom, String pTo) {
        if (pFrom != null) {
            m_From = pFrom;
        }
        if (pTo != null) {
            m_To = pTo;
        }
    }

    public void setFragmentTag(String fragmentTag) {
        this.m_FragmentTag = fragmentTag;
    }

    /**
     * This needs a created view and an attached fragment, because it writes to view_SecondText and
     * reads resources. A null date hides the second text. Otherwise the date is formatted with a
     * pattern from resources, placed into the bill template and shown. A later ShowFragment with a
     * billing host reruns l_setupBilling, which empties this text again.
     */
    public void setNextBillDate(Date pDate) {
        if (pDate == null) {
            hideMinorText();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
            String sDateString = sdf.format(pDate);
            view_SecondText.setText(getResources().getString(R.string.EmptyState_Bill_SecondText, sDateString));
            view_SecondText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both texts are stored for the activation-order setup and also applied at once if the view
     * already exists. A null argument leaves the view's current text as it is. For any other host,
     * the next dispatch overwrites these texts with the setup's own resources.
     */
    public void setChangeableText(String firstText, String secondText) {
        changeableFirstText = firstText;
        changeableSecondText = secondText;
        if (null != view_FirstText && null != changeableFirstText) {
            view_FirstText.setText(changeableFirstText);
        }
        if (null != view_SecondText && null != changeableSecondText) {
            view_SecondText.setText(changeableSecondText);
        }
    }

    /**
     * INVISIBLE keeps the line's space in the layout, so the content around it does not shift.
     */
    public void hideMinorText() {
        view_SecondText.setVisibility(View.INVISIBLE);
    }

    /**
     * GONE removes the whole panel from layout, so this requires onCreateView to have run.
     */
    public void HideFragment() {
        m_MainLayout.setVisibility(View.GONE);
    }

    /**
     * The layout is rebuilt before tracking so that the screen name sent is the one the current
     * setup just chose.
     */
    public void ShowFragment() {
        l_updateLayoutFromActivity();
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(m_TrackScreenname);
        m_MainLayout.setVisibility(View.VISIBLE);
    }

    private void l_updateLayoutFromActivity() {

        // The host is tested against each type in this order, the first match picks the setup, and
        // a host that matches none gets the generic text.
        if (getActivity() instanceof DirectDebitHistoryActivity) {
            l_setupDirectDebitHistory();
        } else if (getActivity() instanceof AppSmsActivity) {
            l_setupAppSmsHistory();
        } else if (getActivity() instanceof BenefitsActivity) {
            l_setupBenefits();
        } else if (getActivity() instanceof FAQViewerActivity) {
            l_setupFAQ();
        } else if (getActivity() instanceof BillingActivity) {
            l_setupBilling();
        } else if (getActivity() instanceof ConnectionDetailsActivity) {
            l_setupConnectionDetails();
        } else if (getActivity() instanceof TariffPacksActivity) {
            l_setupEmptyPacks();
        } else if (getActivity() instanceof ThirdPartyHistoryActivity) {
            l_setupThirdPartyHistory();
        } else if (getActivity() instanceof OrderActivity) {
            // For example, the tag "OPEN_ORDERS" gives the open-order text, "X" gives the
            // finished-order text, and null gives the plain order text.
            if (m_FragmentTag != null) {
                if (m_FragmentTag.equals("OPEN_ORDERS"))
                    l_setupOpenOrder();
                else
                    l_setupFinishedOrder();
            } else {
                l_setupOrder();
            }
        } else if (getActivity() instanceof ActivationOrderActivity) {
            l_setupActivationOrder();
        } else {
            l_setupEmpty();
        }
    }

    /**
     * The views are looked up once for each inflated layout, and the fields must be set before any
     * setup method touches them.
     */
    private void initLayout() {

        view_Image = (ImageView) m_MainLayout.findViewById(R.id.img_empty_icon);
        view_HeaderText = (TextView) m_MainLayout.findViewById(R.id.emptystate_header_text);
        view_ButtonAction = (ExtButton) m_MainLayout.findViewById(R.id.btn_emptypage_action);
        view_FirstText = (TextView) m_MainLayout.findViewById(R.id.text_empty_main);
        view_SecondText = (TextView) m_MainLayout.findViewById(R.id.text_empty_second);

        // Setup based on caller
        l_updateLayoutFromActivity();
    }

    private void l_setupDirectDebitHistory() {

        m_TrackScreenname = "empty_state_top_up_debit";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_add);
        view_HeaderText.setVisibility(View.VISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_TopupHistory_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_TopupHistory_SecondText));

        // With both dates set, the hint shows the range, for example from and to filled into the
        // hint template. If either date is missing, the simple hint is shown instead.
        if (m_From != null && m_To != null) {
            view_HeaderText.setText(getResources().getString(R.string.EmptyState_TopupHistory_Hint, m_From, m_To));
        } else
            view_HeaderText.setText(getResources().getString(R.string.EmptyState_TopupHistory_HintSimple));

    }

    private void l_setupConnectionDetails() {
        m_TrackScreenname = "empty_state_evn";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_evn);
        view_HeaderText.setVisibility(View.VISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_EVN_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_EVN_SecondText));

        if (m_From != null && m_To != null) {
            view_HeaderText.setText(getResources().getString(R.string.EmptyState_EVN_Hint, m_From, m_To));
        } else
            view_HeaderText.setText(getResources().getString(R.string.EmptyState_EVN_HintSimple));
    }

    private void l_setupAppSmsHistory() {
        m_TrackScreenname = "empty_state_sms";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_sms);
        // GONE is used here instead of INVISIBLE, so the header's space collapses and the content
        // moves up.
        view_HeaderText.setVisibility(View.GONE);
        view_ButtonAction.setVisibility(View.VISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_AppSms_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_AppSms_SecondText));

        view_ButtonAction.setText(getResources().getString(R.string.EmptyState_AppSms_Button));

        if (view_ButtonAction != null) {
            view_ButtonAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click is recorded under the current tracking name before control goes
                    // back to the send screen.
                    GATracker.getInstance(getActivity().getApplicationContext()).trackButtonClick(m_TrackScreenname, "sms_to_write_clicked");

                    returnToSMSSend();
                }
            });
        }
    }

    /**
     * This does nothing unless the host is an AppSmsActivity. Otherwise the host switches to its
     * send fragment first, and then this panel is hidden.
     */
    public void returnToSMSSend() {
        Activity activity = getActivity();
        if (activity instanceof AppSmsActivity) {
            AppSmsActivity appSmsAct = (AppSmsActivity) activity;
            appSmsAct.returnToSendFragment();
            HideFragment();
        }
    }


    private void l_setupBenefits() {
        m_TrackScreenname = "empty_state_offers";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_offer);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_Benefits_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_Benefits_SecondText));
    }

    private void l_setupFAQ() {
        m_TrackScreenname = "empty_state_faq";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_faq);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_FAQ_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_FAQ_SecondText));
    }

    private void l_setupBilling() {
        m_TrackScreenname = "empty_state_bill";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_bill);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_Bill_FirstText));
        // The second line starts empty for bills, and setNextBillDate fills it in when a date is
        // known.
        view_SecondText.setText("");
    }

    private void l_setupThirdPartyHistory() {
        m_TrackScreenname = "empty_state_third_party_pay";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_bill);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.VISIBLE);

        view_FirstText.setText(getResources().getString(R.string.EmptyState_ThirdPartyHistory_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_ThirdPartyHistory_SecondText));
        view_ButtonAction.setText(getResources().getString(R.string.EmptyState_ThirdPartyHistory_Button));

        if (view_ButtonAction != null) {
            view_ButtonAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The third-party contract screen is launched as a new activity from the host
                    // context.
                    startActivity(new Intent(getActivityContext(), ContractThirdPartyActivity.class));
                }
            });
        }
    }

    /**
     * This hides the second line. setNextBillDate is the only method that makes that line visible
     * again.
     */
    private void l_setupOrder() {
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_SecondText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);
        view_Image.setImageResource(R.drawable.o2theme_ic_information);
        view_FirstText.setText(getResources().getString(R.string.EmptyState_Order_FirstText));
    }

    private void l_setupOpenOrder() {
        // The shared order layout is applied first, and then only the main line is replaced.
        l_setupOrder();
        view_FirstText.setText(getResources().getString(R.string.EmptyState_Order_Open_FirstText));
    }

    private void l_setupFinishedOrder() {
        l_setupOrder();
        view_FirstText.setText(getResources().getString(R.string.EmptyState_Order_Finished_FirstText));
    }

    private void l_setupEmptyPacks() {
        m_TrackScreenname = "empty_state_packs";
        view_Image.setImageResource(R.drawable.o2theme_ic_big_add);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);
        view_FirstText.setText(getResources().getString(R.string.EmptyState_Pack_FirstText));
        view_SecondText.setText(getResources().getString(R.string.EmptyState_Pack_SecondText));
    }

    private void l_setupActivationOrder() {
        m_TrackScreenname = "empty_state_orders";
        view_Image.setImageResource(R.drawable.empty_state_meine_bestellungen);
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);
        // For example, after setChangeableText("A", null), the first line shows "A" and the second
        // line falls back to its resource text.
        if (null != changeableFirstText) {
            view_FirstText.setText(changeableFirstText);
        } else {
            view_FirstText.setText(R.string.activation_order_header_no_orders);
        }
        if (null != changeableSecondText) {
            view_SecondText.setText(changeableSecondText);
        } else {
            view_SecondText.setText(R.string.activation_order_description_no_orders);
        }

    }

    private void l_setupEmpty() {
        // The image is not changed, so the layout's default icon stays.
        view_HeaderText.setVisibility(View.INVISIBLE);
        view_ButtonAction.setVisibility(View.INVISIBLE);
        view_FirstText.setText(getResources().getString(R.string.EmptyState_DefaultText));
        view_SecondText.setText("");
    }

}
