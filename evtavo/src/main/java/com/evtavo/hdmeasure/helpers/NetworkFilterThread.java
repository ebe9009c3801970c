package com.evtavo.hdmeasure.helpers;

import android.net.TrafficStats;

import com.evtavo.hdmeasure.models.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Thread class for making test server requests to ping servers and
 * find the server with the least ping
 */
class NetworkFilterThread extends Thread
{
    public final Config.TestServer testServer; /* Test server to make head request to */
    public final NetworkFilter networkFilter;  /* instance of network filter */

    public NetworkFilterThread(NetworkFilter networkFilter, Config.TestServer testServer) {
        this.testServer = testServer;
        this.networkFilter = networkFilter;
        // Tags traffic of the thread that constructs this object with tag 0; run() clears the tag
        // on the thread that runs it.
        TrafficStats.setThreadStatsTag(0);
    }

    @Override
    public void run() {
        // Each ping is timed and reported on its own, so a server can report up to two times.
        int current = 0;
        int maxPings = 2;
        HttpURLConnection connection = null;

        try {
            // The test URL holds a "{server}" placeholder, which is replaced with this server's
            // address.
            String url = testServer.getTestUrl().replace("{server}", testServer.getServer());

            // Ping the server maxPings times, reporting each round-trip time to the network filter
            while (current < maxPings) {
                // Timing starts before the connection opens, so each reported time includes
                // connection setup as well as the HEAD round trip.
                long start = System.currentTimeMillis();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setUseCaches(false);
                connection.setRequestProperty("User-Agent", networkFilter.authenticate.getUserAgentString());
                connection.setRequestMethod("HEAD");
                // With 2000 ms for connect and 2000 ms for read, one unresponsive ping costs about
                // 4 seconds at most.
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                // Asks the server to close after each ping, so the second ping sets up a new
                // connection rather than reusing the first.
                connection.setRequestProperty("Connection", "close");

                // If response was not 200 or OK then throw an exception
                if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 reply ends this thread's pings, and the failed ping's time is
                    // never reported.
                    throw new IOException("did not receive 200 response");
                }

                connection.disconnect();
                networkFilter.updateBestServer(System.currentTimeMillis() - start, testServer, url);
                current++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            TrafficStats.clearThreadStatsTag();
            // Also disconnects when an exception was thrown partway through a ping.
            try {
                // Once everything is finished disconnect from the server
                if(connection != null)
                    connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
