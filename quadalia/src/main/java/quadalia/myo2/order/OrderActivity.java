/*
 * Shows the user's orders in two tabs, in progress and finished, switched by a segmented radio
 * group. Each tab swaps one of two OrderFragment instances into a single container. A data update
 * fetches order infos and sorts them into an open list and a finished list. It then redraws the
 * fragment for the checked tab, or puts that fragment back in place. When nothing comes back, an
 * empty-state fragment replaces the tabs. The fragments read their rows through getOrders, which
 * picks a list by the checked tab, and ask for an empty state through showEmptyStateFragment.
 */
package quadalia.myo2.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.order.OrderInfo;
import quadalia.myo2.app_datamodels.order.OrderInfoStatus;
import quadalia.myo2.app_datamodels.order.OrderInfoType;
import quadalia.myo2.app_datamodels.order.OrderInfos;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.order.GetOrderInfosRequest;
import quadalia.myo2.dialog.EmptyStateFragment;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtSegmentedGroup;

public class OrderActivity extends BaseNavActivity implements OrderCommunicator,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Both tab fragments are created once in onCreate and reused. Each tab switch replaces the
     * container's content with one of them, so only one is added at a time.
     */
    private OrderFragment mOpenOrdersFragment;
    private OrderFragment mFinishedOrdersFragment;
    private ExtSegmentedGroup mSegmentedGroup;
    private View mMainView;
    /**
     * Both lists stay null until a response with data arrives. They are rebuilt from scratch on
     * each such response, so entries do not pile up across refreshes.
     */
    private List<OrderInfo> openItems;
    private List<OrderInfo> finishedItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("order");

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = layoutInflater.inflate(R.layout.o2theme_order, null);
        setContentView(mMainLayout);

        mOpenOrdersFragment = new OrderFragment();
        mFinishedOrdersFragment = new OrderFragment();
        mMainView = mMainLayout.findViewById(R.id.data_layout);
        // The data area stays hidden until a request either delivers or fails, so empty tabs are
        // not shown before the first load.
        mMainView.setVisibility(View.GONE);

        mSegmentedGroup = (ExtSegmentedGroup) mMainLayout.findViewById(R.id.navGroup);
        mSegmentedGroup.setOnCheckedChangeListener(this);
        onShowOpenOrders();

        setRefreshing(RefreshType.REFRESH_ON_FIRST_START, RefreshType.REFRESH_MANUAL_ALLOWED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GATracker.getInstance(OrderActivity.this).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.openNav:
                GATracker.getInstance(OrderActivity.this).trackButtonClick(getTrackScreenname(), "order_open_clicked");
                onShowOpenOrders();
                break;
            case R.id.finishNav:
                GATracker.getInstance(OrderActivity.this).trackButtonClick(getTrackScreenname(), "order_closed_clicked");
                onShowFinishedOrders();
                break;
        }
    }

    private boolean canReadData() {
        return isBusinessStack();
    }

    @Override
    public void onUpdateData(boolean refresh) {
        resetRequestFailures();

        // Data is requested only when isBusinessStack reports true. Otherwise nothing is fetched
        // and the data area stays hidden.
        if (canReadData()) {

            GetOrderInfosRequest request = new GetOrderInfosRequest(getActivityContext(), true) {
                @Override
                public void onData(RequestResult requestResult) {
                    OrderInfos infos = (OrderInfos) requestResult.getDataModel();
                    // A null model or an empty status list leads to the empty state with the tabs
                    // hidden. In that case both lists keep whatever they held before.
                    if (infos != null && !infos.getOrderStatusInfos().isEmpty()) {
                        openItems = new ArrayList<>();
                        finishedItems = new ArrayList<>();
                        for (OrderInfo i : infos.getOrderStatusInfos()) {
                            // Orders of UNKNOWN type are dropped, and so is any status other than
                            // IN_PROGRESS or FINISHED. Example: IN_PROGRESS/SERVICE_CHANGE,
                            // FINISHED/UNKNOWN and FINISHED/SERVICE_CHANGE give one open item and
                            // one finished item.
                            if (i.getStatus().equals(OrderInfoStatus.IN_PROGRESS) && i.getType() != OrderInfoType.UNKNOWN) {
                                openItems.add(i);
                            } else if (i.getStatus().equals(OrderInfoStatus.FINISHED) && i.getType() != OrderInfoType.UNKNOWN) {
                                finishedItems.add(i);
                            }
                        }
                        // Only the visible tab is redrawn. If its fragment is not attached, for
                        // example because an empty state replaced it, the fragment is put back and
                        // its onCreateView draws from the new lists.
                        if (mSegmentedGroup.getCheckedRadioButtonId() == R.id.openNav) {
                            if (mOpenOrdersFragment.isAdded()) {
                                mOpenOrdersFragment.updateLayout();
                            } else {
                                onShowOpenOrders();
                            }
                        } else {
                            if (mFinishedOrdersFragment.isAdded()) {
                                mFinishedOrdersFragment.updateLayout();
                            } else {
                                onShowFinishedOrders();
                            }
                        }
                    } else {
                        onShowEmptyStateFragment(null);
                    }
                    // A result can carry data and still be marked failed, so failure handling runs
                    // after the data is shown.
                    if (requestResult.isFailed())
                        GenericRequestFailedHandling(requestResult);

                    mMainView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(RequestResult requestResult) {
                    GenericRequestFailedHandling(requestResult);
                    onShowEmptyStateFragment(null);
                    mMainView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancel() {
                }
            };

            request.Execute(refresh);
        }
    }

    /**
     * A null tag means there is no data at all, so the tabs are hidden. A tab's tag, passed from
     * showEmptyStateFragment, leaves the tabs visible so the user can still switch.
     */
    public void onShowEmptyStateFragment(String fragment) {
        if (fragment == null) {
            mSegmentedGroup.setVisibility(View.GONE);
        }
        EmptyStateFragment emptyStateFragment = new EmptyStateFragment();
        emptyStateFragment.setFragmentTag(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, emptyStateFragment);
        ft.commit();
    }

    public void onShowOpenOrders() {
        // This re-shows the tabs that a null empty state hid.
        mSegmentedGroup.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, mOpenOrdersFragment);
        ft.commit();
    }

    public void onShowFinishedOrders() {
        mSegmentedGroup.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, mFinishedOrdersFragment);
        ft.commit();

    }

    @Override
    public List<OrderInfo> getOrders() {
        // One fragment class serves both tabs because it sees only the checked tab's list. That
        // list is null before the first data and may be empty after filtering.
        return (mSegmentedGroup.getCheckedRadioButtonId() == R.id.openNav) ?
                openItems : finishedItems;
    }

    @Override
    public void showEmptyStateFragment() {
        // This is called by a fragment whose list is empty. The tag tells the empty-state fragment
        // which tab it stands for.
        if (mSegmentedGroup.getCheckedRadioButtonId() == R.id.openNav) {
            onShowEmptyStateFragment("OPEN_ORDERS");
        } else {
            onShowEmptyStateFragment("FINISHED_ORDERS");
        }
    }
}
