/*
 * Holds the signed-in user's tokens and name, and publishes access-token changes as an RxJava
 * Observable.
 */
package com.elrefen.commons.auth;

import com.annimon.stream.Optional;

import io.reactivex.Observable;

/** The signed-in user's tokens, and the stream of access-token changes. */
public interface Credentials {
    /**
     * Emits AccessTokenState values, whose canLogin tells whether a token is at hand.
     */
    Observable<AccessTokenState> accessTokenState();

    Optional<String> getAccessToken();

    Optional<String> getRefreshToken();

    void setAccessToken(String accessToken);

    void setRefreshToken(String refreshToken);

    void setUserName(String userName);

    void resetAccessToken();

    boolean canLogin();

    void reset();
}
