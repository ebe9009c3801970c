package com.elrefen.userevents.data.network;

import com.elrefen.apiclient.core.requestsender.ApiRequest;

import kotlin.Unit;

/** Reports one user event of the signed-in user; its only param is the event's name. */
public class SendUserEventRequest extends ApiRequest<Unit> {
    public final String event;

    public SendUserEventRequest(String event) {
        super("UserEvents", "1", "sendUserEvent", Unit.class);
        this.event = event;
    }
}
