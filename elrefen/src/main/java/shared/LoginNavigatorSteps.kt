package shared

import com.annimon.stream.function.Consumer
import com.elrefen.commons.base.Func0
import com.elrefen.deferred.AlwaysCallback
import com.elrefen.deferred.DoneCallback
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.global.novum.LoginNavigator
import com.elrefen.messenger.global.novum.domain.model.Feedback

// The steps of LoginNavigator once its login state is cleared or its dialogs answered.

/** 0, 1, 2: the login left, its screen closes; 3: the login starts again from the start screen. */
class ClearedLoginCallback(private val navigator: LoginNavigator, private val which: Int) : AlwaysCallback<Void?, Void?> {
    override fun onAlways(state: com.elrefen.deferred.Promise.State?, resolved: Void?, rejected: Void?) {
        if (which == 3) navigator.navigateToStart()
        navigator.finishCurrent()
    }
}

/** 0: leaving the login restarts it; 1: leaving the login closes it. Staying does nothing. */
class AbortDialogCallback(private val navigator: LoginNavigator, private val which: Int) : DoneCallback<FeedbackFactory.Result> {
    override fun onDone(result: FeedbackFactory.Result) {
        if (result != FeedbackFactory.Result.POSITIVE) return
        if (which == 0) navigator.restartFlow() else navigator.navigateBackFromLogin()
    }
}

/** 0: leaving the login runs the caller's action. */
class AbortAcceptCallback(private val which: Int, private val navigator: LoginNavigator, private val acceptCallback: Func0) :
    DoneCallback<FeedbackFactory.Result> {
    override fun onDone(result: FeedbackFactory.Result) {
        if (result == FeedbackFactory.Result.POSITIVE) acceptCallback.execute()
    }
}

/** 0: shows the backend's feedback, then the login goes on to the app. */
class FeedbackConsumer(private val navigator: LoginNavigator, private val which: Int) : Consumer<Feedback> {
    override fun accept(feedback: Feedback) {
        navigator.feedbackFactory.showWithPromise(feedback.title.orEmpty(), feedback.message.orEmpty())
            .always { _, _, _ -> navigator.navigateToHome() }
    }
}

/** 28: a feedback step without its feedback goes on to the app. */
class NavigateToHomeJob(private val navigator: LoginNavigator, private val which: Int) : Runnable {
    override fun run() = navigator.navigateToHome()
}
