/*
 * Shows a postpaid subscription's invoices: the latest bill with its amount, dates and PDF
 * buttons, an expandable list of earlier bills, a bar chart of recent bills, and next-bill dates
 * taken from usage data. Data flows from onUpdateData through canReadData to an invoices request.
 * Its callback fills the layout, schedules the chart 100 ms later and then requests usage data for
 * the next-bill box. Views, the date format and the inflater are stored in fields by onCreateView,
 * and the data callbacks and click listeners read them, so they expect that method to have run.
 * Opening a PDF may first go through a reauthentication activity; the document id is kept in a
 * field until onActivityResult resumes the display.
 */
package quadalia.myo2.billing;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.billing.BillDocType;
import quadalia.myo2.app_datamodels.billing.invoices.Invoice;
import quadalia.myo2.app_datamodels.billing.invoices.InvoiceLayout;
import quadalia.myo2.app_datamodels.billing.invoices.Invoices;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_datamodels.usagemon.UsageMon;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_navigation.UpdateType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.account.AccountGetter;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.app_requests.invoices.InvoicesRequest;
import quadalia.myo2.app_requests.usage.PostPaidUsagemonRequest;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.contract.thirdParty.ThirdPartyHistoryActivity;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.StringUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import extcontrols.ExtTextLink;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pririmex.RenderUtils;

import subclasses.ExtButton;

/**
 * Displays all available invoices as chart and provides service options for downloading itemised invoice or bill
 */
public class CurrentBillsFragment extends BaseNavFragment implements OnChartValueSelectedListener {

    /**
     * Caps the bills taken from the sorted list. The chart factory receives it, and the
     * earlier-bills list ends before index MAX_BILLS, so at most five earlier bills appear beside
     * the latest one. The x axis is also padded with blank labels up to this count.
     */
    private static final int MAX_BILLS = 6;

    private View mMainLayout;
    /**
     * Id of the PDF the user last asked for. It survives the round trip to the reauth activity and
     * is read again in onActivityResult, so a second tap before that result replaces it.
     */
    private String mDocId;
    /**
     * Built in onCreateView from a resource pattern; every date this screen prints goes through
     * it.
     */
    private SimpleDateFormat sdf;
    private Invoices currentInvoices;
    /**
     * Kept from onCreateView so updateLayoutForBill can inflate earlier-bill rows later; rows are
     * inflated with attachToRoot false, so the container only supplies layout params.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Created lazily by configureAndShowChartDelayed and reused for every later chart post.
     */
    private Handler mHandler;
    private UsageMon currentUsagemon;
    /**
     * Highlights of the bars the chart data flags; re-applied on every selection callback so user
     * taps never change which bars stand out.
     */
    private Highlight[] highLightsArray;
    private EmptyStateFragment m_EmptyStateFragment;
    private LinearLayout furtherBillsLL;
    private LinearLayout furtherBillsHolderLL;
    private ExtButton showMoreBtn;
    private ExtButton showLessBtn;
    private BarChart mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tells the navigation base class how to update this screen: data loads on first start and
        // on manual refresh. The screen name set below is what every tracking call here reports.
        setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);
        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
        setTrackScreenname("invoices");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the fragment's root, and all later
        // lookups go through mMainLayout.
        mMainLayout = inflater.inflate(R.layout.o2theme_bill, null);
        this.inflater = inflater;
        this.container = container;

        sdf = new SimpleDateFormat(getResources().getString(R.string.Generic_DateFormatZeroLead));
        furtherBillsLL = (LinearLayout) mMainLayout.findViewById(R.id.furtherBillsLL);
        furtherBillsHolderLL = (LinearLayout) mMainLayout.findViewById(R.id.furtherBillsHolderLL);

        mChart = (BarChart) mMainLayout.findViewById(R.id.billsChart);

        // Text the chart shows until data is set on it.
        mChart.setNoDataText(getResources().getString(R.string.CurrentBills_BillsAreLoading));

        // 7: info paint of the chart
        Paint p = mChart.getPaint(7);
        p.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));

        // The empty-state fragment and both buttons are fetched before InitLayout and
        // configureShowMoreLogic, which dereference these fields.
        m_EmptyStateFragment = (EmptyStateFragment) getFragment(R.id.currentBillsEmptyStateFragment);
        showMoreBtn = (ExtButton) mMainLayout.findViewById(R.id.showMoreBillsBtn);
        showLessBtn = (ExtButton) mMainLayout.findViewById(R.id.showLessBillsBtn);

        configureSampleInvoiceLink();
        configureFAQLink();
        // InitLayout hides all data views, so nothing appears until readInvoices decides what to
        // show.
        InitLayout();
        configureShowMoreLogic();
        return mMainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen views are tracked here only while this fragment is the active one;
        // setUserVisibleHint also tracks them when the fragment becomes visible.
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
        // Each resume returns the buttons to the collapsed state. shouldShowMore reads that state
        // the next time the list is built, so the following load shows only two earlier bills.
        resetShowMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    @Override
    public void onUpdateData(boolean refresh) {
        // Called by the navigation base class. Nothing is requested unless canReadData allows it,
        // so other subscription types keep the hidden layout from InitLayout.
        ReadData(refresh);
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();
        // Hides the previous subscription's figures right away; the new data arrives through the
        // next update.
        InitLayout();
    }

    /**
     * True only when this fragment is active and the current subscription is postpaid mobile or
     * postpaid DSL.
     */
    private boolean canReadData() {
        BaseSubSelector subselector = BaseSubSelector.getInstance(getActivityContext());
        return isActive() && (subselector.isCurrentSubscriptionPostpaidMobile() || subselector.isCurrentSubscriptionPostpaidDSL());
    }

    /**
     * Read available invoices for current_bills view
     *
     * @param refresh true if the data should be refreshed, otherwise cached data will be used
     */
    private void ReadData(boolean refresh) {
        if (canReadData()) {
            readInvoices(refresh);
        }
    }

    /**
     * Starts a request to get all available invoices
     *
     * @param refresh true if the data should be refreshed, otherwise cached data will be used
     */
    private void readInvoices(boolean refresh) {
        // The callback picks one of three outcomes. No data model gives the empty state without
        // its minor text. Invoices without an active one give the empty state with the next
        // statement date. Active invoices give the full layout, the chart and the usage request.
        InvoicesRequest invoicesRequest = new InvoicesRequest(getActivityContext(), true) {
            @Override
            public void onData(RequestResult requestResult) {
                currentInvoices = (Invoices) requestResult.getDataModel();

                if (currentInvoices != null) {
                    if (!currentInvoices.hasActiveInvoices()) {
                        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);

                        m_EmptyStateFragment.setNextBillDate(currentInvoices.getAccountNextStatementDate());
                        m_EmptyStateFragment.ShowFragment();
                    } else {
                        // shouldShowMore keeps the expanded or collapsed choice the user last made
                        // when data is reloaded.
                        updateLayoutForBill(shouldShowMore());
                        setDueDateInformation();
                        // The chart is drawn after a delay rather than here; see
                        // configureAndShowChartDelayed.
                        configureAndShowChartDelayed();

                        ShowLayout(mMainLayout, requestResult.getWhat());
                        m_EmptyStateFragment.HideFragment();
                        // Usage data is requested only once active invoices exist, because
                        // showInfosForBill fills a box inside the data layout shown above.
                        ReadUsagemonData(refresh);
                    }
                } else {
                    mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
                    m_EmptyStateFragment.hideMinorText();
                    m_EmptyStateFragment.ShowFragment();
                }

                // onData may receive a result marked failed together with a data model; the model
                // is shown first and the failure is reported afterwards.
                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                GenericRequestFailedHandling(requestResult);
                ShowLayout(mMainLayout, requestResult.getWhat());
            }

            @Override
            public void onCancel() {
            }
        };

        invoicesRequest.Execute(refresh);
    }

    /**
     * Starts a request to get account information
     *
     * @param refresh true if the data should be refreshed, otherwise cached data will be used
     */
    private void readAccount(boolean refresh) {
        AccountGetter getter = new AccountGetter(getContext()) {
            @Override
            protected void onData(AccountsEntry accountsEntry) {
                if (accountsEntry.hasForbiddenUseCase(ForbiddenUseCaseEnum.ACCOUNT_SHOW_DATA)) {
                    mMainLayout.findViewById(R.id.billsChartLL).setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(int what, int statuscode, String content) {
                GenericRequestFailedHandling(what, statuscode, content);
            }
        };
        getter.get(refresh);
    }

    /**
     * Starts the usagemon request to get the start and end date of the next bill.
     *
     * @param refresh true if the data should be refreshed, otherwise cached data will be used
     */
    private void ReadUsagemonData(boolean refresh) {

        if (BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile() && BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile()) {

            // Runs only for postpaid mobile. The result feeds showInfosForBill, and failures or
            // cancels are ignored, which leaves the next-bill box untouched.
            PostPaidUsagemonRequest request = new PostPaidUsagemonRequest(getActivityContext(), false) {
                @Override
                public void onData(RequestResult requestResult) {
                    currentUsagemon = ((UsageMon) requestResult.getDataModel());
                    if (currentUsagemon != null) {
                        showInfosForBill();
                    }
                }

                @Override
                public void onFailure(RequestResult requestResult) {
                }

                @Override
                public void onCancel() {
                }
            };
            request.Execute(refresh);
        }
    }

    /**
     * Init the layout
     */
    private void InitLayout() {
        // Hides the data layout, the next-bill box and the empty state together, giving a blank
        // screen until a load decides which of them to show.
        View layout = mMainLayout.findViewById(R.id.data_layout);
        layout.setVisibility(View.GONE);

        LinearLayout billsInfoLL = (LinearLayout) mMainLayout.findViewById(R.id.billsInfoLL);
        billsInfoLL.setVisibility(View.GONE);
        m_EmptyStateFragment.HideFragment();
    }

    /**
     * updates mMainLayout with the data of the current invoices and configures layout for latest bill
     *
     * @param showAll indicates whether all bills should be displayed or not
     */
    private void updateLayoutForBill(Boolean showAll) {
        // Fills the latest bill into the main layout and rebuilds the list of earlier bills. The
        // first branch handles invoices without any active one by showing the no-bills view
        // instead.
        LinearLayout noBillsLL = (LinearLayout) mMainLayout.findViewById(R.id.noBillsLL);

        if (!currentInvoices.hasActiveInvoices()) {
            noBillsLL.setVisibility(View.VISIBLE);
            mMainLayout.findViewById(R.id.billsLL).setVisibility(View.GONE);
            mMainLayout.findViewById(R.id.billsChartLL).setVisibility(View.GONE);
            furtherBillsLL.setVisibility(View.GONE);
        } else {
            Invoice latestInvoice = currentInvoices.getLatestInvoice();

            noBillsLL.setVisibility(View.GONE);
            setInvoiceInformation(mMainLayout, latestInvoice, true);
            setDueDateInformation();

            if (currentInvoices.hasMoreThanOneActiveInvoice()) {
                // Rows are removed before re-adding, so toggling show more or less rebuilds the
                // list instead of appending duplicates.
                furtherBillsHolderLL.removeAllViews();
                furtherBillsLL.setVisibility(View.VISIBLE);

                View billShortInfoView = null;

                // With fewer than four active invoices there are at most two earlier bills, which
                // the collapsed view already shows, so the show-more button is hidden. Example:
                // three invoices give two earlier rows; four give three and make the button
                // useful.
                if(currentInvoices.getNumberOfActiveInvoices() < 4) {
                    mMainLayout.findViewById(R.id.showMoreBillsBtn).setVisibility(View.GONE);
                }

                int count = 0;
                // Skips index 0, which is shown above as the latest bill, and stops before index
                // MAX_BILLS. Example: nine active invoices give subList(1, 6), five rows; three
                // give subList(1, 3), two rows.
                List<Invoice> invoiceShortList = currentInvoices.getActiveInvoicesSortedByDate().subList(1, Math.min(MAX_BILLS, currentInvoices.getNumberOfActiveInvoices()));

                for (Invoice invoice : invoiceShortList) {
                    // Expanded, every row of the sublist is added. Collapsed, rows for count 0 and
                    // 1 are added, then the loop stops at count 2. Example: five rows show two
                    // collapsed and five expanded.
                    if (showAll) {
                        billShortInfoView = inflater.inflate(R.layout.o2theme_bill_short_info, container, false);
                        setInvoiceInformation(billShortInfoView, invoice, false);
                        furtherBillsHolderLL.addView(billShortInfoView);
                    } else if (count < 2) {
                        billShortInfoView = inflater.inflate(R.layout.o2theme_bill_short_info, container, false);
                        setInvoiceInformation(billShortInfoView, invoice, false);
                        furtherBillsHolderLL.addView(billShortInfoView);
                    } else if (count == 2) {
                        break;
                    }
                    count++;
                }

                // The last added row loses its divider so the list ends without a trailing line.
                // billShortInfoView stays null only if the sublist was empty.
                if (billShortInfoView != null) {
                    billShortInfoView.findViewById(R.id.list_divider).setVisibility(View.GONE);
                }
            } else {
                furtherBillsLL.setVisibility(View.GONE);
            }
        }
    }

    private void configureSampleInvoiceLink() {
        // The link starts hidden and appears only once the invoice layout is known and maps to a
        // non-empty URL from the CMS resources.
        final ExtTextLink sampleLL = (ExtTextLink) mMainLayout.findViewById(R.id.sampleLL);

        if (sampleLL != null) {
            sampleLL.setLinkText(getString(R.string.CurrentBills_SampleInvoice));
            sampleLL.setMetaVisible(false);
            sampleLL.setStatusVisible(false);
            sampleLL.setVisibility(View.GONE);

            new InvoiceLayoutGetter(getActivityContext()) {
                @Override
                protected void onDone(InvoiceLayout invoiceLayout) {
                    String url = null;
                    String trackTag = null;

                    // Only COMFORT and COMPACT have sample documents; any other layout leaves url
                    // null and the link hidden.
                    switch (invoiceLayout) {
                        case COMFORT:
                            url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("exampleInvoiceComfortUrl");

                            trackTag = "example_invoice_comfort_clicked";
                            break;
                        case COMPACT:
                            url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("exampleInvoiceCompactUrl");

                            trackTag = "example_invoice_compact_clicked";
                            break;
                    }

                    if (StringUtils.isNotEmpty(url)) {
                        configureSampleInvoiceListener(sampleLL, url, trackTag);
                        sampleLL.setVisibility(View.VISIBLE);
                    }
                }
            }.get();
        }
    }

    private void configureShowMoreLogic() {
        showMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "show_more_clicked");

                // Expanding rebuilds the list with every row. The button visibility flipped
                // afterwards is also what shouldShowMore reads on the next data load.
                updateLayoutForBill(true);

                showMoreBtn.setVisibility(View.GONE);
                showLessBtn.setVisibility(View.VISIBLE);
            }
        });

        showLessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "show_less_clicked");

                // Collapsing rebuilds the list with two rows and makes show-more visible again.
                updateLayoutForBill(false);

                showMoreBtn.setVisibility(View.VISIBLE);
                showLessBtn.setVisibility(View.GONE);
            }
        });
    }

    private void resetShowMore() {
        // Guards against the buttons not having been looked up yet.
        if (showMoreBtn != null && showLessBtn != null) {
            showMoreBtn.setVisibility(View.VISIBLE);
            showLessBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True when the list should be built expanded, read from the show-more button. A hidden button
     * means either the user expanded the list or updateLayoutForBill hid it for fewer than four
     * invoices; in that case expanded and collapsed show the same rows.
     */
    private boolean shouldShowMore() {
        return showMoreBtn != null && showMoreBtn.getVisibility() != View.VISIBLE;
    }

    private void configureSampleInvoiceListener(ExtTextLink view, final String url, final String trackTag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), trackTag);
                // The URL comes from CMS resources and opens in whatever app handles ACTION_VIEW
                // for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    private void configureFAQLink() {
        // Sets up the help link through the base class helper and, when present in the layout, a
        // link to the third-party payment history; either view may be absent, hence the null
        // checks.
        ExtTextLink faq_link = (ExtTextLink) mMainLayout.findViewById(R.id.faqsLL);

        if (faq_link != null) {
            configureFaq(faq_link, R.string.CurrentBills_Questions, FAQType.INVOICE, "invoices_help_clicked", "invoices_help");
        }

        final ExtTextLink third_party_link = (ExtTextLink) mMainLayout.findViewById(R.id.third_party_link);
        if (third_party_link != null) {
            third_party_link.setLinkText(getString(R.string.Cont_SIM_Third_Party_Link_In_Invoices));
            third_party_link.setMetaVisible(false);
            third_party_link.setStatusVisible(false);
            third_party_link.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GATracker.getInstance(getActivityContext()).trackButtonClick(getTrackScreenname(), "third_party_pay_clicked");
                    startActivity(new Intent(getActivityContext(), ThirdPartyHistoryActivity.class));
                }
            });
        }
    }

    /**
     * sets invoice information to the given rootView
     *
     * @param rootView of the given invoice data
     * @param invoice  bill whose information should be displayed
     */
    private void setInvoiceInformation(View rootView, final Invoice invoice, boolean showNegativeInDifferentColor) {
        // Used both for the main layout and for each earlier-bill row, so the row layout must
        // contain the same view ids.
        TextView billingsSumTV = (TextView) rootView.findViewById(R.id.billingsSumTV);
        TextView billingsDateTV = (TextView) rootView.findViewById(R.id.billingsDateTV);
        Button billingsItemisedButton = (Button) rootView.findViewById(R.id.billingsItemisedButton);
        Button billingsPDFButton = (Button) rootView.findViewById(R.id.billingsPDFButton);
        LinearLayout billsLL = (LinearLayout) rootView.findViewById(R.id.billsLL);

        billsLL.setVisibility(View.VISIBLE);
        billingsSumTV.setText(invoice.getTotalSumForDisplay());

        // Only the main bill, where showNegativeInDifferentColor is true, turns a negative total
        // into the success colour; rows keep their default colour.
        if (showNegativeInDifferentColor && invoice.isNegative()) {
            billingsSumTV.setTextColor(getResources().getColor(R.color.o2sg_brand_success));
        }

        // $DATE$ in the resource string is replaced by the statement date formatted with sdf;
        // without a date the line is hidden.
        if (invoice.getStatementDate() != null) {
            billingsDateTV.setVisibility(View.VISIBLE);
            billingsDateTV.setText(getResources().getString(R.string.BillSummary_DateText).replace("$DATE$", sdf.format(invoice.getStatementDate())));
        } else {
            billingsDateTV.setVisibility(View.GONE);
        }

        // The bill PDF button is shown only when a bill report exists. The listener captures this
        // invoice, so each row opens its own document.
        if (invoice.hasBillReport()) {
            billingsPDFButton.setVisibility(View.VISIBLE);
            billingsPDFButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String screenname = getTrackScreenname();
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(screenname, "invoices_invoice");
                    showBillPDF(invoice.getDocIdForBill());
                }
            });
        } else {
            billingsPDFButton.setVisibility(View.GONE);
        }

        // With an itemised report, both the whole bill area and the itemised button use one
        // listener that opens the itemised PDF.
        if (invoice.hasItemisedReport()) {
            billsLL.setClickable(true);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    String screenname = getTrackScreenname();
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(screenname, "invoices_itemisedbill");
                    showItemisedPDF(invoice.getDocIdForItemised());
                }
            };

            billsLL.setOnClickListener(onClickListener);
            billingsItemisedButton.setOnClickListener(onClickListener);
            billingsItemisedButton.setVisibility(View.VISIBLE);
        } else {
            billingsItemisedButton.setVisibility(View.GONE);
        }
    }

    /**
     * sets due date information of the latest bill
     * sets next bill date information of the current invoices
     */
    private synchronized void setDueDateInformation() {
        // Resets both texts first. The due date uses INVISIBLE, so its space stays reserved; the
        // next-bill line uses GONE.
        TextView billingsNobillsInfoNextBillDataTV = (TextView) mMainLayout.findViewById(R.id.billingsNobillsInfoNextBillDataTV);
        billingsNobillsInfoNextBillDataTV.setVisibility(View.GONE);
        TextView billingsDueDateTV = (TextView) mMainLayout.findViewById(R.id.billingsDueDateTV);
        billingsDueDateTV.setVisibility(View.INVISIBLE);

        if (currentInvoices.hasActiveInvoices()) {
            // Index 0 of the date-sorted active list is taken as the latest bill, the same row
            // updateLayoutForBill skips.
            Invoice latestInvoice = currentInvoices.getActiveInvoicesSortedByDate().get(0);
            Date dueDate = latestInvoice.getInvoiceDueDate();

            if (dueDate != null) {
                // Starts transparent and fades in over 2000 ms after the text is set.
                billingsDueDateTV.setAlpha(0);
                billingsDueDateTV.setText(getResources().getString(R.string.CurrentBills_DueTo).replace("$DATE$", sdf.format(dueDate)));
                billingsDueDateTV.setVisibility(View.VISIBLE);
                billingsDueDateTV.animate().alpha(1f).setDuration(2000);
            }

            Date accountNextStatementDate = currentInvoices.getAccountNextStatementDate();
            if (accountNextStatementDate != null) {
                billingsNobillsInfoNextBillDataTV.setAlpha(0);
                billingsNobillsInfoNextBillDataTV.setText(getResources().getString(R.string.CurrentBills_NoBillsInfoNextBillData).replace("$NEXTBILLDATE$", sdf.format(accountNextStatementDate)));
                billingsNobillsInfoNextBillDataTV.setVisibility(View.VISIBLE);
                billingsNobillsInfoNextBillDataTV.animate().alpha(1f).setDuration(2000);
                billingsNobillsInfoNextBillDataTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * shows the pdf document of given docType
     *
     * @param docid   the id of the pdf document
     * @param docType the type of the pdf document
     */
    private void ShowPDFDocStart(final String docid, final BillDocType docType) {
        // Forwards straight to ShowPDFDocRun; both direct taps and the reauth result enter through
        // here.
        ShowPDFDocRun(docid, docType);
    }

    /**
     * shows the pdf document of given docType
     *
     * @param docid   the id of the pdf document
     * @param docType the type of the pdf document
     */
    private void ShowPDFDocRun(final String docid, final BillDocType docType) {
        // When the loader reports that the user is not authorized, reauth starts with the document
        // type's ordinal as request code, which onActivityResult maps back to the same type.
        PDFLoader pdfloader = new PDFLoader(getActivityContext()) {
            @Override
            public void onNotAuthorized() {
                StartReauth(docType.ordinal());
            }
        };

        // The document type's enum name and a tracking label are passed along with the id.
        pdfloader.ShowBillPDFDoc(docid, docType.name(), "invoices_show_pdf");
    }

    /**
     * Starts the show of an itemised invoice
     * A reauthorization will happen if necessary
     * After that itemised will be shown.
     *
     * @param docIdForItemised the itemsied invoice id for <code>docType</code>
     */
    private void showItemisedPDF(String docIdForItemised) {
        // Stored before any reauth so onActivityResult can show the same document afterwards.
        mDocId = docIdForItemised;
        //Verify the password if reauth token expired with the particular mobile sub and then it needs to verify the login if the multilogin
        if ((BaseSubSelector.getInstance(getActivityContext()).hasMultipleSubs()) && (ReauthData.getInstance(getActivityContext()).isReauthExpired())) {
            // When several subscriptions exist, itemised PDFs check for an expired reauth before
            // loading; otherwise the loader's onNotAuthorized callback covers it.
            StartReauth(BillDocType.EVN_PDF.ordinal());
        } else {
            ShowPDFDocStart(docIdForItemised, BillDocType.EVN_PDF);
        }
    }

    /**
     * Starts the show of an invoice
     * A reauthorization will happen if necessary
     * After that the invoice will be shown.
     *
     * @param docIdForBill the invoice id for <code>docType</code>
     */
    private void showBillPDF(String docIdForBill) {
        mDocId = docIdForBill;
        // Bill PDFs have no up-front check and rely on onNotAuthorized alone.
        ShowPDFDocStart(docIdForBill, BillDocType.BILL_PDF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are the BillDocType ordinals passed to StartReauth, so adding or
        // reordering constants changes which branch matches. Expiry is checked again before the
        // stored mDocId is shown.
        if ((requestCode == BillDocType.BILL_PDF.ordinal()) && (resultCode == ReauthActivity.RESULT_REAUTH_DONE)) {//Reauth is successful and valid now.
            if (!ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
                ShowPDFDocStart(mDocId, BillDocType.BILL_PDF);
            }
        }

        if ((requestCode == BillDocType.EVN_PDF.ordinal()) && (resultCode == ReauthActivity.RESULT_REAUTH_DONE)) {//Reauth is successful and valid now.
            if (!ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
                ShowPDFDocStart(mDocId, BillDocType.EVN_PDF);
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Any tap or deselection puts back the highlights computed in configureAndShowChart.
        mChart.highlightValues(highLightsArray);
    }

    @Override
    public void onNothingSelected() {
        mChart.highlightValues(highLightsArray);
    }

    /**
     * shows infos for the next bill
     */
    private void showInfosForBill() {
        // The next-bill box stays hidden unless the usage data holds a cycle end date or a
        // statement date; each of the two rows is shown only when its own date exists.
        LinearLayout billsInfoLL = (LinearLayout) mMainLayout.findViewById(R.id.billsInfoLL);
        billsInfoLL.setVisibility(View.GONE);

        if (currentUsagemon != null && (currentUsagemon.getCurrentBillCycleEndDate() != null || currentUsagemon.getStatementDate() != null)) {
            TextView nextBillMonthendTV = (TextView) mMainLayout.findViewById(R.id.nextBillMonthendTV);
            TextView nextBillMonthendDateTV = (TextView) mMainLayout.findViewById(R.id.nextBillMonthendDateTV);

            if (currentUsagemon.getCurrentBillCycleEndDate() != null) {
                nextBillMonthendDateTV.setText(sdf.format(currentUsagemon.getCurrentBillCycleEndDate()));
                nextBillMonthendDateTV.setVisibility(View.VISIBLE);
                nextBillMonthendTV.setVisibility(View.VISIBLE);
            } else {
                nextBillMonthendDateTV.setVisibility(View.GONE);
                nextBillMonthendTV.setVisibility(View.GONE);
            }

            TextView nextOnlineBillAvailableTV = (TextView) mMainLayout.findViewById(R.id.nextOnlineBillAvailableTV);
            TextView nextOnlineBillAvailableDateTV = (TextView) mMainLayout.findViewById(R.id.nextOnlineBillAvailableDateTV);

            if (currentUsagemon.getStatementDate() != null) {
                nextOnlineBillAvailableDateTV.setText(sdf.format(currentUsagemon.getStatementDate()));
                nextOnlineBillAvailableDateTV.setVisibility(View.VISIBLE);
                nextOnlineBillAvailableTV.setVisibility(View.VISIBLE);
            } else {
                nextOnlineBillAvailableDateTV.setVisibility(View.GONE);
                nextOnlineBillAvailableTV.setVisibility(View.GONE);
            }

            // Fades the box in over 2000 ms, like the due-date texts.
            billsInfoLL.setAlpha(0);
            billsInfoLL.setVisibility(View.VISIBLE);
            billsInfoLL.animate().alpha(1f).setDuration(2000);
        }
    }

    private void configureAndShowChartDelayed() {
        if (mHandler == null) {
            // new Handler() binds to the looper of the thread that first calls this method.
            mHandler = new Handler();
        }

        // The 100 ms delay gives the chart a chance to be laid out, since configureAndShowChart
        // reads its measured height.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                configureAndShowChart();
            }
        }, 100);
    }

    /**
     * Shows up to <code>MAX_BILLS</code> from <code>currentInvoices</code> in the mChart
     */
    private void configureAndShowChart() {
        if (currentInvoices != null && currentInvoices.hasActiveInvoices()) {
            // The factory gets the date-sorted active invoices and the MAX_BILLS cap. It returns
            // the per-bar data used for bars, labels, sums and highlight colour.
            BillChartDataFactory billChartDataFactory = new BillChartDataFactory(currentInvoices.getActiveInvoicesSortedByDate(), MAX_BILLS);
            List<BillChartData> chartData = billChartDataFactory.getChartData();
            String overviewOfLastXMonths = getResources().getString(R.string.CurrentBills_OverviewOfLastMonth);

            // A single entry keeps the last-month text. More entries put their count, capped at
            // MAX_BILLS, into $NUMBER_OF_MONTHS$. Example: four entries give 4.
            if (chartData != null && chartData.size() > 1) {
                overviewOfLastXMonths = getResources().getString(R.string.CurrentBills_OverviewOfLastXMonths).replace("$NUMBER_OF_MONTHS$", "" + Math.min(MAX_BILLS, chartData.size()));
            }

            TextView overviewOfLastXMonthsTV = (TextView) mMainLayout.findViewById(R.id.overviewOfLastXMonthsTV);
            overviewOfLastXMonthsTV.setVisibility(View.VISIBLE);
            mMainLayout.findViewById(R.id.billsChartLL).setVisibility(View.VISIBLE);
            overviewOfLastXMonthsTV.setText(overviewOfLastXMonths);
            // Clears child views before reconfiguring, since this method runs again on each load
            // and configuration change.
            mChart.removeAllViews();
            //assign mChart data and mChart options
            mChart.setDescription(" ");
            mChart.setMaxVisibleValueCount(6);
            mChart.setPinchZoom(false);
            mChart.setDrawBarShadow(false);
            mChart.setDrawGridBackground(false);

            // Scaling and highlighting by tap or drag are off; bars are highlighted only from the
            // data.
            mChart.setScaleEnabled(false);
            mChart.setHighlightPerDragEnabled(false);
            mChart.setHighlightPerTapEnabled(false);

            //x axis configure
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setSpaceBetweenLabels(0);
            xAxis.setDrawGridLines(false);

            xAxis.setTextSize(12f);
            xAxis.setTextColor(getResources().getColor(R.color.color_brand_1));

            //left y axis configure
            YAxis axisLeft = mChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawLabels(false);
            axisLeft.setDrawAxisLine(false);

            // Any negative bill lets both y axes go below zero so the negative bar can be drawn;
            // otherwise they start at zero.
            if (negativeValueExisting(chartData)) {
                axisLeft.setStartAtZero(false);
            }

            //right y axis configure
            YAxis axisRight = mChart.getAxisRight();
            axisRight.setDrawGridLines(false);
            axisRight.setDrawLabels(false);
            axisRight.setDrawAxisLine(false);

            if (negativeValueExisting(chartData)) {
                axisRight.setStartAtZero(false);
            }

            //animate mChart data
            mChart.animateY(2500);

            //hide legend
            mChart.getLegend().setEnabled(false);
            //gridbackground
            mChart.setDrawGridBackground(false);

            List<BarEntry> yVals = new ArrayList<>();
            List<Highlight> highlights = new ArrayList<>();

            if (chartData != null) {
                for (int i = 0; i < chartData.size(); i++) {
                    BillChartData billChartData = chartData.get(i);

                    // The x index is the list position, so bar i, its label in xVals and its
                    // highlight all refer to the same entry.
                    yVals.add(new BarEntry(billChartData.getSum().floatValue(), i));

                    // Flagged entries are highlighted in data set 0, the only set added below.
                    if (billChartData.shouldBeHighlighted()) {
                        highlights.add(new Highlight(i, 0));
                    }
                }
            }

            BarDataSet barDataSet = new BarDataSet(yVals, "");

            //set color for dataset
            barDataSet.setColor(getResources().getColor(R.color.o2sg_brand_barchart_default));
            barDataSet.setDrawValues(false);
            // The highlight colour depends only on the last entry: success colour when it is
            // negative, the default highlight colour otherwise.
            barDataSet.setHighLightColor(getHighlightColor(chartData));
            barDataSet.setHighLightAlpha(255);
            barDataSet.setHighlightEnabled(true);

            //dataset configuration finished
            List<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            //x axis labels
            ArrayList<String> xVals = new ArrayList<>();
            //set x axis result and x axis label
            String[] monthsArray = getResources().getStringArray(R.array.MonthsForBillOverview);

            if (chartData != null) {
                for (int i = 0; i < chartData.size(); i++) {
                    BillChartData billChartData = chartData.get(i);
                    // Each label joins the upper-cased month name and the display sum with a pipe.
                    // getMonth() indexes the resource array directly, so it must fall within the
                    // array's bounds.
                    xVals.add(monthsArray[billChartData.getMonth()].toUpperCase() + "|" + billChartData.getTotalSumForDisplay());
                }
            }

            // Blank labels pad the axis to MAX_BILLS slots. Example: three entries give three
            // labels plus three empty strings.
            while (xVals.size() < MAX_BILLS) {
                xVals.add("");
            }

            BarData barData = new BarData(xVals, dataSets);
            //chart height should contains the space to show the chart labels
            mChart.getViewPortHandler().setChartDimens(mChart.getViewPortHandler().getChartWidth(), mChart.getMeasuredHeight() - RenderUtils.DpToPixel(getActivityContext(), 24));

            // The custom renderer replaces the default x-axis renderer and receives the raw sums
            // in bar order plus the success colour.
            TwoLineXAxisRendererBarChart twoLineXAxisRendererBarChart = new TwoLineXAxisRendererBarChart(mChart.getViewPortHandler(), xAxis, mChart.getTransformer(null), mChart, getSums(chartData), getResources().getColor(R.color.color_success));
            mChart.setXAxisRenderer(twoLineXAxisRendererBarChart);

            //finished x axis configure
            mChart.setData(barData);
            // The array is kept for the selection callbacks, then applied once before the chart is
            // redrawn.
            highLightsArray = new Highlight[highlights.size()];
            highlights.toArray(highLightsArray);
            mChart.highlightValues(highLightsArray);
            mChart.setOnChartValueSelectedListener(this);
            mChart.invalidate();
        } else {
            // Without active invoices the chart area is hidden.
            mMainLayout.findViewById(R.id.billsChartLL).setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //This will rerun configureAndShowChart when changing orientations
        super.onConfigurationChanged(newConfig);
        configureAndShowChartDelayed();
    }

    private Integer getHighlightColor(List<BillChartData> chartData) {
        if (chartData != null && !chartData.isEmpty()) {
            BillChartData billChartData = chartData.get(chartData.size() - 1);
            if (billChartData.isNegative()) {
                return getResources().getColor(R.color.color_success);
            }
        }

        return getResources().getColor(R.color.o2sg_brand_barchart_highlight1);
    }

    /**
     * Returns at the first negative entry; an empty list gives false.
     */
    private boolean negativeValueExisting(List<BillChartData> billChartDatas) {
        for (BillChartData billChartData : billChartDatas) {
            if (billChartData.isNegative()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums in the same order as chartData, which keeps them aligned with the bars.
     */
    private List<Float> getSums(List<BillChartData> billChartDatas) {
        List<Float> sums = new ArrayList<>();
        for (BillChartData billChartData : billChartDatas) {
            sums.add(billChartData.getSum());
        }

        return sums;
    }
}
