/*
 * Hosts the last SIM order screen. onCreate inflates the layout, takes the final fragment from it,
 * marks that fragment active and allows manual refresh, while onResume checks the login state each
 * time the screen returns to the front.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;

public class OderSIM__FinalActivity extends BaseBackNavActivity {

    private OrderSIM_FinalFragment orderSIM_final_Fragment;
    private AppGlobalDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mDataProvider = AppGlobalDataProvider.getInstance(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = inflater.inflate(R.layout.o2theme_sim_order_final_activity, null);
        // The fragment reference is taken before setContentView and then handed to
        // setFragmentToActive in showFragment.
        orderSIM_final_Fragment = (OrderSIM_FinalFragment) getFragment(R.id.sim_order_final_fragment);
        setContentView(mMainLayout);
        showFragment();
        setRefreshing(RefreshType.REFRESH_MANUAL_ALLOWED);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to this screen re-checks the
        // login.
        mDataProvider.CheckLogin(this);
    }

    @Override
    public void onUpdateData(boolean soft) {
        UpdateContent();
    }

    private void showFragment() {
        setFragmentToActive(true, orderSIM_final_Fragment);
    }

    private void UpdateContent() {
    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();

        UpdateContent();
    }
}
