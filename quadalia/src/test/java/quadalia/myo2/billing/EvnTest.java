/*
 * Checks the itemised bill (EVN) settings screen against the backend: switching EVN off and on,
 * the policy acceptance needed to switch it on, the policy page and its link, and that the screen
 * keeps one fragment and the picked masking across a resume and a recreation. Each test logs in,
 * opens the invoices, switches to the settings tab and opens EVNSettingsActivity from the intent
 * the billing screen started. The outcome of each save is read back from the backend's stored
 * resources, through evnEnabled or directly.
 */
package quadalia.myo2.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.billing.evn_settings.EVNPolicyActivity;
import quadalia.myo2.billing.evn_settings.EVNSettingsActivity;

/** The itemised bill (EVN) switched back on from the bill settings, with its policy page. */
@RunWith(RobolectricTestRunner.class)
public class EvnTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
        // a fresh device: the app's storage singleton outlives an earlier test's EVN changes in this JVM
        quadalia.myo2.app_globals.DataStorage storage = quadalia.myo2.app_globals.DataStorage.getInstance(rule.context);
        storage.RemovePersistentKey("FIELD5201");
        storage.RemovePersistentString("FIELD5200");
    }

    /**
     * Reads the EVN enabled flag from the first account's connectionDetailsSettings in the
     * backend's customers resource, so it reflects what the last save stored.
     */
    private boolean evnEnabled() {
        return rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject().getAsJsonArray("accounts")
                .get(0).getAsJsonObject().getAsJsonObject("connectionDetailsSettings").get("enabled").getAsBoolean();
    }

    @Test
    public void evnSwitchedOn_needsThePolicyAccepted_whosePageOpensFromItsText() throws Exception {
        quadalia.myo2.home.HomeActivity home = Drawer.home("01761234567", "geheim1");
        BillingActivity bills = Drawer.open(home, rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        bills.findViewById(R.id.billingSettingsRB).performClick();
        Drawer.await(bills, bills.getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));
        bills.findViewById(R.id.evn_settings).performClick();
        // The screen is built through a controller rather than Drawer.next, so the test can pause
        // and resume it after the reauth prompt.
        org.robolectric.android.controller.ActivityController<EVNSettingsActivity> opened =
                org.robolectric.Robolectric.buildActivity(EVNSettingsActivity.class, Drawer.started(bills)).setup();
        Drawer.reauth(opened.get(), "geheim1");
        EVNSettingsActivity evn = opened.pause().resume().get();
        Drawer.idle(500);
        ((CompoundButton) evn.findViewById(R.id.switcher)).setChecked(false);
        evn.findViewById(R.id.change_button).performClick();
        Drawer.idle(1000);
        // Switching EVN off needs no policy acceptance, and the save reaches the backend.
        assertFalse(evnEnabled());

        // the invoices opened again read the state just stored
        bills = Drawer.open(home, rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        bills.findViewById(R.id.billingSettingsRB).performClick();
        Drawer.await(bills, bills.getString(R.string.CustData_EVN_Settings_EVN_Deactivated_Label));
        bills.findViewById(R.id.evn_settings).performClick();
        evn = Drawer.next(bills);
        Drawer.idle(500);
        ((CompoundButton) evn.findViewById(R.id.switcher)).setChecked(true);
        // Switching EVN on leaves the change button disabled until the policy checkbox is ticked.
        assertFalse(evn.findViewById(R.id.change_button).isEnabled());

        TextView policy = evn.findViewById(R.id.evn_policy_text);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        EVNPolicyActivity page = Drawer.next(evn);
        Drawer.await(page, "The itemised bill lists the numbers you called. Tell your co-users.");
        page.findViewById(R.id.evn_policy_link).performClick();
        Intent browser = Drawer.started(page);
        assertEquals("https://www.example.org/evn-datenschutz", browser.getDataString());

        ((CompoundButton) evn.findViewById(R.id.evn_checkbox)).setChecked(true);
        // Ticking the checkbox enables the button, and the save then sets the stored flag back to
        // true.
        assertTrue(evn.findViewById(R.id.change_button).isEnabled());
        evn.findViewById(R.id.change_button).performClick();
        Drawer.idle(1000);
        assertTrue(evnEnabled());
    }

    @Test
    public void evnScreen_resumedAgain_showsItsSwitchOnce() throws Exception {
        quadalia.myo2.home.HomeActivity home = Drawer.home("01761234567", "geheim1");
        BillingActivity bills = Drawer.open(home, rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        bills.findViewById(R.id.billingSettingsRB).performClick();
        Drawer.await(bills, bills.getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));
        bills.findViewById(R.id.evn_settings).performClick();
        org.robolectric.android.controller.ActivityController<EVNSettingsActivity> opened =
                org.robolectric.Robolectric.buildActivity(EVNSettingsActivity.class, Drawer.started(bills)).setup();
        Drawer.reauth(opened.get(), "geheim1");
        // The first pause and resume follows the reauth; the second repeats the lifecycle the
        // screen goes through when it comes back.
        opened.pause().resume();
        Drawer.idle(500);
        // the screen comes back, e.g. from another app
        opened.pause().resume();
        Drawer.idle(500);
        // After two resumes the container must still hold exactly one child, so resuming must not
        // add the fragment a second time.
        assertEquals(1, ((android.view.ViewGroup) opened.get().findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void evnMasking_pickedBeforeARotation_isTheOneSent() throws Exception {
        BillingActivity bills = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        bills.findViewById(R.id.billingSettingsRB).performClick();
        Drawer.await(bills, bills.getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));
        bills.findViewById(R.id.evn_number_display).performClick();
        org.robolectric.android.controller.ActivityController<EVNSettingsActivity> opened =
                org.robolectric.Robolectric.buildActivity(EVNSettingsActivity.class, Drawer.started(bills)).setup();
        Drawer.reauth(opened.get(), "geheim1");
        opened.pause().resume();
        // The entire-number entry is picked before the activity is recreated.
        Drawer.click(Drawer.await(opened.get(), opened.get().getString(R.string.CustData_EVN_Settings_List_Entry_Entire)));

        // recreate destroys and rebuilds the activity as a rotation does. The rebuilt screen must
        // still show the picked entry, and the save must send CLEAR.
        EVNSettingsActivity masking = opened.recreate().get();
        Drawer.await(masking, masking.getString(R.string.CustData_EVN_Settings_List_Entry_Entire));
        ((CompoundButton) masking.findViewById(R.id.evn_checkbox)).setChecked(true);
        masking.findViewById(R.id.change_button).performClick();
        Drawer.idle(1000);
        assertEquals("CLEAR", rule.backend.resource("/subscriptions/S1/connection_details_settings").getAsJsonObject().get("maskMode").getAsString());
    }
}
