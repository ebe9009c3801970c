package com.elrefen.messenger.session.currentuser

import com.annimon.stream.Optional
import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher
import com.elrefen.messenger.users.domain.User

/** Tells its listeners which user is the current one, each time that changes. */
class CurrentUserUpdateDispatcher : UpdateDispatcher<Optional<User>>()
