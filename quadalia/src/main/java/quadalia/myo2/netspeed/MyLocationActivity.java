/*
 * Base activity for screens that need the device location or geocoding: subclasses implement the
 * abstract callbacks and get results through an anonymous MyLocationProvider built in onCreate.
 * checkAndStartAutoLocate is the entry point. It passes three gates in turn: a stored consent
 * flag, the runtime location permission and whether any location source is enabled. It shows a
 * dialog at whichever gate fails. Dialog answers, permission results and the return from the
 * system settings call back into checkAndStartAutoLocate or startAutoLocate, so the chain is
 * retried until it reaches a location request or the user declines.
 */
package quadalia.myo2.netspeed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseNavActivity;
import quadalia.myo2.app_utils.Permissions;

abstract public class MyLocationActivity extends BaseNavActivity {
    private static final boolean SHOW_DEBUG_TOAST = false;

    /**
     * Request code for the system location settings screen; onActivityResult reruns the checks
     * when that screen returns.
     */
    private static final int FROM_LOCATION_PREFS = 1221;

    private static final String NETSPEED_LOCATION_PERM[] = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * These modes also serve as permission request codes, so onRequestPermissionsResult knows
     * which flow asked.
     */
    private static final int NETSPEED_LOCATION_PERM_REQUEST_STARTUP = 1;
    private static final int NETSPEED_LOCATION_PERM_REQUEST_QUERY = 2;

    /**
     * Dialog ids: only the BEFORE dialog's OK button issues the permission request, and the AFTER
     * dialog just closes.
     */
    private static final int DIALOG_NO_PERM_BEFORE =  98;
    private static final int DIALOG_NO_PERM_AFTER =  99;


    private MyLocationProvider mMyLocationProvider;
    private DataStorage mDataStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataStorage = DataStorage.getInstance(getActivityContext());

        // Each result callback hides the progress dialog before forwarding to the subclass; the
        // two geocode hooks forward without touching progress and return the subclass's answer.
        mMyLocationProvider = new MyLocationProvider(this) {            // ! Anonymer Inner Class !
            public void onUpdateLocation(Location pLocation) {
                HideProgress();
                MyLocationActivity.this.onLocation(pLocation);
            }
            public void onUpdateAddress(String pAddress) {
                HideProgress();
                MyLocationActivity.this.onAddress(pAddress);
           }

            @Override
            public void onUpdateLocationFromName(Location location, String validatedAddress) {
                HideProgress();
                MyLocationActivity.this.onLocationFromName(location, validatedAddress);
            }

            @Override
            public String onHDReverseGeocode(float latitude, float longitude) {
                return MyLocationActivity.this.onHDReverseGeocode(latitude, longitude);
            }

            @Override
            public String onHDGeocode(String searchTerm) {
                return MyLocationActivity.this.onHDGeocode(searchTerm);
            }
        };

    }


    public abstract void onLocation(Location pLocation);
    public abstract void onAddress(String pAddress);
    public abstract void onLocationFromName(Location location, String validatedAddress);
    public abstract String onHDReverseGeocode(float latitude, float longitude);
    public abstract String onHDGeocode(String searchTerm);


    @Override
    public void onPause() {
        super.onPause();
        mMyLocationProvider.stopLocatingServices();
    }

    private boolean isLocateAllowed() {
        // Consent counts as given only when the stored long equals this exact value; any other
        // stored value means not allowed.
        return mDataStorage.GetPersistentLong("FIELD320") == 123456;
    }

    private void setLocateAllowed(boolean pAllowed) {
        // Consent is written as a persistent long and withdrawn by removing the key.
        if (pAllowed)
            mDataStorage.PutPersistentLong("FIELD320", 123456);
        else
            mDataStorage.RemovePersistentLong("FIELD320");
    }

    /**
     * Example path: consent is stored and permission is granted, but no location source is on, so
     * the settings dialog appears; returning from the settings screen runs this method again.
     */
    public void checkAndStartAutoLocate() {
        if (isLocateAllowed())
        {
            if (Permissions.canAccessLocation(getActivityContext()))
            {
                if (! MyLocationProvider.IsAnyLocationEnabled(getActivityContext()))
                {
                    askForMyLocationSettings();
                }
                else
                {
                    startAutoLocate();
                }
            }
            else
            {
                // Below Android M, startPermissionHandling does nothing, so on older devices this
                // branch ends without a dialog.
                startPermissionHandling(NETSPEED_LOCATION_PERM_REQUEST_STARTUP);
            }
        }
        else
        {
            askForLocation();  // optional > OnClick --> startAutoLocate()
        }
    }

    @Override
    public void onProgressCancel() {
        // Cancelling the progress dialog also cancels the pending location request.
        mMyLocationProvider.stopLocatingServices();
    }

    private void startAutoLocate() {
        // Progress stays up until the provider reports through one of the callbacks set in
        // onCreate, or until the user cancels it.
        ShowProgress(null, getString(R.string.NetspeedLocationProgressText));
        mMyLocationProvider.getMyLocation();
    }

    /**
     *   Ermittelt die Koordinaten (Long/Lat) zu einer gewünschten Location
     * @param useHD als true wird die HD-API verwendet
     */
    public void getLocationFromName(String location, boolean useHD)
    {
        ShowProgress(null, getString(R.string.NetspeedAddressSearchProgressText));
        mMyLocationProvider.getLocationFromName(location, useHD);
    }

    /**
     *
     * @param useHD : siehe getLocationFromName
     */
    public void getAddressFromLatLon(double aLatitude, double aLongitude, boolean useHD)
    {
        ShowProgress(null, getString(R.string.NetspeedAddressSearchProgressText));
        mMyLocationProvider.getAddressToLatLon(aLatitude, aLongitude, useHD);
    }

    private void startPermissionHandling(int pMode)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // FIELD5002 is written after each permission result, so its presence means a request
            // has been answered at least once.
            boolean sAskedBefore = mDataStorage.HasPersistentKey("FIELD5002");
            boolean sCall1 = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            boolean sCall2 = shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");

            // The explanatory dialog that leads to a request appears when the system wants a
            // rationale for either permission or when the app has never asked; otherwise the AFTER
            // notice is shown, and its button does not request again.
            if (sCall1 || sCall2 || !sAskedBefore)
            {
                showPermissionMessage(getString(R.string.Permission_Alert_Title), getString(R.string.Permission_Netzkarte_Before), DIALOG_NO_PERM_BEFORE, pMode);
            }
            else
            {
                showPermissionMessage(getString(R.string.Permission_Alert_Title), getString(R.string.Permission_Netzkarte_After), DIALOG_NO_PERM_AFTER, pMode);
            }
        }
    }

    private void showPermissionMessage(String pTitle, String pText, int pId, int pMode)
    {
        // Copied into finals so the anonymous listener can capture them.
        final int zId = pId;
        final int zMode = pMode;

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivityContext());

        alt_bld.setMessage(pText)
                .setTitle(pTitle)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonOK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (zId == DIALOG_NO_PERM_BEFORE)
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                // The flow mode is used as the request code, which routes the
                                // answer in onRequestPermissionsResult.
                                requestPermissions(NETSPEED_LOCATION_PERM, zMode);
                            }
                        }
                    }
                 });

        // Create the alert dialog and show it
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int pRequestCode, String[] pPermissions, int[] pGrantResults)
    {
        // Both branches read FIELD5002 for bzzzt before writing it, so the first denial passes
        // false as the asked-before flag.
        switch (pRequestCode)
        {
            case NETSPEED_LOCATION_PERM_REQUEST_STARTUP:
                if (Permissions.canAccessLocation(getActivityContext()))
                {
                    // Permission granted at startup: rerun the whole chain, which now reaches the
                    // location-source check.
                    checkAndStartAutoLocate();
                }
                else
                {
                    bzzzt(mDataStorage.HasPersistentKey("FIELD5002"), pRequestCode);
                }
                mDataStorage.PutPersistentInteger("FIELD5002", 1);  // Here the app has asked at least once.
                break;

            case NETSPEED_LOCATION_PERM_REQUEST_QUERY:
                if (Permissions.canAccessLocation(getActivityContext()))
                {
                    // In this flow a grant also records consent, then continues the same way as
                    // checkAndStartAutoLocate.
                    setLocateAllowed(true);

                    if (! MyLocationProvider.IsAnyLocationEnabled(getActivityContext()))
                    {
                        askForMyLocationSettings();
                    }
                    else
                    {
                        startAutoLocate();
                    }
                }
                else
                {
                    bzzzt(mDataStorage.HasPersistentKey("FIELD5002"), pRequestCode);
                }
                mDataStorage.PutPersistentInteger("FIELD5002", 1);
                break;
        }
    }

    /**
     * After a denial, shows a notice without a request button when the system wants a rationale or
     * when this was the first request; a repeated denial with no rationale shows nothing.
     */
    private void bzzzt(boolean pAskedBefore, int pMode)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            boolean sCall1 = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            boolean sCall2 = shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");

            if (sCall1 || sCall2 || !pAskedBefore)
            {
                showPermissionMessage(getString(R.string.Permission_Alert_Title), getString(R.string.Permission_ShopFinder_After), DIALOG_NO_PERM_AFTER, pMode);
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; the rerun itself tells whether a location source is now
        // enabled.
        if (requestCode == FROM_LOCATION_PREFS)
        {
            checkAndStartAutoLocate();
        }
    }

    private void askForLocation() {
        AlertDialog.Builder l_oAlertBuilder = new AlertDialog.Builder(getActivityContext());

        l_oAlertBuilder.setMessage(getString(R.string.NetspeedLocationAskText))
                .setTitle(getString(R.string.NetspeedLocationAskTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes stores consent and restarts the chain, which then moves on to the
                        // permission gate; No leaves consent unset, so the next call asks again.
                        setLocateAllowed(true);
                        checkAndStartAutoLocate();
                    }
                })
                .setNegativeButton(getString(R.string.Generic_MsgButtonNo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Create the alert dialog and show it
        AlertDialog alert = l_oAlertBuilder.create();
        alert.show();
    }

    private void askForMyLocationSettings() {
        AlertDialog.Builder l_oAlertBuilder = new AlertDialog.Builder(getActivityContext());

        l_oAlertBuilder.setMessage(getString(R.string.NetspeedLocationPrefsText2))
                .setTitle(getString(R.string.NetspeedLocationPrefsTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Generic_MsgButtonYes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the system location source settings; the result comes back through
                        // onActivityResult with FROM_LOCATION_PREFS.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), FROM_LOCATION_PREFS);
                    }
                })
                .setNegativeButton(getString(R.string.Generic_MsgButtonNo), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // Create the alert dialog and show it
        AlertDialog alert = l_oAlertBuilder.create();
        alert.show();
    }

}
