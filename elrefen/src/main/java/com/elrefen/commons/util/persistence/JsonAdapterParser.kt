/*
 * Sealed base whose subclasses tell parseJson whether to deserialize by Type or by Class.
 */
package com.elrefen.commons.util.persistence

sealed class JsonAdapterParser<T>
