package com.elrefen.storage

import com.lordalin.platform.commons.base.Either

/**
 * A store of elements of type [T] that suspends: elements are read by a filter of type [F],
 * stored and deleted; failures are [E] (null when none).
 */
interface SuspendingFilterableStorage<T, E, F> {
    suspend fun put(elements: Collection<T>): E?

    suspend fun get(filter: F): Either<E, Collection<T>>

    suspend fun delete(elements: Collection<T>): E?
}

/** Reads and writes through [storage]. */
open class SuspendingFilterableRepository<T, E, F>(private val storage: SuspendingFilterableStorage<T, E, F>) : Pausable {
    /** Each call goes straight to the storage: no work of its own goes on to pause. */
    override fun pause() = Unit

    open suspend fun put(elements: Collection<T>): E? = storage.put(elements)

    open suspend fun get(filter: F): Either<E, Collection<T>> = storage.get(filter)

    open suspend fun delete(elements: Collection<T>): E? = storage.delete(elements)
}

/** Reads everything, for repositories that have no filter. */
suspend fun <T, E> SuspendingFilterableRepository<T, E, Unit>.get(): Either<E, Collection<T>> = get(Unit)

/**
 * Shows [this] storage's elements as other elements ([toElement]) and its errors as other errors
 * (given to [MappedStorageBuilder.and]). Elements given back to put or delete are turned into the
 * storage's own by the pairing that the last read made.
 */
fun <T, E, F, T2> SuspendingFilterableStorage<T, E, F>.withMappers(toElement: (T) -> T2) =
    MappedStorageBuilder(this, toElement)

class MappedStorageBuilder<T, E, F, T2>(
    private val storage: SuspendingFilterableStorage<T, E, F>,
    private val toElement: (T) -> T2
) {
    infix fun <E2> and(toError: (E) -> E2): SuspendingFilterableStorage<T2, E2, F> = object : SuspendingFilterableStorage<T2, E2, F> {
        private val lastRead = mutableMapOf<T2, T>()

        private fun original(elements: Collection<T2>) = synchronized(lastRead) { elements.mapNotNull { lastRead[it] } }

        override suspend fun put(elements: Collection<T2>): E2? = storage.put(original(elements))?.let(toError)

        override suspend fun get(filter: F): Either<E2, Collection<T2>> = when (val result = storage.get(filter)) {
            is Either.Left -> Either.Left(toError(result.value))
            is Either.Right -> Either.Right(result.value.map { element ->
                toElement(element).also { synchronized(lastRead) { lastRead[it] = element } }
            })
        }

        override suspend fun delete(elements: Collection<T2>): E2? = storage.delete(original(elements))?.let(toError)
    }
}
