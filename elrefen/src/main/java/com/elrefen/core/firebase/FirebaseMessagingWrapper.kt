/*
 * Token deletion and topic changes first read a feature flag and do nothing when it is off, but
 * getToken always asks Firebase. Task results reach the caller by resuming a cancellable coroutine
 * from the success, failure or cancel listener.
 */
package com.elrefen.core.firebase

import com.google.firebase.messaging.FirebaseMessaging
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.lordalin.platform.commons.coroutine.tryResumeOrElse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

// Exposes the callback-based Firebase Messaging API as suspend functions
open class FirebaseMessagingWrapper(
    private val isFirebaseEnabled: IsFirebaseEnabled,
) {

    /**
     * Not flag-gated: success gives Right(token), failure Left(exception) and a cancelled task
     * Left(CancellationException), so callers branch on the Either rather than catching.
     */
    open suspend fun getToken(): Either<Exception, String> =
        suspendCancellableCoroutine { cont ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> cont.tryResumeOrElse(token.right()) }
                .addOnFailureListener { exception -> cont.tryResumeOrElse(exception.left()) }
                .addOnCanceledListener { cont.tryResumeOrElse(CancellationException().left()) }
        }

    /**
     * The returned Task is not awaited, so this returns before the subscription is confirmed and
     * its outcome is not reported.
     */
    suspend fun subscribeToTopic(topicName: String) {
        if (!isEnabled()) return
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
    }

    suspend fun unsubscribeToTopic(topicName: String) {
        if (!isEnabled()) return
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
    }

    /**
     * Flag off counts as success (true); a failed or cancelled deletion yields false.
     */
    open suspend fun deleteToken(): Boolean {
        if (!isEnabled()) return true
        return suspendCancellableCoroutine { cont ->
            FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener { cont.tryResumeOrElse(true) }
                .addOnFailureListener { cont.tryResumeOrElse(false) }
                .addOnCanceledListener { cont.tryResumeOrElse(false) }
        }
    }

    /**
     * Only the flow's first value counts; an empty flow gives null, which is not equal to true and
     * so reads as disabled.
     */
    private suspend fun isEnabled(): Boolean = isFirebaseEnabled().toBoolean().firstOrNull() == true
}
