/*
 * Chooses a test server for a measurement run. The constructor captures the current Wi-Fi state,
 * SSID and cellular operator into a NetworkFiltering object. Every selection method uses that
 * object to narrow the configured server list. getTestServer starts one NetworkFilterThread per
 * remaining server, waits for all of them, and returns the server with the lowest round-trip time
 * recorded through updateBestServer. randomServer picks uniformly among the filtered servers
 * instead.
 */
package com.evtavo.hdmeasure.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.evtavo.hdauthenticate.IHDAuthenticate;
import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmeasure.exceptions.NoTestServerException;
import com.evtavo.hdmeasure.models.Config;

import java.util.List;
import java.util.Random;

public class NetworkFilter {

    public final IHDAuthenticate authenticate;
    public final NetworkFiltering networkFiltering;
    public final Object lock = new Object();
    /**
     * bestTest and bestServer are written under lock and start at Long.MAX_VALUE and null, so any
     * smaller reported rtt wins the first comparison. They are never reset, so reusing an instance
     * keeps earlier results.
     */
    public long bestTest = Long.MAX_VALUE;
    public Config.TestServer bestServer = null;

    public NetworkFilter(Context context, IHDAuthenticate authenticate, boolean visualTest) {
        this(context, authenticate, visualTest, false);
    }

    public NetworkFilter(Context context, IHDAuthenticate authenticate, boolean visualTest, boolean unitTesting) {

        this.authenticate = authenticate;

        TelephonyManager cellularManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        String cellularMCC = cellularManager.getNetworkOperator();
        boolean isWifi = mWifi.isConnected();

        String ssid = null;
        WifiInfo connectionInfo = wifiMan.getConnectionInfo();
        if (connectionInfo != null)
            ssid = connectionInfo.getSSID();


        networkFiltering = new NetworkFiltering(isWifi, ssid, cellularMCC, unitTesting, visualTest);
    }

    public boolean checkFilters() {
        List<Config.TestServer> servers = HDMeasure.getConfig().getTestServers();

        try {
            networkFiltering.filterServers(servers);
            return true;
        } catch (NoTestServerException e) {
            // Turns the exception into false, so this only reports whether the configured list
            // survives filtering.
            return false;
        }
    }

    public Config.TestServer getTestServer(List<Config.TestServer> servers) throws NoTestServerException {
        servers = networkFiltering.filterServers(servers);

        // A single surviving server is returned without measuring. An empty list starts no threads
        // and ends in the exception below, because bestServer stays null.
        if(servers.size()==1){
            return servers.get(0);
        }

        Thread[] threads = new Thread[servers.size()];
        for (int i = 0; i < servers.size(); i++) {
            Config.TestServer testServer = servers.get(i);
            threads[i] = new NetworkFilterThread(this, testServer);
            threads[i].start();
        }

        // Joining every thread blocks the caller until all probes finish. An interrupt is
        // swallowed and the loop moves on to the next thread.
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
        }

        if (bestServer == null) {
            throw new NoTestServerException("could not find a good server to use");
        }

        return this.bestServer;
    }

    public Config.TestServer randomServer(List<Config.TestServer> servers) throws NoTestServerException {
        servers = networkFiltering.filterServers(servers);

        // The size check guards nextInt, which throws on a bound of 0.
        if (servers.size() == 0) {
            throw new NoTestServerException("could not find a random server to use");
        }
        Random rand = new Random();
        int test = servers.size();
        int rand_num = rand.nextInt(test);
        Config.TestServer testServer = servers.get(rand_num);
        return testServer;
    }

    public boolean uploadFilter() {
        return networkFiltering.uploadFilter();
    }

    public boolean visualTestFilter() { return networkFiltering.visualTestFilter(); }

    public final void updateBestServer(long rtt, Config.TestServer testServer, String errorReason) {

        synchronized (lock) {
            // Only a strictly smaller rtt replaces the best, so with equal times the first
            // reporter keeps the slot.
            if (rtt < bestTest) {
                bestTest = rtt;
                bestServer = testServer;
            }
        }
    }
}
