/*
 * Runs the request layer against the HTTP backend that BackendRule provides, covering login,
 * authorized reads, the Box7 cache, the shop finder and automatic relogin. Before each test the
 * session, the stored password and the Box7 cache are cleared, because these singletons would
 * otherwise carry over between tests in the same JVM. The helpers login and readSubscriptions
 * subclass a request and put the outcome from whichever callback fires into an AtomicReference.
 * They then block on BackendRule.await until that value is set. The tests check both the returned
 * codes and the request lines and headers the backend recorded.
 */
package quadalia.myo2.app_requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static quadalia.myo2.app_requests.BackendRule.await;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_datamodels.shopFinder.Shops;
import quadalia.myo2.app_datamodels.subscription.SubscriptionsAuthorized;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.login.LoginRequest;
import quadalia.myo2.app_requests.login.LogoutRequest;
import quadalia.myo2.app_requests.shopfinder.GetShopsRequest;
import quadalia.myo2.app_requests.subscription.SubsAuthorizedRequest;
import quadalia.myo2.login.LoginData;

/** Login against the stand-in backend, and Box7 reads with the session and the Box7 cache. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndReadTest {
    /**
     * Supplies the context passed to every request and singleton, and the backend whose request
     * log and headers the assertions read.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // All three resets are needed: without them a session, a stored password for auto-relogin
        // or a cached response from an earlier test could decide the outcome of the next one.
        LoginData.getInstance(rule.context).resetSessionData();
        LoginData.getInstance(rule.context).removePersistentPassword();
        Box7CacheProvider.getInstance(rule.context).ClearCache();
    }

    /**
     * Returns the login's what code. Success and failure both set it, so await returns in either
     * case; the tests expect 1 for success and -101 or -100 for a refusal.
     */
    private int login(String user, String password) throws InterruptedException {
        final AtomicReference<Integer> what = new AtomicReference<>();
        new LoginRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { what.set(w); }
            @Override protected void onFailure(int w, int s, String c) { what.set(w); }
        }.doLogin(user, password);
        return await(what);
    }

    /**
     * reload is passed through to Execute. With false, a fresh cached response comes back without
     * a request and with what 2. With true, the backend is asked, and the cache is used only when
     * that request fails, giving what 3.
     */
    private RequestResult readSubscriptions(boolean reload) throws InterruptedException {
        final AtomicReference<RequestResult> result = new AtomicReference<>();
        new SubsAuthorizedRequest(rule.context, false) {
            @Override protected void onData(RequestResult r) { result.set(r); }
            @Override protected void onFailure(RequestResult r) { result.set(r); }
        }.Execute(reload);
        return await(result);
    }

    @Test
    public void login_storesTheSession_andReadsCarryItsCookieAndHeaders() throws Exception {
        assertEquals(1, login("01761234567", "geheim1"));
        LoginData loginData = LoginData.getInstance(rule.context);
        assertTrue(loginData.isLoggedIn());
        assertFalse(loginData.isLoginExpired());
        assertEquals("POSTPAID", loginData.getLoginTariffType());
        // indexOf takes the first login POST in the log, so both header lookups refer to that
        // request.
        int login = rule.backend.requests().indexOf("POST /apps2mce-login-mock/applogin/login");
        assertEquals("01761234567", rule.backend.header(login, "X-OpenAM-Username"));
        assertEquals("resource=2.0, protocol=1.0", rule.backend.header(login, "Accept-API-Version"));

        RequestResult read = readSubscriptions(true);
        assertEquals(1, read.getWhat());
        assertEquals("Erika", read.<SubscriptionsAuthorized>getDataModel().getFirstName());
        // lastIndexOf takes the newest subscriptions read, which is the one readSubscriptions just
        // sent.
        int get = rule.backend.requests().lastIndexOf("GET /apps2mce-mock/services/brands/blau/subscriptions_authorized");
        // The login key that the login stored must come back as the session cookie; this is what
        // ties the read to the login.
        assertTrue(rule.backend.header(get, "Cookie").contains("session=" + loginData.getLoginKey()));
        assertEquals("b2c-apps", rule.backend.header(get, "X-Box7-ClientId"));
        assertEquals("2", rule.backend.header(get, "X-O2App-ServiceVersion"));
        assertEquals("application/json", rule.backend.header(get, "Accept"));
    }

    @Test
    public void login_withWrongPasswordOrUnknownUser_isRefused_andStoresNothing() throws Exception {
        // A wrong password and an unknown user are both refused by the backend with -101. An empty
        // password yields -100, so the POST count below is 2 for three attempts.
        assertEquals(-101, login("01761234567", "falsch"));
        assertEquals(-101, login("0170000000", "geheim1"));
        assertEquals(-100, login("01761234567", ""));
        assertFalse(LoginData.getInstance(rule.context).isLoggedIn());
        // the empty password never reached the backend
        assertEquals(2, java.util.Collections.frequency(rule.backend.requests(), "POST /apps2mce-login-mock/applogin/login"));
    }

    @Test
    public void afterLogout_readsNeedALoginAgain() throws Exception {
        assertEquals(1, login("01761234567", "geheim1"));
        final AtomicReference<Integer> what = new AtomicReference<>();
        new LogoutRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { what.set(w); }
            @Override protected void onFailure(int w, int s, String c) { what.set(w); }
        }.Execute();
        // The logout reports what 31 and leaves no session stored.
        assertEquals(31, (int) await(what));
        assertFalse(LoginData.getInstance(rule.context).isLoggedIn());

        RequestResult read = readSubscriptions(true);
        // With no session left, the authorized read reports -10.
        assertEquals(-10, read.getWhat());
    }

    @Test
    public void box7Cache_freshDataIsServedWithoutRequest_staleDataBridgesAnOutage() throws Exception {
        assertEquals(1, login("01761234567", "geheim1"));
        // Even with reload false this read goes to the backend, because setup cleared the cache;
        // the read then fills the cache.
        assertEquals(1, readSubscriptions(false).getWhat());
        // The count is taken after the first read, so the cached read below can be shown to add no
        // request.
        int sent = rule.backend.requests().size();

        RequestResult cached = readSubscriptions(false);
        assertEquals(2, cached.getWhat());
        assertEquals("Erika", cached.<SubscriptionsAuthorized>getDataModel().getFirstName());
        assertEquals(sent, rule.backend.requests().size());

        // Once the backend is stopped, a reload fails but still hands back the cached model,
        // marked failed and with what 3.
        rule.backend.stop();
        RequestResult bridged = readSubscriptions(true);
        assertEquals(3, bridged.getWhat());
        assertTrue(bridged.isFailed());
        assertEquals("Erika", bridged.<SubscriptionsAuthorized>getDataModel().getFirstName());

        // After the cache is cleared, the same failing read has nothing to fall back on, so the
        // data model is null.
        Box7CacheProvider.getInstance(rule.context).ClearCache();
        RequestResult none = readSubscriptions(true);
        assertTrue(none.isFailed());
        assertNull(none.getDataModel());
    }

    @Test
    public void shopFinder_sendsThePosition_andListsTheNearestShopFirst() throws Exception {
        assertEquals(1, login("01761234567", "geheim1"));
        final AtomicReference<RequestResult> result = new AtomicReference<>();
        // The two doubles are the position; the expected query shows them as latitude=53.55 and
        // longitude=10.0.
        new GetShopsRequest(rule.context, false, 53.55, 10.0) {
            @Override protected void onData(RequestResult r) { result.set(r); }
            @Override protected void onFailure(RequestResult r) { result.set(r); }
        }.Execute(false);
        Shops shops = await(result).getDataModel();
        assertTrue(rule.backend.requests().contains(
                "GET /apps2mce-mock/services/brands/blau/shop-finder?latitude=53.55&longitude=10.0"));
        // The first list entry is the nearest shop, and its distance text uses a decimal comma
        // followed by km.
        assertEquals("Hamburg", shops.getShops().get(0).getName());
        assertEquals("0,4 km", shops.getShops().get(0).getLocation().getDistanceDisplayName());
    }

    @Test
    public void expiredLogin_isRenewedWithTheStoredCredentials_andAWrongStoredPasswordIsDropped() throws Exception {
        // Only the persistent username and password are set and there is no session, so
        // doAutoRelogin has to perform a real login.
        LoginData loginData = LoginData.getInstance(rule.context);
        loginData.putPersistentUsername("01761234567");
        loginData.putPersistentPassword("geheim1");
        LoginRequestProvider provider = LoginRequestProvider.getInstance(rule.context);

        // doAutoRelogin returns its RequestResult directly instead of through callbacks.
        assertEquals(1, provider.doAutoRelogin().getWhat());
        assertFalse(loginData.isLoginExpired());
        assertEquals(1, java.util.Collections.frequency(rule.backend.requests(), "POST /apps2mce-login-mock/applogin/login"));
        // a valid login is not renewed
        assertEquals(1, provider.doAutoRelogin().getWhat());
        assertEquals(1, java.util.Collections.frequency(rule.backend.requests(), "POST /apps2mce-login-mock/applogin/login"));

        // Resetting the session makes a login necessary again. The changed stored password is then
        // refused with -101, after which the stored password is gone but the username remains.
        loginData.resetSessionData();
        loginData.putPersistentPassword("geändert");
        assertEquals(-101, provider.doAutoRelogin().getWhat());
        assertFalse(loginData.hasPersistentPassword());
        assertEquals("01761234567", loginData.getPersistentUsername());
    }
}
