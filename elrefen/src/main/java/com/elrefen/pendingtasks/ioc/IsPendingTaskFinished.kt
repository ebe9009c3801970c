package com.elrefen.pendingtasks.ioc

import kotlinx.coroutines.flow.Flow

/** Tells, as it changes, whether the start-up tasks have all run. */
fun interface IsPendingTaskFinished {
    operator fun invoke(): Flow<Boolean>
}
