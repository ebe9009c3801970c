/*
 * Robolectric UI tests that drive the activation-order screens through the Drawer helpers against
 * the backend that BackendRule starts. Each test starts logged out, calls Drawer.home with a phone
 * number and password, opens the orders screen by its menu label and waits for texts to appear.
 * The first test follows an order into its detail screen and then into its delivery documents, and
 * checks that opening a document starts an intent typed as PDF. The second test restarts the
 * backend with altered data before anything is opened.
 */
package quadalia.myo2.activationorder;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.app_requests._base.RequestUrls;
import stubs.quadalia.Backend;

/** The orders and delivery documents, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivationOrderTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // This runs before each test, so the outcome does not depend on the order in which the
        // tests run.
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void orders_withTheirStates_detailAndDeliveryDocuments() throws Exception {
        ActivationOrderActivity orders = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_ActivationOrder));
        Drawer.await(orders, "Tariff change");
        Drawer.await(orders, "In progress");
        // The list must show the entry before it can be clicked; Drawer.next(orders) is expected
        // to return the detail activity that the click started.
        Drawer.click(Drawer.await(orders, "SIM card order"));
        ActivationOrderDetailActivity detail = Drawer.next(orders);
        Drawer.await(detail, "Delivered");
        Drawer.await(detail, "TRACK42");
        // The detail screen links to its documents through an element labelled with the same
        // string as the drawer menu item.
        Drawer.click(Drawer.await(detail, detail.getString(R.string.Nav_MenuItem_ActivationOrder)));
        ActivationOrderDeliveryDocumentsActivity documents = Drawer.next(detail);
        Drawer.click(Drawer.await(documents, "Delivery note"));
        android.content.Intent pdf = Drawer.started(documents);
        org.junit.Assert.assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void orders_shownWhenTheSimCardListComesWithoutData() throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/quadalia/backend.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Replaces the not-activated SIM card list of subscription S1 in the box7 section with
        // JSON null, so the orders screen has to handle a list response that carries no data.
        data.getAsJsonObject("box7").add("/subscriptions/S1/simcards/not_activated", JsonNull.INSTANCE);
        // The altered data needs a new backend, and the mock host is set again from that instance.
        // Because rule.backend is reassigned, the rule's after() stops this new instance rather
        // than the old one.
        rule.backend.stop();
        rule.backend = new Backend(data).start();
        RequestUrls.SetMockHost(rule.backend.host());
        ActivationOrderActivity orders = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_ActivationOrder));
        Drawer.await(orders, "SIM card order");
    }
}
