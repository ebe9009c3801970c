/*
 * Sets PinActivity's view model, key code mapper and feedback provider fields by direct
 * assignment, one static method per field, so that the activity gets these collaborators from
 * outside instead of building them itself.
 */
package com.elrefen.securesession.ui.view;

import com.elrefen.securesession.ui.viewmodel.PinViewModel;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

public final class PinActivity_MembersInjector {
    public static void injectViewModel(PinActivity pinActivity, PinViewModel pinViewModel) {
        pinActivity.viewModel = pinViewModel;
    }

    public static void injectKeyCodeMapper(PinActivity pinActivity, KeyCodeMapper keyCodeMapper) {
        pinActivity.keyCodeMapper = keyCodeMapper;
    }

    public static void injectFeedbackProvider(PinActivity pinActivity, FeedbackProvider feedbackProvider) {
        pinActivity.feedbackProvider = feedbackProvider;
    }
}
