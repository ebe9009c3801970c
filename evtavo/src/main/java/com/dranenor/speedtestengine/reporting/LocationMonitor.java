/*
 * Turns Android location updates into RxJava Observables in two ways: locationUpdates registers a
 * LocationListener on the main looper, and broadcastLocationUpdates registers a broadcast
 * PendingIntent. In the broadcast path the system delivers to LocationReceiver, which resends the
 * intent in-process with action ACTION_LOCATION_LOCAL through LocalBroadcastManager. There, an
 * EmitterReceiver bound to the subscriber's emitter forwards the location. The mListener and
 * mReceiver fields are the shared state: each is set when a subscription starts and cleared on
 * disposal, and both the calls and the subscriptions check them, so each path accepts one active
 * subscriber at a time. Both Observables subscribe on the main thread, so registration happens
 * there.
 */
package com.dranenor.speedtestengine.reporting;

import OKL.AndroidVersion;
import OKL.LocationPermissions;
import OKL.PermissionsChecker;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.util.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * Exposes Android location updates as Observables, either through a listener or through
 * broadcast PendingIntents.
 */
public class LocationMonitor {

    /**
     * Action of the PendingIntent broadcast that the system sends to LocationReceiver.
     */
    static final String ACTION_LOCATION = "com.dranenor.speedtestengine.reporting.ACTION_LOCATION";
    /**
     * Action used when LocationReceiver relays that broadcast in-process to EmitterReceiver.
     */
    static final String ACTION_LOCATION_LOCAL =
            "com.dranenor.speedtestengine.reporting.ACTION_LOCATION_LOCAL";

    /**
     * Only these provider names pass the checks in both update methods; any other name yields an
     * error Observable.
     */
    static final String[] PROVIDERS = {
            LocationManager.PASSIVE_PROVIDER,
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
    };

    /**
     * Marks a location provider name; only the names in {@link #PROVIDERS} are accepted.
     */
    public @interface Provider {}

    /**
     * Fixed request code for the location PendingIntent built in broadcastLocationUpdates.
     */
    private static final int REQUEST_CODE = 10;

    /**
     * Taken from getApplicationContext() in the constructor; used for system services, the main
     * looper and local broadcasts.
     */
    final Context mContext;
    private final PermissionsChecker mPermissionsChecker;

    /**
     * Non-null while a broadcast subscription is active; set in subscribe and cleared on dispose.
     */
    EmitterReceiver mReceiver;
    /**
     * Non-null while a listener subscription is active; it must stay the same object that was
     * registered so removeUpdates can unregister it.
     */
    LocationListener mListener;

    public LocationMonitor(
            Context applicationContext,
            PermissionsChecker permissionsChecker) {
        mContext = applicationContext.getApplicationContext();
        mPermissionsChecker = permissionsChecker;
    }

    /**
     * Streams locations from one provider through a LocationListener, passing minTime and
     * minDistance unchanged to requestLocationUpdates. Failed preconditions come back as error
     * Observables rather than thrown exceptions.
     */
    @SuppressLint("MissingPermission")
    public Observable<Location> locationUpdates(
            long minTime,
            float minDistance,
            @Provider final String provider) {

        // These checks run when the method is called. mListener is only set inside subscribe(),
        // which checks it again so that a second subscription is refused too.
        if (mListener != null) {
            return Observable.error(new Exception("multiple simultaneous listeners not supported"));
        } else if (!((LocationPermissions) mPermissionsChecker).isGranted()) {
            // The cast requires the injected checker to be a LocationPermissions; any other type
            // throws ClassCastException here.
            return Observable.error(new Exception("location permissions not granted"));
        } else if (!ArrayUtils.contains(PROVIDERS, provider)) {
            return Observable.error(
                    new Exception("Unsupported android provider. See javadoc"));
        }

        return Observable.create(
                new ObservableOnSubscribe<Location>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Location> emitter)
                            throws Exception {
                        if (mListener != null) {
                            emitter.tryOnError(
                                    new Exception("multiple simultaneous listeners not supported"));
                            return;
                        }
                        mListener =
                                new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        // Null locations are dropped, because RxJava's onNext does
                                        // not accept null.
                                        if (location != null) {
                                            emitter.onNext(location);
                                        }
                                    }

                                    @Override
                                    public void onStatusChanged(
                                            String s, int i, Bundle bundle) {
                                        // nothing
                                    }

                                    @Override
                                    public void onProviderEnabled(String s) {
                                        // nothing
                                    }

                                    @Override
                                    public void onProviderDisabled(String s) {
                                        // nothing
                                    }
                                };

                        try {
                            // Passing the main looper makes listener callbacks, and so onNext, run
                            // on the main thread.
                            getLocationManager()
                                    .requestLocationUpdates(
                                            provider,
                                            minTime,
                                            minDistance,
                                            mListener,
                                            mContext.getMainLooper());
                        } catch (Exception e) {
                            // Clearing the field on failure keeps the single-listener check from
                            // refusing later subscriptions.
                            mListener = null;
                            emitter.tryOnError(e);
                        }
                    }
                })
                .doOnDispose(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Unregisters the same listener object set in subscribe; clearing
                                // the field afterwards lets the next locationUpdates call pass its
                                // check.
                                getLocationManager().removeUpdates(mListener);
                                mListener = null;
                            }
                        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same contract as locationUpdates, but updates arrive as broadcasts to a PendingIntent that
     * LocationReceiver relays to a local EmitterReceiver. The PendingIntent is built when this
     * method is called, before anyone subscribes.
     */
    @SuppressLint({"MissingPermission", "InlinedApi"})
    public Observable<Location> broadcastLocationUpdates(
            final long minTime,
            final float minDistance,
            @Provider final String provider) {
        if (mReceiver != null) {
            return Observable.error(new Exception("multiple simultaneous listeners not supported"));
        } else if (!((LocationPermissions) mPermissionsChecker).isGranted()) {
            return Observable.error(new Exception("location permissions not granted"));
        } else if (!ArrayUtils.contains(PROVIDERS, provider)) {
            return Observable.error(
                    new Exception("Unsupported android provider. See javadoc"));
        }

        int flags = 0;
        // From API 23 on the PendingIntent is made mutable so the system can fill in the location
        // extras; on older versions flags stays 0.
        if (AndroidVersion.sdkInt() >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        // Explicit intent aimed at LocationReceiver, so the system broadcast goes only to that
        // receiver.
        final PendingIntent intent =
                PendingIntent.getBroadcast(
                        mContext,
                        REQUEST_CODE,
                        new Intent(ACTION_LOCATION).setClass(mContext, LocationReceiver.class),
                        flags);

        return Observable.create(
                new ObservableOnSubscribe<Location>() {
                    @Override
                    public void subscribe(ObservableEmitter<Location> emitter) throws Exception {
                        if (mReceiver != null) {
                            emitter.tryOnError(
                                    new Exception("multiple simultaneous listeners not supported"));
                            return;
                        }
                        // If this throws, subscribe throws, Observable.create reports the
                        // exception to the emitter as an error, and mReceiver stays null.
                        getLocationManager()
                                .requestLocationUpdates(provider, minTime, minDistance, intent);
                        // Setting mReceiver is what makes later calls and subscriptions fail the
                        // single-subscriber check.
                        mReceiver = new EmitterReceiver(emitter);
                        getLocalBroadcastManager()
                                .registerReceiver(
                                        mReceiver, new IntentFilter(ACTION_LOCATION_LOCAL));
                    }
                })
                .doOnDispose(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Removes updates for the same PendingIntent object given to
                                // requestLocationUpdates, then drops the relay receiver.
                                getLocationManager().removeUpdates(intent);
                                getLocalBroadcastManager().unregisterReceiver(mReceiver);
                                mReceiver = null;
                            }
                        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looked up on every call rather than cached.
     */
    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * Fetched from the context on every call; the cast matches the LOCATION_SERVICE key.
     */
    public LocationManager getLocationManager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Forwards the location in each relayed broadcast to one subscriber's emitter.
     */
    public static class EmitterReceiver extends android.content.BroadcastReceiver {
        final ObservableEmitter<Location> emitter;

        public EmitterReceiver(ObservableEmitter<Location> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with KEY_PROVIDER_ENABLED set to false reports a disabled provider, not
            // a location, so it is skipped; one with the extra set to true still goes on to the
            // location check.
            if (intent.hasExtra(LocationManager.KEY_PROVIDER_ENABLED)
                    && !intent.getBooleanExtra(LocationManager.KEY_PROVIDER_ENABLED, false)) {
                return;
            }

            // Only intents carrying KEY_LOCATION_CHANGED hold a location; all other intents stop
            // here.
            if (!intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED)) {
                return;
            }

            // The extra may still be null, which is checked before emitting because onNext rejects
            // null.
            final Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
            if (location == null) {
                return;
            }

            emitter.onNext(location);
        }
    }

    /**
     * Target of the location PendingIntent; it copies the whole intent, extras included, and
     * changes only the action so that the EmitterReceiver filter matches.
     */
    public static class LocationReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(intent).setAction(ACTION_LOCATION_LOCAL));
        }
    }
}
