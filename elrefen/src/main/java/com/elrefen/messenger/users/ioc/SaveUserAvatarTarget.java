/*
 * Image-loading callback that stores a downloaded bitmap as a user's avatar file and then
 * publishes the updated user. It changes the User passed in and reaches the avatar helper and
 * user-info updater through the interactor's fields.
 */
package com.elrefen.messenger.users.ioc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.annimon.stream.Optional;
import com.elrefen.common.imageloader.glide.Target;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.users.domain.User;

class SaveUserAvatarTarget extends Target {
    public final GetUsersDataInteractor interactor;
    public final User user;

    public SaveUserAvatarTarget(GetUsersDataInteractor interactor, User user) {
        this.interactor = interactor;
        this.user = user;
    }

    @Override // com.elrefen.common.imageloader.glide.Target
    public void onBitmapLoaded(Bitmap bitmap) {
        String avatarPath = this.interactor.avatarHelper.saveBitmapAsAvatarFile(bitmap);
        // When saveBitmapAsAvatarFile returns null, the user keeps its previous avatar and no
        // update is sent.
        if (avatarPath != null) {
            Avatar avatar = new Avatar(avatarPath);
            this.user.setAvatar(avatar);
            this.interactor.updateUserInfoData.update(Optional.of(this.user));
        }
    }

    @Override // com.elrefen.common.imageloader.glide.Target
    public void onPrepareLoad(Drawable drawable) {
    }

    /**
     * Load failures and the placeholder stage are both ignored, leaving the user unchanged.
     */
    @Override // com.elrefen.common.imageloader.glide.Target
    public void onBitmapFailed(Drawable drawable) {
    }
}
