/*
 * Converts a UserDTO from the API into the domain User model. It copies id, name, surname and
 * profile texts, builds an Avatar from the DTO's avatar info and builds a phone list from its
 * phone entries. map() creates a fresh User and fills it through mapTo(), which can also update an
 * existing User in place.
 */
package com.elrefen.messenger.users.mapper;

import shared.TextJoiner;

import com.elrefen.commons.mapper.MapperAdapter;
import com.elrefen.contacts.domain.avatar.ContactAvatarFactory;
import com.elrefen.messenger.core.operations.apiResponse.common.PhoneInfo;
import com.elrefen.messenger.core.operations.apiResponse.common.UserAvatarInfo;
import com.elrefen.messenger.core.operations.apiResponse.common.UserDTO;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.participants.domain.ParticipantPhone;
import com.elrefen.messenger.participants.mapper.ContactAvatarToAvatarMapper;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.phone.PhoneFactory;

import java.util.ArrayList;

public class UserDTOToUserModelMapper extends MapperAdapter<UserDTO, User> {
    public final ContactAvatarFactory contactAvatarFactory;
    public final ContactAvatarToAvatarMapper contactAvatarToAvatarMapper;
    public final PhoneFactory phoneFactory;

    public UserDTOToUserModelMapper(ContactAvatarFactory contactAvatarFactory, PhoneFactory phoneFactory, ContactAvatarToAvatarMapper contactAvatarToAvatarMapper) {
        this.contactAvatarFactory = contactAvatarFactory;
        this.phoneFactory = phoneFactory;
        this.contactAvatarToAvatarMapper = contactAvatarToAvatarMapper;
    }

    /**
     * Every setter except setPhones is called unconditionally, even when the DTO value is null.
     * setPhones only runs when getJid() is non-null, so otherwise an existing user's phones are
     * left as they were.
     */
    public void mapTo(UserDTO userDTO, User user) {
        user.setUserId(userDTO.userId);
        user.setName(userDTO.name);
        user.setSurname(userDTO.surname);
        UserAvatarInfo userAvatarInfo = userDTO.avatarInfo;
        String avatarUrl = userAvatarInfo != null ? userAvatarInfo.url : null;
        String coverUrl = userAvatarInfo != null ? userAvatarInfo.coverUrl : null;
        // The avatar stays Avatar.EMPTY unless avatar info exists and carries a url. A present url
        // with a null coverUrl still builds an avatar, with null passed as the cover.
        Avatar avatar = Avatar.EMPTY;
        if (avatarUrl != null) {
            avatar = this.contactAvatarToAvatarMapper.mapAvatar(this.contactAvatarFactory.build(avatarUrl, coverUrl));
        }
        user.setAvatar(avatar);
        user.setProfileTitle(userDTO.profileTitle);
        user.setProfileSubtitle(userDTO.profileSubtitle);
        if (userDTO.getJid() != null) {
            ArrayList<ParticipantPhone> arrayList = new ArrayList<>();
            // only the first verified phone is marked as primary
            boolean primaryFound = false;
            // When a jid is present the DTO's phone list must be non-null, since iterating a null
            // list throws NullPointerException. Entries keep their input order.
            for (PhoneInfo phoneInfo : userDTO.phones) {
                String phone = phoneInfo.phone;
                PhoneFactory.IsPrimary isPrimary = PhoneFactory.IsPrimary.REGULAR;
                // Example: phones [unverified A, verified B, verified C] give A REGULAR, B PRIMARY
                // and C REGULAR. With no verified phone, every entry stays REGULAR.
                if (!primaryFound && phoneInfo.isVerified()) {
                    isPrimary = PhoneFactory.IsPrimary.PRIMARY;
                    primaryFound = true;
                }
                arrayList.add(ParticipantPhone.fromPhone(this.phoneFactory.build(TextJoiner.join("+", phone), phoneInfo.isVerified(), isPrimary)));
            }
            user.setPhones(arrayList);
        }
    }

    @Override
    public User map(UserDTO userDTO) {
        User user = new User();
        mapTo(userDTO, user);
        return user;
    }
}
