package com.lordalin.platform.commons.coroutine

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Resumes the continuation with [value] unless it was already resumed or cancelled; then
 * [orElse] runs instead.
 */
@OptIn(InternalCoroutinesApi::class)
fun <T> CancellableContinuation<T>.tryResumeOrElse(value: T, orElse: () -> Unit = {}) {
    val token = tryResume(value)
    if (token != null) completeResume(token) else orElse()
}
