package com.elrefen.common

/** Loads and saves the state of one feature. */
interface FeaturePersistor<T : FeaturePersistible> {
    fun getFromPersistence(feature: T)
    fun sendToPersistence(feature: T)
}

/** A feature whose state its persistor keeps: saved on each change, loaded when asked. */
@Suppress("UNCHECKED_CAST")
abstract class FeaturePersistible(featurePersistor: FeaturePersistor<*>) {
    private val persistor = featurePersistor as FeaturePersistor<FeaturePersistible>

    fun getFromPersistence() = persistor.getFromPersistence(this)

    fun sendToPersistence() = persistor.sendToPersistence(this)
}
