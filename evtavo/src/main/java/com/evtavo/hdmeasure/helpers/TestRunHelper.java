package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtavo.hdmeasure.data.DataUsage;

/**
 * Helper class for test run logic
 */
public class TestRunHelper {

    /**
     * Check to determine if a test run can start based on the data usage of the device
     * @param context android context
     * @param dataUsage data usage instance
     * @return true or false whether the test can run
     */
    public static boolean canRunTests(Context context, DataUsage dataUsage) {
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        int dataLimit;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        long megaBytesUsed = 0;

        if(mWifi.isConnected()) {
            // The limit is stored as a string; the default "-1" means no limit, and a non-numeric
            // value throws NumberFormatException.
            dataLimit = Integer.parseInt(prefs.getString(context.getString(R.string.sb_dataWifiLimit), "-1"));
            // Converts bytes to decimal megabytes with truncation; for example, 2,500,000 bytes
            // counts as 2 MB.
            megaBytesUsed = (dataUsage.getWifiDl() + dataUsage.getWifiUl()) / 1000 / 1000;
        } else {
            dataLimit = Integer.parseInt(prefs.getString(context.getString(R.string.sb_dataMobileLimit), "-1"));
            megaBytesUsed = (dataUsage.getMobileDl() + dataUsage.getMobileUl()) / 1000 / 1000;
        }

        // A limit of -1 means no limit is set
        return dataLimit == -1 || megaBytesUsed < dataLimit;
    }
}
