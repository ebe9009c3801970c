package com.elrefen.core.adapter.support

import android.net.Uri
import com.annimon.stream.Optional
import com.elrefen.core.dispatcher.dispatcher.UpdateListener
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.messenger.users.domain.User
import com.elrefen.support.adapter.AccountChanges
import com.elrefen.support.adapter.OpenSupportConversation
import com.elrefen.support.adapter.ProcessDeepLink
import io.reactivex.Observable

/** The session's current user becoming another one (the one current at subscription does not count). */
class AccountChangesAdapter(private val currentUser: CurrentUserUpdateDispatcher) : AccountChanges {
    override fun invoke(): Observable<Unit> = Observable.create<Optional<User>> { emitter ->
        val listener = UpdateListener<Optional<User>> { emitter.onNext(it ?: Optional.empty()) }
        currentUser.subscribe(listener)
        emitter.setCancellable { currentUser.unsubscribe(listener) }
    }.map { user -> user.map { it.userId }.orElse("") }.distinctUntilChanged().skip(1).map { }
}

/** Opens the support chat. */
class OpenSupportConversationAdapter(private val command: OpenSupportConversationActionCommand) : OpenSupportConversation {
    override fun invoke() {
        command.execute()
    }
}

/** Opens a support link as one of the app's deep links, else in its web view. */
class ProcessDeepLinkAdapter(private val fallback: ProcessDeepLinkWithWebViewFallback) : ProcessDeepLink {
    override fun invoke(uri: Uri) {
        fallback(uri)
    }
}
