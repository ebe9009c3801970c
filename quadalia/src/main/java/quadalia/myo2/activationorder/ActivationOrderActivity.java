/*
 * Shows the user's activation orders as a list of cards, each of which opens a detail screen. A
 * refresh first fetches the orders. A null or empty result shows an empty-state fragment instead
 * of the list. Otherwise the inactive SIM list must be known before the orders are drawn: it comes
 * from the intent extra or from a second request. The list container and the empty-state container
 * are toggled so that only one is visible. When the reauth screen returns its done result and
 * reauth has not expired, card activation is opened, with the selected SIM card added when one is
 * set.
 */
package quadalia.myo2.activationorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.activationorder.OrderListModel;
import quadalia.myo2.app_datamodels.activationorder.OrderModel;
import quadalia.myo2.app_datamodels.activationorder.OrderStateCategory;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardList;
import quadalia.myo2.app_datamodels.contract.orderSIM.InactiveSimCardModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.activationorder.GetActivationOrderInfosRequest;
import quadalia.myo2.app_requests.sim.GetInactiveSimCards;
import quadalia.myo2.contract.cardactivation.CardActivationActivity;
import quadalia.myo2.dialog.EmptyStateFragment;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.HTML_Util;

import extcontrols.ExtTextLink;

import java.text.DateFormat;
import java.util.Date;

import subclasses.HeaderLayout;

public class ActivationOrderActivity extends BaseNavActivity {

    /**
     * Intent extra key; its value is read as an InactiveSimCardList in onCreate.
     */
    public static final String EXTRA_SIM_CARDS = "sim_cards";
    private InactiveSimCardModel currentClickedSimCard;
    public static final int REAUTH_CARD_ACTIVATION_VIEW = 3;

    private OrderListModel mList;
    private InactiveSimCardList mInactiveSimCards;
    /**
     * Uses the default date style of the device locale for the order header dates.
     */
    private final DateFormat mDateFormatter = DateFormat.getDateInstance();
    private LayoutInflater mInflater;
    private View mMainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and kept in a field, because the containers are looked up from
        // it on every refresh.
        mMainLayout = mInflater.inflate(R.layout.o2theme_activation_order, null);
        setContentView(mMainLayout);

        if (getIntent() != null) {
            // Stays null when the extra is absent; onUpdateData then fetches the list before
            // drawing.
            mInactiveSimCards = (InactiveSimCardList) getIntent().getSerializableExtra(EXTRA_SIM_CARDS);
        }

        setTrackScreenname("orders");

        ExtTextLink faqLink = (ExtTextLink) mMainLayout.findViewById(R.id.activation_order_faq);
        configureFaq(faqLink, R.string.activation_order_faq, FAQType.ACTIVATION_ORDER, "orders_help_clicked", getTrackScreenname());

        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    public void onUpdateData(boolean forceOnline) {
        GetActivationOrderInfosRequest request = new GetActivationOrderInfosRequest(getActivityContext(), true) {
            @Override
            protected void onData(RequestResult requestResult) {
                mList = (OrderListModel) requestResult.getDataModel();
                // A null model, null entries and an empty list all lead to the same empty state.
                if (mList == null || mList.getEntries() == null || mList.getEntries().isEmpty()) {
                    displayEmptyState();
                } else {
                    // The order list is drawn only once the SIM list is known; readInactiveCards
                    // draws it after its own request completes.
                    if (mInactiveSimCards == null) {
                        readInactiveCards(forceOnline);
                    } else {
                        displayOrders();
                    }
                }
                // A result can carry data and still be marked failed; the data is drawn first and
                // the failure handled afterwards.
                if (requestResult.isFailed()) {
                    GenericRequestFailedHandling(requestResult);
                }
            }

            @Override
            protected void onFailure(RequestResult requestResult) {
                // Exact text match on the first error message. "MISSING_PARAMETER -
                // birthdate:blank" shows the explanatory text with no generic handling; any other
                // message gets generic handling and the default empty state.
                if (requestResult.getErrorModel().getFirstMessage().equals("MISSING_PARAMETER - birthdate:blank")) {
                    displayEmptyState(getString(R.string.activation_order_description_not_possible));
                } else {
                    GenericRequestFailedHandling(requestResult);
                    displayEmptyState();
                }
            }
        };
        request.execute(forceOnline);
    }

    private void displayEmptyState() {
        displayEmptyState(null);
    }

    /**
     * Shows the fragment container and hides the order container. A null text keeps the fragment's
     * default wording.
     */
    private void displayEmptyState(String changedText) {
        mMainLayout.findViewById(R.id.activation_order_fragment_container).setVisibility(View.VISIBLE);
        ((ViewGroup)mMainLayout.findViewById(R.id.activation_order_order_container)).setVisibility(View.GONE);

        EmptyStateFragment emptyStateFragment = new EmptyStateFragment();

        if (changedText != null) {
            emptyStateFragment.setChangeableText(changedText,"");
        }

        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so repeated refreshes do not stack empty-state fragments.
        ft.replace(R.id.activation_order_fragment_container, emptyStateFragment);
        ft.commit();
    }

    /**
     * Mirror of displayEmptyState: the order container is shown and the fragment container hidden.
     */
    private void displayOrders() {
        mMainLayout.findViewById(R.id.activation_order_fragment_container).setVisibility(View.GONE);
        ((ViewGroup)mMainLayout.findViewById(R.id.activation_order_order_container)).setVisibility(View.VISIBLE);

        ViewGroup orderList = (ViewGroup) mMainLayout.findViewById(R.id.activation_order_order_list);
        // Cleared first so each refresh rebuilds the list instead of appending duplicate cards.
        orderList.removeAllViews();

        for (OrderModel order : mList.getEntries()) {
            View newView = createOrderView(order, orderList);
            orderList.addView(newView);
        }
    }

    private View createOrderView(final OrderModel order, ViewGroup parent) {
        // Inflated against the parent without attaching it, so the parent's layout params apply;
        // displayOrders adds the view itself.
        View newView = mInflater.inflate(R.layout.o2theme_activation_order_entry, parent, false);

        HeaderLayout header = (HeaderLayout) newView.findViewById(R.id.activation_order_entry_header);
        ExtTextLink card = (ExtTextLink) newView.findViewById(R.id.activation_order_entry_card);

        Date entryDate = order.getEntryDate();
        // A missing entry date gives an empty header rather than an exception.
        header.setText(entryDate != null ? mDateFormatter.format(entryDate) : "");
        String stateFrontendName = order.getCurrentState() != null ? order.getCurrentState().getFrontendName() : "";
        // An order without a current state is parsed from an empty string and gets an empty status
        // text.
        OrderStateCategory category = OrderStateCategory.parse(order.getCurrentState() != null ? order.getCurrentState().getCategory() : "");

        card.setLinkText(HTML_Util.fromHtml(order.getFrontendName()));

        card.setStatusVisible(true);
        card.setStatus(category.getValidationResult());
        card.setStatusText(stateFrontendName);

        card.setMetaVisible(true);
        card.setButtonVisible(false, null);
        card.setMetaText(order.getOrderId());

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "order_details_clicked");

                Intent intent = new Intent(ActivationOrderActivity.this, ActivationOrderDetailActivity.class);
                // Same extra key that ActivationOrderDeliveryDocumentsActivity reads back as a
                // Serializable OrderModel.
                intent.putExtra("PARAM_ORDER", order);
                startActivity(intent);
            }
        });

        return newView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from reauth customer view
        if(resultCode == ReauthActivity.RESULT_REAUTH_DONE) {
            // Card activation opens only if the fresh reauth is still valid; an expired one does
            // nothing.
            if (!ReauthData.getInstance(getActivityContext()).isReauthExpired()) {
                Intent intent = new Intent(getActivity(), CardActivationActivity.class);
                if (currentClickedSimCard != null) {
                    intent.putExtra("sim_card", currentClickedSimCard);
                }
                startActivity(intent);
            }
        }
    }

    private void readInactiveCards(boolean forceOnline) {
        GetInactiveSimCards request = new GetInactiveSimCards(getActivityContext(), true) {
            @Override
            public void onData(RequestResult requestResult) {
                InactiveSimCardList inactiveSIMs = (InactiveSimCardList) requestResult.getDataModel();
                // Orders are drawn whether or not a SIM list arrives, as onFailure draws them
                // without one. Without one the list stays null, so the next refresh fetches it
                // again.
                if (inactiveSIMs != null) {
                    mInactiveSimCards = inactiveSIMs;
                }
                displayOrders();
                if (requestResult.isFailed())
                    GenericRequestFailedHandling(requestResult);
            }

            @Override
            public void onFailure(RequestResult requestResult) {
                // Drawn with whatever SIM list is already held, which may be null.
                displayOrders();
                GenericRequestFailedHandling(requestResult);
            }
        };
        request.Execute(forceOnline);
    }
}
