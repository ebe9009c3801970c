package com.elrefen.core.navigation.presenter

import io.reactivex.functions.Action

/** Once the splash is over, the main screen runs its pending tasks. */
class SplashFinishedSubscriber(private val presenter: MainNavigationPresenter) : Action {
    override fun run() = presenter.executePendingTasks(isSplashFinished = true)
}
