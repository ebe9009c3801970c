package com.elrefen.messenger.bottomnavbar.data

/** Why the tabs could not be refreshed. */
sealed class ManageError {
    /** The backend answered with one of its known errors. */
    object Known : ManageError()

    object Generic : ManageError()

    /** The backend gave no tabs. */
    object EmptyTabs : ManageError()
}
