/*
 * Shows a back-navigable info screen with a fixed title, whose single text view is filled from the
 * CMS resource keyed "info_3g_unlimited".
 */
package quadalia.myo2.usagemon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;

public class UnlimitedInfoActivity extends BaseBackNavActivity {

    // MEMBERS
    private View mMainLayout;


    // OVERRIDES

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and fully populated before setContentView installs
        // it.
        mMainLayout = inflater.inflate(R.layout.o2theme_usagemon_unlimited_info, null);

        TextView unlimitedTV = (TextView) mMainLayout.findViewById(R.id.unlimitedTV);
        unlimitedTV.setText(CMSResourceHelper.getInstance(this).GetCMSResource("info_3g_unlimited"));

        setTitle(R.string.UM_Details_3GUnlimitedTitle);
        setContentView(mMainLayout);
    }


}
