/*
 * Holds a user's id, avatar, phones, profile title and subtitle, and name parts. Getters and
 * setters normalize missing values: null name or surname reads as an empty string, and a null
 * avatar or phone list becomes an empty default. Equality and hashing use the same four things:
 * id, avatar, phones and the combined full name. Profile title and subtitle are left out of both.
 * getMainPhone picks one phone from the list, preferring a primary one.
 */
package com.elrefen.messenger.users.domain;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.participants.domain.ParticipantPhone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class User {

    /**
     * Starts as an empty list, and setPhones keeps it non-null. equals, hashCode and getMainPhone
     * call it without a null check.
     */
    public transient Collection<ParticipantPhone> participantPhones = Collections.emptyList();
    public String userId = null;
    public Avatar avatar = Avatar.EMPTY;
    public String profileTitle;
    public String profileSubtitle;
    public String name;
    public String surname;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // Names are compared only through getFullName. For example, name "Ann" with surname null
        // equals name "Ann" with surname "", since both give "Ann ".
        if (!Objects.equals(avatar, user.avatar)) return false;
        if (!participantPhones.equals(user.participantPhones)) return false;
        if (!Objects.equals(userId, user.userId)) return false;
        if (!getFullName().equals(user.getFullName())) return false;

        return true;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Always has the separating space. With both parts missing the result is a single space " ".
     */
    public String getFullName() {
        return getName() + " " + getSurname();
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Collection<ParticipantPhone> getParticipantPhones() {
        return participantPhones;
    }

    /**
     * Copies the phones into an ArrayList and returns the first one marked primary. If none is
     * primary, it returns the first phone in iteration order, and it returns empty when there are
     * no phones. For example, [A, B(primary)] gives B, and [A, B] with no primary gives A.
     */
    public Optional<ParticipantPhone> getMainPhone() {
        final boolean hasPhones = participantPhones.size() > 0;
        if (hasPhones) {
            Collection<ParticipantPhone> sortedParticipants = new ArrayList<>(getParticipantPhones());
            Optional<ParticipantPhone> optionalPrimary = Stream.of(sortedParticipants)
                                                               .filter(ParticipantPhone.Query.isPrimary)
                                                               .findFirst();
            if (!optionalPrimary.isPresent()) {
                return sortedParticipants.isEmpty() ? Optional.empty() : Optional.of(sortedParticipants.iterator()
                                                                                                       .next());
            }

            return optionalPrimary;
        } else {
            return Optional.empty();
        }
    }

    public String getProfileSubtitle() {
        return profileSubtitle;
    }

    public String getProfileTitle() {
        return profileTitle;
    }

    public String getSurname() {
        return surname == null ? "" : surname;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Uses the same four inputs as equals, so users that compare equal also share a hash code. A
     * null avatar adds 0.
     */
    @Override public int hashCode() {
        int result = 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + participantPhones.hashCode();
        result = 31 * result + getFullName().hashCode();
        return result;
    }

    public void setAvatar(Avatar avatar) {
        // Null is replaced with Avatar.EMPTY so that avatar is not left null by this setter.
        this.avatar = avatar == null ? Avatar.EMPTY : avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhones(Collection<ParticipantPhone> phones) {
        if (phones == null) {
            this.participantPhones = Collections.emptyList();
        } else {
            // The given collection is stored by reference. Later changes made by the caller show
            // up here and change equals and hashCode results.
            this.participantPhones = phones;
        }
    }

    public void setProfileSubtitle(String profileSubtitle) {
        this.profileSubtitle = profileSubtitle;
    }

    public void setProfileTitle(String profileTitle) {
        this.profileTitle = profileTitle;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
