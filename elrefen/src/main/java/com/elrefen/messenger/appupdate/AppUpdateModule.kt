package com.elrefen.messenger.appupdate

/** Binds the app update parts; its provide methods are in its factories. */
open class AppUpdateModule
