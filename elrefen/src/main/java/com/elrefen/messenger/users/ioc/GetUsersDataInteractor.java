package com.elrefen.messenger.users.ioc;

import com.annimon.stream.Optional;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.avatar.data.AvatarRepository;
import com.elrefen.messenger.avatar.domain.AvatarHelper;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.users.data.UsersDataRepository;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.users.interactor.GetUsersData;

import java.util.Collection;

/**
 * Fetches the users' data: the signed-in user's record becomes its profile, and its avatar's
 * picture is loaded and kept as its avatar file.
 */
public class GetUsersDataInteractor implements GetUsersData {
    public final UsersDataRepository usersDataRepository;
    public final UserInfo userInfo;
    public final UpdateUserInfoData updateUserInfoData;
    public final AvatarHelper avatarHelper;
    public final AvatarRepository avatarRepository;
    public final ImageLoader imageLoader;

    public GetUsersDataInteractor(UsersDataRepository usersDataRepository, UserInfo userInfo, UpdateUserInfoData updateUserInfoData,
            AvatarHelper avatarHelper, AvatarRepository avatarRepository, ImageLoader imageLoader) {
        this.usersDataRepository = usersDataRepository;
        this.userInfo = userInfo;
        this.updateUserInfoData = updateUserInfoData;
        this.avatarHelper = avatarHelper;
        this.avatarRepository = avatarRepository;
        this.imageLoader = imageLoader;
    }

    @Override
    public Promise<Collection<User>, Exception, Void> execute() {
        return usersDataRepository.getUsersData().done(users -> {
            for (User user : users) {
                // The first read after the login finds no current user yet: the account's first user becomes it.
                if (userInfo.isMe(user) || !userInfo.getCurrentUser().isPresent()) {
                    updateUserInfoData.update(Optional.of(user));
                    user.getAvatar().thumbnailUrl.ifPresent(url -> imageLoader.loadAsBitmap(url).into(new SaveUserAvatarTarget(this, user)));
                }
            }
        });
    }
}
