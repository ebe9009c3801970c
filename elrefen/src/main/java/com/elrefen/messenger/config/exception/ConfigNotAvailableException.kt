package com.elrefen.messenger.config.exception

/** A configuration (the user settings tree...) that could be neither read nor fetched. */
class ConfigNotAvailableException : Exception()
