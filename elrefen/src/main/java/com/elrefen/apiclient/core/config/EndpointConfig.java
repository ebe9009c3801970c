package com.elrefen.apiclient.core.config;

/** Where the API is: the highway socket's URL and the OAuth token endpoint. */
public interface EndpointConfig {
    String getApiHighwayEndpoint();

    String getOauthEndpoint();
}
