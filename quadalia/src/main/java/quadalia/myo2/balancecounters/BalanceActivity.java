/*
 * Shows the prepaid balance screen: it loads customer data, then the top-up configuration, then
 * the balance counters, each step started from the previous request's callback. It then fills the
 * inflated layout from the counters JSON and chooses which recharge fragments, indicators,
 * messages and links to show. The activity keeps three pieces of state that the other methods
 * read: the last customer data, the bank-account state derived from it, and the voucher code being
 * typed. Customer data must arrive before the top-up step, because bank state and forbidden use
 * cases both come from it. Voucher redemption shows a dialog, and closing the success dialog
 * reloads everything.
 */
package quadalia.myo2.balancecounters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.balancecounters.IBalanceForbiddenListener;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.customer.BankData;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.recharge.BankAccountStates;
import quadalia.myo2.app_datamodels.recharge.TopupConfigurations;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.app_requests.balancecounters.PrePaidBalanceCountersRequest;
import quadalia.myo2.app_requests.booking.PrePaidVoucherRequest;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.app_requests.recharge.TopupConfigRequest;
import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.itemised.ConnectionDetailsActivity;
import quadalia.myo2.recharge.AutoRechargeStatusFragmentCan;
import quadalia.myo2.recharge.AutoRechargeStatusFragmentCannot;
import quadalia.myo2.recharge.DirectDebitHistoryActivity;
import quadalia.myo2.recharge.DirectDebitPromoDetailsActivity;
import quadalia.myo2.recharge.SingleRechargeFragment;
import quadalia.myo2.recharge.SmsRechargeStatusFragment;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.TextWatcherAdapter;

import extcontrols.ExtTextLink;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Answers the reload callbacks and permission queries of its two interfaces; each onCan... method
 * here delegates to isCaseAllowed on the current customer data.
 */
public class BalanceActivity extends BaseNavActivity implements IBalanceReloadListener, IBalanceForbiddenListener {

  /**
   * Null until a CustomerRequest delivers data, and a failed request leaves the previous value in
   * place; readers treat null as "no account", and isCaseAllowed treats it as "everything
   * allowed".
   */
  private CustomerData currentCustomerData;

  /**
   * All four fragments come from the layout and are hidden in onCreate; only readConfigs makes
   * them initialize themselves, and only when the configuration and bank state allow it.
   */
  private SingleRechargeFragment mSingleRechargeFragment;
  private AutoRechargeStatusFragmentCan mAutoRechargeStatusFragmentCan;
  private AutoRechargeStatusFragmentCannot mAutoRechargeStatusFragmentCannot;
  private SmsRechargeStatusFragment mSmsRechargeStatusFragment;

  private BalanceCountersHelper mBalanceCountersHelper;
  private AppGlobalDataProvider mDataProvider;

  /**
   * Root view inflated once in onCreate; every view lookup in this class goes through it, so it
   * must be set before any setup method runs.
   */
  private View mMainLayout;
	
  /**
   * Typed voucher code with the grouping spaces removed; saved and restored across recreation and
   * sent by StartMCEVoucher.
   */
  private String mVoucherCode;
  private String mHint;
  /**
   * Limits the field together with mVoucherOffset: 16 code characters plus 3 separating spaces
   * gives a length filter of 19, enough for four groups of four.
   */
  private int mMaxVoucherLen;
  private int mVoucherOffset;
  /**
   * Kept so setupVoucherItems can detach the previous watcher before adding a new one; otherwise
   * repeated setups would stack watchers that each append spaces.
   */
  private TextWatcherAdapter mVoucherWatcher;

  /**
   * Starts as Unknown and is recomputed from the customer's bank data by setupBankAccountState; it
   * gates the recharge fragments, the automatic-recharge indicator, voucher focus and the bank
   * messages.
   */
  private BankAccountStates mBankAccountState;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTrackScreenname("balance_and_top_up");

    mDataProvider = AppGlobalDataProvider.getInstance(this);
    mBankAccountState = BankAccountStates.Unknown;

    // Restores the code written by onSaveInstanceState under the same "vouchercode" key.
    if (savedInstanceState != null) mVoucherCode = savedInstanceState.getString("vouchercode");

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mMainLayout = inflater.inflate(R.layout.o2theme_balancecounters_balance, null);
    // The data area stays hidden until the counters request calls ShowLayout with this layout.
    mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    setContentView(mMainLayout);

    mBalanceCountersHelper = BalanceCountersHelper.getInstance(this);

    mSingleRechargeFragment = (SingleRechargeFragment)getSupportFragmentManager().findFragmentById(R.id.single_recharge_fragment);
    mSingleRechargeFragment.HideFragment();

    mAutoRechargeStatusFragmentCan = (AutoRechargeStatusFragmentCan) getSupportFragmentManager().findFragmentById(R.id.auto_recharge_status_fragment_can);
    mAutoRechargeStatusFragmentCan.HideFragment();

    mAutoRechargeStatusFragmentCannot = (AutoRechargeStatusFragmentCannot) getSupportFragmentManager().findFragmentById(R.id.auto_recharge_status_fragment_cannot);
    mAutoRechargeStatusFragmentCannot.HideFragment();

    mSmsRechargeStatusFragment = (SmsRechargeStatusFragment)getSupportFragmentManager().findFragmentById(R.id.sms_recharge_status_fragment);
    mSmsRechargeStatusFragment.HideFragment();

    // The promo starts hidden; only setupPromo can show it later, inside the date window.
    InitPromo();
    mMaxVoucherLen = 16;
    mVoucherOffset = 3;
    mHint = getResources().getString(R.string.Balance_VoucherInfoHint);

    setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The login check and screen tracking run on every resume, not only on first creation.
    mDataProvider.CheckLogin(BalanceActivity.this);
    GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("vouchercode", mVoucherCode);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onUpdateData(boolean refresh) {
    // Clears earlier failure counts before the request chain starts again from customer data.
    resetRequestFailures();
    readData(refresh);
  }

  private void readData(final boolean refresh) {
    readCustomerData(refresh);
  }

  /**
   * Both outcomes continue to the top-up step with a forced reload, so the configuration is
   * fetched again whenever customer data is requested, including from onReloadBankDataRequired.
   */
  private void readCustomerData(final boolean refresh) {
    CustomerRequest request = new CustomerRequest(this, true) {
      @Override
      public void onData(RequestResult requestResult) {
        currentCustomerData = (CustomerData)requestResult.getDataModel();
        // The forbidden-use-case setup is only called when both the customer data and its account
        // exist.
        if ((currentCustomerData != null) && (currentCustomerData.getAccount() != null)) setupForbiddenUseCases(currentCustomerData.getAccount());
        readTopupData(refresh, false, true);
      }
      @Override
      public void onFailure(RequestResult requestResult) {
        // On failure currentCustomerData keeps whatever it held before, so later steps may use
        // stale or null data.
        readTopupData(refresh, false, true);
      }
    };
    request.Execute(refresh);
  }

  /**
   * With pSingle true the chain stops after the fragments are set up and the counters are not
   * refetched. On failure, though, the counters are loaded regardless of pSingle, and the fragment
   * setup is skipped.
   */
  private void readTopupData(final boolean refresh, final boolean pSingle, boolean pForceReload) {
    TopupConfigRequest request = new TopupConfigRequest(this, true) {
      @Override
      public void onData(RequestResult requestResult) {
        setupRechargeFragments();
        if (!pSingle) readCountersData(refresh);
      }
      @Override
      public void onFailure(RequestResult requestResult) {
        readCountersData(refresh);
      }
    };
    // The request itself is driven by pForceReload; every caller passes true, while refresh is
    // only passed on to the counters step.
    request.Execute(pForceReload);
  }

  private void readCountersData(boolean refresh) {
    PrePaidBalanceCountersRequest request = new PrePaidBalanceCountersRequest(BalanceActivity.this, true) {
      @Override
      public void onData(RequestResult requestResult) {
        // A parse failure reports a failure through GenericRequestFailedHandling(5) and does not
        // show the layout.
        if (jsonToLayoutParser(requestResult.getJson()) == true) {
          ShowLayout(mMainLayout, requestResult.getWhat());
        } else GenericRequestFailedHandling(5);

        // A result can carry data and also be flagged as failed; in that case the data is shown
        // and the failure is reported as well.
        if (requestResult.isFailed()) GenericRequestFailedHandling(requestResult);
      }
      @Override
      public void onFailure(RequestResult requestResult) {
        GenericRequestFailedHandling(requestResult);
        // The layout is shown even after a failure, so earlier or default content becomes visible
        // instead of staying hidden.
        ShowLayout(mMainLayout, requestResult.getWhat());
      }
    };
    request.Execute(refresh);
  }

  /**
   * Returns true only if the whole body runs without an exception. Because the other setup methods
   * run inside the same try block, an exception in any of them also yields false and hides the
   * layout in readCountersData.
   */
  private boolean jsonToLayoutParser(String json) {
    boolean res = false;
    try  {
      JSONObject jObject = JSONUtils.newJSONObjectDef(json);
      JSONObject jBalance = JSONUtils.getJSONObjectDef(jObject, "balance");

      JSONObject jAmount = JSONUtils.getJSONObjectDef(jBalance, "amount");
      JSONObject jBonus = JSONUtils.getJSONObjectDef(jBalance, "bonus");

      // Hauptkonto
      String sBalanceAmount = JSONUtils.getJSONFormatedCurrencyDef2(jAmount, getResources().getString(R.string.Generic_Currency_Format));
      String sBonusAmount = JSONUtils.getJSONFormatedCurrencyDef2(jBonus, getResources().getString(R.string.Generic_Currency_Format));

      String sBalanceDate = JSONUtils.getJSONStringDef(jBalance, "amountExpiresAt");
      String sBonusDate = JSONUtils.getJSONStringDef(jBalance, "bonusExpiresAt");

      // Hauptkonto
      TextView balancedateview = (TextView) mMainLayout.findViewById(R.id.balance_date);
      TextView balancesumview = (TextView) mMainLayout.findViewById(R.id.balance_sum);

      // Bonus
      TextView bonusdateview = (TextView) mMainLayout.findViewById(R.id.balance_bonus_date);
      TextView bonusamountview = (TextView) mMainLayout.findViewById(R.id.balance_bonus_sum);
      View bonusviewvalue = mMainLayout.findViewById(R.id.balance_bonus_value_layout);

      int colorNormal = ContextCompat.getColor(this, R.color.o2sg_brand_highlight1);
      int colorWarn = ContextCompat.getColor(this, R.color.o2sg_brand_warning);

      bonusviewvalue.setVisibility(View.GONE);
      bonusdateview.setVisibility(View.GONE);

      String sNoData = getResources().getString(R.string.Generic_NoDataAvailable);
      // A null formatted amount, for example when the amount object is missing or cannot be
      // formatted, shows the generic no-data text instead.
      if (sBalanceAmount != null) {
  	    balancesumview.setText(sBalanceAmount);
      } else {
    	balancesumview.setText(sNoData);
      }

      // The helper decides from the expiry date string alone whether the balance amount is drawn
      // in the warning colour.
      boolean sWarn = mBalanceCountersHelper.getWarnCounter(sBalanceDate);
      if (sWarn) {
        balancesumview.setTextColor(colorWarn);
      } else {
        balancesumview.setTextColor(colorNormal);
      }

      mBalanceCountersHelper.SetBalanceEndDate(sBalanceDate, balancedateview, colorNormal, colorWarn);

      // Bonus
      bonusviewvalue.setVisibility(View.GONE);
      bonusdateview.setVisibility(View.GONE);

      // SetupBankProblemMessageBox recomputes mBankAccountState first, so the indicator and
      // voucher setup that follow see the current bank state.
      SetupBankProblemMessageBox();
      setupAutomaticIndicator();
	    setupVoucherItems();
      SetupTopupHistory();
      SetupEVN();
      configureFAQButton();

      res = true;
    } catch (Exception e)  {
      res =  false;
    }

    return res;
  }

  /**
   * The bank state is refreshed before readConfigs reads it; without a customer account no
   * fragment is initialized at all.
   */
  private void setupRechargeFragments() {
    setupBankAccountState();
    if ((currentCustomerData != null) && (currentCustomerData.getAccount() != null)) {
      // pNoDD is true when registering for direct debit is forbidden for this account.
      readConfigs(currentCustomerData.getAccount().hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT));
    }
  }

  /**
   * A Valid bank account lets the configuration decide which of the "can", SMS and single
   * fragments initialize. Any other state shows only the "cannot" fragment, and only if
   * direct-debit registration is not forbidden.
   */
  private void readConfigs(boolean pNoDD) {
    if (mBankAccountState == BankAccountStates.Valid) {
      // The configuration is read from the cache under the top-up config id, not from the request
      // result.
      TopupConfigurations sConfigs = getTopupConfigurations();
      if (sConfigs != null) {
        if (mAutoRechargeStatusFragmentCan != null) {
          if (sConfigs.isAnyAutomaticAvailable())
            mAutoRechargeStatusFragmentCan.InitAutoRechargeSetupCan(getTrackScreenname());
        }

        if (mSmsRechargeStatusFragment != null) {
          if (sConfigs.isSmsAvailable())
            mSmsRechargeStatusFragment.InitSmsRechargeSetup(getTrackScreenname());
        }

        if ((mSingleRechargeFragment != null) && sConfigs.isSingleRechargeAvailable()) {
          // Single recharge also needs top-up on demand to be allowed. setupPromo is only called
          // here, so the promo never appears without single recharge.
          if (isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_TOP_UP_ON_DEMAND)) {
            mSingleRechargeFragment.InitSingleRecharge(getTrackScreenname());
            setupPromo();
          }
        }
      }
    } else {
      if ((mAutoRechargeStatusFragmentCannot != null) && (pNoDD == false))
        mAutoRechargeStatusFragmentCannot.InitAutoRechargeSetupCannot(getTrackScreenname());
    }
  }

  /**
   * Returns null when nothing is cached; otherwise it returns a configuration parsed from the
   * cached JSON.
   */
  private TopupConfigurations getTopupConfigurations() {
    TopupConfigurations sConfigs = null;
    String sSavedJson  = Box7CacheProvider.getInstance(this).GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());
    if (sSavedJson != null) {
      sConfigs = new TopupConfigurations();
      sConfigs.parseJSON(sSavedJson);
    }
    return sConfigs;
  }

  /**
   * Has three outcomes: an active automatic recharge shows the success text; an inactive one shows
   * danger text when direct-debit registration is allowed; otherwise, or with no cached config,
   * the label is hidden.
   */
  private void setupAutomaticIndicator() {
    TextView lblIndicator = (TextView) mMainLayout.findViewById(R.id.lbl_balance_automatic_active);
    String sSavedJson  = Box7CacheProvider.getInstance(this).GetCachedData(RequestUrls.getTOPUP_CONFIG_CACHEID());
    if (sSavedJson != null) {
      TopupConfigurations sConfigs = new TopupConfigurations();
      sConfigs.parseJSON(sSavedJson);
      if (sConfigs.isAnyAutomaticActive() == true) {
 	    TextViewCompat.setTextAppearance(lblIndicator, R.style.o2sg_ta_copy_small_success);
        lblIndicator.setText(getResources().getString(R.string.Recharge_AutoRechargeActive));
        lblIndicator.setVisibility(View.VISIBLE);
      } else {
        // sNotUseCase is true when the use case is allowed, not when it is forbidden.
        boolean sNotUseCase = isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT);
        if (sNotUseCase) {
          TextViewCompat.setTextAppearance(lblIndicator, R.style.o2sg_ta_copy_small_danger);
          // With no bank account the text points to the missing account; any other state, for
          // example Failed, shows the plain inactive text.
          if (mBankAccountState == BankAccountStates.NoAccount) {
            lblIndicator.setText(getResources().getString(R.string.Recharge_AutoRechargeNoAccount));
          } else {
            lblIndicator.setText(getResources().getString(R.string.Recharge_AutoRechargeInActive));
          }
          lblIndicator.setVisibility(View.VISIBLE);
        } else lblIndicator.setVisibility(View.GONE);
      }
    } else {
      lblIndicator.setVisibility(View.GONE);
    }
  }

  /**
   * Resets the voucher field and its buttons each time it runs, which happens after every counters
   * parse and after a successful redemption.
   */
  private void setupVoucherItems() {
    final EditText voucherEdit1 = (EditText) mMainLayout.findViewById(R.id.voucher_edit1);
    final ImageButton btnClearVoucher = (ImageButton) mMainLayout.findViewById(R.id.voucher_clear_text);
    final Button voucherButton = (Button) mMainLayout.findViewById(R.id.voucher_button);

    // Uses the same 16 + 3 = 19 characters as in onCreate, so four groups of four with three
    // spaces fit.
    voucherEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxVoucherLen + mVoucherOffset)});
    voucherEdit1.setHint(mHint);

    voucherEdit1.setText("");

    // Stays disabled until doButtonLogic sees a code of 12 or 16 characters.
    voucherButton.setEnabled(false);
    btnClearVoucher.setVisibility(View.INVISIBLE);

    // Focus only if single recharge and not already a DD
    if ((mBankAccountState != BankAccountStates.Valid) && (!isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT)))
      voucherEdit1.requestFocus();

    // Groups the typed voucher code into blocks of four characters
    if (mVoucherWatcher != null) voucherEdit1.removeTextChangedListener(mVoucherWatcher);
    mVoucherWatcher = new TextWatcherAdapter() {
      // True when the pending change inserts nothing, meaning a deletion, so no space is appended
      // while the user deletes.
      boolean sBack;
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        sBack = (after < 1);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s != null) {
          // Spaces are stripped so the length counts code characters only. Typing the fourth
          // character turns "123" into "1234", a multiple of four, so a space is appended to give
          // "1234 ". Deleting that space gives "1234" with sBack set, so the space is not added
          // again.
          String sString = s.toString().replace(" ", "");
          if ((sString.length() % 4 == 0) && ((sString.length() != 12) || (sString.length() != 16))) {
            if (!s.toString().endsWith(" ")) {
              // The append fires this watcher again; that nested call sees a trailing space and
              // sBack still false, so it changes nothing. An empty field has length 0, but
              // clearing sets sBack, so no space is added there either.
              if (sBack == false) s.append(" ");
            } else {
              if (sBack == true) s.delete(s.length(), s.length());
            }
          }
          // Every edit recomputes the stored code and the button states.
          buildVoucherCode();
        }
      }
    };
    voucherEdit1.addTextChangedListener(mVoucherWatcher);

    btnClearVoucher.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        voucherEdit1.setText("");
        buildVoucherCode();
      }
    });

    voucherButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
    	GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "start_cashing");
        // Sends the space-free code stored in mVoucherCode, not the field text.
        StartMCEVoucher();
      }
    });
  }

  /**
   * Keeps mVoucherCode in step with the field; for example "1234 5678 9012 " becomes
   * "123456789012", whose 12 characters enable the redeem button.
   */
  private void buildVoucherCode() {
    final EditText voucherEdit1 = (EditText) mMainLayout.findViewById(R.id.voucher_edit1);
    mVoucherCode = voucherEdit1.getText().toString().replace(" ", "");
    doButtonLogic();
  }

  private void doButtonLogic() {
    final ImageButton btnClearVoucher = (ImageButton) mMainLayout.findViewById(R.id.voucher_clear_text);
    final Button voucherButton = (Button) mMainLayout.findViewById(R.id.voucher_button);

    // Only 12 or 16 characters are accepted; 13 to 15 keep the button disabled.
    if ((mVoucherCode != null) && ((mVoucherCode.length() == 12) || (mVoucherCode.length() == 16))) {
      voucherButton.setEnabled(true);
    } else {
      voucherButton.setEnabled(false);
    }

    // The clear button appears as soon as there is one code character.
    if ((mVoucherCode != null) && (mVoucherCode.length() >= 1)) {
      btnClearVoucher.setVisibility(View.VISIBLE);
    } else {
      btnClearVoucher.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * If the customer data or account is null the state is left unchanged, initially Unknown.
   * Missing bank data, or bank data marked unavailable, both count as NoAccount.
   */
  private void setupBankAccountState() {
    if (currentCustomerData != null) {
      AccountsEntry sAccount = currentCustomerData.getAccount();
      if (sAccount != null) {
        BankData sData = sAccount.getBankData();
        if (sData != null) {
          if (sData.isBankDataAvailable() == false) {
            mBankAccountState = BankAccountStates.NoAccount;
          } else {
            mBankAccountState = sData.getBankState();
          }
        } else mBankAccountState = BankAccountStates.NoAccount;
      }
    }
  }

  private void setupForbiddenUseCases(AccountsEntry pAccount) {
  }

  /**
   * Only Failed (a warning) and InVerification (an info) add a message; every other state adds
   * nothing.
   */
  private void SetupBankProblemMessageBox() {
    setupBankAccountState();
    if (mBankAccountState == BankAccountStates.Failed) {
      View msg_Container = mMainLayout.findViewById(R.id.layout_message_container);
      LayoutMessage.AddEmbeddedMessage(this, msg_Container, getString(R.string.Recharge_BankFailedText), LayoutMessage.MessageMode.WARN);
    } else if (mBankAccountState == BankAccountStates.InVerification) {
      View msg_Container = mMainLayout.findViewById(R.id.layout_message_container);
      LayoutMessage.AddEmbeddedMessage(this, msg_Container, getString(R.string.Recharge_BankValidationTextBalance), LayoutMessage.MessageMode.INFO);
    }
  }

  /**
   * The history row is always visible, whatever the bank state or permissions.
   */
  private void SetupTopupHistory() {
    View view = mMainLayout.findViewById(R.id.layout_history);
    view.setVisibility(View.VISIBLE);
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "show_topup_history");
        Intent intent = new Intent(BalanceActivity.this, DirectDebitHistoryActivity.class);
        startActivity(intent);
      }
    });
  }

  /**
   * The extra-payments row is shown only when direct-debit registration is forbidden and there is
   * no bank account; the link target is the CMS resource "additional_topups".
   */
  private void SetupOtherPayments() {
    View view = mMainLayout.findViewById(R.id.layout_AdditionalPayments);
    View sDivider = mMainLayout.findViewById(R.id.layout_AdditionalPaymentsDivider);
    if (isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT)) {
      view.setVisibility(View.GONE);
      sDivider.setVisibility(View.GONE);
    } else {
      if (mBankAccountState == BankAccountStates.NoAccount) {
        view.setVisibility(View.VISIBLE);
        sDivider.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "more_topup_possibilities");
            String url = mDataProvider.GetCMSResource("additional_topups");
            LaunchBrowser(url, null);
          }
        });
      } else {
        view.setVisibility(View.GONE);
        sDivider.setVisibility(View.GONE);
      }
    }
  }

  @SuppressWarnings("unused")
  private void setupOtherPaymentsAlways() {
    View view = mMainLayout.findViewById(R.id.layout_AdditionalPayments);
    View sDivider = mMainLayout.findViewById(R.id.layout_AdditionalPaymentsDivider);
    view.setVisibility(View.VISIBLE);
    sDivider.setVisibility(View.VISIBLE);
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "more_topup_possibilities");
        String url = mDataProvider.GetCMSResource("additional_topups");
        LaunchBrowser(url, null);
      }
    });
  }

  /**
   * Needs both the date window and a non-empty CMS text. Empty text hides the promo, while a
   * disabled window or null text leave it as it was, which is hidden from InitPromo unless an
   * earlier call showed it.
   */
  private void setupPromo() {
    boolean sSetupPromo = l_getPromoEnabled();
    View promoview = mMainLayout.findViewById(R.id.layout_promo);

    if (sSetupPromo) {
      String sPromoText = mDataProvider.GetCMSResource("DirectDebitPromoMessageEnabled");
      if (sPromoText != null) {
        if (sPromoText.isEmpty() != true) {
          TextView sTextView = (TextView) mMainLayout.findViewById(R.id.lbl_promo);
          sTextView.setText(sPromoText);
          TextView sTextDetails = (TextView) mMainLayout.findViewById(R.id.lbl_promo_details);
          sTextDetails.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "dd_promo_details_clicked");
              Intent intent = new Intent(BalanceActivity.this, DirectDebitPromoDetailsActivity.class);
              startActivity(intent);
            }
          });
          promoview.setVisibility(View.VISIBLE);
        } else promoview.setVisibility(View.GONE);
      }
    }
  }

  private void InitPromo() {
    View promoview = mMainLayout.findViewById(R.id.layout_promo);
    promoview.setVisibility(View.GONE);
  }

  /**
   * Visible only when the account has connection details enabled; the click listener is attached
   * anyway, but a GONE view cannot be clicked.
   */
  private void SetupEVN() {
    View view = mMainLayout.findViewById(R.id.layout_evn);
    View viewsep = mMainLayout.findViewById(R.id.layout_evn_separator);
    boolean sSetupEVN = false;
    if (currentCustomerData != null) {
      AccountsEntry sAccount = currentCustomerData.getAccount();
      if (sAccount != null) {
        sSetupEVN = sAccount.getConnectionDetailsEnabled();
      }
    }
    if (sSetupEVN == true) {
      viewsep.setVisibility(View.VISIBLE);
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
      viewsep.setVisibility(View.GONE);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        GATracker.getInstance(BalanceActivity.this.getApplicationContext()).trackButtonClick(getTrackScreenname(), "evn_clicked");
        Intent intent = new Intent(BalanceActivity.this.getApplicationContext(), ConnectionDetailsActivity.class);
        BalanceActivity.this.startActivity(intent);
      }
    });
  }

  private void configureFAQButton() {
    ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
    // The FAQ link is configured only when the layout contains the faqsLL view.
    if (faq_link != null) {
      configureFaq(faq_link, R.string.Balance_FAQ, FAQType.BALANCE_PREPAID, "balance_help", null);
    }
  }

  /**
   * The window is exclusive at both ends, so a current time exactly equal to the start counts as
   * outside. A missing or unparsable date disables the promo.
   */
  private boolean l_getPromoEnabled() {
    Date startDate = getDateForKey("DirectDebitPromoStartDate");
    Date endDate = getDateForKey("DirectDebitPromoEndDate");
    Date sNow = new Date();
    if ((startDate != null) && (endDate != null)) {
      return (sNow.before(endDate) && sNow.after(startDate));
    } else return false;
  }

  /**
   * The CMS value must match the pattern, including its time zone suffix; an empty key, an empty
   * value or a ParseException all return null.
   */
  private Date getDateForKey(String key) {
    Date date = null;
    if (!StringUtils.isEmpty(key)) {
      String dateStr = mDataProvider.GetCMSResource(key);
      if (StringUtils.isNotEmpty(dateStr)) {
        try {
          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
          date = df.parse(dateStr);
        } catch (ParseException ex) {
        }
      }
    }
    return date;
  }

  /**
   * Redeems mVoucherCode. Failures are checked in order: msgwhat -111 or -110, then status 510,
   * then msgwhat -40, then msgwhat -10; only the final fallback tracks the failure and shows the
   * translated error dialog.
   */
  private void StartMCEVoucher() {
    PrePaidVoucherRequest request = new PrePaidVoucherRequest(this, true) {
      @Override
      public void onSuccess(int msgwhat, int statusCode, String content) {
        TrackSuccess();
        // Only tracks and shows the dialog; the data reload waits until the user confirms it (see
        // FinalizeSuccess).
        MsgWriteSuccess(content);
      }

      @Override
      public void onFailure(int msgwhat, int statusCode, String content) {
        if ((msgwhat == -111) || (msgwhat == -110)) {
          MsgConnectionFailed();
        } else if (statusCode == 510) {
          MsgMaintenance(content);
        } else if (msgwhat == -40) {
          MsgNotAuthorized();
        } else if (msgwhat == -10) {
          mDataProvider.CheckLogin(BalanceActivity.this);
        } else {
          TrackFailure(statusCode, content);
          MsgWriteFailed(statusCode, content);
        }
      }

      @Override public void onCancel() {}
    };

    request.Execute(mVoucherCode);
  }

  /**
   * Dropping the cached counters makes readData(true) fetch fresh values, and the voucher field is
   * reset so the redeemed code disappears.
   */
  private void FinalizeSuccess() {
    Box7CacheProvider.getInstance(this).dropBalanceCountersData();
    setupVoucherItems();
    readData(true);
  }

  /**
   * Reloads only the top-up configuration and fragments; with pSingle true the counters are not
   * refetched on success.
   */
  @Override
  public void onReloadTopupDataRequired(boolean pReload) {
    if (pReload == true) {
      readTopupData(true, true, true);
    }
  }

  /**
   * The counter cache is dropped before the full chain runs, so the balance cannot come from the
   * cache.
   */
  @Override
  public void onReloadBalanceRequired(boolean pReload) {
    if (pReload == true) {
      Box7CacheProvider.getInstance(this).dropBalanceCountersData();
      readData(true);
    }
  }

  /**
   * Restarting at customer data also refreshes bank state, top-up configuration and counters, in
   * that order.
   */
  @Override
  public void onReloadBankDataRequired(boolean pReload) {
    if (pReload == true) {
      readCustomerData(true);
    }
  }

  @Override
  public void onTopupConfigFailed() {
	  // Do Nothing
  }

  @Override
  public void onTopupDirectFailed() {
    // Do Nothing
  }

  @Override
  public CustomerData onGetCustomerData() {
	// May return null before the first successful customer request, or if that request delivered
	// no data model.
	return currentCustomerData;
  }

  /**
   * Defaults to true: with no customer data or no account every use case counts as allowed. Only
   * an account that lists the use case as forbidden returns false.
   */
  private boolean isCaseAllowed(ForbiddenUseCaseEnum pUseCase) {
    boolean sResult = true;
    if (currentCustomerData != null) {
      AccountsEntry sAccount = currentCustomerData.getAccount();
      if (sAccount != null) {
        if (sAccount.hasForbiddenUseCase(pUseCase)) sResult = false;
        else sResult = true;
      }
    }
    return sResult;
  }

  @Override
  public boolean onCanRegisterForDirectDebit() {
    return isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_REGISTER_FOR_DIRECT_DEBIT);
  }

  @Override
  public boolean onCanTopupOnDemand() {
    return isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_TOP_UP_ON_DEMAND);
  }

  @Override
  public boolean onCanChangeRechargeOptions() {
    return isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_RECHARGE_OPTIONS);
  }

  @Override
  public boolean onCanChangeBankAccount() {
    return isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_BANK_ACCOUNT);
  }

  @Override
  public boolean onCanChangeCustomerData() {
    return isCaseAllowed(ForbiddenUseCaseEnum.ACCOUNT_UPDATE_CUSTOMER_DATA);
  }

  private void TrackSuccess() {
    GATracker.getInstance(getApplicationContext()).trackEvent(getTrackScreenname(), "topup_voucher_succes");
  }

  /**
   * Adds the server message in brackets, or the status code when the message is null or empty; for
   * example status 500 with no message gives "(500)".
   */
  private void TrackFailure(int statusCode, String content) {
    String extrainfo = "";
    String mcemsg = GetMCEMessage(content);
    if ((mcemsg != null) && (mcemsg.length() > 0)) {
      extrainfo = extrainfo + "(" + (mcemsg) + ")";
    } else {
      extrainfo = extrainfo + "(" + String.valueOf(statusCode) + ")";
    }
    GATracker.getInstance(getApplicationContext()).trackEventExtraInfo(getTrackScreenname(), "topup_voucher_failed", extrainfo);
  }

  /**
   * Reads the "Message" field of the response; returns null when the content does not yield a JSON
   * object.
   */
  private String GetMCEMessage(String json) {
    String res = null;
    JSONObject jObject = JSONUtils.newJSONObjectDef(json);
    if (jObject != null) {
      res  = JSONUtils.getJSONStringDef(jObject, "Message");
    }
    return res;
  }

  /**
   * Maps known message codes to texts and any other code to the generic not-possible text; the
   * caller passes only non-null messages.
   */
  private String TranslateMCEMessage(String msg) {
    String res;
    if (msg.equals("MCE_DRC_VOUCHERCODE_INVALID")) {
      res = getString(R.string.Balance_Voucher_MsgErrorVoucherInvalid);
    } else if (msg.equals("MCE_DRC_VOUCHER_USED_UP")) {
      res = getString(R.string.Balance_Voucher_MsgErrorVoucherUsedUp);
    } else if (msg.equals("MCE_DRC_DUPLICATED")) {
      res = getString(R.string.Balance_Voucher_MsgErrorVoucherDuplicated);
    } else if (msg.equals("MCE_DRC_VOUCHER_EXPIRED")) {
      res = getString(R.string.Balance_Voucher_MsgErrorVoucherExpired);
    } else if (msg.equals("MCE_DRC_IN_ACCOUNT_FOR_MSISDN_EXPIRED_OR_INVALID")) {
      res = getString(R.string.Balance_Voucher_MsgErrorVoucherMSISDNBlocked);
    } else {
      res = getString(R.string.Balance_Voucher_MsgErrorNotPossible);
    }
    return res;
  }

  private void MsgWriteFailed(int statuscode, String content) {
    String msgtext;

    String mcemsg = GetMCEMessage(content);
    // An empty message still goes through the translation and produces the generic text; only a
    // null message falls back to the write-failed text.
    if (mcemsg != null) {
      msgtext = TranslateMCEMessage(mcemsg);
    } else {
      msgtext = getResources().getString(R.string.DataProvider_MsgWriteDataFailed);
      // The status code is appended only from 400 upward; for example 404 adds "\n(404)".
      if (statuscode >= 400) msgtext += "\n(" + String.valueOf(statuscode) + ")";
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(msgtext)
      .setTitle(getString(R.string.DataProvider_MsgWriteDataFailedTitle))
      .setCancelable(false)
      .setPositiveButton(getResources().getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
        // The failure dialog only closes; nothing is reloaded.
        public void onClick(DialogInterface dialog, int id) {
          // do nothing, close
        }
      });
    AlertDialog alert = builder.create();
    alert.show();
  }

  private void MsgWriteSuccess(String json) {
    String text = getString(R.string.Balance_Voucher_MsgSuccess);

    JSONObject jObject = JSONUtils.newJSONObjectDef(json);
    JSONObject jAmount =  JSONUtils.getJSONObjectDef(jObject, "amount");
    // Without an amount object, or with one that cannot be formatted, the text without the amount is used.
    String amountstr = jAmount != null ? JSONUtils.getJSONFormatedCurrencyDef2(jAmount, getResources().getString(R.string.Generic_Currency_Format)) : null;
    if (amountstr != null) {
      // The success text must contain the "$AMOUNT$" placeholder for the formatted amount to
      // appear.
      text = text.replace("$AMOUNT$", amountstr);
    } else {
      text = getString(R.string.Balance_Voucher_MsgSuccessNoAmount);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(text)
      .setTitle(getString(R.string.Balance_Voucher_MsgSuccessTitle))
      .setCancelable(false)
      .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          // Closing the success dialog is what triggers the cache drop and full reload.
          FinalizeSuccess();
        }
      });
    AlertDialog alert = builder.create();
    alert.show();
  }

}
