/*
 * Holds an immutable avatar description: either a name and type with optional thumbnail and cover
 * URLs, or a local path alone. Each constructor fills the fields it does not take with empty
 * Optionals or nulls, so the Optional fields themselves are never null. Equality and hashing use
 * name, type, thumbnail and cover only, and path takes part in neither.
 */
package com.elrefen.messenger.participants.domain;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

public class Avatar {

    /**
     * Shared avatar whose name and type are null and whose thumbnail, cover and path are all
     * empty.
     */
    public final static Avatar EMPTY = new Avatar(null, null);

    public final String name;
    public final String type;
    public final Optional<String> thumbnailUrl;
    public final Optional<String> coverUrl;
    public final Optional<String> path;

    static {
        new Avatar(null, null);
    }

    public Avatar(String name, String type) {
        this.name = name;
        this.type = type;
        this.thumbnailUrl = Optional.empty();
        this.coverUrl = Optional.empty();
        this.path = Optional.empty();
    }

    public Avatar(String path) {
        this.name = null;
        this.type = null;
        this.thumbnailUrl = Optional.empty();
        this.coverUrl = Optional.empty();
        // A null path is stored as an empty Optional rather than as a null.
        this.path = Optional.ofNullable(path);
    }

    public Avatar(String name, String type, String thumbnailUrl, String coverUrl) {
        this.name = name;
        this.type = type;
        this.thumbnailUrl = Optional.ofNullable(thumbnailUrl);
        this.coverUrl = Optional.ofNullable(coverUrl);
        this.path = Optional.empty();
    }

    public Optional<String> getCoverUrl() {
        return coverUrl;
    }

    public Optional<String> getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Avatar avatar = (Avatar) o;
        return Objects.equals(name, avatar.name) &&
                Objects.equals(type, avatar.type) &&
                thumbnailUrl.equals(avatar.thumbnailUrl) &&
                coverUrl.equals(avatar.coverUrl);
    }

    /**
     * Hashes the same four fields that equals compares, with a null name or type counting as 0, so
     * equal avatars always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + thumbnailUrl.hashCode();
        result = 31 * result + coverUrl.hashCode();
        return result;
    }
}
