/*
 * Checks the postpaid account's usage screens after a login through the shared helpers. These are
 * the roaming and national detail pages, the usage FAQ and its fallback page, switching off Data
 * Automatic, the widget's update path and the comparing pack booker. Each screen opens by clicking
 * its link and replaying the intent that was started. Changes are checked both on screen and in
 * the backend's stored resources. The texts helper flattens a view tree into lines, so failed
 * assertions show what was visible.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.packbooker.PackbookerComparingActivity;
import quadalia.myo2.usagemon.DataAutomaticActivity;
import quadalia.myo2.usagemon.UsageMonInfoActivity;
import quadalia.myo2.usagemon.details.DataDetailActivity;
import quadalia.myo2.usagemon.details.MinSmsDetailActivity;
import quadalia.myo2.usagemon.widget.UMWidgetProvider;
import quadalia.myo2.usagemon.widget.UMWidgetUpdateService;

/** The postpaid account's usage screens, opened from its home's usage summary after the login. */
@RunWith(RobolectricTestRunner.class)
public class UsageScreensTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        LoginTest.loggedOut(rule.context);
    }

    @After
    public void settle() throws InterruptedException {
        LoginTest.settleLooper();
    }

    /** The texts of the views shown under the root, one a line. */
    static String texts(View v) {
        // isShown also checks the ancestors, so a view under a hidden tab adds nothing even when
        // it is itself visible.
        if (!v.isShown()) {
            return "";
        }
        // A TextView ends the recursion, and its subclasses such as buttons are caught here too.
        // For example, a shown layout with a visible TextView "Travel EU" and a hidden one yields
        // "Travel EU\n".
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        // Children are added in index order, so lines come out in layout order. A view that is
        // neither text nor a group adds nothing.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    @Test
    public void roamingDetails_openOnTheRoamingTab_andMinutesAndSmsDetailsListTheirNetworks() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        // The national fragment is kept, because its minutes and SMS links are used after the
        // roaming part.
        View national = LoginTest.awaitShown(home.findViewById(R.id.usageDataFragment));
        home.findViewById(R.id.usageDataRoamingRB).performClick();
        // Selecting the roaming radio button brings in the roaming fragment, which is awaited
        // before its detail link is clicked.
        View roaming = LoginTest.awaitShown(home.findViewById(R.id.usageRoamingDataFragment));
        roaming.findViewById(R.id.usage_layout).findViewById(R.id.um_detail_link).performClick();
        Activity details = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals(DataDetailActivity.class, details.getClass());
        // Opened from the roaming fragment, the detail page must preselect its roaming tab.
        assertTrue(((RadioButton) details.findViewById(R.id.DataDetailRoaming)).isChecked());
        View tab = details.findViewById(R.id.DataDetailRoamingFragment);
        assertTrue(tab.isShown());
        LoginTest.awaitTextIn(tab, "Travel EU");
        // The tab's flattened text is the failure message, showing what was displayed if the pack
        // name or usage is missing.
        String shown = texts(tab);
        assertTrue(shown, shown.contains("Travel EU") && shown.contains("300 MB used"));

        // Switching back to national brings back the fragment whose minutes and SMS links follow.
        home.findViewById(R.id.usageDataRB).performClick();
        national.findViewById(R.id.min_detail_link).performClick();
        Activity minutes = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals(MinSmsDetailActivity.class, minutes.getClass());
        assertEquals("42", LoginTest.text(minutes, R.id.totalTV));
        // The breakdown must list the O2 network together with both minute counts under the total
        // of 42.
        assertTrue(LoginTest.hasText(minutes.findViewById(R.id.detailsDetailsLL), "O2 mobile network"));
        assertTrue(LoginTest.hasText(minutes.findViewById(R.id.detailsDetailsLL), "30 min"));
        assertTrue(LoginTest.hasText(minutes.findViewById(R.id.detailsDetailsLL), "12 min"));

        national.findViewById(R.id.sms_detail_link).performClick();
        Activity sms = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals("7", LoginTest.text(sms, R.id.totalTV));
        assertTrue(LoginTest.hasText(sms.findViewById(R.id.detailsDetailsLL), "7 SMS"));
    }

    @Test
    public void usageInfo_withoutATarget_saysItHasNoDetails() throws Exception {
        PrepaidScreensTest.logIn("01761234567", "geheim1");
        // The intent is bare, with no target, so the page can only fall back to its no-details
        // text.
        Activity info = Robolectric.buildActivity(UsageMonInfoActivity.class, new Intent(rule.context, UsageMonInfoActivity.class)).setup().get();
        assertTrue(LoginTest.hasText(info.getWindow().getDecorView(), info.getString(R.string.UM_Details_NoDetails)));
    }

    @Test
    public void usageFaq_explainsTheUsage_andDataAutomaticIsSwitchedOff() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        View national = LoginTest.awaitShown(home.findViewById(R.id.usageDataFragment));
        national.findViewById(R.id.um_pack_info_link).performClick();
        Activity faq = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals(UsageMonInfoActivity.class, faq.getClass());
        assertEquals("How is my usage counted?", LoginTest.awaitText(faq.getWindow().getDecorView(), R.id.usagemonDetailsHeadlineTV));
        assertEquals("Data is counted in steps of 10 KB.", LoginTest.text(faq, R.id.usagemonDetailsTextTV));

        // the data pack's Data Automatic is on: its section links to its info, where it is switched off
        LoginTest.awaitShown(national.findViewById(R.id.automatic_layout));
        national.findViewById(R.id.um_automatic_info_link).performClick();
        DataAutomaticActivity automatic = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        assertEquals("What is Data Automatic?", LoginTest.awaitText(automatic.getWindow().getDecorView(), R.id.dataAutomaticHeadlineTV));
        assertEquals(automatic.getString(R.string.DataAutomatic_Deactivation_InfoBox_Default), LoginTest.text(automatic, R.id.deactivationInfo));
        // The record is cleared, so the latest dialog is the confirmation that the deactivation
        // button opens.
        ShadowAlertDialog.reset();
        automatic.findViewById(R.id.deactivationButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The record is cleared again after confirming, so the dialog awaited next is the result
        // and not the confirmation.
        ShadowAlertDialog.reset();
        LoginTest.awaitDialog();
        assertEquals(automatic.getString(R.string.DataAutomatic_Deactivation_Success_Message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after dismissing the result lets the screen apply the new state before the
        // resource and the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The stored setting must now read exactly DISABLED. The screen then switches to the
        // deactivated info text and hides its button.
        assertEquals("{\"status\":\"DISABLED\"}", rule.backend.resource("/subscriptions/S1/data_automatic_settings").toString());
        assertEquals(automatic.getString(R.string.DataAutomatic_Deactivation_InfoBox), LoginTest.text(automatic, R.id.deactivationInfo));
        assertEquals(View.GONE, automatic.findViewById(R.id.deactivationButton).getVisibility());
    }

    @Test
    public void widget_drawsTheUsageOfTheSavedLogin_onItsAlarm() throws Exception {
        // The login goes through the login screen itself so that the save-password switch can be
        // set, because the widget later draws the usage of the saved login.
        LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, "01761234567", "geheim1");
        ((CompoundButton) login.findViewById(R.id.switch_save_password)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        LoginTest.awaitNextScreen(login);

        // placing the widget sets the alarm that starts its update
        AppWidgetManager awm = AppWidgetManager.getInstance(rule.context);
        // The shadow creates a widget for the provider with this layout, and the returned id is
        // used to read the widget's views.
        int id = shadowOf(awm).createWidget(UMWidgetProvider.class, R.layout.o2theme_widget_4x1);
        AlarmManager am = (AlarmManager) rule.context.getSystemService(Context.ALARM_SERVICE);
        // The scheduled alarm's PendingIntent holds the intent that starts the update service, and
        // it is replayed directly instead of waiting for the alarm.
        Intent update = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        // startCommand delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(UMWidgetUpdateService.class, update).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 30000;
        // The update finishes asynchronously, so the loop idles the main looper every 5 ms until
        // the data section is visible, for up to 30 seconds.
        while (shadowOf(awm).getViewFor(id).findViewById(R.id.data_layout).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        View widget = shadowOf(awm).getViewFor(id);
        // If the data section never appears, the widget's info text becomes the failure message.
        assertEquals(LoginTest.text(widget, R.id.info_text), View.VISIBLE, widget.findViewById(R.id.data_layout).getVisibility());
        assertEquals("750", LoginTest.text(widget, R.id.data_value));
        assertEquals("MB", LoginTest.text(widget, R.id.data_unit));
        assertEquals("42", LoginTest.text(widget, R.id.voice_value));
        assertEquals("7", LoginTest.text(widget, R.id.sms_value));
    }

    @Test
    public void comparingBooker_setsTheRecommendedPackBesideTheCurrentOne_andBooksIt() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01761234567", "geheim1");
        View national = LoginTest.awaitShown(home.findViewById(R.id.usageDataFragment));
        national.findViewById(R.id.usage_layout).findViewById(R.id.um_detail_link).performClick();
        Activity details = PrepaidScreensTest.open(shadowOf(home).getNextStartedActivity());
        // The change button sits in the national tab of the detail page and must be visible for
        // this account.
        View change = details.findViewById(R.id.DataDetailNationalFragment).findViewById(R.id.pack_change_button);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        Activity booker = PrepaidScreensTest.open(shadowOf(details).getNextStartedActivity());
        assertEquals(PackbookerComparingActivity.class, booker.getClass());
        // The booker puts the current pack beside the recommended one.
        assertEquals("Data M", LoginTest.text(booker, R.id.packbooker_current_packname));
        assertEquals("Data L", LoginTest.text(booker, R.id.packbooker_new_packname));

        // the order waits for the consumer rights to be accepted
        assertTrue(!booker.findViewById(R.id.pb_order_button).isEnabled());
        booker.findViewById(R.id.packbooker_consumerrights_checkbox).performClick();
        // Clearing the record lets awaitDialog wait for the dialog that the order opens.
        ShadowAlertDialog.reset();
        booker.findViewById(R.id.pb_order_button).performClick();
        LoginTest.awaitDialog();
        String subscription = rule.backend.resource("/subscriptions/S1").toString();
        // The subscription must now hold Data L's service item in ACTIVATION status, which proves
        // the order reached the backend.
        assertTrue(subscription, subscription.contains("\"serviceItemCode\":\"P_DATA_L\",\"packStatus\":\"ACTIVATION\""));
    }
}
