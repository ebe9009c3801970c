package com.elrefen.apiclient.core.requestsender;

import OKL.MultiAccountKeys;
import android.text.TextUtils;
import com.annimon.stream.Collectors;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;
import java.util.List;

/** 12: a newly saved account's id goes to the end of the multi-account storage's id list. */
public final class MissingPayloadRunnable implements Runnable {
    private final Object target;
    private final Object payload;

    public MissingPayloadRunnable(int which, Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override public void run() {
        SharedPreferencesMultiAccountStorage storage = (SharedPreferencesMultiAccountStorage) target;
        List<String> ids = storage.getAccountIds().collect(Collectors.toList());
        ids.add(((UserAccount) payload).getId());
        storage.keyValueStorage.putString(MultiAccountKeys.accountIds, TextUtils.join(",", ids));
    }
}
