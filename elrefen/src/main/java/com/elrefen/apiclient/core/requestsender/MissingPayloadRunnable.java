package com.elrefen.apiclient.core.requestsender;

import OKL.MultiAccountKeys;
import android.text.TextUtils;
import com.annimon.stream.Collectors;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;
import com.elrefen.messenger.notifications.fcm.FcmPushHandler;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * 12: a newly saved account's id goes to the end of the multi-account storage's id list.
 * 13: a push goes to the measurement SDK, Marketing Cloud or the support chat when it is theirs;
 * any other push is an app event (type, uuid and payload in its data).
 */
public final class MissingPayloadRunnable implements Runnable {
    private final int which;
    private final Object target;
    private final Object payload;

    public MissingPayloadRunnable(int which, Object target, Object payload) {
        this.which = which;
        this.target = target;
        this.payload = payload;
    }

    @Override public void run() {
        if (which == 13) {
            FcmPushHandler handler = (FcmPushHandler) target;
            Map<String, String> data = ((RemoteMessage) payload).getData();
            if (!handler.getEvtaVo().handles(data) && !handler.getMarketingCloud().handlePush(data)
                    && !handler.getLivePerson().handlePushNotification(data)) {
                handler.onFullDataNotification(new JSONObject(data).toString(), data.get("uuid"));
            }
            return;
        }
        SharedPreferencesMultiAccountStorage storage = (SharedPreferencesMultiAccountStorage) target;
        List<String> ids = storage.getAccountIds().collect(Collectors.toList());
        ids.add(((UserAccount) payload).getId());
        storage.keyValueStorage.putString(MultiAccountKeys.accountIds, TextUtils.join(",", ids));
    }
}
