/*
 * Builds one Capabilities container from seven capability objects passed in by the caller and
 * returns it. A new container is made on each call.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.apiclient.core.highway.Capabilities;
import com.elrefen.apiclient.core.highway.capabilities.AppEvents;
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener;
import com.elrefen.apiclient.core.highway.capabilities.Connection;
import com.elrefen.apiclient.core.highway.capabilities.ConnectionStatusMonitor;
import com.elrefen.apiclient.core.highway.capabilities.Headers;
import com.elrefen.apiclient.core.highway.capabilities.Requests;
import com.elrefen.apiclient.core.highway.capabilities.SetContext;

/** The highway's capabilities: the connection and its context first, the requests last. */
public class HighwayCapabilitiesModule {

    /**
     * The parameters and the add calls follow different orders. requests is the second parameter
     * but is added last, so reordering the parameter list does not change the add order.
     */
    public Capabilities provideCapabilities(SetContext setContext, Requests requests, Connection connection,
            Headers headers, ConnectionStatusMonitor connectionStatusMonitor, AppEvents appEvents,
            ConfigChangeListener configChangeListener) {
        Capabilities capabilities = new Capabilities();
        capabilities.add(connection);
        capabilities.add(setContext);
        capabilities.add(headers);
        capabilities.add(connectionStatusMonitor);
        capabilities.add(appEvents);
        capabilities.add(configChangeListener);
        capabilities.add(requests);
        return capabilities;
    }
}
