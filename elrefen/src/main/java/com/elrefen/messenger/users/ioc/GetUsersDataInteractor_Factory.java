/*
 * Builds GetUsersDataInteractor instances for Dagger's object graph from six injected providers.
 * The constructor and create() only store the providers, and nothing is resolved until get() runs.
 * get() pulls one value from each provider and passes them to newInstance(), which calls the
 * interactor's constructor. Each get() call produces a new interactor, so whether the injected
 * objects are shared depends only on how the providers themselves behave.
 */
package com.elrefen.messenger.users.ioc;

import dagger.internal.Factory;

import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.messenger.avatar.data.AvatarRepository;
import com.elrefen.messenger.avatar.domain.AvatarHelper;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.users.data.UsersDataRepository;

import javax.inject.Provider;

public final class GetUsersDataInteractor_Factory implements Factory<GetUsersDataInteractor> {
    public final Provider<AvatarHelper> avatarHelperProvider;
    public final Provider<AvatarRepository> avatarRepositoryProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<UpdateUserInfoData> updateUserInfoDataProvider;
    public final Provider<UserInfo> userInfoProvider;
    public final Provider<UsersDataRepository> usersDataRepositoryProvider;

    /**
     * Arguments here, in create() and in newInstance() come in the order repository, user info,
     * update helper, avatar helper, avatar repository, image loader. That order differs from the
     * field declaration order, so callers must match it by position.
     */
    public GetUsersDataInteractor_Factory(Provider<UsersDataRepository> provider, Provider<UserInfo> provider2, Provider<UpdateUserInfoData> provider3, Provider<AvatarHelper> provider4, Provider<AvatarRepository> provider5, Provider<ImageLoader> provider6) {
        this.usersDataRepositoryProvider = provider;
        this.userInfoProvider = provider2;
        this.updateUserInfoDataProvider = provider3;
        this.avatarHelperProvider = provider4;
        this.avatarRepositoryProvider = provider5;
        this.imageLoaderProvider = provider6;
    }

    @Override
    public GetUsersDataInteractor get() {
        // Java evaluates these arguments left to right, so the providers are queried in
        // constructor order on every call. A provider that builds fresh objects gives each
        // interactor its own instance.
        return newInstance(this.usersDataRepositoryProvider.get(), this.userInfoProvider.get(), this.updateUserInfoDataProvider.get(), this.avatarHelperProvider.get(), this.avatarRepositoryProvider.get(), this.imageLoaderProvider.get());
    }

    public static GetUsersDataInteractor_Factory create(Provider<UsersDataRepository> provider, Provider<UserInfo> provider2, Provider<UpdateUserInfoData> provider3, Provider<AvatarHelper> provider4, Provider<AvatarRepository> provider5, Provider<ImageLoader> provider6) {
        return new GetUsersDataInteractor_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static GetUsersDataInteractor newInstance(UsersDataRepository usersDataRepository, UserInfo userInfo, UpdateUserInfoData updateUserInfoData, AvatarHelper avatarHelper, AvatarRepository avatarRepository, ImageLoader imageLoader) {
        return new GetUsersDataInteractor(usersDataRepository, userInfo, updateUserInfoData, avatarHelper, avatarRepository, imageLoader);
    }
}
