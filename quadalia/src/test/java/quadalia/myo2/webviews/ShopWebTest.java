/*
 * Robolectric tests that log in through Drawer.home and then build the web shop activity from an
 * intent naming only its class. They check the URL its WebView loads and how a download ends when
 * the permission answer is empty.
 */
package quadalia.myo2.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;

/** The web shop screen, which nothing in the tree opens: opened after the login with the plain intent its code reads. */
@RunWith(RobolectricTestRunner.class)
public class ShopWebTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void theWebShop_loadsInTheAppsBrowser_whereTheCmsAllowsItsHost() throws Exception {
        Drawer.home("01761234567", "geheim1");
        ShopWebActivity shop = Robolectric.buildActivity(ShopWebActivity.class, new Intent(rule.context, ShopWebActivity.class)).setup().get();
        // The screen stays open rather than finishing right after setup.
        assertFalse(shop.isFinishing());
        // The WebView's last loaded URL must be the web_shop_url string resource.
        assertEquals(shop.getString(R.string.web_shop_url), shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aDownload_whosePermissionRequestIsInterrupted_isRefusedWithAHint() throws Exception {
        Drawer.home("01761234567", "geheim1");
        ShopWebActivity shop = Robolectric.buildActivity(ShopWebActivity.class, new Intent(rule.context, ShopWebActivity.class)).setup().get();
        // Calls the WebView's own download listener, as a tapped download link would, with a 1 KiB
        // PDF.
        shadowOf((WebView) shop.findViewById(R.id.webView)).getDownloadListener()
                .onDownloadStart("https://www.example.org/bill.pdf", "Mozilla/5.0", "attachment; filename=bill.pdf", "application/pdf", 1024);
        // an interrupted request is answered with empty arrays
        shop.onRequestPermissionsResult(shadowOf(shop).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals("Zugriff verweigert.", ShadowToast.getTextOfLatestToast());
    }
}
