package com.elrefen.messenger.core.ioc

/** Scheduled jobs: the bindings are all in its factories. */
class JobsConfigModule
