/*
 * Builds a new UpdateUserInfoData around the UserInfo taken from its provider each time get()
 * runs. create() only wraps the provider, while newInstance() lets a caller that already holds a
 * UserInfo build one directly.
 */
package com.elrefen.messenger.users.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.session.UserInfo;

import javax.inject.Provider;

public final class UpdateUserInfoData_Factory implements Factory<UpdateUserInfoData> {
    public final Provider<UserInfo> userInfoProvider;

    public UpdateUserInfoData_Factory(Provider<UserInfo> provider) {
        this.userInfoProvider = provider;
    }

    @Override
    public UpdateUserInfoData get() {
        return newInstance(this.userInfoProvider.get());
    }

    public static UpdateUserInfoData_Factory create(Provider<UserInfo> provider) {
        return new UpdateUserInfoData_Factory(provider);
    }

    public static UpdateUserInfoData newInstance(UserInfo userInfo) {
        return new UpdateUserInfoData(userInfo);
    }
}
