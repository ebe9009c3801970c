/*
 * Shows one of two SIM order fragments, replacement or multi SIM, chosen by the "fragment" extra
 * of the starting intent. onCreate takes both fragments from the inflated layout, passes the extra
 * to showFragment, registers a receiver that finishes the activity on an "ACTION_FINISH"
 * broadcast, and enables manual refresh. onDestroy unregisters that receiver.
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
import quadalia.myo2.utils.HTML_Util;

public class OrderSIM_Activity extends BaseBackNavActivity {

    private OrderSIM_MultiFragment orderSIM_Multi_Fragment;
    private OrderSIM_ReplaceFragment orderSIM_Replace_Fragment;
    private AppGlobalDataProvider mDataProvider;
    /**
     * These values are compared with the "fragment" extra; the overview screen sends the same
     * REPLACE_FRAGMENT text.
     */
    private static final String REPLACE_FRAGMENT = "REPLACE_FRAGMENT";
    private static final String MULTI_FRAGMENT = "MULTI_FRAGMENT";
    /**
     * Shared with OrderSIMOverviewActivity, so a single broadcast closes both screens.
     */
    private static final String ACTION_FINISH = "ACTION_FINISH";
    private FinishReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_activity, null);
        orderSIM_Replace_Fragment = (OrderSIM_ReplaceFragment) getFragment(R.id.sim_order_replace_fragment);
        orderSIM_Multi_Fragment = (OrderSIM_MultiFragment) getFragment(R.id.sim_order_multi_fragment);

        Bundle bundle = this.getIntent().getExtras();
        // Without a "fragment" extra, showFragment is skipped and neither fragment is switched
        // here.
        if (bundle.getString("fragment")!= null) {
            showFragment(bundle.getString("fragment"));
        }

        this.finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));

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

    /**
     * Activates exactly one fragment, deactivates the other, then sets the matching action bar
     * title. REPLACE_FRAGMENT makes the replace fragment active and MULTI_FRAGMENT makes the multi
     * fragment active. Any other string matches neither branch and changes nothing.
     */
    public void showFragment(String selectFragment) {

        if (selectFragment.equals(REPLACE_FRAGMENT)) {
            this.setFragmentToActive(true, this.orderSIM_Replace_Fragment);
            this.setFragmentToActive(false, this.orderSIM_Multi_Fragment);
            getSupportActionBar().setTitle(getString(R.string.Cont_SIM_Replace_Name));
        }

        if (selectFragment.equals(MULTI_FRAGMENT)) {
            this.setFragmentToActive(false, this.orderSIM_Replace_Fragment);
            this.setFragmentToActive(true, this.orderSIM_Multi_Fragment);
            // The multi title is wrapped in small tags and parsed as HTML, so it shows in a
            // smaller font than the plain replace title.
            getSupportActionBar().setTitle(HTML_Util.fromHtml("<small>" + getString(R.string.Cont_SIM_Multi_Name) + "</small>"));

        }


    }

    private void UpdateContent() {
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
        // Pairs with the registration in onCreate.
        this.unregisterReceiver(this.finishReceiver);
    }

    private final class FinishReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, final Intent intent)
        {
            if (intent.getAction().equals(OrderSIM_Activity.ACTION_FINISH))
            {
                OrderSIM_Activity.this.finish();
            }
        }

    }
}
