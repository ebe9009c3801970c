package com.evtavo.hdmeasure.helpers;

import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmeasure.exceptions.NoTestServerException;
import com.evtavo.hdmeasure.models.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Network filtering provides methods for filtering both test servers and upload
 * servers depending on the current network
 *
 */
public class NetworkFiltering {
    public final boolean includeDevOnly;
    public final boolean unfiltered;
    public final boolean onWifi;
    public final String wifiSsid;
    public final String networkId;

    /**
     * Constructor
     *
     * @param onWifi whether wifi is used or not
     * @param wifiSsid name of the wifi ssid (if wifi is used)
     * @param networkId network operator if using mobile data
     * @param unfiltered whether HDMeasure should skip filtering servers
     * @param devFlag whether HDMeasure is in developer mode or not
     */
    public NetworkFiltering(boolean onWifi, String wifiSsid, String networkId, boolean unfiltered, boolean devFlag) {
        this.includeDevOnly = devFlag;
        this.unfiltered = unfiltered;
        this.onWifi = onWifi;
        this.wifiSsid = wifiSsid;
        this.networkId = networkId;
    }

    /**
     * Filter test servers by the current network, leaving out developer-only
     * servers unless the app is in developer mode
     * @param servers list of test servers
     * @return a filtered list of servers
     * @throws NoTestServerException throws an exception if no servers could be found
     */
    public List<Config.TestServer> filterServers(List<Config.TestServer> servers) throws NoTestServerException
    {
        // Mobile matches are collected in filtered and wifi matches in unfiltered; onWifi alone
        // decides which list is returned.
        List<Config.TestServer> filtered = new ArrayList<>();
        List<Config.TestServer> unfiltered = new ArrayList<>();
        if(servers == null)
            throw new NoTestServerException("null servers was passed");

        for(int i = 0; i < servers.size(); i++) {
            Config.TestServer server = servers.get(i);
            // If the server is marked as for development use then only add it if are in dev mode
            if(server.isDevOnly() && !includeDevOnly)
                continue;

            // Try and get the network and wifi filters
            List<Config.NetworkFilter> networkFilters = server.getNetworkFilter();
            List<Config.WifiFilter> wifiFilters = server.getWifiFilter();

            // If filtering is disabled then add all servers
            if(this.unfiltered) {
                if (onWifi) {
                    unfiltered.add(server);
                } else {
                    filtered.add(server);
                }
                continue;
            }

            // Network filters are only checked off wifi and wifi filters only on wifi; a server
            // with no filter for the current type is never added.
            if(networkFilters != null && !onWifi) {
                // A server is added once for each filter it matches, so the returned list can hold
                // the same server more than once.
                for (int j = 0; j < networkFilters.size(); j++) {
                    String operator = networkFilters.get(j).getNetworkId();

                    // If the network id was null then skip this filter
                    if(operator == null)
                        continue;

                    // If the server has a wildcard operator then add
                    if (operator.equals("*"))
                        filtered.add(server);

                    // If the operator matches exactly then add it to the list of servers
                    else if (operator.equals(networkId))
                        filtered.add(server);

                    // If the filter ends with a * then cut off the * and check for
                    // a partial match, e.g. a filter of AT* matches AT&T
                    else if (operator.endsWith("*") && networkId.startsWith(operator.replace("*", "")))
                        filtered.add(server);
                }
                if(filtered.isEmpty() && i == servers.size() - 1)
                    throw new NoTestServerException("network operator " + networkId + " did not match any test servers");
            } else if (wifiFilters != null && onWifi) {
                for (int j = 0; j < wifiFilters.size(); j++) {
                    Config.WifiFilter wifiFilter = wifiFilters.get(j);
                    if(wifiFilter.getWifiSsid().equals("*"))
                        unfiltered.add(server);
                    else if(wifiFilter.getWifiSsid().equals(wifiSsid))
                        unfiltered.add(server);
                }
            }
        }

        // On wifi the list is returned even when empty, so no exception is thrown there.
        if(onWifi)
            return unfiltered;

        if(filtered.size() > 0)
            return filtered;

        // Only reached off wifi when no server matched.
        throw new NoTestServerException("could not find any test servers");
    }

    /**
     * Check the upload filters against the current network using the same
     * matching as for test servers
     * @return true if an upload filter matches the current network
     */
    public boolean uploadFilter() {
        // Returns true on the first matching filter; an empty filter list gives false.
        List<Config.UploadFilter> uploadFilters = HDMeasure.getConfig().getUploadFilters();

        for(int i = 0; i < uploadFilters.size(); i++) {
            Config.UploadFilter filter = uploadFilters.get(i);
            if(filter.isDevOnly() && !includeDevOnly)
                continue;

            // On wifi only the SSID is compared and off wifi only the network ID; a filter whose
            // field for the current type is null matches nothing.
            if(onWifi) {
                String wifiSsid = filter.getWifiSsid();
                if(wifiSsid != null) {
                    if (wifiSsid.equals("*"))
                        return true;
                    else if (wifiSsid.equals(this.wifiSsid))
                        return true;
                }
            } else {
                String operator = filter.getNetworkId();
                if(operator != null) {
                    if (operator.equals("*")) {
                        return true;
                    } else if (operator.equals(this.networkId)) {
                        return true;
                    } else if (operator.endsWith("*") &&
                            this.networkId.startsWith(operator.replace("*", ""))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Uses the same matching as uploadFilter but has no dev-only check, so dev-only entries are
     * also considered.
     */
    public boolean visualTestFilter() {
        List<Config.VisualTestFilter> visualTestFilter = HDMeasure.getConfig().getVisualTestFilter();

        for(int i = 0; i < visualTestFilter.size(); i++) {
            Config.VisualTestFilter filter = visualTestFilter.get(i);

            if(onWifi) {
                String wifiSsid = filter.getWifiSsid();
                if(wifiSsid != null) {
                    if (wifiSsid.equals("*"))
                        return true;
                    else if (wifiSsid.equals(this.wifiSsid))
                        return true;
                }
            } else {
                String operator = filter.getNetworkId();
                if(operator != null) {
                    if (operator.equals("*")) {
                        return true;
                    } else if (operator.equals(this.networkId)) {
                        return true;
                    } else if (operator.endsWith("*") &&
                            this.networkId.startsWith(operator.replace("*", ""))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
