package OKL

import com.annimon.stream.Optional
import com.elrefen.core.dispatcher.dispatcher.UpdateListener

/** Hears the account state dispatcher's user ids; empty when no account is active. */
typealias AccountRemovedUpdateListener = UpdateListener<Optional<String>>
