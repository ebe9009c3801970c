/*
 * Shows a summary card with the latest invoice's total and statement date, plus a button that
 * opens BillingActivity. Data is loaded on first start and on manual refresh through onUpdateData.
 * Loading happens only for an active fragment whose current subscription is postpaid mobile or
 * postpaid DSL. The data layout starts hidden and is hidden again on each subscription change. It
 * is shown only after invoices with active entries arrive, or after a migrated-subscription server
 * error replaces the card with an info text. Results whose code marks them as cached are drawn at
 * reduced opacity.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billing.invoices.Invoice;
import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.invoices.InvoicesRequest;

import java.text.SimpleDateFormat;

/**
 * Fragment for handling bill summary content in fragment.
 */
public class BillSummaryFragment extends BaseNavFragment {

    private View mMainLayout;
    /**
     * Replaced by every successful response; it may be null when the response carried no model.
     */
    private Invoices currentInvoices;
    /**
     * data_layout container, looked up again by InitLayout each time the layout is reset.
     */
    private View layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refreshes once on first start and allows pull-to-refresh afterwards.
        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_bill_summary, container, false);

        InitLayout();

        return mMainLayout;
    }

    @Override
    public void onUpdateData(boolean forceUpdate) {
        ReadData(forceUpdate);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        // Hides the card for the new subscription until fresh data for it arrives.
        InitLayout();
    }

    /**
     * For any other subscription type, or an inactive fragment, no request is made and the card
     * stays hidden.
     */
    private boolean CanReadData() {
        return (isActive()
                &&
                (BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile()
                        ||
                        BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidDSL()));
    }

    private void ReadData(boolean forceUpdate) {
        if (CanReadData()) {
            InvoicesRequest invoicesRequest = new InvoicesRequest(getActivityContext(), true) {
                @Override
                public void onData(RequestResult result) {
                    currentInvoices = (Invoices) result.getDataModel();

                    GATracker.getInstance(getActivityContext()).trackEvent(getTrackScreenname(), "startpage_billingdata_success");

                    // With no active invoices the whole card is hidden, so UpdateLayout is only
                    // reached with invoices present.
                    if (currentInvoices != null) {
                        if (currentInvoices.hasActiveInvoices()) {
                            UpdateLayout(result.getWhat());
                        } else {
                            layout.setVisibility(View.GONE);
                        }

                    } else if (!result.isFailed() || BaseSubSelector.getInstance(getActivityContext()).isMigrated()) {
                        // Trace of the null-model cases: not failed gives this handling only;
                        // failed and migrated gives this handling only; failed and not migrated
                        // skips this and is handled below with the result itself.
                        GenericRequestFailedHandling(5);
                    }

                    if (result.isFailed()) {
                        if (!BaseSubSelector.getInstance(getActivityContext()).isMigrated())
                            GenericRequestFailedHandling(result);
                    }
                }

                @Override
                public void onFailure(RequestResult requestResult) {
                    // Example: a migrated subscription with status 503 gets the migrated info
                    // text; status 510, or any status when not migrated, goes to the generic
                    // handling.
                    if (BaseSubSelector.getInstance(getActivityContext()).isMigrated() && requestResult.getStatusCode() >= 500 && requestResult.getStatusCode() < 510) {
                        migratedFailureMessage();
                    } else {
                        GenericRequestFailedHandling(requestResult);
                        ShowLayout(mMainLayout, requestResult.getWhat());
                    }
                }

                @Override
                public void onCancel() {
                }
            };

            invoicesRequest.Execute(forceUpdate);
        }
    }

    private void InitLayout() {
        layout = mMainLayout.findViewById(R.id.data_layout);
        layout.setVisibility(View.GONE);
    }

    /**
     * No-argument variant used by migratedFailureMessage, which has no result code to pass to the
     * inherited ShowLayout(View, int).
     */
    private void ShowLayout() {
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.VISIBLE);
    }

    private void UpdateLayout(int result) {

        TextView billtitle = (TextView) mMainLayout.findViewById(R.id.billingsTitleTV);
        TextView billinfo = (TextView) mMainLayout.findViewById(R.id.billingsNobillsInfoTV);
        View billlayout = mMainLayout.findViewById(R.id.billings_bill_layout);
        TextView billingsum = (TextView) mMainLayout.findViewById(R.id.billing_sum);
        TextView billingdate = (TextView) mMainLayout.findViewById(R.id.billing_date);
        Button billingsbutton = (Button) mMainLayout.findViewById(R.id.billing_button);

        // results 3 and 4 mean the data came from the cache
        boolean isCached = (result == 3 || result == 4);

        if (currentInvoices.hasActiveInvoices()) {
            Invoice invoice = currentInvoices.getLatestInvoice();
            billingsum.setText(invoice.getTotalSumForDisplay());
            // Negative totals are drawn in the success colour.
            if (invoice.isNegative()) {
                billingsum.setTextColor(getResources().getColor(R.color.o2sg_brand_success));
            }

            if (invoice.getStatementDate() != null) {
                billingdate.setVisibility(View.VISIBLE);
                // The date pattern comes from resources, and the $DATE$ placeholder in the caption
                // is replaced with the formatted statement date.
                SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
                billingdate.setText(getResources().getString(R.string.BillSummary_DateText).replace("$DATE$", sdf.format(invoice.getStatementDate())));
            } else {
                billingdate.setVisibility(View.GONE);
            }


            billingsbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivityContext().getApplicationContext(), BillingActivity.class);

                    startActivity(intent);
                }
            });

            billinfo.setVisibility(View.GONE);
            billlayout.setVisibility(View.VISIBLE);
            billingsbutton.setVisibility(View.VISIBLE);
        } else {
            billinfo.setVisibility(View.VISIBLE);
            billlayout.setVisibility(View.GONE);
            billingsbutton.setVisibility(View.GONE);
        }


        // Cached results (codes 3 or 4) are drawn at 0.4 opacity and all others at full opacity.
        // The button and the bill layout container are not dimmed.
        float alph = 1f;
        if (isCached) {
            alph = 0.4f;
        }

        billtitle.setAlpha(alph);
        billingsum.setAlpha(alph);
        billingdate.setAlpha(alph);

        billinfo.setAlpha(alph);

        ShowLayout(mMainLayout, result);

    }

    /**
     * Hides the bill details and the button, shows the migrated-failure text in the no-bills
     * field, then reveals the card.
     */
    private void migratedFailureMessage() {
        View billings_bill_layout = mMainLayout.findViewById(R.id.billings_bill_layout);
        View billing_button = mMainLayout.findViewById(R.id.billing_button);
        TextView billingsNobillsInfoTV = (TextView) mMainLayout.findViewById(R.id.billingsNobillsInfoTV);

        billings_bill_layout.setVisibility(View.GONE);
        billing_button.setVisibility(View.GONE);
        billingsNobillsInfoTV.setText(getString(R.string.CurrentBills_MigratedFailureInfo));
        billingsNobillsInfoTV.setVisibility(View.VISIBLE);
        ShowLayout();
    }

}
