package quadalia.myo2.activationorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;

/** The orders and delivery documents, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivationOrderTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void orders_withTheirStates_detailAndDeliveryDocuments() throws Exception {
        ActivationOrderActivity orders = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_ActivationOrder));
        Drawer.await(orders, "Tariff change");
        Drawer.await(orders, "In progress");
        Drawer.click(Drawer.await(orders, "SIM card order"));
        ActivationOrderDetailActivity detail = Drawer.next(orders);
        Drawer.await(detail, "Delivered");
        Drawer.await(detail, "TRACK42");
        Drawer.click(Drawer.await(detail, detail.getString(R.string.Nav_MenuItem_ActivationOrder)));
        ActivationOrderDeliveryDocumentsActivity documents = Drawer.next(detail);
        Drawer.click(Drawer.await(documents, "Delivery note"));
        android.content.Intent pdf = Drawer.started(documents);
        org.junit.Assert.assertEquals("application/pdf", pdf.getType());
    }
}
