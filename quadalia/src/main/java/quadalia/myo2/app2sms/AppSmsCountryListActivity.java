package quadalia.myo2.app2sms;

import android.os.Bundle;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.cms.CMSResourceHelper;

/**
 * The countries that free SMS reach, opened from the send screen's country button; their list
 * is the CMS text "app2sms_countries".
 */
public class AppSmsCountryListActivity extends BaseBackNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.o2theme_appsms_country_list, null));
        ((TextView) findViewById(R.id.appsms_countriesTV)).setText(
                CMSResourceHelper.getInstance(this).GetCMSResource("app2sms_countries", ""));
    }
}
