package com.elrefen.storage

/** A repository of elements [T] read by a filter [F], failing with [E]; the logout pauses it. */
interface FilterableRepository<T, E, F> : Pausable
