package OKL

import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher
import com.elrefen.storage.tweaks.domain.TweakChange

/** Dispatches every tweak change to the parts of the app that listen for it. */
class TweakValueUpdateDispatcher : UpdateDispatcher<TweakChange>()
