/*
 * Hosts the SIM order overview fragment and closes itself when it receives an "ACTION_FINISH"
 * broadcast. onCreate inflates the layout, registers the finish receiver, activates the overview
 * fragment and enables manual refresh. onDestroy unregisters the receiver, and onResume re-checks
 * the login each time the screen comes back.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;

public class OrderSIMOverviewActivity extends BaseBackNavActivity {

    private OrderSIMOverviewFragment orderSIM_OverviewFragment;
    private AppGlobalDataProvider mDataProvider;
    /**
     * OrderSIM_Activity uses the same action text, so one broadcast with this action finishes both
     * screens.
     */
    private static final String ACTION_FINISH = "ACTION_FINISH";
    private FinishReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_overview, null);

        this.finishReceiver = new FinishReceiver();
        // The receiver stays registered for the whole activity lifetime; the matching unregister
        // in onDestroy stops it from outliving the activity.
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));

        orderSIM_OverviewFragment = (OrderSIMOverviewFragment) getFragment(R.id.orderSim_OverviewFragment);
        showFragment();

        setContentView(mMainLayout);
        setRefreshing(RefreshType.REFRESH_MANUAL_ALLOWED);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(this);
    }

    @Override
    public void onUpdateData(boolean soft) {
        UpdateContent();
    }

    private void showFragment() {
        setFragmentToActive(true, orderSIM_OverviewFragment);
    }

    private void UpdateContent () {
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();

        UpdateContent();
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
        this.unregisterReceiver(this.finishReceiver);
    }

    private final class FinishReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, final Intent intent)
        {
            // The action is checked again even though the filter admits only ACTION_FINISH; a
            // match finishes the outer activity.
            if (intent.getAction().equals(OrderSIMOverviewActivity.ACTION_FINISH))
            {
                OrderSIMOverviewActivity.this.finish();
            }
        }

    }


}
