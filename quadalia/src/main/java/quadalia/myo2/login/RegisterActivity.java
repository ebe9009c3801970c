package quadalia.myo2.login;

import android.os.Bundle;

import quadalia.myo2.app_navigation.BaseBackNavWebActivity;
import quadalia.myo2.cms.CMSResourceHelper;

/**
 * Registration of a new login, on the registration web page that the CMS names. The number the
 * caller passes as "msisdn" is handed to the page.
 */
public class RegisterActivity extends BaseBackNavWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("login_register");
        String url = CMSResourceHelper.getInstance(getActivityContext()).GetCMSResource("registrationUrl");
        String msisdn = getIntent().getStringExtra("msisdn");
        if (url != null && msisdn != null && !msisdn.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + "msisdn=" + android.net.Uri.encode(msisdn);
        }
        setTargetUrl(url);
    }
}
