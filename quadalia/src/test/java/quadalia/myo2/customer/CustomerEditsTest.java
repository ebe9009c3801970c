/*
 * Edits of the customer data. Each test opens the customer data from the drawer and follows one
 * entry into its edit screen. It first enters a value that must be rejected with its message, then
 * a valid one, and checks what the backend stored. edit, enter and customer are shared helpers.
 * The paper bill test signs in to a different subscription, S5, and reads that customer resource
 * itself.
 */
package quadalia.myo2.customer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.customer.edit_modules.CDEditActivity;

/** The customer data's edits of address, bank data and bill notification: checked, then stored by the backend. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEditsTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    /**
     * Picks an entry by its shown text. The short idle lets the edit screen fill its fields before
     * the test types.
     */
    private CDEditActivity edit(String entry) throws Exception {
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        Drawer.click(Drawer.await(data, entry));
        CDEditActivity edit = Drawer.next(data);
        Drawer.idle(300);
        return edit;
    }

    private static void enter(Activity edit, int box, String text) {
        Drawer.editText(edit.findViewById(box)).setText(text);
    }

    /**
     * Reads subscription S1's customer anew on each call, so a check after a save sees the
     * backend's current state.
     */
    private JsonObject customer() {
        return rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject();
    }

    @Test
    public void addressEdit_ofAnUnknownStreetGetsItsMessage_andAKnownOneIsStored() throws Exception {
        CDEditActivity edit = edit("Hauptstr. 5");
        enter(edit, R.id.edit_inputbox_street, "Unbekanntweg");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.await(edit, edit.getString(R.string.CDEdit_AddressMsgBadData));
        // The unknown street is refused and the stored street stays as it was.
        assertEquals("Hauptstr.", customer().getAsJsonObject("contactAddress").get("street").getAsString());

        enter(edit, R.id.edit_inputbox_street, "Gartenweg");
        enter(edit, R.id.edit_inputbox_houseno, "7");
        enter(edit, R.id.edit_inputbox_zip, "10117");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.idle(1500);
        JsonObject address = customer().getAsJsonObject("contactAddress");
        assertEquals("Gartenweg", address.get("street").getAsString());
        assertEquals("7", address.get("houseNumber").getAsString());
        assertEquals("10117", address.get("zip").getAsString());
    }

    @Test
    public void bankEdit_ofAnIbanWithWrongCheckDigitsGetsItsMessage_andAValidOneIsStoredWithItsBank() throws Exception {
        CDEditActivity edit = edit("DE02120300000000202051");
        // BIC and bank name are cleared. The stored bank data below shows them filled in, so they
        // come from the valid IBAN.
        enter(edit, R.id.edit_inputbox_bic, "");
        enter(edit, R.id.edit_inputbox_bankname, "");
        // This IBAN differs from the valid one below only in its check digits, 78 instead of 77,
        // so the IBAN check must fail.
        enter(edit, R.id.edit_inputbox_iban, "DE78100100100123456789");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.await(edit, edit.getString(R.string.CDEdit_BankMsgBadDataSingle));

        enter(edit, R.id.edit_inputbox_iban, "DE77100100100123456789");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.idle(1500);
        JsonObject bank = customer().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("bankData");
        assertEquals("DE77100100100123456789", bank.get("iban").getAsString());
        assertEquals("PBNKDEFFXXX", bank.get("bic").getAsString());
        assertEquals("Postbank", bank.get("bankName").getAsString());
    }

    @Test
    public void billNotificationEdit_ofAWrongAreaCodeGetsItsMessage_andTheSmsNumberIsStored() throws Exception {
        CDEditActivity edit = edit(rule.context.getString(R.string.CustData_ItemTitleNotificationBySMS));
        ((android.widget.CompoundButton) edit.findViewById(R.id.edit_sms)).setChecked(true);
        // 171 lacks the leading zero and must get the NDC message. 0171 is then accepted with the
        // same subscriber number.
        enter(edit, R.id.edit_inputbox_sms_ndc, "171");
        enter(edit, R.id.edit_inputbox_sms_subscriber_number, "5550123");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.await(edit, edit.getString(R.string.CDEdit_BillNotificationSMSMsgNDCWrong));

        enter(edit, R.id.edit_inputbox_sms_ndc, "0171");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.idle(1500);
        // The SMS number is stored on the first billing account, not on the contact data.
        JsonObject sms = customer().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("billingSmsNumber");
        assertEquals("0171", sms.get("ndc").getAsString());
        assertEquals("5550123", sms.get("subscriberNumber").getAsString());
    }

    @Test
    public void paperBill_billAdviceLeadsToTheOnlineBill_whoseEmailIsCheckedAndStored() throws Exception {
        // A second customer, on paper bills, signs in; that customer's data lives under
        // subscription S5.
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01768888888", "papier8"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        Drawer.click(Drawer.await(data, "Bergweg 9"));
        CDEditActivity advice = Drawer.next(data);
        Drawer.idle(300);
        // The address entry opens bill advice. Its bill type button opens a second edit screen for
        // switching to the online bill.
        advice.findViewById(R.id.edit_button_billtype).performClick();
        CDEditActivity billType = Drawer.next(advice);
        Drawer.idle(300);

        enter(billType, R.id.edit_inputbox_email, "paula@papier.invalid");
        billType.findViewById(R.id.edit_button_confirm).performClick();
        // The .invalid domain never resolves, so this e-mail must get the bill type's wrong e-mail
        // message.
        Drawer.await(billType, billType.getString(R.string.CDEdit_BillTypeMsgEmailWrong));

        // a domain that needs no name server, so that the app's domain check passes on any machine
        enter(billType, R.id.edit_inputbox_email, "paula@127.0.0.10");
        billType.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.idle(1500);
        JsonObject account = rule.backend.resource("/subscriptions/S5/customers").getAsJsonObject().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // Saving a valid e-mail switches the account to INTERNET bills and stores that address as
        // the billing e-mail.
        assertEquals("INTERNET", account.get("billMediaType").getAsString());
        assertEquals("paula@127.0.0.10", account.get("billingEmail").getAsString());
    }
}
