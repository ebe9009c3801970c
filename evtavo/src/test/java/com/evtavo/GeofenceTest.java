/*
 * Checks that the SDK registers exit geofences around the last passive fix, and that an exit
 * delivered to its test receiver stores a test result. Setup adds a network filter to the
 * measurement configuration, starts the SDK and grants fine location. The helper first runs with
 * no cached fix and must register nothing. After a passive fix is set, it must register a
 * broadcast to RunTestReceiver. The test then builds by hand the intent that location services
 * would send on an exit and fires it. It waits for one stored result and checks the trigger it
 * records.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtavo.hdmeasure.helpers.GeofenceHelper;
import com.evtavo.hdmeasure.receivers.RunTestReceiver;
import com.evtavo.hdmeasure.results.ResultManager;
import com.google.android.gms.location.Geofence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Exit geofences around the last passive fix: the SDK hands location services a broadcast to its
 * test receiver, and the exit that they deliver there runs the tests as a geofence trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    private Loopbacks net;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        net.offer("", "connectivity");
        net.measure.measConfig = net.measure.measConfig.replace("\"tests_available\"", "\"network_filter\":[{\"network_id\":\"*\"}],\"tests_available\"");
        net.startSdk();
        // The permission is granted after the SDK starts but before any GeofenceHelper run.
        shadowOf(net.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        net.close();
    }

    /**
     * FLAG_NO_CREATE returns an existing matching PendingIntent or null, so this only looks up
     * what the helper registered and creates nothing.
     */
    private PendingIntent registered() {
        return PendingIntent.getBroadcast(net.app, 0, new Intent(net.app, RunTestReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Accuracy of 10 m and the current time, so the fix is both precise and fresh.
     */
    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void exitOfARegisteredGeofence_runsTheTestsAsAGeofenceTrigger() throws Exception {
        // Fence radii in metres, 200 and 1000.
        int[] radii = {200, 1000};
        // no fix cached yet: nothing is registered
        new GeofenceHelper(net.app, radii, RunTestReceiver.class).run();
        assertNull(registered());

        LocationManager locations = (LocationManager) net.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix(52.52, 13.41));
        new GeofenceHelper(net.app, radii, RunTestReceiver.class).run();
        PendingIntent pending = registered();
        assertNotNull(pending);

        // location services play their part: the exit of the 200 m fence, as GeofencingEvent reads it
        Parcel parcel = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("1").setCircularRegion(52.52, 13.41, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build())
                .writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        // The triggering fix at latitude 52.53 is 0.01 degrees, about 1.1 km, north of the centre,
        // which is outside both fences.
        Intent exit = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", fix(52.53, 13.41));
        pending.send(net.app, 0, exit);

        // Exactly one result must be stored, so the exit ran the tests once.
        Loopbacks.await("stored result", () -> new ResultManager(net.app).query(null, null, "_id", 10).size() == 1);
        // The stored result must carry trigger 70.
        assertEquals(70, new ResultManager(net.app).query(null, null, "_id", 10).get(0).getTrigger());
    }
}
