package com.elrefen.topaz.data.network;

import OKL.ApiRequestMarker;

import com.elrefen.apiclient.core.requestsender.ApiRequest;

/** Asks for the Topaz configuration of this app; it has no params. */
public class GetTopazConfigRequest extends ApiRequest<GetTopazConfigRequest.Result> implements ApiRequestMarker {
    public GetTopazConfigRequest() {
        super("Topaz", "1", "getConfig", Result.class);
    }

    /** The client id the Topaz SDK starts with. */
    public static class Result {
        public String clientId;
    }
}
