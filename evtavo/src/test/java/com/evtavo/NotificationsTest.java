/*
 * Checks the notification helper through Robolectric's notification-manager shadow. The setup
 * offers a ping test plus a survey_tests entry that ties an app id to the "network" survey, serves
 * that survey's JSON, and then starts the SDK. The battery and data-quota notifications are read
 * back right after posting, by the ids the assertions use. The survey notification appears only
 * after its survey has been fetched, so that test pumps the looper until it shows.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.helpers.NotificationHelper;
import com.evtavo.hdmeasure.helpers.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Loopbacks net;
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        net.offer(",\"survey_tests\":[{\"test_id\":\"com.evtavo.hdmeasure\",\"test_type\":\"app\",\"survey\":\"network\"}]", "ping");
        net.measure.surveys.put("network", "{\"version\":1,\"survey\":{\"id\":4,\"header\":\"Network\","
                + "\"questions\":[{\"id\":\"stars\",\"type\":\"star_rating\"}]}}");
        net.startSdk();
        notifications = shadowOf(net.app.getSystemService(NotificationManager.class));
    }

    @After
    public void stop() {
        net.close();
    }

    /**
     * Throws a NullPointerException if the notification has no EXTRA_TEXT, and that fails the
     * test.
     */
    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void batteryAndDataQuotaNotificationsAreShownOnce() {
        NotificationHelper.batteryNotification(net.app);
        NotificationHelper.batteryNotification(net.app);
        NotificationHelper.dataQuotaNotification(net.app);

        // The second battery call adds nothing, so two calls for battery and one for data quota
        // leave exactly two notifications.
        assertEquals(2, notifications.size());
        assertEquals(net.app.getString(R.string.sb_notificationBattery), text(notifications.getNotification(2)));
        assertEquals(net.app.getString(R.string.sb_notificationData), text(notifications.getNotification(3)));
    }

    @Test
    public void dataQuotaNotificationHonoursTheUsersChoice() {
        // Turning the preference off before posting must leave nothing under the data-quota id.
        PreferenceHelper.setPref(net.app, net.app.getString(R.string.sb_dataQuotaNotification), false);

        NotificationHelper.dataQuotaNotification(net.app);

        assertNull(notifications.getNotification(3));
    }

    @Test
    public void surveyNotificationNamesTheAppOnceTheSurveyHasLoaded() throws Exception {
        NotificationHelper.surveyNotification(net.app, "com.evtavo.hdmeasure", 9L);

        Loopbacks.await("survey notification", () -> notifications.getNotification(4) != null);
        // The text joins the app name to the header "Network" from the served survey.
        assertEquals("HDMeasure: a short Network survey for you", text(notifications.getNotification(4)));
    }
}
