/*
 * Shows a notice that automatic top-up cannot be set up, based on the bank account state taken
 * from the customer data the host activity supplies. When the account state is NoAccount the
 * button is enabled and starts bank data entry, but only if the customer has a birth date. An
 * optional promo text from the CMS appears only inside a CMS-configured start/end window. The host
 * must implement IBalanceReloadListener; it provides the customer data and receives reload
 * callbacks when the setup or bank edit screens return. InitAutoRechargeSetupCannot shows the
 * panel and then re-evaluates the state, which may hide it again.
 */
package quadalia.myo2.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BankData;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.recharge.BankAccountStates;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.balancecounters.IBalanceReloadListener;
import quadalia.myo2.customer.edit_modules.CDEditActivity;
import quadalia.myo2.customer.edit_modules.CDEditType;
import quadalia.myo2.recharge.Helper.DirectDebitConst;
import quadalia.myo2.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import subclasses.ExtButton;

public class AutoRechargeStatusFragmentCannot extends BaseNavFragment
{
    /**
     * Both request codes are told apart in onActivityResult. Only the bank edit code is used when
     * this class starts an activity.
     */
    private static final int c_Request_AutoConfig = 100;
    private static final int c_RequestCode_BankEdit = 101;

	private View mainLayout;
	private AppGlobalDataProvider mDataProvider;
	private LinearLayout layout_TopupAutoSetupCannot;
	private ExtButton btn_AutorechargeInitBank;
	private IBalanceReloadListener m_ReloadListener;
	private String m_TrackScreenname;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Used for the CMS lookups of the promo text and the promo start and end dates.
		mDataProvider = AppGlobalDataProvider.getInstance(getActivity());

		if (savedInstanceState != null)
        {
			m_TrackScreenname = savedInstanceState.getString("trackscreenname");
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try {
			// The listener is both the source of customer data for the bank state and the receiver
			// of reload callbacks.
			m_ReloadListener = (IBalanceReloadListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement IBalanceReloadListener");
		}
	}

	@Override
	public void onDetach()
	{
        super.onDetach();
		m_ReloadListener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		mainLayout = inflater.inflate(R.layout.o2theme_recharge_status_autorecharge_cannot, container, false);
		// Hidden until InitAutoRechargeSetupCannot runs, even though l_setLayout below may already
		// set up the inner views.
		mainLayout.setVisibility(View.GONE);
		InitLayout();
		l_setLayout();

		return mainLayout;
	}

    /**
     * Maps the bank state to the UI. NoAccount shows the notice with an enabled button. Failed and
     * InVerification show it with the button disabled. Any other state hides the whole root view.
     */
    private void l_setLayout()
    {
        // Missing customer data, account or bank data all resolve to NoAccount, so the setup
        // prompt appears by default.
        BankAccountStates sBankAccountState = l_getBankAccountState();

        if (sBankAccountState == BankAccountStates.NoAccount)
        {
            // show init text
            layout_TopupAutoSetupCannot.setVisibility(View.VISIBLE);
            btn_AutorechargeInitBank.setEnabled(true);
        }
        else if (sBankAccountState == BankAccountStates.Failed)
        {
            // show other text
            layout_TopupAutoSetupCannot.setVisibility(View.VISIBLE);
            btn_AutorechargeInitBank.setEnabled(false);
        }
        else if (sBankAccountState == BankAccountStates.InVerification)
        {
            // show other text
            layout_TopupAutoSetupCannot.setVisibility(View.VISIBLE);
            btn_AutorechargeInitBank.setEnabled(false);
        }
        else
        {
            // hide all
            HideFragment();
        }
    }

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putString("trackscreenname", m_TrackScreenname);

		super.onSaveInstanceState(outState);
	}

	private void InitLayout()
	{
		layout_TopupAutoSetupCannot = (LinearLayout) mainLayout.findViewById(R.id.layout_topup_auto_setup_cannot);
		btn_AutorechargeInitBank = ( ExtButton) mainLayout.findViewById(R.id.btn_autorecharge_init_bank);

		TextView lbl_Promo = (TextView) mainLayout.findViewById(R.id.label_promo);
		// Hidden by default; it is shown only when the promo window is active and the CMS text is
		// non-empty.
		lbl_Promo.setVisibility(View.GONE);
		if (l_getPromoEnabled())
		{
			String sPromoText = mDataProvider.GetCMSResource("DirectDebitPromoMessage");
			if ((sPromoText != null) && (!sPromoText.isEmpty()))
			{
                // From API 24 the mode-taking fromHtml overload is used with legacy mode; older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    lbl_Promo.setText(Html.fromHtml(sPromoText, Html.FROM_HTML_MODE_LEGACY));
                }
                else
                {
                    lbl_Promo.setText(Html.fromHtml(sPromoText));
                }

				lbl_Promo.setVisibility(View.VISIBLE);
			}
		}

		btn_AutorechargeInitBank.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                // The state is read again at click time, and only NoAccount leads to tracking and
                // bank processing.
                BankAccountStates sBankAccountState = l_getBankAccountState();

                if (sBankAccountState == BankAccountStates.NoAccount)
                {
                    GATracker mTracker = GATracker.getInstance(getActivity().getApplicationContext());
                    mTracker.trackButtonClick(m_TrackScreenname, "customerdata_create_billbank_edit");
                    l_startBankProcessing();
                }
			}
		});
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        if (requestCode == c_Request_AutoConfig)
        {
            if (resultCode == DirectDebitConst.RESULT_TOPUPDATA_CHANGED)
            {
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onReloadTopupDataRequired(true);
                }
            }
            else if (resultCode == DirectDebitConst.RESULT_BANKDATA_CHANGED)
            {
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onReloadBankDataRequired(true);
                }
            }
            else if (resultCode == DirectDebitConst.RESULT_TOPUPCONFIG_FAILED)
            {
                // retry
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onTopupConfigFailed();
                }
            }
        }
        else if (requestCode == c_RequestCode_BankEdit)
        {
            // Only a completed write from the bank edit screen triggers a bank data reload; any
            // other result is ignored.
            if (resultCode == CDEditActivity.RESULT_WRITE_DONE)
            {
                if (m_ReloadListener != null)
                {
                    m_ReloadListener.onReloadBankDataRequired(true);
                }
            }
        }

	}

	public void HideFragment()
	{
		mainLayout.setVisibility(View.GONE);
	}

	public void InitAutoRechargeSetupCannot(String pTrackScreenname)
	{
		m_TrackScreenname = pTrackScreenname;
		// Visibility is set before l_setLayout, so a state outside the three handled ones hides
		// the panel again straight away.
		mainLayout.setVisibility(View.VISIBLE);
		l_setLayout();
	}

	private boolean l_getPromoEnabled()
	{
        Date startDate = getDateForKey("DirectDebitPromoStartDate");
        Date endDate = getDateForKey("DirectDebitPromoEndDate");

		Date sNow = new Date();
		// Both dates must parse, and the current time must lie strictly between them. At exactly
		// the start or end instant, after and before return false, so the promo is off.
		boolean result = (startDate != null) && (endDate != null) && (sNow.before(endDate) && sNow.after(startDate));

		return result;
	}

    private Date getDateForKey(String key)
    {
        Date date = null;

        // An empty key or an empty CMS value yields null, which in turn disables the promo.
        if (!StringUtils.isEmpty(key))
        {
            final String dateStr = mDataProvider.GetCMSResource(key);

            if (StringUtils.isNotEmpty(dateStr))
            {
                try
                {
                    // The pattern expects a date, a literal T, the time and a general time zone.
                    // Text that fails to parse leaves date null instead of throwing.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                    date = df.parse(dateStr);

                } catch (ParseException e)
                {
					// ignore exception and return null
                }
            }
        }

        return date;
    }

    /**
     * Walks listener to customer data to account to bank data, falling back to NoAccount wherever
     * a link is null.
     */
    private BankAccountStates l_getBankAccountState()
    {
        BankData sBank = l_getBankData();
        BankAccountStates sResult = BankAccountStates.NoAccount;

        if (sBank != null)
        {
            sResult = sBank.getBankState();
        }

        return sResult;
    }

    private BankData l_getBankData()
    {
        BankData sResult = null;

        AccountsEntry sAccount = l_getAccount();

        if (sAccount != null)
        {
            sResult = sAccount.getBankData();
        }

        return sResult;
    }

    private AccountsEntry l_getAccount()
    {
        AccountsEntry sResult = null;

        // Returns null when detached, because onDetach clears the listener.
        if (m_ReloadListener != null)
        {
            CustomerData sCustomerData = m_ReloadListener.onGetCustomerData();

            if (sCustomerData != null)
            {
                sResult = sCustomerData.getAccount();
            }
        }

        return sResult;
    }

    private CustomerData l_getCustomer()
    {
        CustomerData sResult = null;

        if (m_ReloadListener != null)
        {
            sResult = m_ReloadListener.onGetCustomerData();
        }

        return sResult;
    }


    private void l_startBankProcessing()
    {
        // check birth date
        CustomerData sCustomerData = l_getCustomer();

        // Nothing happens when there is no customer data. An empty birth date shows the
        // missing-data alert instead of opening the bank editor.
        if (sCustomerData != null)
        {
            String sBirthDate =  sCustomerData.getCustomerBirthDate();

            if (sBirthDate.isEmpty())
            {
                // show error
                showError(getResources().getString(R.string.Recharge_ButtonSetupBank), getResources().getString(R.string.Recharge_Alert_MissingData));
            }
            else
            {
                l_startCreateBankAccount();
            }
        }
    }

	private void showError(String pTitle, String pText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The alert cannot be cancelled, so only the OK button closes it, and that button does
		// nothing else.
		builder.setMessage(pText).setTitle(pTitle).setCancelable(false).setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// the dialog closes on its own
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}


    private void l_startCreateBankAccount()
    {
        // Opens the customer-data editor for bank data with the flag that requires a valid contact
        // address. Its result comes back under c_RequestCode_BankEdit.
        Intent intent = CDEditActivity.makeIntent(getActivityContext(), CDEditType.BANK_DATA, l_getCustomer(), CDEditType.ExtraFlag.EXTRAS_FLAG_ENSURE_VALID_CONTACTADDRESS);
        startActivityForResult(intent, c_RequestCode_BankEdit);
    }
}
