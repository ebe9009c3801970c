package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.order.OrderActivity;

/**
 * The order screen reads the orders of a business login only, and this app turns business logins
 * away with its wrong-app message; a consumer who opens it gets no order request.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void aBusinessLoginGetsTheWrongAppMessage_andAConsumerIsAskedForNoOrders() throws Exception {
        LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, "01767777777", "firma7");
        login.findViewById(R.id.button_login).performClick();
        Drawer.idle(1500);
        assertEquals(login.getString(R.string.NewLoginGeneric_Msg_Wrong_App),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(login.isFinishing());

        Drawer.home("01761234567", "geheim1");
        // nothing in the tree opens the order screen: opened as its code reads it
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(rule.context, OrderActivity.class)).setup().get();
        Drawer.idle(500);
        assertEquals(View.GONE, orders.findViewById(R.id.data_layout).getVisibility());
        assertFalse(rule.backend.requests().toString().contains("order_status_infos"));
    }
}
