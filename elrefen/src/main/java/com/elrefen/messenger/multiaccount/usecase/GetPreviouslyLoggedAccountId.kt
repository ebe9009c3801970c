package com.elrefen.messenger.multiaccount.usecase

import com.annimon.stream.Optional

/** The account that was current before the last one was unset, if any. */
interface GetPreviouslyLoggedAccountId {
    fun execute(): Optional<String>
}
