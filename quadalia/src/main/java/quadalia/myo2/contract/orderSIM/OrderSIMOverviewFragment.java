/*
 * Shows the SIM order overview with one visible entry, for a replacement SIM; the order entry's
 * layout is hidden. onCreate sets the tracking name, the data provider and the update type, and
 * onCreateView inflates the view and calls initLayout, which labels the replace entry and opens
 * OrderSIM_Activity on tap. Each resume re-checks the login and logs a screen view only while the
 * fragment is active.
 */
package quadalia.myo2.contract.orderSIM;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_navigation.UpdateType;

public class OrderSIMOverviewFragment extends BaseNavFragment {

    private View mainLayout;

    private AppGlobalDataProvider mDataProvider;

    private static final String MULTI_FRAGMENT = "MULTI_FRAGMENT";
    /**
     * Must keep the same text as REPLACE_FRAGMENT in OrderSIM_Activity, which compares the
     * "fragment" extra against it to pick the fragment to show.
     */
    private static final String REPLACE_FRAGMENT = "REPLACE_FRAGMENT";

    private static int REQ_ORDER_SIM;
    private static int REQ_REPLACE_SIM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackScreenname("sim_order");
        this.mDataProvider = AppGlobalDataProvider.getInstance(getActivityContext());
        // Sets the fragment's update type; onResume logs a screen view only when isActive reports
        // true.
        this.setUpdateType(UpdateType.FRAG_MULTIPLE_ACTIVATABLE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.o2theme_sim_order_overview_layout, null);

        initLayout();
        return mainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataProvider.CheckLogin(getActivityContext());
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }

    }

    @Override
    public void onSubscriptionChanged() {
        super.onSubscriptionChanged();

    }

    public void initLayout() {
        final LinearLayout replaceLL = (LinearLayout) mainLayout.findViewById(R.id.replaceLL);
        final LinearLayout orderLL = (LinearLayout) mainLayout.findViewById(R.id.orderLL);
        // The replace and order entries share child ids, so each lookup goes through its own entry
        // layout rather than mainLayout.
        TextView headlineReplace = (TextView) replaceLL.findViewById(R.id.headline);
        final TextView sublineReplace = (TextView) replaceLL.findViewById(R.id.subline);
        final TextView orderSubline = (TextView) orderLL.findViewById(R.id.subline);

        headlineReplace.setText(R.string.Cont_Order_SIM_Replace_Link);
        sublineReplace.setText(R.string.Cont_Order_SIM_Replace_Sub);
        // Hidden, so only the replacement entry can be tapped.
        orderLL.setVisibility(View.GONE);


        replaceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "replacement_sim_clicked");
                Intent intent = new Intent(getActivity(), OrderSIM_Activity.class);
                // This extra makes OrderSIM_Activity activate its replace fragment and deactivate
                // the multi fragment.
                intent.putExtra("fragment", REPLACE_FRAGMENT);
                startActivityForResult(intent, REQ_REPLACE_SIM);
            }
        });

    }

}
