/*
 * Registers one circular exit geofence per configured radius, all centred on the device's last
 * passively known location. Their transitions are sent to the broadcast receiver class given at
 * construction. run stops early when there are no radii, no fine-location permission or no cached
 * location. The registration outcome goes to separate success and failure listeners.
 */
package com.evtavo.hdmeasure.helpers;

import OKL.ResponseMapper;
import OKL.StringFormatter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

public class GeofenceHelper {
    public final Class receiverClass;
    public final int[] radii;
    public final Context context;

    /**
     * Ids are taken by position, "1" to "5". So run supports at most five radii; a sixth would
     * index past the list.
     */
    public static final ArrayList requestIds = new ArrayList();
    static {
        requestIds.add("1");
        requestIds.add("2");
        requestIds.add("3");
        requestIds.add("4");
        requestIds.add("5");
    }


    public GeofenceHelper(Context context, int[] radii, Class onPipelineTestReceiver) {
        this.context = context;
        this.radii = radii;
        this.receiverClass = onPipelineTestReceiver;
    }

    @SuppressLint("MissingPermission")
    public void run() {

        // Null or empty radii end the call before any permission or location work.
        if(radii==null || radii.length<=0) return;

        Context context = this.context;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Location lastKnownLocation = null;

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The passive provider only returns a location some other component already obtained
            // and does not start a fix, so null is common and ends the call.
            String locationProvider = LocationManager.PASSIVE_PROVIDER;
            lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
            if (lastKnownLocation == null) return;

            double lat = lastKnownLocation.getLatitude();
            double lng = lastKnownLocation.getLongitude();

            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

            ArrayList geofences = new ArrayList();

            int idx = 0;

            // one exit geofence per radius, all centred on the last known location
            for(int meters : radii){

                // Each fence takes the id at its index and a radius in metres. Its expiration of
                // -1 is Geofence.NEVER_EXPIRE, so it stays until removed.
                Geofence gf = new Geofence.Builder()
                        .setRequestId("" + requestIds.get(idx))
                        .setCircularRegion(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), meters)
                        .setExpirationDuration(-1)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();

                geofences.add(gf);
                idx++;
            }

            builder.addGeofences(geofences);

            GeofencingRequest geofencingRequest = builder.build();

            Intent intent = new Intent(context, this.receiverClass);

            PendingIntent geofencePendingIntent;
            // From Android 12 a PendingIntent must declare its mutability; FLAG_MUTABLE lets the
            // system add geofence event data to the intent. Request code 0 with
            // FLAG_UPDATE_CURRENT means later runs reuse and update the same PendingIntent for
            // this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            else
                geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            // Adding fences with request ids that are already registered replaces the earlier
            // ones, so repeated runs re-centre the same fences.
            geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                    .addOnSuccessListener(new StringFormatter())
                    .addOnFailureListener(new ResponseMapper(0));
        }
    }

}
