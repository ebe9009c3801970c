package quadalia.myo2.app2sms;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import quadalia.myo2.app_navigation.BaseNavActivity;

/**
 * The free-SMS screen (drawer entry and offer target APP2SMS). Its send part is the first screen;
 * returnToSendFragment goes back to it from the parts opened on top.
 */
public class AppSmsActivity extends BaseNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("app2sms");
    }

    public void returnToSendFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
