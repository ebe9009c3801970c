/*
 * Checks the postpaid contract screen opened from the drawer's tariff entry, against the backend
 * from BackendRule. The tests cover the tariff tab and its details, and the SIM tab's links to
 * PIN/PUK, third-party blocks and call settings. Several of these links ask for the password again
 * through Drawer.reauth before the target screen opens. Two tests build the target activity
 * through a controller so they can resume or recreate it. They then check that one screen or
 * fragment remains and that a single back closes it.
 */
package quadalia.myo2.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.contract.callSettings.ContractCallSettingsActivity;
import quadalia.myo2.contract.pinPukView.PinPukActivity;
import quadalia.myo2.contract.thirdParty.ContractThirdPartyActivity;

/** The postpaid contract screen, the drawer's Tariff Packs entry. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void tariffTab_showsTheTariff_andItsDetails() throws Exception {
        // Drawer.home logs in and returns the home screen, and Drawer.open then picks the menu
        // entry by its text.
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        // The number is shown without its leading zero and with a dash after the prefix:
        // 01761234567 becomes 176-1234567.
        assertEquals("176-1234567", ((TextView) contract.findViewById(R.id.contractMSISDNTV)).getText().toString());

        contract.findViewById(R.id.yourTariffDetailsBtn).performClick();
        TariffDetailsActivity details = Drawer.next(contract);
        Drawer.await(details, "Allnet Basic");
        Drawer.await(details, "Calls and SMS to all German networks");
    }

    @Test
    public void simTab_showsPinAndPukAfterTheReauth_andTheThirdPartyBlocks() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        // The SIM radio button switches the tab that holds the PIN/PUK, third-party and
        // call-settings links.
        contract.findViewById(R.id.simRB).performClick();

        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_PinPuk_Link)));
        // The PIN/PUK screen starts only after the password is entered again.
        Drawer.reauth(contract, "geheim1");
        PinPukActivity pinPuk = Drawer.next(contract);
        // Both PIN and PUK appear once the screen has loaded them.
        Drawer.await(pinPuk, "1234");
        Drawer.await(pinPuk, "12345678");

        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Third_Party_Link)));
        ContractThirdPartyActivity thirdParty = Drawer.next(contract);
        Drawer.await(thirdParty, "Erotik");
    }

    @Test
    public void pinPuk_reloadedOnItsReturn_isLeftWithOneBack() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        contract.findViewById(R.id.simRB).performClick();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_PinPuk_Link)));
        Drawer.reauth(contract, "geheim1");
        // The screen is built from the started intent so its controller can pause and resume it.
        ActivityController<PinPukActivity> screen = Robolectric.buildActivity(PinPukActivity.class, Drawer.started(contract)).setup();
        Drawer.await(screen.get(), "1234");

        // The idle lets the first load finish before the pause, so the resume triggers a reload of
        // an already filled screen.
        Drawer.idle(300);
        screen.pause().resume();
        Drawer.idle(1000);
        Drawer.await(screen.get(), "1234");
        // After the reload a single back must finish the screen, which shows that the reload left
        // no second screen stacked on it.
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void callSettings_showTheForwardings_andStoreANewMailboxPin() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        contract.findViewById(R.id.simRB).performClick();

        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Mobile_Link)));
        ContractCallSettingsActivity settings = Drawer.next(contract);
        Drawer.await(settings, settings.getString(R.string.Cont_SIM_Call_Settings_Redirect_Always_Title));
        // The mailbox PIN entry asks for the password again before its input opens.
        Drawer.click(Drawer.await(settings, settings.getString(R.string.Cont_SIM_Call_Settings_Mailbox_Pin_Title)));
        Drawer.reauth(settings, "geheim1");
        Drawer.idle(300);

        // The new PIN is sent with change_pin_button, and the backend's mailboxSettings password
        // must then hold it.
        Drawer.editText(settings.findViewById(R.id.edit_pin)).setText("4711");
        settings.findViewById(R.id.change_pin_button).performClick();
        Drawer.idle(1500);
        assertEquals("4711", rule.backend.resource("/subscriptions/S1/call_settings").getAsJsonObject()
                .getAsJsonObject("mailboxSettings").get("password").getAsString());
    }

    @Test
    public void callSettings_rotated_keepOneOverview_thatBackCloses() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        contract.findViewById(R.id.simRB).performClick();

        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Mobile_Link)));
        org.robolectric.android.controller.ActivityController<ContractCallSettingsActivity> opened =
                org.robolectric.Robolectric.buildActivity(ContractCallSettingsActivity.class, Drawer.started(contract)).setup();
        Drawer.await(opened.get(), opened.get().getString(R.string.Cont_SIM_Call_Settings_Redirect_Always_Title));
        // recreate acts as a rotation. Afterwards the fragment container must hold exactly one
        // child, and a single back must finish the activity.
        ContractCallSettingsActivity settings = opened.recreate().get();
        Drawer.await(settings, settings.getString(R.string.Cont_SIM_Call_Settings_Redirect_Always_Title));
        assertEquals(1, ((android.view.ViewGroup) settings.findViewById(R.id.fragment_container)).getChildCount());
        settings.onBackPressed();
        assertEquals(true, settings.isFinishing());
    }
}
