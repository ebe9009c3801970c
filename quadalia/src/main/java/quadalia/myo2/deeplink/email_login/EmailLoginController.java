/*
 * Handles the email verification deep link: it pulls the token out of the launch URI, posts it as
 * JSON, and routes on the server's answer. A successful response is parsed into a
 * VerificationModel that picks the retail or web store flow activity, which gets the model under
 * EmailLoginFlow.VERIFICATION_OBJECT_KEY. Failures, an unparseable body, an unknown flow type or
 * missing URI data all end in one blocking alert whose OK button opens login. Cancelling the
 * request goes straight to login.
 */
package quadalia.myo2.deeplink.email_login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.verification.VerificationModel;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_requests.deeplink.PostExchangeEmailTokenRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.deeplink.email_login.commen.EmailLoginFlow;
import quadalia.myo2.deeplink.email_login.commen.EmailLoginUtil;
import quadalia.myo2.deeplink.email_login.retail.EmailLoginRetailFlow;
import quadalia.myo2.deeplink.email_login.webstore.EmailLoginWebFlow;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginActivity;

/**
 * EmailLogin Controller
 * -> step 1 / exchange
 */
public class EmailLoginController extends BaseNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.o2theme_login_verification);

        DisableHomeButton();

        // Without URI data there is no token to exchange. For a URI ending "?token=abc&lang=de",
        // getToken returns "abc" and the posted body is {"token":"abc"}. A URI with no "token="
        // still posts, with an empty token.
        if (getIntent().getData() != null) {
            String token = EmailLoginUtil.getToken(getIntent().getData());
            exchangeToken(EmailLoginUtil.createWriteData(token).toString());
        } else {
            showAlert();
        }
    }

    /**
     * Check correct flow based on verification type.
     *
     * @param verification response from server
     */
    private void checkEmailFlowType(VerificationModel verification) {

        // Real store is tested first, so a model reporting both types takes the retail flow.
        // finish() drops this screen so back from the flow does not return to it.
        if (verification.viaRealStore()) {

            // Retail store flow
            Intent intent = new Intent(this, EmailLoginRetailFlow.class);
            intent.putExtra(EmailLoginFlow.VERIFICATION_OBJECT_KEY, verification);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else if (verification.viaWebStore()) {

            // Webstore flow
            Intent intent = new Intent(this, EmailLoginWebFlow.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(EmailLoginFlow.VERIFICATION_OBJECT_KEY, verification);
            startActivity(intent);
            finish();

        } else {
            showAlert();
        }
    }

    /**
     * Exchange server token to get type of further flow.
     *
     * @param jsonString extracted email string
     */
    private void exchangeToken(String jsonString) {

        PostExchangeEmailTokenRequest emailTokenRequest = new PostExchangeEmailTokenRequest(this, true) {

            @Override
            protected void onSuccess(int actionId, int status, String content) {
                L.d("Status code: " + status + " Content: " + content);

                // Gson yields null for an empty body, which takes the alert path instead of
                // reaching checkEmailFlowType.
                VerificationModel verification = GsonFactory.getGson().fromJson(content, VerificationModel.class);

                if (verification != null) {
                    checkEmailFlowType(verification);
                } else {
                    showAlert();
                }
            }

            @Override
            protected void onFailure(int actionId, int status, String content) {
                L.d("Status code: " + status + " Content: " + content);

                showAlert();
            }

            @Override
            protected void onCancel() {
                // Cancel skips the alert and goes directly to login.
                L.d("Canceled by user - showing login activity");
                showLogin();
            }
        };

        emailTokenRequest.Execute(jsonString);
    }

    private void showLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Unlike the CLEAR_TOP used elsewhere, NEW_TASK with CLEAR_TASK wipes the whole task so
        // login becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("telefonica.de.blau_APP_AUTO_LOGIN_ACTION",
                EmailLoginUtil.hasAutoLogin(this));
        startActivity(intent);
        finish();
    }

    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        // Because the dialog is not cancelable, OK is the only way out and every error path ends
        // at showLogin.
        builder.setMessage(getString(R.string.NewLogin_Registration_Failure_Message))
                .setTitle(getString(R.string.Generic_MsgTitleHint))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                showLogin();
                    }
                });
                AlertDialog alert = builder.create();

                alert.show();
    }
}
