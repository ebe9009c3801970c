package com.elrefen.ioc

/** Fills the @Inject members of one kind of object. */
interface Injector<T> {
    fun inject(target: T)
}
