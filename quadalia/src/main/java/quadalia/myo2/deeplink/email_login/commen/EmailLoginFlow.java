/*
 * Base activity for the email login flows. It reads the VerificationModel from the launch intent
 * into verification and, on first creation only, asks the subclass to show its FLOW_START step.
 * onStartMainActivity moves to the home screen, and back on the first step leads to login.
 */
package quadalia.myo2.deeplink.email_login.commen;

import android.content.Intent;
import android.os.Bundle;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.verification.VerificationModel;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.login.LoginActivity;

/**
 * EmailLoginFlow
 * -> is a helper for fragment usage
 */
public abstract class EmailLoginFlow extends BaseBackNavActivity implements VerificationCommunicator {

    public static final int FLOW_START = 0;
    public static final String VERIFICATION_OBJECT_KEY = "verification_object";

    protected VerificationModel verification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.o2theme_login_verification);

        // Read again on every onCreate, including recreation, so subclasses can use verification
        // in onStartFragment; it is null if the extra is absent.
        verification = (VerificationModel) getIntent().getSerializableExtra(VERIFICATION_OBJECT_KEY);

        // After recreation the fragment manager restores the current step itself, and replacing it
        // would reset the flow.
        if (savedInstanceState == null) {
            onStartFragment(FLOW_START, false);
        }
    }

    @Override
    public void onStartMainActivity() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // An empty back stack means the first step is showing, so back leads to login rather than
        // closing on an empty container.
        if (count == 0) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("telefonica.de.blau_APP_AUTO_LOGIN_ACTION",
                    EmailLoginUtil.hasAutoLogin(this));
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
