package com.elrefen.messenger.settings.data.api.operation.response;

/** The backend's answer to a change of the primary line: nothing but its success. */
public class SetPrimaryPhoneLineSubscriptionResponse {
}
