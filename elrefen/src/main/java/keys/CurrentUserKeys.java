package keys;

import com.elrefen.storage.Constant;

/** Where the current user's profile is stored, one key a field. */
public enum CurrentUserKeys implements Constant {
    userId, name, surname, profileTitle, profileSubtitle, avatarPath, participantPhones, lastUpdateTimestamp;

    @Override
    public String getKeyName() {
        return getClass().getSimpleName() + "_" + name();
    }
}
