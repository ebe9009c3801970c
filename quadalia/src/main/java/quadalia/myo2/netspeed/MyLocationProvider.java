/*
 * Wraps the platform location service and geocoder into asynchronous lookups that report back
 * through abstract callbacks a subclass supplies. getMyLocation registers this object as listener
 * on each enabled provider and ends the run on the first fix accurate to 50 m or after 10 seconds,
 * then stopUpdates hands the last fix, possibly null, to onUpdateLocation. getAddressToLatLon and
 * getLocationFromName each run one lookup on a new worker thread, using either the platform
 * Geocoder or JSON text returned by the subclass, and post the result to a handler on the main
 * looper. stopLocatingServices sets the shared cancel flag, interrupts both workers and removes
 * the listener, so the current run reports no location.
 */
package quadalia.myo2.netspeed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import quadalia.myo2.logging.L;
import quadalia.myo2.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MyLocationProvider implements LocationListener {

    private static boolean SIMULATE_LOCATION = false; // debugging

    /**
     * Set by stopLocatingServices and cleared by each new request; while set, stopUpdates ends a
     * run without calling onUpdateLocation.
     */
    private volatile boolean mCanceled;

    private Context mContext;
    private LocationManager mLocationManager;
    private Geocoder mGeocoder;
    /**
     * Latest fix from any provider in the current run; reset to null at the start, so a run that
     * gets no fix reports null.
     */
    private Location mLocation;
    /**
     * True from getMyLocation until stopUpdates; the timeout handler checks it so a run already
     * ended by an accurate fix is not stopped a second time.
     */
    private volatile boolean mLocating;
    /**
     * Incremented by each getMyLocation; each timeout captures its own value, so a pending timeout
     * of an earlier run does nothing. Example: runs 1 and 2 start 4 s apart; run 1's timeout fires
     * with runId 1 while mRunId is 2 and is skipped.
     */
    private volatile int mRunId;
    /**
     * Worker of the latest getAddressToLatLon; interrupting it keeps its result from being posted.
     */
    private volatile Thread mGeocodeThread;
    /**
     * Worker of the latest getLocationFromName; interrupting it keeps its result from being
     * posted.
     */
    private volatile Thread mReverseGeocodeThread;

    public MyLocationProvider(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(mContext, Locale.getDefault());
    }

    public static boolean IsGPSLocationEnabled(Context context) {
        return ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean IsNetworkLocationEnabled(Context context) {
        return ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Network is checked first; GPS is queried only when network location is off.
     */
    public static boolean IsAnyLocationEnabled(Context context) {
        return IsNetworkLocationEnabled(context) || IsGPSLocationEnabled(context);
    }
    
    public static boolean IsAllLocationEnabled(Context context) {
        return IsNetworkLocationEnabled(context) && IsGPSLocationEnabled(context);
    }
    
    /**
     * Each enabled provider is asked for updates at most every 3000 ms or 100 m, and only when
     * both fine and coarse permission are granted; without them nothing is requested and the run
     * ends at the timeout with a null location.
     */
    @SuppressLint("MissingPermission")
    public void getMyLocation() {
        mCanceled = false;
        mLocating = true;
        mLocation = null;
        // Captured for the timeout below so it can tell whether this run is still the current one.
        final int runId = ++mRunId;

        if (SIMULATE_LOCATION) {
        }

        for (final String prov : mLocationManager.getProviders(true))
        {
            // Permission should exist already
            if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
               ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationManager.requestLocationUpdates(prov, 3000, 100, this);
        }

        // stop after a max time
        new Handler() {
            // Fires 10000 ms after the start, on the looper of the thread that called
            // getMyLocation, which therefore must have one; skipped if a fix already ended the
            // run or a newer run has started.
            public void handleMessage(Message msg) {
            	if (mLocating && runId == mRunId)
            		stopUpdates();
                super.handleMessage(msg);
            }
        }.sendEmptyMessageDelayed(0, 10000);
    }

    /**
     * Reached from an accurate fix, the timeout or stopLocatingServices; it clears mLocating,
     * detaches this listener when permissions allow, and reports the last fix unless the run was
     * canceled.
     */
    @SuppressLint("MissingPermission")
    private void stopUpdates() {
        mLocating = false;
        if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            mLocationManager.removeUpdates(this);

        if (!mCanceled)
            onUpdateLocation(mLocation);
    }

    /**
     * Interrupting only flags the workers; their returnAsyncResult checks the flag and drops the
     * result instead of posting it.
     */
    private void stopGeocoder() {
        if (mGeocodeThread != null && !mGeocodeThread.isInterrupted())
            mGeocodeThread.interrupt();
        if (mReverseGeocodeThread != null && !mReverseGeocodeThread.isInterrupted())
            mReverseGeocodeThread.interrupt();
    }
    
    /**
     * mCanceled is set before stopUpdates so this forced stop does not report a location.
     */
    public void stopLocatingServices()
    {
    	mCanceled = true;
        stopGeocoder();
        stopUpdates();
    }
    
    // LocationListener Impl
    
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * A fix with reported accuracy of 50 m or better ends the run at once; e.g. accuracy 30 ends
     * it, while 80 keeps listening and is kept as the fallback reported at the timeout.
     */
    public void onLocationChanged(Location location) {
        mLocation = location;
        if (mLocation.hasAccuracy() && mLocation.getAccuracy() <= 50)
            stopUpdates();
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }
    
  
	// Geocoding

	public void getAddressToLatLon(final double lat, final double lon,
			final boolean useHD) {
		mCanceled = false;

		mGeocodeThread = new Thread(new Runnable() {
			// Bound to the main looper, so onUpdateAddress runs on the main thread whatever thread
			// started the lookup.
			private final Handler resultHandler = new Handler(
					Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					String address = (String) msg.obj;
					MyLocationProvider.this.onUpdateAddress(address);
				}
			};

			@Override
			public void run() {
				String address = null;
				// When nothing is found or the lookup throws, both branches give an empty string
				// rather than null.
				if (useHD) {
					address = hdReverseGeocode(lat, lon);
				} else {
					address = reverseGeocode(lat, lon);
				}

				// Uses the Handler in order to provide a callback method to be
				// executed asynchronously on the calling thread. The handler
				// needs to be associated with the thread having a MessageQueue
				// to handle the message.
				// A callback would be called even if it's called in this
				// worker
				// thread.
				returnAsyncResult(address);
			}

			private void returnAsyncResult(String address) {
				try {
					// An interrupted worker posts nothing, so a stopped lookup yields no
					// onUpdateAddress call.
					if (!mGeocodeThread.isInterrupted()) {
						Message message = resultHandler.obtainMessage(0,
								address);
						message.sendToTarget();
					}
				} catch (Exception e) {
					L.e(e);
				}
			}

		});
		mGeocodeThread.start();
	}

	private String reverseGeocode(double lat, double lon) {
		String retVal = "";
		try {
			// Asks for a single match; only that first one is turned into a line.
			List<Address> addressList = mGeocoder.getFromLocation(lat, lon, 1);
			if (null != addressList && addressList.size() > 0) {
				retVal = makeSingleLineAddress(addressList.get(0));
			}
		} catch (Exception e) {
			L.e(e);
		}
		return retVal;
	}

	/**
	 * Expects JSON with an integer result_count and, when positive, a search_results array whose
	 * first item's location string is the address; null text, zero results or a parse error give
	 * an empty string.
	 */
	private String hdReverseGeocode(double lat, double lon) {
		float lat_c = (float) lat;
		float lon_c = (float) lon;

		String retVal = "";
		try {
			String geoString = onHDReverseGeocode(lat_c, lon_c);
			if (null != geoString) {
				JSONObject jObject = new JSONObject(geoString);
				if (jObject.getInt("result_count") > 0) {
					JSONArray jArray = jObject.getJSONArray("search_results");
					JSONObject jItem = jArray.getJSONObject(0);

					retVal = jItem.getString("location");
				}
			}
		} catch (Exception e) {
			L.e(e);
		}
		return retVal;
	}

	/**
	 * Looks up coordinates for a name on a worker thread and reports them with an estimated
	 * accuracy through onUpdateLocationFromName on the main thread; no match gives (null, null).
	 */
	public void getLocationFromName(final String locationName,
			final boolean useHD) {
		mCanceled = false;

		mReverseGeocodeThread = new Thread(new Runnable() {
			private final Handler resultHandler = new Handler(
					Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					Address addr = (Address) msg.obj;

					if (null != addr) {
						Location outLocation = new Location("geocoder");
						outLocation.setLatitude(addr.getLatitude());
						outLocation.setLongitude(addr.getLongitude());

						if (useHD) {
							if (StringUtils.countMatches(
									addr.getAddressLine(0), ',') >= 2) {
								outLocation.setAccuracy(500.0f);
							} else {
								outLocation.setAccuracy(10000.0f);
							}
							MyLocationProvider.this.onUpdateLocationFromName(
									outLocation, addr.getAddressLine(0));
						} else {
							if (addr.getMaxAddressLineIndex() >= 2) {
								outLocation.setAccuracy(500.0f);
							} else {
								outLocation.setAccuracy(10000.0f);
							}
							MyLocationProvider.this.onUpdateLocationFromName(
									outLocation, makeSingleLineAddress(addr));
						}
					} else {
						MyLocationProvider.this
								.onUpdateLocationFromName(null, null);
					}
				}
			};

			@Override
			public void run() {
				Address outAddress = null;
				if (useHD) {
					outAddress = hdGeocode(locationName);
				} else {
					outAddress = geocode(locationName);
				}

				// Uses the Handler in order to provide a callback method to be
				// executed asynchronously on the calling thread. The handler
				// needs to be associated with the thread having a MessageQueue
				// to handle the message.
				// A callback would be called even if it's called in this
				// worker
				// thread.
				returnAsyncResult(outAddress);
			}

			private void returnAsyncResult(Address address) {
				try {
					// Same interrupt check as for addresses; an interrupted lookup produces no
					// callback.
					if (!mReverseGeocodeThread.isInterrupted()) {
						Message message = resultHandler
								.obtainMessage(0, address);
						message.sendToTarget();
					}
				} catch (Exception e) {
					L.e(e);
				}
			}

		});
		mReverseGeocodeThread.start();
	}

	/**
	 * Returns the first platform match, or null when none is found or the call throws.
	 */
	private Address geocode(String locationName) {
		Address retVal = null;
		try {
			List<Address> addresses = mGeocoder.getFromLocationName(
					locationName, 1);
			if (null != addresses && addresses.size() > 0) {
				retVal = addresses.get(0);
			}
		} catch (Exception e) {
			L.e(e);
		}
		return retVal;
	}

    private Address hdGeocode(String locationName) {
        Address retVal = null;
        JSONObject jObject;
        try {
            String geoString = onHDGeocode(locationName);
            if (geoString != null) {
                jObject = new JSONObject(geoString);

                Address addr = null;
                if (jObject.getInt("result_count") > 0) {
                    addr = new Address(java.util.Locale.getDefault());
                    JSONArray jArray = jObject.getJSONArray("search_results");
                    JSONObject jItem = jArray.getJSONObject(0);

                    addr.setLatitude(jObject.getDouble("lat"));
                    addr.setLongitude(jObject.getDouble("lon"));
                    addr.setAddressLine(0, jItem.getString("id"));

                    retVal = addr;
                }
            }
        } catch (Exception e) {
            L.e(e);
        }
        return retVal;
    }

    private String makeSingleLineAddress(Address address)
    {
        String retVal = "";
        if (address != null) {
            if (address.getMaxAddressLineIndex() >= 2) {
                String addressline = address.getAddressLine(0);
                if (StringUtils.isNotEmpty(addressline)) {
                    retVal += addressline;
                }

                String postalCode = address.getPostalCode();
                if (StringUtils.isNotEmpty(postalCode) && !postalCode.equals("null")) {
                    if (StringUtils.isNotEmpty(retVal)) {
                        retVal += ", " + postalCode;
                    } else {
                        retVal = postalCode;
                    }
                }

                String locality = address.getLocality();
                if (StringUtils.isNotEmpty(locality) && !locality.equals("null")) {
                    if (StringUtils.isNotEmpty(retVal)) {
                        retVal += " " + locality;
                    } else {
                        retVal = locality;
                    }
                }
            } else {
                retVal = address.getLocality();
            }
        }
        return retVal;
    }

    /**
     * Given the run's last fix, or null when no provider delivered one.
     */
    public abstract void onUpdateLocation(Location location);

    public abstract void onUpdateAddress(String address);

    /**
     * Must return JSON text in the form hdGeocode parses, or null for no result.
     */
    public abstract String onHDGeocode(String target);

    /**
     * Must return JSON text in the form hdReverseGeocode parses, or null for no result.
     */
    public abstract String onHDReverseGeocode(float lat, float lon);

    public abstract void onUpdateLocationFromName(Location location, String address);

}
