package OKL

/** The Medallia config's fallbacks for event properties of unknown types. */
typealias UnknownEventPropertyDto = com.elrefen.medallia.data.network.UnknownEventPropertyDto

internal typealias UnknownEventPropertyDo = com.elrefen.medallia.data.storage.UnknownEventPropertyDo
