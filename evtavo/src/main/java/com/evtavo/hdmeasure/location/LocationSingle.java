/*
 * Asks Google Play services' fused location provider for a single current fix and hands the
 * resulting task to externally supplied listeners. The constructor does all the work: it checks
 * the fine-location permission, builds a one-shot request from the caller's accuracy choice and
 * timeout, and attaches complete, failure and success listeners. The completion listener receives
 * this instance, the request id and the caller's callback. The public locationSent flag starts
 * false and is shared with those listeners through the instance.
 */
package com.evtavo.hdmeasure.location;

import OKL.LocationResultListener;
import OKL.OutdatedCheckFallback;
import OKL.ResponseMapper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public class LocationSingle {
    public boolean locationSent;
    public LocationSingle(Context context, LocationEnum accuracy, int requestId, int timeout, final LocationSingleCallbacks cb) {
        toString();
        // Reset before any listener is attached, so hasLocationSent reads false until a listener
        // changes it.
        this.locationSent = false;
        // Only the fine permission is checked; holding just coarse location still throws here,
        // before any request is made.
        int fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!(fineLocationPermission == PackageManager.PERMISSION_GRANTED)) {
            throw new IllegalStateException("Need fine location permissions");
        }

        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        // The timeout is in milliseconds and bounds how long the request may wait. The max update
        // age is 10 * 60 * 1000 = 600000 ms, so a cached fix up to ten minutes old may be returned
        // instead of a fresh one. Granularity follows whichever location permission level the app
        // holds.
        CurrentLocationRequest.Builder currentLocationRequestBuilder = new CurrentLocationRequest.Builder()
                .setDurationMillis(timeout)
                .setMaxUpdateAgeMillis(10 * 60 * 1000)
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL);

        // Every accuracy value other than HIGH_ACCURACY falls back to balanced power accuracy.
        if (accuracy == LocationEnum.HIGH_ACCURACY) {
            currentLocationRequestBuilder.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        } else {
            currentLocationRequestBuilder.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);
        }
        CurrentLocationRequest currentLocationRequest = currentLocationRequestBuilder.build();

        // No cancellation token is passed, so this code has no handle to stop the request; it ends
        // on a fix, on failure or at the timeout.
        CancellationToken cancellationToken = null;
        Task<Location> locationResult = client.getCurrentLocation(currentLocationRequest, cancellationToken);

        // All three listeners are attached to the same task; the completion listener is the one
        // that receives the request id and the caller's callback.
        locationResult.addOnCompleteListener(new LocationResultListener(this, requestId, cb));
        locationResult.addOnFailureListener(new ResponseMapper(1));
        locationResult.addOnSuccessListener(new OutdatedCheckFallback(this, 0));
    }

    public boolean hasLocationSent() {
        return this.locationSent;
    }

    /**
     * Receives a success flag together with the location that was obtained.
     */
    public interface LocationSingleCallbacks {
        void onFinished(boolean success, Location result);
    }
}
