/*
 * Logs in as a prepaid line through the real login screen and drives that account's screens under
 * Robolectric, checking both what they show and what they wrote to the backend that the JUnit rule
 * supplies. logIn, open and fromDrawer chain together: each tap or login leaves a started intent
 * on its activity's shadow, and open builds that intent's class into a fully set-up activity for
 * the next step. Screens that no tap reaches are built directly from the intent their code reads.
 * Each test shares the rule's context and backend. Responses arrive asynchronously, so checks go
 * through helpers that idle the main looper until a condition holds or a time limit passes.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import quadalia.myo2.activationorder.ActivationOrderActivity;
import quadalia.myo2.app2sms.AppSmsActivity;
import quadalia.myo2.app2sms.AppSmsHistoryDetailActivity;
import quadalia.myo2.app2sms.listhelper.AppSmsDatabaseAdapter;
import quadalia.myo2.app_navigation.OfferIdentifierDispatcher;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.benefitsoffers.BenefitTargets;
import quadalia.myo2.balancecounters.BalanceActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQOverviewActivity;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;
import quadalia.myo2.help.HelpContactActivity;
import quadalia.myo2.help.HelpContactLoggedOutActivity;
import quadalia.myo2.help.HelpViewerActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.packs.PackDetailsActivity;
import quadalia.myo2.recharge.AutoRechargeSetupActivity;
import quadalia.myo2.recharge.DirectDebitHistoryActivity;
import quadalia.myo2.recharge.DirectDebitPromoDetailsActivity;
import quadalia.myo2.recharge.SingleRechargeConfirmActivity;
import quadalia.myo2.recharge.SmsRechargeSetupActivity;
import quadalia.myo2.tariffpacks.TPAddSelectedPackActivity;
import quadalia.myo2.tariffpacks.TPTariffDetailsActivity;
import quadalia.myo2.tariffpacks.TPUnsubscribePackActivity;
import quadalia.myo2.tariffpacks.TariffPacksActivity;
import quadalia.myo2.usagemon.UnlimitedInfoActivity;

/** The prepaid account's drawer screens, opened from its home after the login. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidScreensTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Runs before each test with the rule's context, so each test's own login starts from the
        // same logged-out state instead of from a session an earlier test left behind.
        LoginTest.loggedOut(rule.context);
    }

    @After
    public void settle() throws InterruptedException {
        // Runs after each test so work still queued on the looper by the last screen settles
        // before the next test starts.
        LoginTest.settleLooper();
    }

    /** Logs in from the launcher and opens the screen that the login goes on to. */
    static Activity logIn(String user, String password) throws Exception {
        LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, user, password);
        login.findViewById(R.id.button_login).performClick();
        // awaitNextScreen hands back the intent the login started once its requests answered; the
        // caller casts the built activity, so a login that lands elsewhere fails there with a
        // ClassCastException.
        return open(LoginTest.awaitNextScreen(login));
    }

    /** Builds the screen that the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so an implicit intent, or a null
        // one when nothing was started, ends in a NullPointerException; setup() takes the activity
        // through create, start and resume, as a real launch would.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps the drawer entry of that label and returns the screen it opens. */
    static <T extends Activity> T fromDrawer(Activity a, int label) throws Exception {
        // Matches the drawer title by its menu_title id and its exact, fully resolved label text,
        // taking the first match in depth-first order over the whole window.
        View entry = find(a.getWindow().getDecorView(), a.getString(label));
        assertNotNull("no drawer entry " + a.getString(label), entry);
        // The title text itself has no click handler, so the walk climbs to the nearest ancestor
        // that has one, which is the drawer row the user would tap.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // Lets whatever the click posted to the main looper run before the started intent is read,
        // so a start that is posted rather than made at once is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap's screen is read
        // exactly once.
        return open(shadowOf(a).getNextStartedActivity());
    }

    private static View find(View v, String text) {
        // Any view carrying the menu_title id is cast to TextView; the check on the view itself
        // comes before its children, so the outermost match wins.
        if (v.getId() == R.id.menu_title && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Thirty seconds is the limit; each round idles the main looper, so posted callbacks run,
        // and sleeps 5 ms, so background threads can deliver responses.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a condition that became true on
        // the last round still passes, and one that never did fails with this message.
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void balance_showsTheAmount_andAVoucherTopsUpOnce() throws Exception {
        // This line's credentials lead to the prepaid home; the cast fails the test early if the
        // login routed anywhere else.
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        // The starting balance is 12.50 €; awaitText waits for the label to fill before returning
        // its text.
        assertEquals("12.50 \u20ac", LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum));

        ((EditText) balance.findViewById(R.id.voucher_edit1)).setText("1234567890123456");
        balance.findViewById(R.id.voucher_button).performClick();
        LoginTest.awaitDialog();
        // The voucher is only redeemed after the confirmation dialog's positive button, so the
        // balance is still unchanged until this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // A 16-digit voucher adds 15.00 €: 12.50 + 15.00 = 27.50, shown once the top-up's response
        // has been handled.
        await(() -> "27.50 \u20ac".equals(LoginTest.text(balance, R.id.balance_sum)));

        // the same voucher again is refused
        ShadowAlertDialog.reset();
        ((EditText) balance.findViewById(R.id.voucher_edit1)).setText("1234567890123456");
        // The dialog record was cleared above, so the dialog awaited next is the one this second
        // submission raises, not the earlier confirmation.
        balance.findViewById(R.id.voucher_button).performClick();
        LoginTest.awaitDialog();
        // The balance staying at 27.50 € shows the repeated voucher added nothing.
        assertEquals("27.50 \u20ac", LoginTest.text(balance, R.id.balance_sum));
    }

    @Test
    public void balance_offersNoBankSetup_whenTheDirectDebitStatusIsUnknown() throws Exception {
        // Changes the first account's bank data in the customer resource before login, so the
        // balance screen reads this direct-debit status when it loads.
        rule.backend.resource("/subscriptions/S2/customers").getAsJsonObject().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("bankData").addProperty("directDebitStatus", "CANCELLED");
        BalanceActivity balance = fromDrawer(logIn("01769999999", "anders2"), R.string.Nav_MenuItem_Balance);
        // Waiting for the sum makes sure the account data has loaded before the button's
        // visibility is judged.
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        // isShown is false when the view or any ancestor is hidden, so this holds however the
        // layout hides the bank setup.
        assertTrue(!balance.findViewById(R.id.btn_autorecharge_init_bank).isShown());
    }

    @Test
    public void tariffPacks_showTheTariffWithItsBookedPack_thePacksOnOffer_andTheTariffDetails() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        TariffPacksActivity tp = fromDrawer(home, R.string.Nav_MenuItem_TariffPacks);
        View root = tp.getWindow().getDecorView();
        // The tariff tab shows first, with the tariff name in its header and the booked pack
        // inside its fragment.
        assertEquals("Prepaid S", LoginTest.awaitText(root, R.id.tariff_name));
        assertTrue(LoginTest.awaitTextIn(tp.findViewById(R.id.tariffFragment), "Allnet S"));

        // The packs radio button swaps the visible fragment to the packs on offer, which load
        // their own list.
        tp.findViewById(R.id.packsRB).performClick();
        assertTrue(LoginTest.awaitTextIn(tp.findViewById(R.id.packsFragment), "Data M"));

        // The tariff tab is chosen again before its details button is pressed, so the button is
        // the one in the shown tariff view.
        tp.findViewById(R.id.tariffRB).performClick();
        tp.findViewById(R.id.details_button).performClick();
        Activity details = open(shadowOf(tp).getNextStartedActivity());
        assertEquals(TPTariffDetailsActivity.class, details.getClass());
        assertTrue(LoginTest.awaitTextIn(details.getWindow().getDecorView(), "Prepaid S"));
    }

    @Test
    public void helpHub_showsTheAppsVersion() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        HelpContactActivity help = fromDrawer(home, R.string.Nav_MenuItem_HelpContact);
        // The version label is filled when the help screen is created, so it is read without
        // waiting.
        assertEquals("App version 1.7.2", LoginTest.text(help, R.id.appVersionTV));
    }

    @Test
    public void helpHub_hotlineDialsTheServiceNumberOfEachLine() throws Exception {
        // Declares the telephony feature on the shadow package manager, so the help screen sees a
        // device able to make calls.
        shadowOf(rule.context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // Each row holds a user, its password and the dial URI that line's hotline should use, so
        // both a second account and the prepaid line are checked.
        for (String[] line : new String[][]{{"01761234567", "geheim1", "tel:08005252000"}, {"01769999999", "anders2", "tel:08005252333"}}) {
            // Logs out between the two rows, so the second login runs from the same starting point
            // as the first.
            LoginTest.loggedOut(rule.context);
            HelpContactActivity help = fromDrawer(logIn(line[0], line[1]), R.string.Nav_MenuItem_HelpContact);
            // Cleared so that the latest dialog below is the hotline's confirmation and not one
            // from the login.
            ShadowAlertDialog.reset();
            LoginTest.awaitShown(help.findViewById(R.id.hotlineButton)).performClick();
            // The positive button of the hotline dialog starts the dial intent.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent dial = Drawer.started(help);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // ACTION_DIAL only opens the dialer with the number filled in, so the check is on the
            // intent's data URI, not on a call being placed.
            assertEquals(line[2], dial.getDataString());
        }
    }

    @Test
    public void orders_ofThePrepaidLine_showItsActivation() throws Exception {
        // The activation orders are reached from the prepaid home's drawer like the other screens.
        ActivationOrderActivity orders = fromDrawer(logIn("01769999999", "anders2"), R.string.Nav_MenuItem_ActivationOrder);
        Drawer.await(orders, "Prepaid card activation");
        // Both the order's title and its state must appear before the error banner container is
        // counted.
        Drawer.await(orders, "Completed");
        // the orders show once the line's SIM list has answered; a failed request would have added its banner by then
        assertEquals(0, ((ViewGroup) orders.findViewById(R.id.crouton_overlay_container)).getChildCount());
    }

    /** Screens that nothing in the app opens yet, opened with the intent their code reads. */
    @Test
    public void unlimitedInfoAndHelpViewer_showTheirTexts() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        // Built from a plain explicit intent, because the screen reads nothing more than its own
        // layout and texts.
        UnlimitedInfoActivity unlimited = Robolectric.buildActivity(UnlimitedInfoActivity.class, new Intent(home, UnlimitedInfoActivity.class)).setup().get();
        assertEquals("Unlimited 3G surfing at full speed.", LoginTest.text(unlimited, R.id.unlimitedTV));

        // Starts the viewer from home with a title, a text and a key; the intent lands on home's
        // shadow, where open picks it up.
        HelpViewerActivity.LaunchHelpActivity(home, "Roaming", "Calls abroad cost as at home.", "help_roaming");
        Activity viewer = open(shadowOf(home).getNextStartedActivity());
        assertEquals("Roaming", LoginTest.text(viewer, R.id.help_viewer_title));
        assertEquals("Calls abroad cost as at home.", LoginTest.text(viewer, R.id.help_viewer_text));
    }

    /** Delivers a push to the app's service and logs in from the screen its notification opens. */
    private Activity fromPush(Intent push) throws Exception {
        // onHandleIntent is called directly on the test thread, so the notification is posted by
        // the time the next line reads it.
        Robolectric.buildService(GCMIntentService.class, push).create().get().onHandleIntent(push);
        NotificationManager nm = (NotificationManager) rule.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the intent saved in the content PendingIntent of the notification with id 0, which
        // is the screen a tap on the notification would start.
        Intent opened = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        // The splash screen is only created, which is enough for it to start the login with the
        // push's data passed on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opened).create().get();
        // The login is built from the intent the splash started, so it carries the push target
        // through to after the login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        LoginTest.type(login, "01769999999", "anders2");
        login.findViewById(R.id.button_login).performClick();
        // The screen the login goes on to is the one the push named, not the usual home.
        return open(LoginTest.awaitNextScreen(login));
    }

    @Test
    public void callbackPush_opensTheCallbackScreen_andTheDataSnackPushItsOffer() throws Exception {
        // Type 4 with a case, title and text is the callback push; its target after login must be
        // the callback screen.
        Activity callback = fromPush(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "4")
                .putExtra("message", "Wir rufen Sie an").putExtra("case", "REMINDER").putExtra("title", "Callback").putExtra("text", "Morgen 10 Uhr"));
        assertEquals(CallbackMainActivity.class, callback.getClass());
        // Its requests end, and it shows its flow, before the session goes.
        await(() -> !((CallbackMainActivity) callback).getSupportFragmentManager().getFragments().isEmpty());

        // Logs out again so the second push also has to pass through a fresh login.
        LoginTest.loggedOut(rule.context);
        // Type 3 carries an offer id, here one the line has, so the booker shows that offer.
        Activity snack = fromPush(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "3")
                .putExtra("message", "Mehr Daten?").putExtra("offerId", "DS_1GB"));
        assertEquals(DataSnackBookerActivity.class, snack.getClass());
        // The pack name view only exists once the offer has been loaded and its layout inflated,
        // so the wait is on the view itself.
        await(() -> snack.findViewById(R.id.pack_name) != null);
        assertEquals("Data Snack 1 GB", LoginTest.text(snack, R.id.pack_name));
    }

    @Test
    public void dataSnackPush_forAnOfferTheLineLacks_showsNoSnack() throws Exception {
        // The offer id names no offer of this line, so the booker has nothing to show.
        Activity snack = fromPush(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "3")
                .putExtra("message", "Mehr Daten?").putExtra("offerId", "DS_GONE"));
        assertEquals(DataSnackBookerActivity.class, snack.getClass());
        // Gives the booker's requests time to answer before checking that no booking button was
        // inflated.
        Drawer.idle(1500);
        assertNull(snack.findViewById(R.id.pack_button));
    }

    @Test
    public void appSms_sendsToTheValidRecipients_storesTheSms_andRefusesEmptyOrShortInput() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        // Selecting the APP2SMS target through the dispatcher singleton makes home start the SMS
        // screen, whose intent is read from home's shadow.
        OfferIdentifierDispatcher.getInstance().offerIdentifierSelected(BenefitTargets.APP2SMS);
        AppSmsActivity sms = open(shadowOf(home).getNextStartedActivity());
        // Three free SMS are left out of a maximum of fifty once the counters have loaded.
        await(() -> "3".equals(LoginTest.text(sms, R.id.label_sms_remaincount)));
        assertEquals("50", LoginTest.text(sms, R.id.label_sms_maxcount));

        // a number too short gets the code's message
        ShadowAlertDialog.reset();
        ((EditText) sms.findViewById(R.id.appsms_edittext_destinations)).setText("0176");
        ((EditText) sms.findViewById(R.id.appsms_edit_msgbody)).setText("Hallo");
        // The short number is refused on the spot, without a request, so the dialog is read at
        // once.
        sms.findViewById(R.id.appsms_send_sms).performClick();
        assertEquals(sms.getString(R.string.invalid_num_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // an empty text too
        ((EditText) sms.findViewById(R.id.appsms_edittext_destinations)).setText("0176 1111111");
        ((EditText) sms.findViewById(R.id.appsms_edit_msgbody)).setText("");
        // With a valid recipient but an empty text, the refusal comes as a toast instead of a
        // dialog.
        sms.findViewById(R.id.appsms_send_sms).performClick();
        assertEquals(sms.getString(R.string.enter_data), ShadowToast.getTextOfLatestToast());

        // two recipients, one of them picked from the contacts: two free SMS are used
        ShadowAlertDialog.reset();
        ((EditText) sms.findViewById(R.id.appsms_edittext_destinations)).setText("0176 1111111, Anna <01762222222>");
        ((EditText) sms.findViewById(R.id.appsms_edit_msgbody)).setText("Hallo");
        // Recipients are separated by a comma; one is a number with a space in it, the other a
        // contact entry whose number sits in angle brackets.
        sms.findViewById(R.id.appsms_send_sms).performClick();
        LoginTest.awaitDialog();
        assertEquals(sms.getString(R.string.AppSMS_SMS_Sent_Success_Message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Two recipients use two free SMS: 3 − 2 = 1.
        await(() -> "1".equals(LoginTest.text(sms, R.id.label_sms_remaincount)));
        String sent = rule.backend.resource("/batch_short_messages").toString();
        // The stored batch holds both numbers without spaces or brackets and the message text,
        // showing how the recipients were parsed.
        assertTrue(sent, sent.contains("\"01761111111\"") && sent.contains("\"01762222222\"") && sent.contains("\"Hallo\""));
        // One entry was written to the local SMS history for this send, although it went to two
        // numbers.
        assertEquals(1, new AppSmsDatabaseAdapter(sms).open().QueryNumEntries());

        // a sent SMS in detail: resend hands back its number and text, delete its place in the list
        Intent detail = new Intent(sms, AppSmsHistoryDetailActivity.class).putExtra("mNumber", "01761111111")
                .putExtra("mName", "01761111111").putExtra("mMessage", "Hallo").putExtra("mDate", "16.12.").putExtra("mPosition", 0);
        // The history detail reads number, name, message, date and list position from the extras,
        // as shown for position 0.
        AppSmsHistoryDetailActivity resend = Robolectric.buildActivity(AppSmsHistoryDetailActivity.class, detail).setup().get();
        assertEquals("Hallo", LoginTest.text(resend, R.id.sentSMSMsgText));
        resend.findViewById(R.id.button_appsms_resend).performClick();
        // Resend finishes with event 1 and hands back the number, so the list screen can fill a
        // new SMS with it.
        assertEquals(1, shadowOf(resend).getResultIntent().getIntExtra("event", 0));
        assertEquals("01761111111", shadowOf(resend).getResultIntent().getStringExtra("mNumber"));
        // A second screen is built from a copy of the intent, since the first one has already
        // finished with its resend result.
        AppSmsHistoryDetailActivity delete = Robolectric.buildActivity(AppSmsHistoryDetailActivity.class, new Intent(detail)).setup().get();
        delete.findViewById(R.id.button_appsms_delete).performClick();
        // Delete finishes with event 3 and the delete flag set, so the list can drop the entry at
        // its position.
        assertEquals(3, shadowOf(delete).getResultIntent().getIntExtra("event", 0));
        assertTrue(shadowOf(delete).getResultIntent().getBooleanExtra("delete", false));
    }

    @Test
    public void appSms_cutsAPastedTextAtSixSms_andStillRefusesEmojiThen() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        OfferIdentifierDispatcher.getInstance().offerIdentifierSelected(BenefitTargets.APP2SMS);
        AppSmsActivity sms = open(shadowOf(home).getNextStartedActivity());
        // The same SMS screen is reached through the dispatcher as in the test above.
        EditText body = sms.findViewById(R.id.appsms_edit_msgbody);

        // A char array starts as NUL characters, so replacing them gives a text of 1000 times 'a'.
        body.setText(new String(new char[1000]).replace('\0', 'a'));
        // The text is cut to 960 characters, six SMS of 160 each: 6 × 160 = 960.
        assertEquals(960, body.length());
        // With six full SMS, the hint shows 0 of 160 characters used in a new one and the count of
        // six.
        assertEquals("0/160 - 6 SMS", LoginTest.text(sms, R.id.appsms_text_charcounthint));

        // The text ends in an emoji written as a surrogate pair; the whole text is refused, not
        // just the emoji, even after the earlier cut.
        body.setText("Hallo \uD83D\uDE00");
        assertEquals("", body.getText().toString());
    }

    /** The view of a pack whose name is shown under the root. */
    static View packView(View root, String name) throws InterruptedException {
        // Waits until the pack's name has been rendered somewhere under the root before searching
        // for its view.
        assertTrue(LoginTest.awaitTextIn(root, name));
        // Only a shown view counts, so a copy of the name in a hidden tab is not picked.
        View v = find(root, R.id.pack_name, name);
        // Climbs from the name to the nearest ancestor that holds a pack button, which is that
        // pack's own row.
        while (v.findViewById(R.id.pack_button) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, int id, String text) {
        // Id, visibility and exact text must all match; a view with the given id is assumed to be
        // a TextView.
        if (v.getId() == id && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void packOnOffer_isBookedOnce_andABookedPackIsCancelled() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        TariffPacksActivity tp = fromDrawer(home, R.string.Nav_MenuItem_TariffPacks);
        LoginTest.awaitText(tp.getWindow().getDecorView(), R.id.tariff_name);
        tp.findViewById(R.id.packsRB).performClick();
        // The button in the Data M row on the packs tab opens the booking screen for that pack.
        packView(tp.findViewById(R.id.packsFragment), "Data M").findViewById(R.id.pack_button).performClick();
        Activity book = open(shadowOf(tp).getNextStartedActivity());
        assertEquals(TPAddSelectedPackActivity.class, book.getClass());
        // Booking stays disabled until the add switch is turned on.
        assertTrue(!book.findViewById(R.id.pack_button).isEnabled());
        ((android.widget.CompoundButton) book.findViewById(R.id.pack_add_switch)).setChecked(true);
        ShadowAlertDialog.reset();
        book.findViewById(R.id.pack_button).performClick();
        LoginTest.awaitDialog();
        // The success message names the pack that was booked.
        assertEquals("Data M has been booked.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The subscription resource now lists the pack with the booked code, so the booking
        // reached the backend.
        assertTrue(rule.backend.resource("/subscriptions/S2").toString().contains("{\"id\":\"PP_DATA_M\",\"serviceItemCode\":\"PP_DATA_M\""));
        // a second booking of the same pack is refused
        ShadowAlertDialog.reset();
        book.findViewById(R.id.pack_button).performClick();
        LoginTest.awaitDialog();
        // Booking the same pack again shows a message other than the success text.
        assertTrue(!"Data M has been booked.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        // the booked pack's details cancel it at the end of its period
        tp.findViewById(R.id.tariffRB).performClick();
        // Allnet S is already booked, so its row is on the tariff tab and its button opens the
        // pack details.
        packView(tp.findViewById(R.id.tariffFragment), "Allnet S").findViewById(R.id.pack_button).performClick();
        Activity details = open(shadowOf(tp).getNextStartedActivity());
        assertEquals(PackDetailsActivity.class, details.getClass());
        // The details screen's button leads to the cancel screen rather than cancelling at once.
        details.findViewById(R.id.pack_button).performClick();
        Activity cancel = open(shadowOf(details).getNextStartedActivity());
        assertEquals(TPUnsubscribePackActivity.class, cancel.getClass());
        ShadowAlertDialog.reset();
        cancel.findViewById(R.id.pack_button).performClick();
        // The cancellation only goes out after the confirmation's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the changed subscription because the backend is written after the request has
        // answered.
        await(() -> rule.backend.resource("/subscriptions/S2").toString().contains("DEACTIVATION"));
        assertTrue(rule.backend.resource("/subscriptions/S2").toString().contains("\"packStatus\":\"DEACTIVATION\""));
    }

    @Test
    public void autoTopUp_belowAThreshold_isSwitchedOnFromTheBalance() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        View edit = balance.findViewById(R.id.btn_autorecharge_edit);
        // The edit button appears once the top-up configuration has loaded, so the click waits for
        // it.
        LoginTest.awaitShown(edit);
        edit.performClick();
        Activity setup = open(shadowOf(balance).getNextStartedActivity());
        assertEquals(AutoRechargeSetupActivity.class, setup.getClass());

        // 15 euros whenever the balance falls below 5 euros, the first values on offer
        ((android.widget.CompoundButton) setup.findViewById(R.id.switch_treshold)).setChecked(true);
        ShadowAlertDialog.reset();
        // Sends the switched-on threshold top-up with the amounts the screen started with.
        setup.findViewById(R.id.btn_ChangeNow).performClick();
        LoginTest.awaitDialog();
        String config = rule.backend.resource("/subscriptions/S2/topups/configurations").toString();
        assertTrue(config, config.contains("{\"type\":\"THRESHOLD\",\"active\":true,"));
        // The first values on offer are 15 € as amount and 5 € as threshold, stored in the
        // backend's configuration.
        assertTrue(config, config.contains("\"amount\":{\"amount\":15,\"currency\":\"EUR\"},\"thresholdAmount\":{\"amount\":5,\"currency\":\"EUR\"}"));
    }

    @Test
    public void autoTopUp_withoutAListOfThresholds_showsTheCurrentThreshold() throws Exception {
        // Takes the first configuration record, drops its allowed thresholds and sets the current
        // threshold to 10 €, so the screen has no list to choose from.
        JsonObject threshold = rule.backend.resource("/subscriptions/S2/topups/configurations").getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        threshold.remove("thresholdsAllowed");
        threshold.add("thresholdAmount", JsonParser.parseString("{\"amount\": 10, \"currency\": \"EUR\"}"));
        BalanceActivity balance = fromDrawer(logIn("01769999999", "anders2"), R.string.Nav_MenuItem_Balance);
        // awaitShown returns the view once it is visible, so the click follows in the same line.
        LoginTest.awaitShown(balance.findViewById(R.id.btn_autorecharge_edit)).performClick();
        Activity setup = open(shadowOf(balance).getNextStartedActivity());
        // Without a list, the threshold label shows the current 10 € from the record.
        assertEquals("10 \u20ac", LoginTest.text(setup.findViewById(R.id.autosetup_threshold_setup_fragment), R.id.label_Threshold));
    }

    @Test
    public void monthlyTopUp_keepsTheChosenDayAndAmountThroughARotation() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        View edit = balance.findViewById(R.id.btn_autorecharge_edit);
        LoginTest.awaitShown(edit);
        edit.performClick();
        // The controller is kept so the same screen can be recreated later.
        org.robolectric.android.controller.ActivityController<AutoRechargeSetupActivity> controller =
                Robolectric.buildActivity(AutoRechargeSetupActivity.class, shadowOf(balance).getNextStartedActivity()).setup();

        // the monthly top-up switched on for the 1st with its second amount, then the screen is rotated
        View monthly = controller.get().findViewById(R.id.autosetup_monthly_setup_fragment);
        ((android.widget.CompoundButton) monthly.findViewById(R.id.switch_monthly)).setChecked(true);
        // One step right on the day arrow gives the 1st; one step right on the value arrow gives
        // the second amount, 25 €.
        monthly.findViewById(R.id.arrow_monthly_day_right).performClick();
        monthly.findViewById(R.id.arrow_monthly_value_right).performClick();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // would.
        controller.recreate();

        // The fragment is looked up again in the new activity, since the earlier views belonged to
        // the destroyed one.
        View rotated = controller.get().findViewById(R.id.autosetup_monthly_setup_fragment);
        assertEquals("1.", LoginTest.text(rotated, R.id.label_Day));
        assertEquals("25 \u20ac", LoginTest.text(rotated, R.id.label_Value));
        ShadowAlertDialog.reset();
        rotated.findViewById(R.id.btn_ChangeNow).performClick();
        LoginTest.awaitDialog();
        String config = rule.backend.resource("/subscriptions/S2/topups/configurations").toString();
        assertTrue(config, config.contains("{\"type\":\"MONTHLY\",\"active\":true,"));
        // The sent configuration keeps 25 € and day 1 chosen before the rotation.
        assertTrue(config, config.contains("\"amount\":{\"amount\":25,\"currency\":\"EUR\"},\"rechargeDay\":1"));
    }

    @Test
    public void packTopUp_switchedOn_staysOnWhenTheScreenIsResumed() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        View edit = balance.findViewById(R.id.btn_autorecharge_edit);
        LoginTest.awaitShown(edit);
        edit.performClick();
        org.robolectric.android.controller.ActivityController<AutoRechargeSetupActivity> controller =
                Robolectric.buildActivity(AutoRechargeSetupActivity.class, shadowOf(balance).getNextStartedActivity()).setup();
        ShadowAlertDialog.reset();
        ((android.widget.CompoundButton) controller.get().findViewById(R.id.switch_pack)).setChecked(true);
        LoginTest.awaitDialog();

        // the user leaves the app with the success message still open, and comes back
        controller.pause().stop().restart().start().resume();
        // The screen is taken through stop and back to resume first; the idle gives any requests
        // the resume starts time to run before the configuration is read.
        Drawer.idle(500);
        String config = rule.backend.resource("/subscriptions/S2/topups/configurations").toString();
        // The pack payment top-up must still be active after the screen came back.
        assertTrue(config, config.contains("{\"type\":\"PACK_PAYMENT\",\"active\":true"));
    }

    @Test
    public void smsTopUp_isSetUpFromTheBalance_andAOneTimeTopUpIsChargedWithinItsRange() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        View sms = balance.findViewById(R.id.layout_topup_setup_sms);
        LoginTest.awaitShown(sms);
        // The SMS row of the balance screen opens the SMS top-up setup.
        sms.performClick();
        Activity setup = open(shadowOf(balance).getNextStartedActivity());
        assertEquals(SmsRechargeSetupActivity.class, setup.getClass());
        ((android.widget.CompoundButton) setup.findViewById(R.id.switch_sms)).setChecked(true);
        ShadowAlertDialog.reset();
        setup.findViewById(R.id.btn_ChangeNow).performClick();
        LoginTest.awaitDialog();
        assertEquals(setup.getString(R.string.Recharge_Alert_SmsSetupSuccessText), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String config = rule.backend.resource("/subscriptions/S2/topups/configurations").toString();
        // Switching SMS top-up on stores it with a default amount of 15 €.
        assertTrue(config, config.contains("{\"type\":\"SMS\",\"active\":true,\"defaultAmount\":{\"amount\":15,\"currency\":\"EUR\"}"));

        // a one-time top-up by direct debit: out of the CMS's range it is refused, within it charged
        Activity single = Robolectric.buildActivity(SingleRechargeConfirmActivity.class,
                new Intent(home, SingleRechargeConfirmActivity.class).putExtra("value", "200")).setup().get();
        ShadowAlertDialog.reset();
        // The value 200 from the extra is outside the CMS range, so the refusal dialog comes at
        // once, without a request.
        single.findViewById(R.id.btn_charge_now).performClick();
        assertEquals("Der ausgew\u00e4hlte Betrag darf nur zwischen 5 \u20ac und 100 \u20ac liegen.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) single.findViewById(R.id.edt_value)).setText("20");
        ShadowAlertDialog.reset();
        // With 20 typed, the top-up is within range and is charged after a request.
        single.findViewById(R.id.btn_charge_now).performClick();
        LoginTest.awaitDialog();
        // The confirmation prints the amount with two decimals.
        assertEquals("20.00 \u20ac will be topped up.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The recorded requests show a POST to the line's direct-debit top-up path.
        assertTrue(rule.backend.requests().stream().anyMatch(r -> r.startsWith("POST ") && r.endsWith("/subscriptions/S2/topups/direct_debits")));
    }

    @Test
    public void smsTopUp_keepsTheSwitchAndAmountThroughARotation() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        View sms = balance.findViewById(R.id.layout_topup_setup_sms);
        LoginTest.awaitShown(sms);
        sms.performClick();
        org.robolectric.android.controller.ActivityController<SmsRechargeSetupActivity> controller =
                Robolectric.buildActivity(SmsRechargeSetupActivity.class, shadowOf(balance).getNextStartedActivity()).setup();
        ((android.widget.CompoundButton) controller.get().findViewById(R.id.switch_sms)).setChecked(true);
        // One step right on the value arrow gives 25 €.
        controller.get().findViewById(R.id.arrow_sms_value_right).performClick();
        // recreate rebuilds the setup screen from its saved state, as a rotation would.
        controller.recreate();

        SmsRechargeSetupActivity setup = controller.get();
        // The switch and the chosen amount both survive the rebuild.
        assertTrue(((android.widget.CompoundButton) setup.findViewById(R.id.switch_sms)).isChecked());
        assertEquals("25 \u20ac", LoginTest.text(setup, R.id.label_Value));
        ShadowAlertDialog.reset();
        setup.findViewById(R.id.btn_ChangeNow).performClick();
        LoginTest.awaitDialog();
        String config = rule.backend.resource("/subscriptions/S2/topups/configurations").toString();
        assertTrue(config, config.contains("{\"type\":\"SMS\",\"active\":true,"));
        assertTrue(config, config.contains("\"amount\":{\"amount\":25,\"currency\":\"EUR\"}"));
    }

    @Test
    public void oneTimeTopUp_keepsTheTypedAmountWhenTheUserComesBack() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        org.robolectric.android.controller.ActivityController<SingleRechargeConfirmActivity> controller = Robolectric.buildActivity(
                SingleRechargeConfirmActivity.class, new Intent(home, SingleRechargeConfirmActivity.class).putExtra("value", "200")).setup();
        ((EditText) controller.get().findViewById(R.id.edt_value)).setText("20");
        // Leaves and returns without recreating; the typed 20 must survive, and must not be reset
        // to the 200 from the intent's extra.
        controller.pause().stop().restart().start().resume();
        assertEquals("20", ((EditText) controller.get().findViewById(R.id.edt_value)).getText().toString());
    }

    @Test
    public void directDebitHistory_listsTheTopUps_andThePromoShowsItsDetails() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum);
        // The history row of the balance screen opens the direct-debit history.
        balance.findViewById(R.id.layout_history).performClick();
        Activity history = open(shadowOf(balance).getNextStartedActivity());
        assertEquals(DirectDebitHistoryActivity.class, history.getClass());
        // The hint names the period the history covers, once its data has loaded.
        assertEquals("Top-ups from 02.11.2026 to 01.12.2026", LoginTest.awaitText(history.getWindow().getDecorView(), R.id.label_history_hint));
        assertTrue(LoginTest.hasText(history.findViewById(R.id.layout_history_data), "Direct debit"));
        // Both a direct-debit entry and a voucher entry are listed in the history.
        assertTrue(LoginTest.hasText(history.findViewById(R.id.layout_history_data), "Voucher"));

        // The promo block appears once its data has loaded.
        LoginTest.awaitShown(balance.findViewById(R.id.layout_promo));
        assertEquals("5 euros bonus on your first direct-debit top-up", LoginTest.text(balance, R.id.lbl_promo));
        // The details link opens the promo's own screen with its full text.
        balance.findViewById(R.id.lbl_promo_details).performClick();
        Activity promo = open(shadowOf(balance).getNextStartedActivity());
        assertEquals(DirectDebitPromoDetailsActivity.class, promo.getClass());
        assertEquals("Top up by direct debit for the first time and get 5 euros on top.", LoginTest.text(promo, R.id.label_promo_text));
    }

    @Test
    public void faqOverview_listsThePrepaidTopics_andOpensTheirAnswers() throws Exception {
        Activity home = logIn("01769999999", "anders2");
        // Built directly from a plain intent, after a login, so it lists the prepaid topics.
        FAQOverviewActivity overview = Robolectric.buildActivity(FAQOverviewActivity.class, new Intent(home, FAQOverviewActivity.class)).setup().get();
        View items = overview.findViewById(R.id.faqOverviewItemsLL);
        // The balance topic's title comes from a string resource, while the tariff topic's title
        // is given as plain text.
        assertTrue(LoginTest.hasText(items, overview.getString(R.string.HelpContact_FAQOverview_FAQBalanceAndPrepaid)));
        assertTrue(LoginTest.hasText(items, "Tariff and options"));
        // The row's title has no click handler, so the walk climbs to the clickable ancestor.
        View entry = find(items, R.id.item_title, "Tariff and options");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent answers = shadowOf(overview).getNextStartedActivity();
        assertEquals(FAQViewerActivity.class.getName(), answers.getComponent().getClassName());
        // The viewer is told which topic to show through the serializable faqType extra.
        assertEquals(FAQType.TARIFF, answers.getSerializableExtra("faqType"));
    }

    @Test
    public void helpWhenLoggedOut_showsTheVersion_andTheLoginFaq() throws Exception {
        LoginActivity login = LoginTest.openLogin();
        // Waits until the CMS helper holds the login-offline FAQ resource, because the logged-out
        // help screen reads it when it is built.
        await(() -> CMSResourceHelper.getInstance(login).GetCMSResource("faq-login-offline") != null);
        HelpContactLoggedOutActivity help = Robolectric.buildActivity(HelpContactLoggedOutActivity.class, new Intent(login, HelpContactLoggedOutActivity.class)).setup().get();
        assertEquals("App version 1.7.2", LoginTest.text(help, R.id.appVersionTV));
        LoginTest.awaitShown(help.findViewById(R.id.faqLayoutLL));
        // The FAQ button starts the viewer for the login-offline topic.
        help.findViewById(R.id.faqButton).performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(FAQViewerActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(FAQType.LOGIN_OFFLINE, faq.getSerializableExtra("faqType"));
    }
}
