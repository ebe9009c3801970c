/*
 * Runs the hardware-only account through its device's billing plan and the early pay-off of its
 * instalments, against the backend from BackendRule. After switching on the pay-off and sending
 * once, the test fills in the e-mail input box and sends again. It then checks the success dialog,
 * the single termination order the backend stored and the e-mail saved on the customer.
 */
package quadalia.myo2.billingplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.home.HomeActivity;

/** The hardware-only account: its device's billing plan and the early pay-off of its instalments. */
@RunWith(RobolectricTestRunner.class)
public class HwOnlyTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void billingPlan_andEarlyPayOff_sendsTheTerminationOrder() throws Exception {
        HomeActivity home = Drawer.home("01762222222", "geraet5");
        Drawer.await(home, "Phone X");

        // The billing plan opens from the summary button on the home screen, and its rate entries
        // load asynchronously.
        home.findViewById(R.id.billingPlanSummaryToBillingPlanButton).performClick();
        BillingplanMainActivity plan = Drawer.next(home);
        Drawer.await(plan, "Rate 23");
        Drawer.await(plan, "40.00 \u20ac");

        Drawer.await(home, home.getString(R.string.Billingplan_MyHandy_Payment_Name));
        home.findViewById(R.id.payment_in_advance).performClick();
        HWOnlyPaymentActivity pay = Drawer.next(home);
        Drawer.await(pay, "HW-4711");
        ((CompoundButton) pay.findViewById(R.id.switcher)).setChecked(true);
        // The idle lets the e-mail input box appear before the test fills it in.
        pay.findViewById(R.id.send_button).performClick();
        Drawer.idle(300);
        View box = pay.findViewById(R.id.edit_inputbox_email);
        Drawer.editText(box).setText("hanna@example.org");
        pay.findViewById(R.id.send_button).performClick();
        // The longer idle covers both the order request and the dialog that follows it.
        Drawer.idle(1500);

        assertEquals(pay.getString(R.string.Cont_HWOnly_Payment_Success_Message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The termination-order resource is a JSON array holding exactly one entry after the send.
        assertEquals(1, ((JsonArray) rule.backend.resource("/subscriptions/S3/billing_reports/termination-order")).size());
        assertEquals("hanna@example.org", rule.backend.resource("/subscriptions/S3/customers").getAsJsonObject().get("email").getAsString());
    }
}
