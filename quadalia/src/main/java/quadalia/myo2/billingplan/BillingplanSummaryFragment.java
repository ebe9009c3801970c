/*
 * Shows the installment summary for a postpaid hardware-only subscription: device name, contract
 * number, start and end dates, amounts, remaining months or payment state, plus repair, FAQ,
 * advance-payment and hardware-shop links. Data arrives through two chained requests: onUpdateData
 * starts a customer request, and only when that yields a subscription does the billing plan
 * request start, whose result fills and reveals the data area. The data area is hidden when the
 * view is created and when the subscription changes, so values of another subscription stay hidden
 * until new data is filled in. The customer, subscription and billing plan fields and the cached
 * views are shared by the update helpers, which depend on updateLayout assigning them in order.
 */
package quadalia.myo2.billingplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billingplan.Billingplan;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_datamodels.subscription.ContractTerminationStatus;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.billing.PostPaidBillingplanRequest;
import quadalia.myo2.app_requests.customer.CustomerRequest;
import quadalia.myo2.billingplan.data.HWOnlyPayment;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.utils.StringUtils;

import extcontrols.ExtTextLink;

import java.text.SimpleDateFormat;
import java.util.Date;

// this fragment use for displaying payment LinkText ONLY FOR HW Only.
// this is used for displaying Payment only HW.
public class BillingplanSummaryFragment extends BaseNavFragment {
    /**
     * Intent key for the payment model; HWOnlyPaymentActivity reads the extra under the same
     * literal, so both must stay equal.
     */
    private static final String PAYMENT = "payment";

    private View mMainLayout;
    private CustomerData currentCustomerData;
    private Subscription currentSubscription;
    private Billingplan currentBillingPlan;
    private ExtTextLink mPaymentLink;
    /**
     * Kept as a field because setUpContractRemainingMonthsTextView hides it in the completed case,
     * after updateLayout has assigned it.
     */
    private TextView billingPlanSummaryContractEndTV;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated first, since configureLinks and initLayout both look up
        // views inside mMainLayout.
        mMainLayout = inflater.inflate(R.layout.o2theme_billingplan_summary, container, false);

        // Repair and FAQ links depend only on CMS resources, not on requested data, so they are
        // set up once per created view.
        configureLinks();
        initLayout();

        return mMainLayout;
    }

    @Override
    public void onUpdateData(boolean forceRefresh) {
        ReadData(forceRefresh);
    }


    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();

        // Hides the data area so values of the previous subscription are not visible.
        initLayout();
    }


    /**
     * Loading happens only while the fragment is active and the current subscription is postpaid
     * hardware-only; otherwise ReadData does nothing and the data area stays hidden.
     */
    private boolean CanReadData() {
        return isActive() && BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidHWOnly();
    }

    private void ReadData(boolean forceRefresh) {//READ CUSTOMERDATA
        if (CanReadData()) {
            CustomerRequest request = new CustomerRequest(getActivityContext(), true) {
                @Override
                protected void onData(RequestResult reqResult) {
                    // A null model, or one without an account, leaves the billing plan request
                    // unstarted and the data area hidden.
                    currentCustomerData = (CustomerData) reqResult.getDataModel();

                    if (currentCustomerData != null && currentCustomerData.getAccount() != null) {
                        currentSubscription = currentCustomerData.getAccount().getSubscription();
                        // With no subscription and a non-failed result, code 204 goes to the
                        // generic failure handling so the missing data is still reported.
                        if (currentSubscription != null)
                            readPostPaidBillingplanRequest(forceRefresh);
                        else if (!reqResult.isFailed())
                            GenericRequestFailedHandling(204);
                    }

                    // This check runs after the data handling, so a failed result that still holds
                    // a model both starts the next request and reports the failure.
                    if (reqResult.isFailed())
                        GenericRequestFailedHandling(reqResult);
                }

                @Override
                protected void onFailure(RequestResult reqResult) {
                    GenericRequestFailedHandling(reqResult);
                }

                @Override
                protected void onCancel() {
                    ShowLayout(mMainLayout, -105);
                }
            };
            request.Execute(forceRefresh);
        }
    }

    /**
     * Second step of the chain, started only from the customer request once currentSubscription is
     * non-null; updateLayout dereferences it without checking.
     */
    private void readPostPaidBillingplanRequest(boolean forceRefresh) {

        PostPaidBillingplanRequest request = new PostPaidBillingplanRequest(getActivityContext(), true) {
            @Override
            public void onData(RequestResult requestResult) {
                // The billing plan may be null; updateLayout then shows the no-data end date and
                // hides the summary block, while showLayout still reveals the data area.
                currentBillingPlan = (Billingplan) requestResult.getDataModel();
                updateLayout();
                showLayout();

                // A failed billing plan request is not reported for migrated subscriptions, but
                // whatever data it produced is still shown above.
                if (requestResult.isFailed() && !BaseSubSelector.getInstance(getActivityContext()).isMigrated())
                    GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
                // On failure the layout is shown with the request's own result code.
                ShowLayout(mMainLayout, requestResult.getWhat());
            }

        };


        request.Execute(forceRefresh);
    }

    private void initLayout() {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
    }

    private void showLayout() {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
    }

    /**
     * The end-date view and the payment link are assigned here before setupPaymentLink and
     * setUpContractRemainingMonthsTextView run, because both helpers read those fields.
     */
    private void updateLayout() {
        TextView billingPlanSummaryDeviceNameTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryDeviceNameTV);
        this.mPaymentLink = (ExtTextLink) mMainLayout.findViewById(R.id.payment_in_advance);

        billingPlanSummaryDeviceNameTV.setText(currentSubscription.getDeviceName());

        TextView billingPlanSummaryContractNumberTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryContractNumberTV);
        // The contract number is inserted by plain text replacement of the %NUMBER% placeholder in
        // the string resource.
        billingPlanSummaryContractNumberTV.setText(getString(R.string.Cont_HWOnlyBillingplanSummaryContractNumber).replace("%NUMBER%", currentSubscription.getContractNumber()));

        // The pattern comes from resources, so the date format follows the app's localized
        // strings.
        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
        Date purchaseDate = currentSubscription.getPurchaseDate();

        // Without a purchase date the %DATE% placeholder is replaced by an empty string, leaving
        // only the label text.
        String purchaseDateStr = "";
        if (purchaseDate != null)
            purchaseDateStr = sdf.format(purchaseDate);

        TextView billingPlanSummaryContractStartTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryContractStartTV);

        billingPlanSummaryContractStartTV.setText(getString(R.string.Cont_HWOnlyBillingplanSummaryContractStart).replace("%DATE%", purchaseDateStr));

        billingPlanSummaryContractEndTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryContractEndTV);

        String endDateStr;

        // Without a billing plan or end date, the label shows the generic no-data text in place of
        // the date.
        if (currentBillingPlan != null && currentBillingPlan.getEndDate() != null)
            endDateStr = sdf.format(currentBillingPlan.getEndDate());
        else
            endDateStr = getString(R.string.Generic_NoDataAvailable);
        billingPlanSummaryContractEndTV.setText(getString(R.string.Cont_HWOnlyBillingplanSummaryContractEnd).replace("%DATE%", endDateStr));

        // These helpers run for every update, with or without a billing plan; each one handles a
        // null plan itself.
        setupPaymentLink();
        setUpContractRemainingMonthsTextView();
        setupNewestDevicesButton();

        View billingPlanSummaryLL = mMainLayout.findViewById(R.id.billingPlanSummaryLL);


        // Checking if data is available
        if (currentBillingPlan != null) {
            TextView billingPlanSummaryTotalAmountTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryTotalAmountTV);
            // Total amount for display
            billingPlanSummaryTotalAmountTV.setText(currentBillingPlan.getTotalAmountForDisplay());

            TextView billingPlanSummaryTotalPriceMonthlyRateTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryTotalPriceMonthlyRateTV);
            // A successfully completed termination shows a fixed completed text instead of the
            // monthly fee.
            if (currentSubscription.getContractTerminationStatus() != null && currentSubscription.getContractTerminationStatus().equals(ContractTerminationStatus.SUCCESSFUL_COMPLETED)) {
                billingPlanSummaryTotalPriceMonthlyRateTV
                        .setText(getString(R.string.Cont_HWOnlyBillingplanSummaryMonthlyRate_Completed));
            } else
                // Monthly fee for display
                billingPlanSummaryTotalPriceMonthlyRateTV
                        .setText(currentBillingPlan.getMonthlyFeeForDisplay());

            TextView billingPlanSummaryRemainingAmountTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryOpenBalanceTV);
            billingPlanSummaryRemainingAmountTV.setText(currentBillingPlan.getOpenBalanceForDisplay());

            //Button for (back) to Billingplan
            Button billingPlanSummaryToBillingPlanButton = (Button) mMainLayout.findViewById(R.id.billingPlanSummaryToBillingPlanButton);
            // The listener reads currentBillingPlan when clicked, so it passes whatever plan was
            // loaded last under the extra name extrasBillingplan.
            billingPlanSummaryToBillingPlanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent internBillingplanIntent = new Intent(getActivityContext().getApplicationContext(), BillingplanMainActivity.class);
                    internBillingplanIntent.putExtra("extrasBillingplan", currentBillingPlan);
                    startActivity(internBillingplanIntent);
                }
            });

            // The summary block is visible only when a billing plan was received.
            billingPlanSummaryLL.setVisibility(View.VISIBLE);
        } else
            billingPlanSummaryLL.setVisibility(View.GONE);
    }

    private void setupPaymentLink() {
        // The link is configured only when the view exists and the customer has an account;
        // otherwise it keeps its layout defaults.
        if (this.mPaymentLink != null && currentCustomerData.getAccount() != null) {


            // The advance payment link depends on the CMS flag myHandyAdvancePaymentEnabled.
            boolean paymentRT = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResourceFlag("myHandyAdvancePaymentEnabled", true);
            boolean restriction = false;
            // A forbidden early redemption on the account or a forbidden data update on the
            // customer blocks the link.
            if (currentCustomerData.getAccount().hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_EARLY_REDEMPTION) || currentCustomerData.hasForbiddenUseCase(ForbiddenUseCaseEnum.CUSTOMER_UPDATE_DATA))
                restriction = true;

            boolean contractTermination = true;
            if (!(currentSubscription.getSubTypeModel().isEarlyDeactivationAllowed() || !currentSubscription.getSubTypeModel().isEarlyDeactivationAllowed()))
                contractTermination = true;
            else if (currentSubscription.getSubTypeModel().isEarlyDeactivationAllowed())
                contractTermination = true;
            else if (currentSubscription.getSubTypeModel().getContractTerminationStatus().equals(ContractTerminationStatus.NO_EARLY_DEACTIVATION_ENTRY))
                contractTermination = false;

            // The link is shown and wired only when all three conditions hold; in every other case
            // it is hidden.
            if (paymentRT && !restriction && contractTermination) {
                this.mPaymentLink.setLinkText(getString(R.string.Billingplan_MyHandy_Payment_Name));
                this.mPaymentLink.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        launchPaymentOverview();
                    }
                });
            } else {
                this.mPaymentLink.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The row text is first derived from the billing plan and then overridden or kept according to
     * the subscription's termination status.
     */
    private void setUpContractRemainingMonthsTextView() {
        TextView billingPlanSummaryContractRemainingMonthsTV = (TextView) mMainLayout.findViewById(R.id.billingPlanSummaryContractRemainingMonthsTV);
        LinearLayout stateLayout = (LinearLayout) mMainLayout.findViewById(R.id.state_layout);

        // Without a termination status, the row is hidden and the state layout is left unchanged.
        if (currentSubscription.getContractTerminationStatus() != null) {
            String text = "";

            // condition1: when get Billingplan successfully
            if (currentBillingPlan != null) {
                // Checking for further payments
                if (currentBillingPlan.getRemainingMonths() > 0)
                    // monthly payment in arrears display
                    text = getString(R.string.Cont_HWOnlyBillingplanSummaryContractRemainingMonths)
                            .replace("%MONTHS%", Integer.toString(currentBillingPlan.getRemainingMonths()));
                else
                    // paid by display
                    text = getString(R.string.Cont_HWOnlyBillingplanSummaryContractPaid);
            }

            // condition2: depend on ContractTerminationStatus then display others
            switch (currentSubscription.getContractTerminationStatus()) {
                // FAILED keeps the remaining-months text computed above and adds a warning state;
                // the state views are touched only if the state layout exists.
                case FAILED:
                    if (stateLayout != null) {
                        stateLayout.setVisibility(View.VISIBLE);
                        ((ImageView) mMainLayout.findViewById(R.id.state_image)).setImageResource(R.drawable.o2theme_pack_state_inactive_circle);
                        ((TextView) mMainLayout.findViewById(R.id.state_text)).setText(getString(R.string.Cont_HWOnlyBillingplanSummaryPaymentNotAvailable));
                        ((TextView) mMainLayout.findViewById(R.id.state_text)).setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_warning));
                    }
                    break;
                // CANCELLED replaces the computed text with the cancelled message.
                case CANCELLED:
                    text = getString(R.string.Cont_HWOnlyBillingplanSummaryPaymentCancelled);
                    break;
                // Completed payments clear the row text so it is hidden, show a success state with
                // the end date, hide the separate end-date label and disable the payment link.
                case SUCCESSFUL_COMPLETED:
                    text = "";
                    if (stateLayout != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
                        String endDate = "";
                        if (currentBillingPlan != null && currentBillingPlan.getEndDate() != null)
                            endDate = sdf.format(currentBillingPlan.getEndDate());

                        stateLayout.setVisibility(View.VISIBLE);
                        ((ImageView) mMainLayout.findViewById(R.id.state_image)).setImageResource(R.drawable.o2theme_pack_state_active_circle);
                        ((TextView) mMainLayout.findViewById(R.id.state_text)).setText(String.format(getString(R.string.Cont_HWOnlyBillingplanSummaryPaymentInProgress), endDate));
                        ((TextView) mMainLayout.findViewById(R.id.state_text)).setTextColor(ContextCompat.getColor(getActivityContext(), R.color.color_success));
                    }
                    // Relies on updateLayout having assigned this field before calling this
                    // helper.
                    billingPlanSummaryContractEndTV.setVisibility(View.GONE);
                    if (mPaymentLink != null)
                        mPaymentLink.setDisabled(getActivityContext());
                    break;
                // These statuses hide the row; a status not listed in the switch keeps the text
                // computed from the billing plan.
                case CREATED:
                case SUBMITTED_INPROGRESS:
                    text = "";
                    break;
            }


            // An empty text hides the row, including when no billing plan was received and the
            // status kept the initial empty text.
            if (StringUtils.isNotEmpty(text))
                billingPlanSummaryContractRemainingMonthsTV.setText(text);
            else
                billingPlanSummaryContractRemainingMonthsTV.setVisibility(View.GONE);
        } else
            billingPlanSummaryContractRemainingMonthsTV.setVisibility(View.GONE);
    }

    private void setupNewestDevicesButton() {
        //Button for newest devices = hardware shop
        // ---> at first get 2 conditions then display
        Button billingPlanSummaryNewestDevicesButton = (Button) mMainLayout.findViewById(R.id.billingPlanSummaryNewestDevicesButton);
        // condition1: when get BillingPlan successfully
        // and condition2: remaining months < 3
        if (currentBillingPlan != null && currentBillingPlan.getRemainingMonths() < 3) {
            billingPlanSummaryNewestDevicesButton.setVisibility(View.VISIBLE);
            billingPlanSummaryNewestDevicesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GATracker.getInstance(getContext()).trackButtonClick(getTrackScreenname(), "linkout_hardware_shop_clicked");
                    final String ADR_HARDWARE_SHOP = "handy_shop";
                    // The shop address comes from the CMS resource handy_shop at click time; if it
                    // is empty, a hint is shown instead of opening the browser.
                    String hardwareShopURL = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource(ADR_HARDWARE_SHOP);
                    if (StringUtils.isNotEmpty(hardwareShopURL)) {
                        LaunchBrowser(hardwareShopURL, "start_web_hardware_shop");
                    } else {
                        showHint(getString(R.string.NoTargetForLaunchBrowserIsGiven));
                    }
                }
            });
        } else {
            billingPlanSummaryNewestDevicesButton.setVisibility(View.GONE);
        }
    }

    /**
     * The repair section is hidden as a whole only when both CMS URLs are empty; otherwise the
     * title shows and each link appears only with its own URL.
     */
    private void configureLinks() {

        TextView repairTitleTV = (TextView) mMainLayout.findViewById(R.id.repairTitleTV);
        ExtTextLink repairOrderLL = (ExtTextLink) mMainLayout.findViewById(R.id.repairOrderLL);
        ExtTextLink repairStatusLL = (ExtTextLink) mMainLayout.findViewById(R.id.repairStatusLL);

        // Example: an order URL with an empty status URL shows the title and the order link and
        // hides the status link; the final URLs are captured by the click listeners.
        final String repairOrderUrl = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("myHandyRepairCreateOrderUrl");
        final String repairStatusUrl = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("myHandyRepairStatusUrl");

        if (!(StringUtils.isNotEmpty(repairOrderUrl) || StringUtils.isNotEmpty(repairStatusUrl))) {
            repairTitleTV.setVisibility(View.GONE);
            repairOrderLL.setVisibility(View.GONE);
            repairStatusLL.setVisibility(View.GONE);
        } else {
            repairTitleTV.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(repairOrderUrl)) {
                repairOrderLL.setLinkText(getString(R.string.Billingplan_RepairOrder_Title));
                repairOrderLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "start_the_repair_order_clicked");
                        LaunchBrowser(repairOrderUrl, getTrackScreenname());
                    }
                });
                repairOrderLL.setVisibility(View.VISIBLE);
            } else
                repairOrderLL.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(repairStatusUrl)) {
                repairStatusLL.setLinkText(getString(R.string.Billingplan_RepairStatus_Title));
                repairStatusLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "repair_tracing_clicked");
                        LaunchBrowser(repairStatusUrl, getTrackScreenname());
                    }
                });
                repairStatusLL.setVisibility(View.VISIBLE);
            } else
                repairStatusLL.setVisibility(View.GONE);
        }

        ExtTextLink billingplanFAQsLL = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);
        // The FAQ link is set up with its title, the contract FAQ type and two tracking names,
        // independent of the repair URLs.
        configureFaq(billingplanFAQsLL, R.string.Cont_HWOnlyContract_Questions, FAQType.CONTRACT_MYHANDY, "contract_myhandy_help_clicked", "contract_myhandy_help");
    }

    /**
     * Builds the payment model from the current subscription and customer data and hands it to
     * HWOnlyPaymentActivity under the shared PAYMENT key.
     */
    private void launchPaymentOverview() {
        Intent myHandyRatesIntent = new Intent(getActivityContext(), HWOnlyPaymentActivity.class);
        HWOnlyPayment payment = new HWOnlyPayment();
        payment.setModelName(currentSubscription.getDeviceName());
        payment.setContractNumber(currentSubscription.getContractNumber());

        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
        Date purchaseDate = currentSubscription.getPurchaseDate();
        // A missing purchase date is passed on as an empty start date string.
        String purchaseDateStr = "";
        if (purchaseDate != null)
            purchaseDateStr = sdf.format(purchaseDate);

        payment.setIMEI(currentSubscription.getImei());
        payment.setContractStartDate(purchaseDateStr);
        payment.setStatus(currentSubscription.getContractTerminationStatus());

        payment.setEmail(currentCustomerData.getEmail());
        payment.setCustomerId(currentCustomerData.getCustomerId());

        myHandyRatesIntent.putExtra(PAYMENT, payment);
        startActivity(myHandyRatesIntent);
    }


}
