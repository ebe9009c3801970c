/*
 * Walks each link of the contract's SIM tab, and the card activation hint on the home screen,
 * through its screens to the request the stub backend stores. simTab signs in, opens Tariff Packs,
 * switches to the SIM tab and waits for its PIN/PUK link as a sign the tab is showing.
 * swapAfterTheReauth builds on simTab for the two number swap tests. Several flows pass a reauth
 * with the same password used to sign in. Most end by accepting a success dialog and checking that
 * the screen is finishing, then read the stored request from the backend.
 */
package quadalia.myo2.contract;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.contract.cancellation.ReserveCancellationActivity;
import quadalia.myo2.contract.cardactivation.CardActivationActivity;
import quadalia.myo2.contract.numberPortability.NumberPortabilityActivity;
import quadalia.myo2.contract.swapNumber.SwapNumberActivity;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.multicard.settings.MulticardSettingsActivity;

/** The entries of the contract's SIM tab, from the drawer's Tariff Packs entry. */
@RunWith(RobolectricTestRunner.class)
public class SimTabTest {
    /**
     * Supplies the test context and the stub backend whose subscription S1 resources each test
     * reads back.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Each test starts signed out, so simTab and Drawer.home sign in afresh.
        Drawer.loggedOut(rule.context);
    }

    /**
     * Returns the contract screen with its SIM tab showing. The PIN/PUK link is awaited because
     * the other SIM links are looked up on the same tab afterwards.
     */
    private ContractActivity simTab() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        contract.findViewById(R.id.simRB).performClick();
        Drawer.await(contract, contract.getString(R.string.Cont_SIM_PinPuk_Link));
        return contract;
    }

    @Test
    public void reserveCancellation_goesThroughItsSteps_sendsTheReason_andOffersTheConfirmationPdf() throws Exception {
        ContractActivity contract = simTab();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Reserve_Cancellation_Link)));
        ReserveCancellationActivity cancel = Drawer.next(contract);
        Drawer.await(cancel, cancel.getString(R.string.Reserve_Cancellation_Splash_Text));
        // The first continue leaves the splash. The short idle lets the next step appear before
        // the second continue, after which the reasons are offered.
        cancel.findViewById(R.id.continueButton).performClick();
        Drawer.idle(300);
        cancel.findViewById(R.id.continueButton).performClick();
        Drawer.click(Drawer.await(cancel, "Moving abroad"));
        // After picking a reason, the screen must show this number before the request goes out.
        Drawer.await(cancel, "555000111");
        cancel.findViewById(R.id.continueButton).performClick();
        // The opening hours text marks the confirmation step, reached only after the reason was
        // sent.
        Drawer.await(cancel, "Mo-Fr 8-20 Uhr");

        JsonArray sent = (JsonArray) rule.backend.resource("/subscriptions/S1/reserveCancellation");
        assertEquals("Moving abroad", sent.get(0).getAsJsonObject().get("reason").getAsString());
        // Once a reservation is stored, the config resource is expected to report
        // didReserveCancellationInLastDays as true.
        assertEquals(true, rule.backend.resource("/subscriptions/S1/reserveCancellation/config").getAsJsonObject()
                .get("didReserveCancellationInLastDays").getAsBoolean());
        cancel.findViewById(R.id.pdfButton).performClick();
        // The PDF button must start an intent typed application/pdf. Drawer.started returns the
        // intent the screen started.
        Intent pdf = Drawer.started(cancel);
        assertEquals("application/pdf", pdf.getType());
    }

    /** The number swap, opened from the SIM tab and applied for, past the reauth: its consent step. */
    private SwapNumberActivity swapAfterTheReauth() throws Exception {
        ContractActivity contract = simTab();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Swap_Number_Link)));
        SwapNumberActivity swap = Drawer.next(contract);
        // Applying asks for the password again. The idle after the reauth lets the consent step
        // load.
        swap.findViewById(R.id.swapNumberApplyButton).performClick();
        Drawer.reauth(swap, "geheim1");
        Drawer.idle(300);
        return swap;
    }

    @Test
    public void swapNumber_afterTheReauthAndTheConsent_sendsTheRequestToTheCustomersEmail() throws Exception {
        SwapNumberActivity swap = swapAfterTheReauth();
        // The apply button stays disabled until the consent toggle is on.
        assertEquals(false, swap.findViewById(R.id.apply_number_swap_button).isEnabled());
        ((android.widget.CompoundButton) swap.findViewById(R.id.swap_number_toggle)).setChecked(true);
        swap.findViewById(R.id.apply_number_swap_button).performClick();
        Drawer.idle(1000);
        // The e-mail field is expected to come prefilled with the customer's stored address.
        assertEquals("erika@example.org", Drawer.editText(swap.findViewById(R.id.edit_inputbox_email)).getText().toString());
        swap.findViewById(R.id.send_number_swap_button).performClick();
        Drawer.idle(1000);

        // The request is stored under the change-phone-number verification, with that address as
        // contact.
        assertEquals("erika@example.org", ((JsonArray) rule.backend.resource("/subscriptions/S1/verifications/change-phone-number"))
                .get(0).getAsJsonObject().get("contactMail").getAsString());
        swap.findViewById(R.id.close_button).performClick();
        org.junit.Assert.assertTrue(swap.isFinishing());
    }

    @Test
    public void swapNumber_leftBeforeTheEmailArrives_returnsToTheConsent() throws Exception {
        SwapNumberActivity swap = swapAfterTheReauth();
        for (int wait : new int[] {1000, 0}) {
            // the second time the stored email comes without a progress, and Back leaves before it arrives
            ((android.widget.CompoundButton) swap.findViewById(R.id.swap_number_toggle)).setChecked(true);
            swap.findViewById(R.id.apply_number_swap_button).performClick();
            Drawer.idle(wait);
            swap.onBackPressed();
            Drawer.idle(1000);
        }
        // After Back, the test expects the consent step again, with apply disabled as on first
        // arrival.
        assertEquals(false, swap.findViewById(R.id.apply_number_swap_button).isEnabled());
    }

    @Test
    public void cardActivation_fromTheHomeHint_activatesTheNewCard() throws Exception {
        HomeActivity home = Drawer.home("01761234567", "geheim1");
        // The home screen's card activation hint leads through a reauth to the activation screen.
        Drawer.click(Drawer.await(home, home.getString(R.string.Cont_SIM_Card_Activation_Usage_Monitor_Alert_Button_Text)));
        Drawer.reauth(home, "geheim1");
        CardActivationActivity activation = Drawer.next(home);
        // The new card's ICCID must be listed before activation is pressed.
        Drawer.await(activation, "8949022000000000019");
        activation.findViewById(R.id.activation_button).performClick();
        Drawer.idle(1000);

        activation.findViewById(R.id.done_button).performClick();
        org.junit.Assert.assertTrue(activation.isFinishing());
        // Activation is checked on the backend: the not-activated list must be empty afterwards,
        // so the card listed above is no longer pending.
        assertEquals(0, rule.backend.resource("/subscriptions/S1/simcards/not_activated").getAsJsonObject()
                .getAsJsonArray("notActivatedSimCards").size());
    }

    @Test
    public void multicardSettings_storeANewSimName_andThePrimarySimForSms() throws Exception {
        ContractActivity contract = simTab();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_Multi_Card_Button_Link)));
        MulticardSettingsActivity multicard = Drawer.next(contract);
        // A second card's label shows that the settings have loaded.
        Drawer.await(multicard, "Tablet SIM");

        Drawer.click(Drawer.await(multicard, multicard.getString(R.string.Multicard_Settings_Change_SIM_Name)));
        Drawer.idle(300);
        android.view.ViewGroup names = multicard.findViewById(R.id.multicard_change_name_sim_container);
        // Child 1 of the name container is the input edited here. The new name is expected on
        // simcards entry 1.
        Drawer.editText(names.getChildAt(1)).setText("Car SIM");
        multicard.findViewById(R.id.save_button).performClick();
        Drawer.idle(1000);
        // Saving shows a dialog that must be accepted before the new name is awaited on the
        // screen.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Drawer.idle(300);

        Drawer.await(multicard, "Car SIM");
        android.view.ViewGroup sms = multicard.findViewById(R.id.smsGroup);
        // Clicking child 2 of the SMS group is expected to make simcards entry 1 the SMS primary
        // and clear that flag on entry 0.
        sms.getChildAt(2).performClick();
        multicard.findViewById(R.id.saveButton).performClick();
        Drawer.idle(1000);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Drawer.idle(300);
        org.junit.Assert.assertTrue(multicard.isFinishing());

        JsonArray cards = (JsonArray) rule.backend.resource("/subscriptions/S1/simcards");
        assertEquals("Car SIM", cards.get(1).getAsJsonObject().get("label").getAsString());
        assertEquals(true, cards.get(1).getAsJsonObject().get("smsPrimary").getAsBoolean());
        assertEquals(false, cards.get(0).getAsJsonObject().get("smsPrimary").getAsBoolean());
    }

    @Test
    public void numberPortability_goesThroughItsFormsAndSendsThePortingOrder() throws Exception {
        ContractActivity contract = simTab();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_SIM_Number_Migration_Link)));
        NumberPortabilityActivity porting = Drawer.next(contract);
        porting.findViewById(R.id.entryBtn).performClick();
        // The entry button leads into a reauth before the first form.
        Drawer.reauth(porting, "geheim1");

        // the customer's name and birthday, confirmed in the date picker
        Drawer.await(porting, "Erika");
        Drawer.editText(porting.findViewById(R.id.edit_inputbox_day)).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Drawer.idle(300);
        porting.findViewById(R.id.entryBtn).performClick();

        // the old provider, picked from its list, and the old number
        Drawer.click(Drawer.await(porting, porting.getString(R.string.number_portability_form_second_provider)));
        Drawer.await(porting, "Vodafone");
        // a moment passes on the list (a form reloads its data only after a short pause)
        Drawer.idle(300);
        Drawer.click(Drawer.await(porting, "Vodafone"));
        // Seeing the name again after the click shows the pick closed the list and filled the
        // field.
        Drawer.await(porting, "Vodafone");
        ((android.widget.Spinner) porting.findViewById(R.id.spinner_ndc)).setSelection(1);
        Drawer.editText(porting.findViewById(R.id.edit_inputbox_number)).setText("7654321");
        Drawer.click(Drawer.await(porting, "Privatkunde"));
        porting.findViewById(R.id.entryBtn).performClick();

        // when, then the e-mail for the confirmation
        Drawer.click(Drawer.await(porting, "Sofort"));
        porting.findViewById(R.id.entryBtn).performClick();
        Drawer.await(porting, "erika@example.org");
        // On this form, the send button of the e-mail step has the id use_photo.
        porting.findViewById(R.id.use_photo).performClick();
        Drawer.idle(1000);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Drawer.idle(300);
        org.junit.Assert.assertTrue(porting.isFinishing());

        com.google.gson.JsonObject sent = ((JsonArray) rule.backend.resource("/subscriptions/S1/phoneNumberPorting")).get(0).getAsJsonObject();
        // The provider picked by its name is sent as its numeric id, 12. The last name comes from
        // the stored customer data, since this flow never edits it.
        assertEquals(12, sent.get("oldProviderId").getAsLong());
        assertEquals("0160", sent.getAsJsonObject("phoneNumberForPorting").get("ndc").getAsString());
        assertEquals("7654321", sent.getAsJsonObject("phoneNumberForPorting").get("subscriberNumber").getAsString());
        assertEquals("Muster", sent.get("lastname").getAsString());
        assertEquals("erika@example.org", sent.get("contactMail").getAsString());
    }
}
