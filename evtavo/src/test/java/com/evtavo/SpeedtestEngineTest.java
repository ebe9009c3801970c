/*
 * Tests the speed-test engine's report manager and location monitor alone under Robolectric, with
 * no servers. The report test feeds four report types and records which ones reach a listener.
 * Each location test grants fine location if needed and subscribes. It idles the main looper,
 * feeds a fix through the LocationManager shadow, and idles again so that any posted work runs
 * before the assertions. The cases cover a provider listener, broadcast delivery, one subscriber
 * at a time, and refusals.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dranenor.speedtest.sdk.internal.ReportManagerImpl;
import com.dranenor.speedtestengine.reporting.LocationMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import OKL.LocationPermissions;
import OKL.Report;

@RunWith(RobolectricTestRunner.class)
public class SpeedtestEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportManagerPassesOnlyTypesNineAndTen() {
        ReportManagerImpl manager = new ReportManagerImpl();
        List<Integer> seen = new ArrayList<>();
        manager.addListener(report -> seen.add(report.getType()));

        for (int type : new int[]{3, 9, 10, 11}) {
            // Types 3, 9, 10 and 11 go in, and only 9 and 10 may come out, in the order they were
            // added.
            manager.addReport(new Report(type));
        }

        assertEquals(List.of(9, 10), seen);
    }

    @Test
    public void locationMonitorEmitsTheFixesOfItsProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationMonitor monitor = new LocationMonitor(app, new LocationPermissions(app));
        List<Location> fixes = new ArrayList<>();

        // The latitude and longitude are set on the fix below so the test can check that the same
        // values come back.
        monitor.locationUpdates(0, 0, LocationManager.GPS_PROVIDER).subscribe(fixes::add);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.41);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(52.52, fixes.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void locationMonitorEmitsTheFixesThatArriveAsBroadcasts() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationMonitor monitor = new LocationMonitor(app, new LocationPermissions(app));
        List<Location> fixes = new ArrayList<>();

        // Here the fix reaches the monitor by broadcast instead of a direct listener, but it must
        // still come out as exactly one fix with its latitude.
        monitor.broadcastLocationUpdates(0, 0, LocationManager.GPS_PROVIDER).subscribe(fixes::add);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.14);
        fix.setLongitude(11.58);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals(48.14, fixes.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void locationMonitorRefusesASecondSubscriptionAndStopsWhenTheFirstEnds() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationMonitor monitor = new LocationMonitor(app, new LocationPermissions(app));
        Observable<Location> updates = monitor.locationUpdates(0, 0, LocationManager.GPS_PROVIDER);
        List<Location> fixes = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        Disposable first = updates.subscribe(fixes::add);
        // The second subscription on the same observable must fail with an error while the first
        // is active.
        updates.subscribe(fixes::add, errors::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Disposing the first subscription must stop the updates, so the later fix reaches neither
        // subscriber and the fix list stays empty.
        first.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void locationMonitorRefusesWithoutPermissionOrWithAnUnknownProvider() {
        LocationMonitor monitor = new LocationMonitor(app, new LocationPermissions(app));
        List<Throwable> errors = new ArrayList<>();

        // Permission is not granted yet, so this call must fail; the looper is never idled, so
        // both errors must be delivered during subscribe.
        monitor.locationUpdates(0, 0, LocationManager.GPS_PROVIDER).subscribe(l -> { }, errors::add);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With permission granted, an unknown provider name must fail with an "Unsupported"
        // message instead.
        monitor.locationUpdates(0, 0, "fused").subscribe(l -> { }, errors::add);

        assertEquals(2, errors.size());
        assertTrue(errors.get(0).getMessage().contains("not granted"));
        assertTrue(errors.get(1).getMessage().contains("Unsupported"));
    }
}
