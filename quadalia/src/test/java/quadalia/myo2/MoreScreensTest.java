/*
 * Runs the app's secondary screens end to end under Robolectric against the local backend that
 * BackendRule serves. Each test logs in or opens a screen through helpers in LoginTest,
 * PrepaidScreensTest and Drawer, taps through to a screen, and checks its views, the intents it
 * starts, and the requests or resources the backend recorded. withData rebuilds the backend from
 * edited example JSON, so a test that uses it calls it before logging in. The rating tests clear a
 * static RequestRating field by reflection and seed persistent counters so that the prompt appears
 * on a known home start. Where a test reads the newest alert dialog, it calls
 * ShadowAlertDialog.reset() just before the tap that opens that dialog.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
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

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import extcontrols.ExtLayoutList;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.app_requests._base.RequestUrls;
import quadalia.myo2.balancecounters.BalanceActivity;
import quadalia.myo2.benefitsoffers.BenefitsActivity;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import quadalia.myo2.help.HelpContactActivity;
import quadalia.myo2.contract.ContractActivity;
import quadalia.myo2.packs.PackOfferActivity;
import quadalia.myo2.webviews.ContractRenewWebActivity;
import quadalia.myo2.webviews.TariffChangeWebActivity;
import quadalia.myo2.help.EMailContactActivity;
import quadalia.myo2.home.BirthdayInfoActivity;
import quadalia.myo2.home.MigrationInfoActivity;
import quadalia.myo2.itemised.ConnectionDetailsActivity;
import quadalia.myo2.packbooker.DataSnackBookerActivity;
import quadalia.myo2.packbooker.PackbookerSimpleActivity;
import quadalia.myo2.packs.DataSnackDetailsActivity;
import quadalia.myo2.rating.BasicDialogFragment;
import quadalia.myo2.rating.ChoiceDialogFragment;
import quadalia.myo2.rating.RequestRating;
import quadalia.myo2.tariffpacks.TariffPacksActivity;
import quadalia.myo2.usagemon.details.DataDetailActivity;
import stubs.quadalia.Backend;

/** The other screens of the drawer, the home, the usage details and the help, reached from the login. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * Holds the test context and the running backend; withData swaps rule.backend, so later calls
     * to requests() and resource() read the new server.
     */
    @Rule public BackendRule rule = new BackendRule();

    /**
     * Runs LoginTest.loggedOut on the rule's context before each test, so every test starts from
     * the state that helper leaves.
     */
    @Before
    public void loggedOut() {
        LoginTest.loggedOut(rule.context);
    }

    /**
     * Lets LoginTest.settleLooper finish pending main-looper work after each test before the next
     * one starts.
     */
    @After
    public void settle() throws InterruptedException {
        LoginTest.settleLooper();
    }

    /** Restarts the stand-in backend with the example data as the change leaves it. */
    private void withData(Consumer<JsonObject> change) {
        // Parses a fresh tree from the bundled resource on each call, so the change only edits
        // this copy and never the data another test sees.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/quadalia/backend.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // The caller's lambda edits the tree in place; whatever it leaves is what the new backend
        // serves.
        change.accept(data);
        // Stops the running server before the replacement starts, so only one backend answers
        // during the test.
        rule.backend.stop();
        try {
            // start() returns the started backend, which is kept in the rule so later assertions
            // query this instance.
            rule.backend = new Backend(data).start();
        } catch (java.io.IOException e) {
            // Wraps the checked IOException so the helper can be used inside lambdas and tests,
            // and a failed start fails the test.
            throw new AssertionError(e);
        }
        // Points the app's request URLs at the new server's host, because the replacement's host
        // can differ from the old one.
        RequestUrls.SetMockHost(rule.backend.host());
    }

    @Test
    public void itemisedConnections_showSevenThenAll_andHandTheirPdfToAViewer() throws Exception {
        // Logs into the prepaid test account; S2 in the later request path is the subscription
        // these details come from.
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        BalanceActivity balance = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_Balance);
        View evnLink = balance.findViewById(R.id.layout_evn);
        // The balance screen fills and wires the link asynchronously, so this waits until the link
        // is both shown and has a listener; an earlier click would do nothing.
        PrepaidScreensTest.await(() -> evnLink.isShown() && evnLink.hasOnClickListeners());
        evnLink.performClick();
        ConnectionDetailsActivity evn = Drawer.next(balance);
        ViewGroup rows = evn.findViewById(R.id.detailHolderLL);
        LoginTest.awaitShown(rows);
        assertEquals(7, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("01.12.2026", LoginTest.text(first, R.id.dateTV));
        assertEquals("VOICE", LoginTest.text(first, R.id.kindTV));
        assertEquals("0.19\u20ac", LoginTest.text(first, R.id.amountTV));
        assertEquals("00:01:05", LoginTest.text(first, R.id.durationTV));

        evn.findViewById(R.id.showMoreButton).performClick();
        // Once every row is shown, the show-more button is hidden, so it cannot be pressed again.
        assertEquals(8, rows.getChildCount());
        assertEquals(View.GONE, evn.findViewById(R.id.showMoreButton).getVisibility());

        // Grants the storage permission first so that the download tap goes straight to the
        // document and is not stopped by a permission request.
        shadowOf(evn.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        evn.findViewById(R.id.downloadPDF).performClick();
        // Drawer.started returns the intent the screen started; here it must be a view intent for
        // a PDF.
        Intent view = Drawer.started(evn);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Proves that the PDF was fetched from the backend's documents endpoint for S2, not built
        // locally.
        assertTrue(rule.backend.requests().contains("GET /apps2mce-mock/services/brands/blau/subscriptions/S2/connection_details_documents"));
    }

    @Test
    public void bookedDataSnack_showsItsDetails_andIsCancelled() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        TariffPacksActivity tp = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_TariffPacks);
        // Finds the booked pack by its visible name inside the tariff fragment and taps that
        // pack's own button.
        PrepaidScreensTest.packView(tp.findViewById(R.id.tariffFragment), "Data Snack 500 MB").findViewById(R.id.pack_button).performClick();
        DataSnackDetailsActivity details = Drawer.next(tp);
        assertEquals("Data Snack 500 MB", LoginTest.text(details, R.id.pack_name));

        details.findViewById(R.id.pack_button).performClick();
        // Tapping the button on the details screen first asks for confirmation; the message names
        // the pack.
        assertEquals("Cancel Data Snack 500 MB?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cleared after confirming, so the awaited dialog is the result dialog and not the
        // confirmation still held as the latest.
        ShadowAlertDialog.reset();
        LoginTest.awaitDialog();
        assertEquals(details.getString(R.string.DataSnackCancelled_Success), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String subscription = rule.backend.resource("/subscriptions/S2").toString();
        // The backend records the cancel as the pack's status DEACTIVATION. The check is a
        // substring of the serialized JSON, so it depends on the order of the fields.
        assertTrue(subscription, subscription.contains("\"serviceItemCode\":\"DS_500\",\"packStatus\":\"DEACTIVATION\""));
    }

    @Test
    public void simpleBooker_fromTheRoamingDetails_booksTheRecommendedPack() throws Exception {
        // The second test account; its subscription S1 is the one checked after booking.
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        LoginTest.awaitShown(home.findViewById(R.id.usageDataFragment));
        // Switches the usage card to roaming, which reveals the roaming fragment whose detail link
        // is tapped next.
        home.findViewById(R.id.usageDataRoamingRB).performClick();
        View roaming = LoginTest.awaitShown(home.findViewById(R.id.usageRoamingDataFragment));
        roaming.findViewById(R.id.usage_layout).findViewById(R.id.um_detail_link).performClick();
        DataDetailActivity details = Drawer.next(home);
        View change = details.findViewById(R.id.DataDetailRoamingFragment).findViewById(R.id.pack_change_button);
        // The change button is wired once the roaming details load, so the test waits for it to
        // show before tapping.
        LoginTest.awaitShown(change).performClick();
        PackbookerSimpleActivity booker = Drawer.next(details);
        assertEquals("Travel EU Plus", LoginTest.text(booker, R.id.pack_name));
        // The booker offers the recommended pack and, as its info line, the change from the
        // current pack.
        assertEquals("Change to Travel EU", LoginTest.text(booker, R.id.pack_info));

        assertTrue(!booker.findViewById(R.id.pack_button).isEnabled());
        booker.findViewById(R.id.packbooker_consumerrights_checkbox).performClick();
        ShadowAlertDialog.reset();
        booker.findViewById(R.id.pack_button).performClick();
        LoginTest.awaitDialog();
        assertEquals(booker.getString(R.string.Packbooker_MsgSuccess), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String subscription = rule.backend.resource("/subscriptions/S1").toString();
        assertTrue(subscription, subscription.contains("\"serviceItemCode\":\"P_ROAM_PLUS\",\"packType\":\"DATA_PACK_ROAMING\",\"frontendName\":\"Travel EU Plus\""));
        assertTrue(subscription, subscription.contains("\"packStatus\":\"ACTIVATION\""));
    }

    @Test
    public void callback_aBookedCallbackIsShownFromTheHelpHub() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        HelpContactActivity help = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_HelpContact);
        // Waits until the help hub lists the item with the callback title, then taps it.
        Drawer.click(Drawer.await(help, help.getString(R.string.HelpContact_HelpItemCallbackTitle)));
        CallbackMainActivity callback = Drawer.next(help);
        // Waits for the booked callback's topic from the backend data to appear on the callback
        // screen.
        Drawer.await(callback, "Tariff questions");
        String time = LoginTest.text(callback, R.id.timeView);
        // The time is a window of whole hours, "HH:00 - HH:00", with anything after it allowed.
        assertTrue(time, time.matches("\\d\\d:00 - \\d\\d:00.*"));
    }

    @Test
    public void dataSnackBooker_fromTheHomesUpsell_showsItsPrice_andBooksTheSnack() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        // The upsell button lives on the national usage card and is waited for until it is shown.
        View national = LoginTest.awaitShown(home.findViewById(R.id.usageDataFragment));
        LoginTest.awaitShown(national.findViewById(R.id.um_upsell_button)).performClick();
        DataSnackBookerActivity booker = Drawer.next(home);
        Drawer.await(booker, "Data Snack 500 MB");
        // The snack's price comes from the backend offer and is shown with a space before the euro
        // sign.
        assertEquals("1.99 \u20ac", LoginTest.text(booker, R.id.price));
        ((android.widget.CompoundButton) booker.findViewById(R.id.pack_add_switch)).setChecked(true);
        ShadowAlertDialog.reset();
        booker.findViewById(R.id.pack_button).performClick();
        LoginTest.awaitDialog();
        assertEquals(booker.getString(R.string.Packbooker_RTC_MsgSuccess), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String subscription = rule.backend.resource("/subscriptions/S1").toString();
        // Confirms that the whole pack, including its 500 MB volume, was stored on S1 as pending
        // activation.
        assertTrue(subscription, subscription.contains("\"serviceItemCode\":\"DS_500_P\",\"frontendName\":\"Data Snack 500 MB\",\"packClass\":\"DATA\",\"volumes\":[{\"total\":500,\"unit\":\"MB\"}],\"packStatus\":\"ACTIVATION\""));
    }

    @Test
    public void birthdayInfo_offersTheBirthdaySnack_andClosesWhenItIsBooked() throws Exception {
        withData(data -> {
            // Goes to the offers of S1's first offer group in the box7 data, where the booker
            // looks for bookable packs.
            JsonArray offers = data.getAsJsonObject("box7").getAsJsonObject("/subscriptions/S1").getAsJsonObject("offerInfo")
                    .getAsJsonArray("offerGroups").get(0).getAsJsonObject().getAsJsonArray("offers");
            JsonObject gift = JsonParser.parseString("{\"id\":\"DSR_1MONAT_15GB\",\"name\":\"Birthday 15 GB\",\"price\":{\"amount\":0,\"currency\":\"EUR\"},"
                    + "\"validFrom\":\"2020-01-01T00:00:00+01:00\",\"validTo\":\"2035-12-31T00:00:00+01:00\",\"packGroups\":[{\"packs\":[{\"id\":\"DSR_1MONAT_15GB\","
                    + "\"serviceItemCode\":\"DSR_1MONAT_15GB\",\"frontendName\":\"Birthday 15 GB\",\"packClass\":\"DATA\",\"volumes\":[{\"total\":15,\"unit\":\"GB\"}]}]}]}").getAsJsonObject();
            offers.add(gift);
        });
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        // Holds the result of either callback, so the await below ends on success as well as on
        // failure.
        AtomicReference<RequestResult> read = new AtomicReference<>();
        new SubscriptionRequest(rule.context, false) {
            @Override protected void onData(RequestResult r) { read.set(r); }
            @Override protected void onFailure(RequestResult r) { read.set(r); }
        }.Execute(false);
        // The parsed subscription model is passed as a Serializable extra, which the birthday
        // screen reads.
        java.io.Serializable subscription = (java.io.Serializable) BackendRule.await(read).getDataModel();
        // the app's own check keeps the info switched off: it opens with the intent its code reads
        BirthdayInfoActivity info = Robolectric.buildActivity(BirthdayInfoActivity.class, new Intent(home, BirthdayInfoActivity.class)
                .putExtra(BirthdayInfoActivity.EXTRA_SUBSCRIPTION, subscription)).setup().get();
        // The birthday button opens the data snack booker that lists the added gift offer.
        info.findViewById(R.id.button_15th_birthday_offers).performClick();
        DataSnackBookerActivity booker = Drawer.next(info);
        Drawer.await(booker, "Birthday 15 GB");
        ((android.widget.CompoundButton) booker.findViewById(R.id.pack_add_switch)).setChecked(true);
        ShadowAlertDialog.reset();
        booker.findViewById(R.id.pack_button).performClick();
        LoginTest.awaitDialog();
        // Booking the gift shows the birthday-specific success message.
        assertEquals(booker.getString(R.string.Birthday_15Years_Packbooker_MsgSuccess), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The info screen finishes once the snack is booked, so the user does not come back to the
        // offer.
        assertTrue(info.isFinishing());
        String booked = rule.backend.resource("/subscriptions/S1").toString();
        assertTrue(booked, booked.contains("\"serviceItemCode\":\"DSR_1MONAT_15GB\""));
    }

    @Test
    public void widgets_theSmallAndTheRoamingLayoutsDrawTheUsageOfTheSavedLogin() throws Exception {
        quadalia.myo2.login.LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, "01761234567", "geheim1");
        ((android.widget.CompoundButton) login.findViewById(R.id.switch_save_password)).setChecked(true);
        // The save-password switch set above makes the login keep the credentials that the widgets
        // later use.
        login.findViewById(R.id.button_login).performClick();
        LoginTest.awaitNextScreen(login);

        android.appwidget.AppWidgetManager awm = android.appwidget.AppWidgetManager.getInstance(rule.context);
        // Each widget is created with its provider and layout; the returned ids are used to read
        // the drawn views.
        int small = shadowOf(awm).createWidget(quadalia.myo2.usagemon.widget.UMWidgetProvider2x1.class, R.layout.o2theme_widget_2x1);
        int roaming = shadowOf(awm).createWidget(quadalia.myo2.usagemon.widget.UMWidgetProvider4x1RM.class, R.layout.o2theme_widget_4x1rm);
        android.app.AlarmManager am = (android.app.AlarmManager) rule.context.getSystemService(android.content.Context.ALARM_SERVICE);
        // The widget update is triggered through an alarm; its PendingIntent holds the service
        // intent, which is taken here and run directly.
        Intent update = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        // Creates the update service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(quadalia.myo2.usagemon.widget.UMWidgetUpdateService.class, update).create().startCommand(0, 1);
        // Both widgets draw their data rows only after the update's usage request answers, so both
        // are polled until visible.
        PrepaidScreensTest.await(() -> shadowOf(awm).getViewFor(small).findViewById(R.id.data_layout).getVisibility() == View.VISIBLE
                && shadowOf(awm).getViewFor(roaming).findViewById(R.id.data_layout).getVisibility() == View.VISIBLE);
        // The small widget shows the remaining data split into a number and a unit: 750 and MB.
        assertEquals("750", LoginTest.text(shadowOf(awm).getViewFor(small), R.id.data_value));
        assertEquals("MB", LoginTest.text(shadowOf(awm).getViewFor(small), R.id.data_unit));
        // Only checks that the roaming widget shows some value, not which one.
        assertTrue(!LoginTest.text(shadowOf(awm).getViewFor(roaming), R.id.data_value_rm).isEmpty());
    }

    /** The help hub offers it to business logins only, which this app refuses: opened with the intent the hub builds. */
    @Test
    public void eMailContact_handsTheTopicAndTheTemplateToAMailApp() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        // The hotline address arrives as the "hotline_email" extra, as the hub sets it; the test
        // gives its own address.
        EMailContactActivity mail = Robolectric.buildActivity(EMailContactActivity.class,
                new Intent(home, EMailContactActivity.class).putExtra("hotline_email", "service@example.org")).setup().get();
        // Runs the looper for 500 ms so that the topic list is filled before an item is tapped.
        Drawer.idle(500);
        View go = mail.findViewById(R.id.continueButton);
        // Continue stays disabled until a topic is picked.
        assertTrue(!go.isEnabled());
        ((ExtLayoutList) mail.findViewById(R.id.selection_list)).getListItem(1).performClick();
        assertTrue(go.isEnabled());
        go.performClick();
        // The mail is handed over wrapped in a chooser, so the send intent is read from its
        // EXTRA_INTENT.
        Intent chooser = Drawer.started(mail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("service@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(mail.getString(R.string.Mail_Contact_topic2), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is a fixed template of two labelled lines for the user to fill in.
        assertEquals("Customer number:\nYour question:", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void migrationInfo_welcomesAMigratedCustomerOnce() throws Exception {
        withData(data -> {
            // The account at index 1 is the one the prepaid login reaches; its first authorized
            // subscription gets a sourceBrand.
            JsonObject prepaid = data.getAsJsonArray("accounts").get(1).getAsJsonObject();
            prepaid.getAsJsonObject("box7").getAsJsonObject("/subscriptions_authorized").getAsJsonArray("subscriptions")
                    .get(0).getAsJsonObject().addProperty("sourceBrand", "PARTNER");
            // Adds the CMS resource MigrationWelcomeScreenEnabled with the value "true" to the
            // content resources.
            JsonObject flag = new JsonObject();
            flag.addProperty("key", "MigrationWelcomeScreenEnabled");
            flag.addProperty("value", "true");
            data.getAsJsonObject("cms").getAsJsonObject("content").getAsJsonArray("resources").add(flag);
        });
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        // With both changes in place, the first screen started from the home is the migration
        // welcome.
        MigrationInfoActivity welcome = Drawer.next(home);
        assertTrue(!welcome.isFinishing());
        welcome.findViewById(R.id.button_close).performClick();
        assertTrue(welcome.isFinishing());

        // the next start of the home shows it no more
        Activity again = Robolectric.buildActivity(home.getClass(), home.getIntent()).setup().get();
        // Runs the looper for 300 ms so that a delayed start would have happened before the check
        // below.
        Drawer.idle(300);
        // No activity is started the second time, so the welcome is shown only once.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void ratingPrompt_onTheTwentiethHomeStart_leadsAHappyUserToTheStore() throws Exception {
        // the app keeps its average answer status for the process: start from none, as a new process reads it from storage
        java.lang.reflect.Field kept = RequestRating.class.getDeclaredField("mInstance");
        kept.setAccessible(true);
        // The field is static, so it is read with a null receiver; setting it to null drops the
        // instance kept from earlier tests.
        kept.set(null, null);
        // With 19 stored under FIELD232, the home the login opens is the twentieth start;
        // twentiethHome uses 18 in the same way for a second home.
        DataStorage.getInstance(rule.context).PutPersistentInteger("FIELD232", 19);
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        // the prompt waits half a second on the home screen, and again while the screen shows progress
        PrepaidScreensTest.await(() -> {
            // Each poll advances the main looper by 100 ms because the prompt is posted with a
            // delay; without advancing the clock, the await would never see it.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("choice") != null;
        });
        // The heart choice dialog is found by its fragment tag "choice".
        ChoiceDialogFragment choice = (ChoiceDialogFragment) ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("choice");
        assertEquals(home.getString(R.string.Rating_Heart_Choice_Message), LoginTest.text(choice.getDialog().getWindow().getDecorView(), R.id.textDialog));
        // The positive heart leads to the "basic" dialog, which offers the store.
        choice.getDialog().findViewById(R.id.positiveHeart).performClick();
        awaitDialogFragment(home, "basic");
        BasicDialogFragment store = (BasicDialogFragment) ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("basic");
        ((AlertDialog) store.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming that dialog starts a view intent for the app's own store page.
        Intent market = Drawer.started(home);
        assertEquals("market://details?id=quadalia.myo2", market.getDataString());
        // Answering the prompt writes FIELD231 to persistent storage.
        assertTrue(DataStorage.getInstance(rule.context).HasPersistentKey("FIELD231"));
    }

    /** The home built on the app's 20th start, which asks for a rating; the rating's kept prompt is dropped first. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> twentiethHome() throws Exception {
        // Drops the static RequestRating instance, as in the test above, so this home reads the
        // rating state from storage.
        java.lang.reflect.Field kept = RequestRating.class.getDeclaredField("mInstance");
        kept.setAccessible(true);
        kept.set(null, null);
        // the home that the login opens is the 19th start, the one built here the 20th
        DataStorage.getInstance(rule.context).RemovePersistentString("FIELD231");
        DataStorage.getInstance(rule.context).PutPersistentInteger("FIELD232", 18);
        Activity first = PrepaidScreensTest.logIn("01769999999", "anders2");
        // Builds a second home from the same intent and returns its controller, so that tests can
        // recreate it as if it were rotated.
        return Robolectric.buildActivity(first.getClass(), first.getIntent()).setup();
    }

    @Test
    public void ratingPrompt_rotatedWhileShown_closesOnAHeartTap() throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = twentiethHome();
        // Polls the first built home, advancing 100 ms each time, until the choice dialog is
        // shown.
        PrepaidScreensTest.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ((android.support.v4.app.FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("choice") != null;
        });

        // Recreates the activity as a configuration change does; the shown dialog fragment has to
        // survive it.
        controller.recreate();
        // After recreate, the controller returns the new activity instance; the old reference no
        // longer holds the fragment.
        android.support.v4.app.FragmentActivity home = (android.support.v4.app.FragmentActivity) controller.get();
        awaitDialogFragment(home, "choice");
        ChoiceDialogFragment choice = (ChoiceDialogFragment) home.getSupportFragmentManager().findFragmentByTag("choice");
        choice.getDialog().findViewById(R.id.positiveHeart).performClick();
        Drawer.idle(300);
        // One heart tap on the restored dialog removes the choice fragment.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("choice"));
    }

    @Test
    public void ratingComplaint_rotatedWhileShown_closesOnCancel() throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = twentiethHome();
        android.support.v4.app.FragmentActivity home = (android.support.v4.app.FragmentActivity) controller.get();
        PrepaidScreensTest.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return home.getSupportFragmentManager().findFragmentByTag("choice") != null;
        });
        ((ChoiceDialogFragment) home.getSupportFragmentManager().findFragmentByTag("choice")).getDialog().findViewById(R.id.negativeHeart).performClick();
        awaitDialogFragment(home, "negative");
        ((AlertDialog) ((BasicDialogFragment) home.getSupportFragmentManager().findFragmentByTag("negative")).getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Its positive button leads on to the "edit" dialog, where the complaint is entered.
        awaitDialogFragment(home, "edit");

        controller.recreate();
        android.support.v4.app.FragmentActivity rotated = (android.support.v4.app.FragmentActivity) controller.get();
        // The edit dialog is restored in the recreated activity under the same tag.
        awaitDialogFragment(rotated, "edit");
        ((AlertDialog) ((android.support.v4.app.DialogFragment) rotated.getSupportFragmentManager().findFragmentByTag("edit")).getDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Drawer.idle(300);
        // Its negative button closes the restored dialog and removes the fragment.
        assertEquals(null, rotated.getSupportFragmentManager().findFragmentByTag("edit"));
    }

    @Test
    public void offersOfAGroup_listTheBookablePacksOfTheContractsGroup() throws Exception {
        // For this login, the tariff-and-packs menu entry opens the contract screen, not the packs
        // screen used in the tests above.
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        // Waits for the contract's tariff name, which means the contract data has loaded.
        Drawer.await(contract, "Allnet Basic");
        View more = contract.findViewById(R.id.offer_link_layout);
        // The offers link is wired after loading, so the test waits for it to be both shown and
        // clickable.
        PrepaidScreensTest.await(() -> more.isShown() && more.hasOnClickListeners());
        more.performClick();
        PackOfferActivity offers = Drawer.next(contract);
        // The offers list holds a pack of the contract's group named "Data L".
        assertTrue(LoginTest.awaitTextIn(offers.findViewById(R.id.pack_layout), "Data L"));
    }

    @Test
    public void offers_showTheAndroidOffers_whoseLinksOpenTheirTargetsInTheApp() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        BenefitsActivity offers = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_Offers);
        android.support.v4.view.ViewPager pager = offers.findViewById(R.id.viewpager);
        // The offers arrive asynchronously, so the test waits until the adapter exists and has two
        // pages.
        PrepaidScreensTest.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Robolectric does not lay out views here, so the pager is measured and laid out by hand
        // at 480 by 800; this adds its page views.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // One indicator dot is shown per page, matching the two pages.
        assertEquals(2, ((ViewGroup) offers.findViewById(R.id.dots)).getChildCount());

        // the top-up offer opens the balance
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.offerIV).performClick();
        // The offer's link opens its target as an explicit component inside the app.
        Intent target = Drawer.started(offers);
        assertEquals(BalanceActivity.class.getName(), target.getComponent().getClassName());
    }

    /** Taps the button of the contract's tariff summary once it listens, and returns the web page it opens. */
    private static Activity webPage(ContractActivity contract, int button) throws Exception {
        // Used by the two web-page tests below: the button listens only after the contract has
        // loaded, so the test waits before tapping, then returns the next started activity.
        View b = contract.findViewById(button);
        PrepaidScreensTest.await(b::hasOnClickListeners);
        b.performClick();
        return Drawer.next(contract);
    }

    private static String loaded(Activity page) {
        // Reads the last URL loaded into the page's webView through its shadow, since no page is
        // actually fetched.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void tariffChangePage_opensFromTheContractInTheAppsBrowser() throws Exception {
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        // The button for a changeable contract opens the in-app tariff change page.
        Activity page = webPage(contract, R.id.contractChangeableBtn);
        assertEquals(TariffChangeWebActivity.class, page.getClass());
        assertEquals("https://www.example.org/tarifwechsel", loaded(page));
    }

    @Test
    public void contractRenewalPage_opensFromAnExtensibleContract() throws Exception {
        withData(data -> {
            JsonObject extension = new JsonObject();
            // Adding contractExtensionDetail with an earliest extension date makes S1 extensible,
            // which enables the renewal button used below.
            extension.addProperty("earliestPossibleExtensionDate", "2026-01-01T00:00:00+01:00");
            data.getAsJsonObject("box7").getAsJsonObject("/subscriptions/S1").add("contractExtensionDetail", extension);
        });
        ContractActivity contract = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_TariffPacks));
        // The extensible-offer button opens the renewal page instead of the tariff change page.
        Activity page = webPage(contract, R.id.contractExtensibleOfferBtn);
        assertEquals(ContractRenewWebActivity.class, page.getClass());
        assertEquals("https://www.example.org/vertragsverlaengerung", loaded(page));
    }

    /** This build's backend mode is production (AppGlobalSettings), where the developer options are not offered. */
    @Test
    public void debugScreen_closesAtOnceInTheProductionBuild() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        // Invokes the debug menu action directly with a RoboMenuItem, because the test never
        // inflates the options menu.
        home.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.ActionBar_Debug));
        DebugActivity debug = Drawer.next(home);
        // The debug screen is started but finishes at once.
        assertTrue(debug.isFinishing());
        // Its options layout is never set, so the view lookup returns null.
        assertEquals(null, debug.findViewById(R.id.set_debug_options));
    }

    /** Runs the main looper until the screen holds the dialog fragment of that tag. */
    private static void awaitDialogFragment(Activity home, String tag) throws InterruptedException {
        // Polls the fragment manager until a fragment with that tag is added.
        PrepaidScreensTest.await(() -> ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Lets main-looper work run for another 100 ms before callers use the fragment's dialog.
        Drawer.idle(100);
    }
}
