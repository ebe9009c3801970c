/*
 * Walks the postpaid account's billing screens through the Drawer UI helpers, against the backend
 * from BackendRule. Each test logs in with Drawer.home, opens the invoices from the drawer and
 * waits for the latest amount before acting, because the screens fill in asynchronously. A PDF
 * button is checked by the intent it starts and by the document request the backend logged. A
 * settings change is checked by the resource state the backend holds after the save.
 */
package quadalia.myo2.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import quadalia.myo2.billing.evn_settings.EVNSettingsActivity;

/** The postpaid account's bills, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    /**
     * Provides the context and the backend whose request log and stored resources the assertions
     * read.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Resets the login state so that each test's Drawer.home performs a fresh login.
        Drawer.loggedOut(rule.context);
    }

    /** Taps the button: the app fetches the document and hands it to a PDF viewer through its FileProvider. */
    private void pdf(Activity screen, int button, String document) throws Exception {
        // Drawer.started returns the intent the screen started in response to the click.
        screen.findViewById(button).performClick();
        Intent view = Drawer.started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The test also checks that the data URI carries the app's provider authority and that the
        // backend logged a GET for the brand path plus the given document path.
        assertEquals("telefonica.de.blau.provider", view.getData().getAuthority());
        assertTrue(rule.backend.requests().contains("GET /apps2mce-mock/services/brands/blau" + document));
    }

    @Test
    public void invoices_showTheLatestBills_andHandTheBillAndItsItemisedPdfToAViewer() throws Exception {
        BillingActivity bills = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Invoices));
        // Each Drawer.await blocks until its text appears on the screen.
        Drawer.await(bills, "39.99\u20ac");
        Drawer.await(bills, "Bill of 15.11.2026");
        Drawer.await(bills, "24.50\u20ac");

        // Both PDFs belong to bill B11 of subscription S1; only the last path segment differs.
        pdf(bills, R.id.billingsPDFButton, "/subscriptions/S1/billings/B11/BILL_PDF");
        pdf(bills, R.id.billingsItemisedButton, "/subscriptions/S1/billings/B11/EVN_PDF");
    }

    @Test
    public void annualOverview_listsTheYearsInvoices_andHandsItsPdfToAViewer() throws Exception {
        BillingActivity bills = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        // The year-overview radio button switches the tab, and two invoice numbers must appear
        // before the download is tried.
        bills.findViewById(R.id.billingYearOverviewRB).performClick();
        Drawer.await(bills, "R-2026-11");
        Drawer.await(bills, "R-2026-10");

        pdf(bills, R.id.billOverviewDownloadPDFButton, "/subscriptions/S1/invoice_overviews/2026.pdf");
    }

    @Test
    public void billSettings_showDeliveryAddressAndBank_andSwitchEvnOffAndItsMasking() throws Exception {
        BillingActivity bills = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        // Once it has loaded, the settings tab shows the bank account, the delivery address and
        // the EVN activated label.
        bills.findViewById(R.id.billingSettingsRB).performClick();
        Drawer.await(bills, "DE02120300000000202051");
        Drawer.await(bills, "Hauptstr. 5");
        Drawer.await(bills, bills.getString(R.string.CustData_EVN_Settings_EVN_Activated_Label));

        // the number masking: the full numbers instead of the shortened ones
        bills.findViewById(R.id.evn_number_display).performClick();
        // The screen is built from the started intent so the test holds its controller. After the
        // reauth, a pause and resume bring it back before its list is read.
        ActivityController<EVNSettingsActivity> opened = Robolectric.buildActivity(EVNSettingsActivity.class, Drawer.started(bills)).setup();
        Drawer.reauth(opened.get(), "geheim1");
        EVNSettingsActivity masking = opened.pause().resume().get();
        Drawer.click(Drawer.await(masking, masking.getString(R.string.CustData_EVN_Settings_List_Entry_Entire)));
        ((android.widget.CheckBox) masking.findViewById(R.id.evn_checkbox)).setChecked(true);
        masking.findViewById(R.id.change_button).performClick();
        // The idle gives the save time to reach the backend before the stored maskMode is read.
        Drawer.idle(1000);
        assertEquals("CLEAR", rule.backend.resource("/subscriptions/S1/connection_details_settings").getAsJsonObject().get("maskMode").getAsString());
        assertTrue(masking.isFinishing());

        // the itemised list switched off
        bills.findViewById(R.id.evn_settings).performClick();
        // Here the EVN settings screen is taken with Drawer.next, with no reauth step.
        EVNSettingsActivity evn = Drawer.next(bills);
        Drawer.idle(500);
        ((android.widget.CompoundButton) evn.findViewById(R.id.switcher)).setChecked(false);
        evn.findViewById(R.id.change_button).performClick();
        Drawer.idle(1000);
        assertTrue(evn.isFinishing());
        // The enabled flag is read from the first account's connectionDetailsSettings in the
        // customers resource.
        assertEquals(false, rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject().getAsJsonArray("accounts")
                .get(0).getAsJsonObject().getAsJsonObject("connectionDetailsSettings").get("enabled").getAsBoolean());
    }

    @Test
    public void thirdPartyPayments_areListedFromTheInvoices() throws Exception {
        BillingActivity bills = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Invoices));
        Drawer.await(bills, "39.99\u20ac");
        // The third-party link in the invoices opens ThirdPartyHistoryActivity.
        Drawer.click(Drawer.await(bills, bills.getString(R.string.Cont_SIM_Third_Party_Link_In_Invoices)));
        quadalia.myo2.contract.thirdParty.ThirdPartyHistoryActivity history = Drawer.next(bills);
        Drawer.await(history, "Mobile Dienste GmbH / Wetter Abo");
        Drawer.await(history, "4.99 \u20ac");
        TextView paid = (TextView) history.findViewById(R.id.item_date);
        // The item date must start with the expected date followed by the separator; the full text
        // is passed as the failure message.
        assertTrue(paid.getText().toString(), paid.getText().toString().startsWith("03.11.26 - "));
    }
}
