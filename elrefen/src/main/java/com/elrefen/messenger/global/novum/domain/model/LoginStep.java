/*
 * Result of one login step: which screen type comes next, plus optional feedback and an optional
 * URL to open after login. Nullable constructor arguments become empty Optionals, so readers never
 * receive null from the getters.
 */
package com.elrefen.messenger.global.novum.domain.model;

import com.annimon.stream.Optional;

public class LoginStep {
    /** A completed OpenID Connect login goes on to the main screen. */
    public static final LoginStep OPEN_ID_CONNECT_SUCCESS = new LoginStep(LoginStepType.MAIN, null);

    public final Optional<String> afterLoginUrl;
    public final Optional<Feedback> feedback;
    public final LoginStepType type;

    /**
     * Builds a step with no feedback. For example, new LoginStep(MAIN, null) has an empty feedback
     * and an empty afterLoginUrl.
     */
    public LoginStep(LoginStepType loginStepType, String afterLoginUrl) {
        this(loginStepType, null, afterLoginUrl);
    }

    public LoginStep(LoginStepType loginStepType, Feedback feedback, String afterLoginUrl) {
        this.type = loginStepType;
        // Optional.ofNullable turns a missing value into Optional.empty() rather than throwing.
        this.feedback = Optional.ofNullable(feedback);
        this.afterLoginUrl = Optional.ofNullable(afterLoginUrl);
    }

    public LoginStepType getType() {
        return this.type;
    }

    public Optional<Feedback> getFeedback() {
        return this.feedback;
    }

    public Optional<String> getAfterLoginUrl() {
        return this.afterLoginUrl;
    }
}
