/*
 * Drives SIM card orders through the app's screens against a stub backend and checks the order the
 * backend records. Each test signs in, then reaches the SIM picker either through the contract's
 * SIM tab or by starting it directly with a "fragment" extra. The two ordering tests hand the
 * final screen to confirm, which presses the billing button, accepts the success dialog and
 * returns the newest stored order. The shipping test replaces the backend with one built from
 * edited seed data, so that a CMS price changes before the picker loads it.
 */
package quadalia.myo2.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.contract.orderSIM.OderSIM__FinalActivity;
import quadalia.myo2.contract.orderSIM.OrderSIMOverviewActivity;
import quadalia.myo2.contract.orderSIM.OrderSIM_Activity;
import quadalia.myo2.contract.orderSIM.OrderSIM_DetailActivity;
import stubs.quadalia.Backend;

/** A SIM card order from the contract's SIM tab: a replacement, or more cards for the contract. */
@RunWith(RobolectricTestRunner.class)
public class OrderSimTest {
    /**
     * Supplies the test context and the stub backend. The shipping test swaps the backend field,
     * so later calls in that test read the new instance.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Every test starts signed out, so that each sign-in through Drawer.home runs afresh.
        Drawer.loggedOut(rule.context);
    }

    /** Confirms the order on its final screen and returns what the backend stored of it. */
    private JsonObject confirm(OderSIM__FinalActivity order) throws Exception {
        // Both address lines are awaited before the button is pressed, so the order goes out only
        // after the delivery address is on screen. The street is checked again on the stored order
        // below.
        Drawer.await(order, "Hauptstr. 5");
        Drawer.await(order, "10115 Berlin");
        order.findViewById(R.id.billingBtn).performClick();
        // Gives the order request time to finish and the success dialog time to open.
        // getLatestAlertDialog returns the most recently shown dialog, which is why the wait comes
        // first.
        Drawer.idle(1000);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(order.getString(R.string.Cont_Order_SIM_Success_Text), org.robolectric.Shadows.shadowOf(done).getMessage().toString());
        // Pressing the positive button is what finishes the screen, checked after a further idle.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drawer.idle(300);
        assertTrue(order.isFinishing());
        // Takes the last entry of the stored list as the order this confirmation sent.
        JsonArray orders = rule.backend.resource("/subscriptions/S1/orders").getAsJsonObject().getAsJsonArray("entries");
        JsonObject sent = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("SIM_CARD_ORDER", sent.get("orderType").getAsString());
        // The address shown as "Hauptstr. 5" is stored split, with only the street name under
        // street.
        assertEquals("Hauptstr.", sent.getAsJsonObject("deliveryAddress").get("street").getAsString());
        return sent;
    }

    @Test
    public void replacementSim_isPickedPricedAndOrdered() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        Drawer.await(contract, "Allnet Basic");
        // Switches the contract screen to its SIM tab; the order link is looked up on that tab.
        contract.findViewById(R.id.simRB).performClick();
        Drawer.click(Drawer.await(contract, contract.getString(R.string.Cont_Order_SIM_Button_wo_multi_Link)));
        OrderSIMOverviewActivity overview = Drawer.next(contract);
        Drawer.click(Drawer.await(overview, overview.getString(R.string.Cont_Order_SIM_Replace_Link)));
        OrderSIM_Activity pick = Drawer.next(overview);
        Drawer.await(pick, "8949022000000000001");
        Drawer.await(pick, "Main SIM");
        // The one-time price line is the label string, a space, the amount and the euro sign, here
        // 14.95 for the replacement card.
        Drawer.await(pick, pick.getString(R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " 14.95 \u20ac");

        // The picker's own billing button leads to the final screen that confirm drives.
        pick.findViewById(R.id.billingBtn).performClick();
        JsonObject sent = confirm(Drawer.next(pick));
        assertEquals("REPLACEMENT", sent.get("simCardOrderActionType").getAsString());
        assertEquals("8949022000000000001", sent.getAsJsonArray("simcards").get(0).getAsJsonObject().get("iccid").getAsString());
    }

    @Test
    public void additionalSims_showTheirPricesAndDetails_andAreOrdered() throws Exception {
        Drawer.home("01761234567", "geheim1");
        // nothing in the tree offers this part (the overview hides it): opened with the extra its screen reads
        Intent add = new Intent(rule.context, OrderSIM_Activity.class).putExtra("fragment", "MULTI_FRAGMENT");
        // setup() runs create, start and resume, so the fragment named in the extra is showing
        // before views are searched.
        OrderSIM_Activity pick = Robolectric.buildActivity(OrderSIM_Activity.class, add).setup().get();
        // The quantity picker starts at 1. One press of plus must show 2, the quantity then
        // checked on the stored order.
        Drawer.await(pick, "1");
        pick.findViewById(R.id.numberPickerPlus).performClick();
        Drawer.await(pick, "2");

        pick.findViewById(R.id.detailBtn).performClick();
        OrderSIM_DetailActivity details = Drawer.next(pick);
        Drawer.await(details, "\u2022 Allnet L");
        Drawer.await(details, "\u2022 Allnet XL");

        // Searching from the multi fragment's view picks its own billing button rather than the
        // first view with that id in the activity.
        pick.findViewById(R.id.sim_order_multi_fragment).findViewById(R.id.billingBtn).performClick();
        JsonObject sent = confirm(Drawer.next(pick));
        assertEquals("MULTI", sent.get("simCardOrderActionType").getAsString());
        assertEquals(2, sent.get("quantity").getAsInt());
    }

    @Test
    public void replacementSim_firstTotalIncludesTheShipping() throws Exception {
        // Loads the backend seed data from the test resources, so that one CMS value can be
        // changed before a backend is started on it.
        JsonObject data = JsonParser.parseReader(new java.io.InputStreamReader(getClass().getResourceAsStream("/quadalia/backend.json"), "UTF-8")).getAsJsonObject();
        // Sets replacementSimShippingCost to 4.95 wherever that key appears. If the key is
        // missing, nothing changes and the price check below fails.
        for (com.google.gson.JsonElement e : data.getAsJsonObject("cms").getAsJsonObject("content").getAsJsonArray("resources"))
            if (e.getAsJsonObject().get("key").getAsString().equals("replacementSimShippingCost"))
                e.getAsJsonObject().addProperty("value", "4.95");
        // The running backend is stopped and a new one is started on the edited data. The mock
        // host is then pointed at the new backend's address, so the app's requests reach it.
        rule.backend.stop();
        rule.backend = new Backend(data).start();
        RequestUrls.SetMockHost(rule.backend.host());
        Drawer.home("01761234567", "geheim1");
        Intent replace = new Intent(rule.context, OrderSIM_Activity.class).putExtra("fragment", "REPLACE_FRAGMENT");
        OrderSIM_Activity pick = Robolectric.buildActivity(OrderSIM_Activity.class, replace).setup().get();
        // The first total adds the shipping to the card price: 14.95 + 4.95 = 19.90, shown after
        // the one-time price label.
        Drawer.await(pick, pick.getString(R.string.Cont_Order_SIM_Bill_Item_Price_Once) + " 19.90 \u20ac");
    }
}
