package com.elrefen.messenger.web.ioc

/**
 * The web screens' bindings, through its `WebModule_*` factories: each binds a web interface to its
 * adapter (and builds the user agent's decorator factory), which `WebScreensGraph` and the session's
 * web cookies mapper go through.
 */
class WebModule
