/*
 * Gives the session access to the signed-in user by forwarding reads and writes to a
 * CurrentUserRepository, and answers whether a given user or user id is that signed-in user.
 */
package com.elrefen.messenger.session;

import com.annimon.stream.Optional;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.users.domain.User;

public class UserInfo {

    public final CurrentUserRepository currentUserRepository;

    public UserInfo(CurrentUserRepository currentUserRepository) {
        this.currentUserRepository = currentUserRepository;
    }

    public boolean isMe(User user) {
        return isMe(user.getUserId());
    }

    /**
     * Returns false when no user is stored or when userId is null, since equals(null) is false;
     * otherwise it compares ids exactly, character by character.
     */
    public boolean isMe(String userId) {
        Optional<User> currentUser = getCurrentUser();
        return currentUser.isPresent() && currentUser.get().getUserId().equals(userId);
    }

    public Optional<User> getCurrentUser() {
        return currentUserRepository.get();
    }

    public void setMyProfile(User user) {
        currentUserRepository.save(user);
    }
}
