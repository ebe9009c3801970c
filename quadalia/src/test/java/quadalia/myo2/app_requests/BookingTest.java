/*
 * Integration tests for the write requests. Each request gets anonymous onSuccess and onFailure
 * overrides that both store an Answer, and the test waits for it through BackendRule.await. The
 * assertions check the what code, the HTTP status, error bodies, the recorded request lines and
 * the resources the backend stores, so they cover both how the client maps results and which
 * changes the backend's data allows. Before each test the session is reset, a fresh login must
 * succeed, and the subscription selector is set to S1, which the request paths and resource
 * lookups depend on.
 */
package quadalia.myo2.app_requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quadalia.myo2.app_requests.BackendRule.await;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_datamodels._errors.ErrorModel;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.LoginRequestProvider;
import quadalia.myo2.app_requests.booking.AddPackRequest;
import quadalia.myo2.app_requests.booking.CancelPackRequest;
import quadalia.myo2.app_requests.booking.PrePaidChangeTariffRequest;
import quadalia.myo2.app_requests.booking.PrePaidVoucherRequest;
import quadalia.myo2.app_requests.customer.PutCustomerRequest;
import quadalia.myo2.login.LoginData;

/** Bookings, cancellations and top-ups: written to the backend, and refused where its data rules them out. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule public BackendRule rule = new BackendRule();

    /** [what, status, content] of a write request's answer. */
    private static final class Answer {
        /**
         * Across these tests, what is 1 on success, -1 on a refused booking and -40 on a forbidden
         * subscription; status is the HTTP status.
         */
        final int what, status; final String content;
        Answer(int what, int status, String content) { this.what = what; this.status = status; this.content = content; }
    }

    @Before
    public void loggedInWithSubscription() {
        // Session data and any stored password are cleared so that no earlier test's session
        // carries over into the login below.
        LoginData.getInstance(rule.context).resetSessionData();
        LoginData.getInstance(rule.context).removePersistentPassword();
        // Every test here needs a logged-in user, so a login that does not return what 1 stops the
        // test at this point.
        assertEquals(1, LoginRequestProvider.getInstance(rule.context).doLogin("01761234567", "geheim1").getWhat());
        // Selects S1 as the current subscription; the request paths asserted below contain
        // subscriptions/S1.
        BaseSubSelector.getInstance(rule.context).update(
                "{\"subscriptions\":[{\"id\":\"S1\",\"mySubscription\":true,\"subscriptionType\":\"MOBILE\"}]}");
    }

    private Answer addPack(String code) throws InterruptedException {
        final AtomicReference<Answer> answer = new AtomicReference<>();
        // Both callbacks fill the same holder, so await returns whichever answer arrives, and the
        // caller tells success from failure by what and status.
        new AddPackRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
            @Override protected void onFailure(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
        }.Execute(code);
        return await(answer);
    }

    private Answer cancelPack(String code) throws InterruptedException {
        final AtomicReference<Answer> answer = new AtomicReference<>();
        new CancelPackRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
            @Override protected void onFailure(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
        }.Execute(code, CancelPackRequest.OPERATION.CANCEL);
        return await(answer);
    }

    private String packStatus(String code) {
        // Reads the pack status from the backend's stored subscription rather than from the
        // client's view, and returns null when no pack has the given code.
        for (com.google.gson.JsonElement pack : rule.backend.resource("/subscriptions/S1").getAsJsonObject().getAsJsonArray("packs")) {
            JsonObject p = pack.getAsJsonObject();
            if (code.equals(p.get("serviceItemCode").getAsString())) return p.get("packStatus").getAsString();
        }
        return null;
    }

    @Test
    public void addPack_booksAnOfferedPackOnce() throws Exception {
        assertEquals(1, addPack("P_SNACK").what);
        assertEquals("ACTIVATION", packStatus("P_SNACK"));
        // The recorded request line shows that a booking is a POST to S1's packs collection under
        // the mock path prefix.
        assertTrue(rule.backend.requests().contains("POST /apps2mce-mock/services/brands/blau/subscriptions/S1/packs/"));

        Answer again = addPack("P_SNACK");
        // Booking the same pack again fails with what -1 and HTTP 409, and the body's first
        // message names the conflict.
        assertEquals(-1, again.what);
        assertEquals(409, again.status);
        assertEquals("MCE_PACK_ALREADY_BOOKED", ErrorModel.fromJson(again.content).getFirstMessage());

        // A pack that is not offered is refused with 400 instead.
        assertEquals(400, addPack("P_NOT_OFFERED").status);
    }

    @Test
    public void cancelPack_marksAnActivePackForDeactivation_andRefusesOthers() throws Exception {
        assertEquals(1, cancelPack("P_ACTIVE").what);
        assertEquals("DEACTIVATION", packStatus("P_ACTIVE"));
        // Cancelling is a DELETE on the pack itself, with operation=cancel as a query parameter.
        assertTrue(rule.backend.requests().contains("DELETE /apps2mce-mock/services/brands/blau/subscriptions/S1/packs/P_ACTIVE?operation=cancel"));
        // Once the pack is in DEACTIVATION, a second cancel gets 400, while an unknown pack code
        // gets 404.
        assertEquals(400, cancelPack("P_ACTIVE").status);
        assertEquals(404, cancelPack("P_UNKNOWN").status);
    }

    @Test
    public void voucher_topsUpOnce() throws Exception {
        final AtomicReference<Answer> first = new AtomicReference<>();
        final AtomicReference<Answer> second = new AtomicReference<>();
        // The same voucher code is redeemed twice in a row; waiting inside the loop keeps the
        // second request from starting before the first has been answered.
        for (final AtomicReference<Answer> answer : java.util.Arrays.asList(first, second)) {
            new PrePaidVoucherRequest(rule.context, false) {
                @Override protected void onSuccess(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
                @Override protected void onFailure(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
            }.Execute("1234567890123456");
            await(answer);
        }
        assertEquals(1, first.get().what);
        // The second redemption is refused with 400, so a voucher is accepted only once.
        assertEquals(400, second.get().status);
    }

    @Test
    public void otherCustomersSubscription_isNotAnswered() throws Exception {
        // Switching the selector to S2 makes the next booking address a subscription that belongs
        // to another customer.
        BaseSubSelector.getInstance(rule.context).update(
                "{\"subscriptions\":[{\"id\":\"S2\",\"mySubscription\":true,\"subscriptionType\":\"MOBILE\"}]}");
        Answer answer = addPack("P_SNACK");
        // The backend answers 403, which the request reports as what -40 rather than -1.
        assertEquals(-40, answer.what);
        assertEquals(403, answer.status);
    }

    @Test
    public void tariffChange_onlyFromTheCurrentToAPossibleTariff() throws Exception {
        // Each pair is the old tariff, then the new one. T_BASIC to T_GOLD gives 400, T_OLD to
        // T_PLUS gives 409, and only T_BASIC to T_PLUS is accepted, with 201.
        final String[][] changes = {{"T_BASIC", "T_GOLD"}, {"T_OLD", "T_PLUS"}, {"T_BASIC", "T_PLUS"}};
        int[] statuses = new int[3];
        for (int i = 0; i < changes.length; i++) {
            final AtomicReference<Answer> answer = new AtomicReference<>();
            new PrePaidChangeTariffRequest(rule.context, false) {
                @Override protected void onSuccess(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
                @Override protected void onFailure(int w, int s, String c) { answer.set(new Answer(w, s, c)); }
            }.Execute(changes[i][0], changes[i][1]);
            statuses[i] = await(answer).status;
        }
        assertEquals(400, statuses[0]);
        assertEquals(409, statuses[1]);
        assertEquals(201, statuses[2]);
        // The accepted change is written into the tariff variation code of the stored
        // subscription.
        assertEquals("T_PLUS", rule.backend.resource("/subscriptions/S1").getAsJsonObject()
                .getAsJsonObject("tariffInfo").getAsJsonObject("tariffIdentifier").get("tariffVariationCode").getAsString());
    }

    @Test
    public void customerEdit_changesTheStoredCustomer_andUnknownOnesAreRefused() throws Exception {
        final AtomicReference<Answer> edit = new AtomicReference<>();
        new PutCustomerRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { edit.set(new Answer(w, s, c)); }
            @Override protected void onFailure(int w, int s, String c) { edit.set(new Answer(w, s, c)); }
        }.Execute("C1", "{\"contactEmail\":\"neu@example.org\"}");
        assertEquals(1, await(edit).what);
        JsonObject customer = rule.backend.resource("/subscriptions/S1/customers").getAsJsonObject();
        assertEquals("neu@example.org", customer.get("contactEmail").getAsString());
        // Fields missing from the edit keep their stored values, so the edit is merged into the
        // customer rather than replacing it.
        assertEquals("Erika", customer.get("firstName").getAsString());

        final AtomicReference<Answer> unknown = new AtomicReference<>();
        new PutCustomerRequest(rule.context, false) {
            @Override protected void onSuccess(int w, int s, String c) { unknown.set(new Answer(w, s, c)); }
            @Override protected void onFailure(int w, int s, String c) { unknown.set(new Answer(w, s, c)); }
        }.Execute("C9", "{}");
        // An unknown customer id gives 404.
        assertEquals(404, await(unknown).status);
    }
}
