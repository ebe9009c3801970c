/*
 * Drives usage collection in Robolectric. The boot receiver schedules a repeating alarm, and the
 * alarm's intent goes to AppUsageStartServiceReceiver, which starts AppUsageService. The service
 * writes mobile traffic deltas to the usage database, and AppUsageDatabaseAdapter reads them back.
 * The first start after a boot carries isBootComplete true and takes the counters as they are; the
 * next start records the difference from them. The second test checks that DropDatabase removes
 * the database file.
 */
package quadalia.myo2.appusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTrafficStats;

import quadalia.myo2.appusage.service.AppUsageBootCompleteReceiver;
import quadalia.myo2.appusage.service.AppUsageBucket;
import quadalia.myo2.appusage.service.AppUsageConfig;
import quadalia.myo2.appusage.service.AppUsageDatabaseAdapter;
import quadalia.myo2.appusage.service.AppUsageService;
import quadalia.myo2.appusage.service.AppUsageStartServiceReceiver;

/** After a boot the app schedules its usage collection; each alarm then stores what the mobile network carried. */
@RunWith(RobolectricTestRunner.class)
public class AppUsageCollectionTest {

    @Test
    public void bootSchedulesTheCollection_andTheAlarmStoresTheMobileTrafficSinceBoot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ShadowTrafficStats sets the mobile byte counters that the service reads.
        ShadowTrafficStats.setMobileRxBytes(1000);
        ShadowTrafficStats.setMobileTxBytes(100);
        new AppUsageBootCompleteReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm repeats every four hours: 4 * 60 * 60 * 1000 = 14,400,000 ms.
        assertEquals(4 * 60 * 60 * 1000L, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AppUsageStartServiceReceiver.class.getName(), fired.getComponent().getClassName());

        // the first start after the boot takes the counters as they are
        new AppUsageStartServiceReceiver().onReceive(context, fired);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(true, start.getBooleanExtra("isBootComplete", false));
        // getNextStartedService only returns the start intent, so the service is built by
        // Robolectric and onStartCommand is called by hand.
        AppUsageService service = Robolectric.buildService(AppUsageService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        // the next alarm counts what was carried since
        ShadowTrafficStats.setMobileRxBytes(5000);
        ShadowTrafficStats.setMobileTxBytes(600);
        new AppUsageStartServiceReceiver().onReceive(context, fired);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(false, next.getBooleanExtra("isBootComplete", false));
        // The start ids 1 and 2 follow the order of the calls.
        service.onStartCommand(next, 0, 2);
        // The usage is written outside the test's direct call. The loop therefore idles the main
        // looper and polls the database every 20 ms, for up to 10 s, until a nonzero receive delta
        // appears.
        long end = System.currentTimeMillis() + 10000;
        AppUsageBucket total = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            total = new AppUsageDatabaseAdapter(context).fetchTotalUsage(0, Long.MAX_VALUE);
            if (total != null && total.m_MobileRxDelta > 0) {
                break;
            }
            Thread.sleep(20);
        }
        // Each delta is the counter minus its value at the first start: 5000 - 1000 = 4000
        // received and 600 - 100 = 500 sent.
        assertEquals(4000, total.m_MobileRxDelta);
        assertEquals(500, total.m_MobileTxDelta);
    }

    @Test
    public void droppingTheDatabase_deletesTheCollectedUsage() {
        Context context = RuntimeEnvironment.getApplication();
        // Opening and closing a writable connection creates O2usage.db, so the test can see it
        // disappear.
        new AppUsageDatabaseAdapter(context).openWriteable().close();
        assertTrue(context.getDatabasePath("O2usage.db").exists());
        new AppUsageConfig().DropDatabase(context);
        assertFalse(context.getDatabasePath("O2usage.db").exists());
    }
}
