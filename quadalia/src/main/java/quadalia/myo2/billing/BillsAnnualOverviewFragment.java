/*
 * Shows invoices per year: a spinner lists the years found in the loaded Invoices, and one row
 * view per invoice of the selected year is inflated into a holder layout. readData fetches
 * invoices when the fragment is active and the subscription is postpaid. Its result chooses
 * between the empty-state fragment, a dunning warning, and the full layout built by updateLayout.
 * selectedYear survives recreation through instance state. spinnerCallCounter and
 * FIRST_YEAR_CHANGE filter spinner callbacks so only later selections change the year and are
 * tracked. A CMS flag decides whether a button offers the yearly PDF for the selected year.
 */
package quadalia.myo2.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billing.invoices.Invoice;
import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_requests.invoices.InvoicesRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.dialog.EmptyStateFragment;

import crouton.Crouton;
import crouton.CroutonState;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillsAnnualOverviewFragment extends BaseNavFragment {
    /**
     * BASE_YEAR is both the initial selectedYear and the restore default, and updateLayout treats
     * a year equal to it as not yet chosen.
     */
    private static final int BASE_YEAR = 2016;

    private Invoices currentInvoices;

    private View mMainLayout;
    private LayoutInflater inflater;
    private ViewGroup container;
    private EmptyStateFragment m_EmptyStateFragment;

    /**
     * Counts onItemSelected calls since the last reset by BillingActivity. Calls arriving while it
     * is 0 change nothing except raising it to 1.
     */
    private int spinnerCallCounter = 0;

    private static final String SELECTED_YEAR = "selectedYear";

    private int selectedYear = BASE_YEAR; // Startwert, wird beim ersten Laden durch das neueste Jahr ersetzt

    /**
     * Flipped once by getAndSet and never reset, so the first processed year change per fragment
     * instance is not tracked and every later one is.
     */
    private final AtomicBoolean FIRST_YEAR_CHANGE = new AtomicBoolean(true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        setRefreshing(RefreshType.REFRESH_BY_DATA, RefreshType.REFRESH_MANUAL_ALLOWED);
        setTrackScreenname("invoices_yearlyoverview");

        // A restored year overrides BASE_YEAR so the spinner returns to the year chosen before
        // recreation; a missing key falls back to BASE_YEAR.
        if (savedInstanceState != null) {
            selectedYear = savedInstanceState.getInt(SELECTED_YEAR, BASE_YEAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainLayout = inflater.inflate(R.layout.o2theme_bill_annualoverview, null);

        // Inflater and container are kept because setDataForSelectedYear inflates row views long
        // after onCreateView returns.
        this.inflater = inflater;
        this.container = container;

        m_EmptyStateFragment = (EmptyStateFragment) getFragment(R.id.billOverviewEmptyStateFragment);

        // initLayout needs both mMainLayout and the empty-state fragment, so it must run after
        // both are set.
        initLayout();
        return mMainLayout;
    }

    public void resetSpinnerCallCounter(int spinnerCallCounter) {
        this.spinnerCallCounter = spinnerCallCounter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking on resume happens only for the active fragment; setUserVisibleHint tracks the
        // screen again when it becomes visible.
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SELECTED_YEAR, selectedYear);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onUpdateData(boolean bForced) {
        readData(bForced);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();

        // A subscription change hides both the data layout and the empty state until the next
        // readData result decides which to show.
        initLayout();
    }

    private boolean canReadData() {
        BaseSubSelector subselector = BaseSubSelector.getInstance(getActivityContext());
        return isActive() && subselector.isCurrentSubscriptionPostpaid();
    }

    private void readData(boolean bForced) {
        if (canReadData()) {
            InvoicesRequest invoicesRequest = new InvoicesRequest(getActivityContext(), true) {

                @Override
                public void onFailure(RequestResult requestResult) {
                    GenericRequestFailedHandling(requestResult);
                    ShowLayout(mMainLayout, requestResult.getWhat());
                }

                @Override
                public void onData(RequestResult requestResult) {
                    currentInvoices = (Invoices) requestResult.getDataModel();

                    // A null model shows the empty state without its minor text. A model without
                    // invoices shows it with the next statement date. Otherwise the empty state is
                    // hidden and either the dunning warning or the full layout is shown.
                    if (currentInvoices != null) {

                        if (!currentInvoices.hasInvoice()) {

                            mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
                            m_EmptyStateFragment.setNextBillDate(currentInvoices.getAccountNextStatementDate());
                            m_EmptyStateFragment.ShowFragment();
                        } else {

                            // In the dunning case updateLayout is skipped, so the spinner and rows
                            // are not rebuilt; the layout is shown with state 204 and a warning
                            // Crouton carries the state-specific text.
                            if (currentInvoices.hasDunningState()) {
                                ShowLayout(mMainLayout, 204);

                                Crouton.with(BillsAnnualOverviewFragment.this).forAlert()
                                        .asSimpleView(getMessageForDunningStatus())
                                        .withState(CroutonState.WARNING).build().show(BillsAnnualOverviewFragment.this);
                            } else {
                                updateLayout();
                                ShowLayout(mMainLayout, requestResult.getWhat());
                            }

                            m_EmptyStateFragment.HideFragment();

                        }
                    } else {
                        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);

                        m_EmptyStateFragment.hideMinorText();
                        m_EmptyStateFragment.ShowFragment();
                    }

                    // isFailed can be true inside onData, and failure handling then runs after the
                    // views have already been updated from the delivered model.
                    if (requestResult.isFailed()) {
                        GenericRequestFailedHandling(requestResult);
                    }
                }

            };

            invoicesRequest.Execute(bForced);
        }
    }

    private void initLayout() {
        // Both the data layout and the empty state start hidden, so nothing shows until a result
        // arrives.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
        m_EmptyStateFragment.HideFragment();
    }

    private void updateLayout() {
        if (!currentInvoices.hasInvoice()) {
            mMainLayout.findViewById(R.id.noBillsLL).setVisibility(View.VISIBLE);
            mMainLayout.findViewById(R.id.billAnnualOverviewLL).setVisibility(View.GONE);

            // Default Text
            String noBillString = getResources().getString(R.string.BillAnnualOverview_NoBillsInfo);

            if (currentInvoices.getAccountNextStatementDate() != null) {
                // Spezielles Datum vorhanden

                // Ersetzen des Defaults
                noBillString = getResources().getString(R.string.BillAnnualOverview_NoBillsInfoNextBillData);
                SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
                // Every occurrence of the literal $NEXTBILLDATE$ is replaced by the date formatted
                // with the pattern from Generic_DateFormatZeroLead.
                noBillString = noBillString.replace("$NEXTBILLDATE$",sdf.format(currentInvoices.getAccountNextStatementDate()));
            }

            TextView noBillsTV =  (TextView) mMainLayout.findViewById(R.id.noBillsTV);
            noBillsTV.setText(noBillString);
        } else {
            mMainLayout.findViewById(R.id.noBillsLL).setVisibility(View.GONE);
            mMainLayout.findViewById(R.id.billAnnualOverviewLL).setVisibility(View.VISIBLE);

            // A year still equal to BASE_YEAR is replaced by the latest invoice year; for example,
            // 2016 becomes 2019 when the newest invoice is from 2019.
            if (selectedYear == BASE_YEAR) {
                selectedYear = currentInvoices.getLatestYear();
            }

            Set<Integer> allYears = currentInvoices.getAllYears();

            TextView selectedYearTV = (TextView) mMainLayout.findViewById(R.id.selectedYearTV);
            Spinner billingsOverviewYearSpinner = (Spinner) mMainLayout.findViewById(R.id.billingsOverviewYearSpinner);

            if (!allYears.isEmpty()) {
                billingsOverviewYearSpinner.setVisibility(View.VISIBLE);
                selectedYearTV.setVisibility(View.GONE);

                // The adapter lists the years in the set's iteration order, and setSelection below
                // relies on getIndexForYear returning a position in that same order.
                ArrayAdapter<Integer> yearsAdapter = new ArrayAdapter<Integer>(getActivity(), R.layout.o2theme_spinner_dropdown_item, new ArrayList<>(currentInvoices.getAllYears()));
                billingsOverviewYearSpinner.setAdapter(yearsAdapter);


                // A new listener replaces the previous one on every updateLayout, and it reads
                // spinnerCallCounter and FIRST_YEAR_CHANGE from the fragment.
                billingsOverviewYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                        if (spinnerCallCounter >= 1) {
                            if (!FIRST_YEAR_CHANGE.getAndSet(false)) {

                                GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(),"invoices_yearlyoverview_changeyear");
                                GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView("invoices_yearlyoverview_changeyear");
                            }
                            // The year is read back from the adapter item at the chosen position,
                            // then the rows are rebuilt for it.
                            selectedYear = (Integer) billingsOverviewYearSpinner.getAdapter().getItem(position);
                            setDataForSelectedYear();
                        }

                        spinnerCallCounter++;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });

                // Android delivers the resulting onItemSelected callback later, where
                // spinnerCallCounter decides whether it counts.
                billingsOverviewYearSpinner.setSelection(currentInvoices.getIndexForYear(selectedYear));

            } else {
                // With no years, the plain text view replaces the spinner and shows selectedYear.
                billingsOverviewYearSpinner.setVisibility(View.GONE);
                selectedYearTV.setVisibility(View.VISIBLE);
            }

            // Rows are built here directly, so the list is filled even when the spinner callback
            // is skipped by the counter.
            setDataForSelectedYear();

            boolean hasRights = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResourceFlag("showAnnualPdfOverviewButton", true);

            Button button = (Button) mMainLayout.findViewById(R.id.billOverviewDownloadPDFButton);
            // The download button is shown and wired only when the CMS flag
            // showAnnualPdfOverviewButton is true; otherwise it is hidden.
            if (hasRights) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupPDFDownload();
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    private void setupPDFDownload() {
        GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(),"invoices_yearlyoverview_statementpdf");

        PDFLoader pdfloader = new PDFLoader(getActivityContext()) {

            @Override
            public void onNotAuthorized() {
                // kein handling
            }

        };

        // The loader receives the selected year as text plus a tracking name; onNotAuthorized is
        // overridden to do nothing.
        pdfloader.ShowBillOverviewDoc(String.valueOf(selectedYear),"invoices_yearlyoverview_show_pdf");
    }

    private void setDataForSelectedYear() {
        // update view
        TextView selectedYearTV = (TextView) mMainLayout.findViewById(R.id.selectedYearTV);
        // The year is passed as a String, so MessageFormat inserts it unchanged; for example, 2019
        // stays "2019" instead of being number-formatted to "2,019".
        selectedYearTV.setText(MessageFormat.format("{0}{1}", "", String.valueOf(selectedYear)));

        LinearLayout detailHolderLL = (LinearLayout) mMainLayout.findViewById(R.id.detailHolderLL);
        // Old rows are removed first, so switching years replaces the list instead of appending to
        // it.
        detailHolderLL.removeAllViews();

        List<Invoice> invoicesForYear = currentInvoices.getInvoicesForYear(selectedYear);

        for (Invoice invoice : invoicesForYear) {
            // The row is inflated with the container only for layout parameters (attachToRoot
            // false) and is added to the holder at the end of the loop.
            View position = inflater.inflate(R.layout.o2theme_bill_annualoverview_position, container, false);

            TextView dateTV = (TextView) position.findViewById(R.id.dateTV);
            if (invoice.getStatementDate() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
                dateTV.setText(sdf.format(invoice.getStatementDate()));
            } else {
                dateTV.setText(getSafeValue(null));
            }

            TextView totalSumTV = (TextView) position.findViewById(R.id.totalSumTV);
            // The total is shown only when the invoice has new charges; otherwise its view is
            // gone.
            if (invoice.hasNewCharges()) {
                totalSumTV.setText(getSafeValue(invoice.getNewChargesForDisplay()));
                totalSumTV.setVisibility(View.VISIBLE);
            } else {
                totalSumTV.setVisibility(View.GONE);
            }

            TextView invoiceNumberTV = (TextView) position.findViewById(R.id.invoiceNumberTV);
            invoiceNumberTV.setText(getSafeValue(invoice.getInvoiceNumber()));

            TextView amountDueTV = (TextView) position.findViewById(R.id.amountDueTV);
            if (invoice.hasBalanceDue()) {
                // An open balance is prefixed with the BalanceDueOpen label and one space.
                amountDueTV.setText(getResources().getString(R.string.BillAnnualOverview_BalanceDueOpen) + " " + getSafeValue(invoice.getBalanceDueForDisplay()));
                amountDueTV.setVisibility(View.VISIBLE);
            } else {
                amountDueTV.setVisibility(View.GONE);
            }

            detailHolderLL.addView(position);
        }
    }

    /**
     * Null or empty input yields the short no-data string; for example, "" becomes
     * Generic_NoDataAvailableShort.
     */
    private String getSafeValue(String value) {
        if (value == null || value.isEmpty()) {
            return this.getString(R.string.Generic_NoDataAvailableShort);
        }

        return value;
    }

    private String getMessageForDunningStatus() {
        // The result stays "" when there are no invoices or no dunning state. COLLECTION and FRAUD
        // have their own strings, and any other state gets the unknown message.
        String message = "";

        if (currentInvoices != null && currentInvoices.hasDunningState()) {
            switch (currentInvoices.getDunningState()) {
                case COLLECTION: {
                    message = getString(R.string.BillOverview_MsgDunningStatus_IS);
                    break;
                }
                case FRAUD: {
                    message = getString(R.string.BillOverview_MsgDunningStatus_FR);
                    break;
                }
                default: {
                    message = getString(R.string.BillOverview_MsgDunningStatus_UNKNOWN);
                    break;
                }
            }
        }

        return message;
    }
}
