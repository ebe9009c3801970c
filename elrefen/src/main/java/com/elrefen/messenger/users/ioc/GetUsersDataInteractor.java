package com.elrefen.messenger.users.ioc;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.avatar.data.AvatarRepository;
import com.elrefen.messenger.avatar.domain.AvatarHelper;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.users.data.UsersDataRepository;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.users.interactor.GetUsersData;

import java.util.Collection;

/**
 * Reads the signed-in account's users from the backend and keeps its own user (the current one, or
 * the account's first user before there is one) as the app's current user. A picture the backend
 * gives is loaded and kept as the user's avatar file; without one the user keeps the avatar chosen
 * on this device.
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
        return usersDataRepository.getUsersData().then((DoneFilter<Collection<User>, Collection<User>>) users -> {
            Optional<User> own = Stream.of(users).filter(userInfo::isMe).findFirst();
            if (!own.isPresent() && !userInfo.getCurrentUser().isPresent()) {
                own = Stream.of(users).findFirst();
            }
            own.ifPresent(this::keep);
            return users;
        });
    }

    private void keep(User user) {
        Optional<String> picture = user.getAvatar().thumbnailUrl;
        String kept = avatarRepository.getAvatarPath(user.getUserId());
        if (!picture.isPresent() && kept != null) {
            user.setAvatar(new Avatar(kept));
        }
        updateUserInfoData.update(Optional.of(user));
        if (picture.isPresent()) {
            imageLoader.load(picture.get()).into(new GetUsersDataInteractor$1(this, user));
        }
    }
}
