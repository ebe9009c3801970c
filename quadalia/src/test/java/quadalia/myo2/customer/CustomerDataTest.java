/*
 * Checks the customer data screen reached from the drawer. One test checks the shown personal,
 * bank and billing values. The other two check edits: a wrong area code or an e-mail on a domain
 * that does not resolve must bring its message, and only a valid phone number reaches the backend.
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

/** The customer's data, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDataTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Each test starts signed out and signs in through Drawer.home.
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void personalBankAndBillingData_areShown() throws Exception {
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        Drawer.await(data, "Erika Muster");
        Drawer.await(data, "erika@example.org");
        Drawer.await(data, "030/1234567");
        Drawer.await(data, "Hauptstr. 5");
        Drawer.await(data, "10115 Berlin");
        Drawer.await(data, "DE02120300000000202051");
        Drawer.await(data, "Testbank");
        // The billing entry's title is read from resources, so it matches the app's strings
        // whatever the locale.
        Drawer.await(data, data.getString(R.string.CustData_ItemTitleBillingDeliveryInternet));
    }

    /**
     * Drawer.editText resolves the view at that id to its text input before the text is set.
     */
    private static void enter(Activity edit, int box, String text) {
        Drawer.editText(edit.findViewById(box)).setText(text);
    }

    @Test
    public void phoneEdit_isStoredByTheBackend_andAWrongAreaCodeGetsItsMessage() throws Exception {
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        Drawer.click(Drawer.await(data, "030/1234567"));
        CDEditActivity edit = Drawer.next(data);
        // The short idle lets the edit screen fill in the current values before the test types.
        Drawer.idle(300);

        // An area code without a leading zero must be rejected with the NDC message.
        enter(edit, R.id.edit_inputbox_phone_ndc, "89");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.await(edit, edit.getString(R.string.CDEdit_PhoneMsgNdcWrong));

        enter(edit, R.id.edit_inputbox_phone_ndc, "0170");
        enter(edit, R.id.edit_inputbox_phone_subscriber_number, "7654321");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        // The longer idle covers the save request. The backend then holds the number split into
        // ndc and subscriber number.
        Drawer.idle(1500);
        JsonObject phone = rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject().getAsJsonObject("contactPhoneNumber");
        assertEquals("0170", phone.get("ndc").getAsString());
        assertEquals("7654321", phone.get("subscriberNumber").getAsString());
    }

    @Test
    public void emailEdit_ofADomainThatDoesNotResolve_getsTheWrongEmailMessage() throws Exception {
        CustomerDataMainActivity data = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_CustomerData));
        Drawer.click(Drawer.await(data, "erika@example.org"));
        CDEditActivity edit = Drawer.next(data);
        Drawer.idle(300);

        // The .invalid top-level domain is reserved and never resolves, so the app's domain check
        // must fail.
        enter(edit, R.id.edit_inputbox_email, "erika@muster.invalid");
        edit.findViewById(R.id.edit_button_confirm).performClick();
        Drawer.await(edit, edit.getString(R.string.CDEdit_EmailMsgEmailWrong));
        // The stored e-mail is still the old one, so the rejected address was never saved.
        assertEquals("erika@example.org", rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject().get("email").getAsString());
    }
}
