package com.elrefen.messenger.settings.domain

/** A write's progress: stored on the phone (LOCAL), then sent to the backend (SYNC). */
class SettingSetProgress(val state: State) {
    enum class State { LOCAL, SYNC }
}
