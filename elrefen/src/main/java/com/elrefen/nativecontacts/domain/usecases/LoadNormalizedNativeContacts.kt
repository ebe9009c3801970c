/*
 * Normalizes stored raw phone numbers and returns a Completable that finishes when that work is
 * done. invoke checks the read-contacts permission and the repository's finished flag at call
 * time. On subscription, on the io scheduler, it groups contacts by raw number, sends the raw keys
 * to the normalizer, and writes contacts keyed by normalized number on each emission. Only when
 * the normalizer stream completes is the finished flag set. The inner subscription sits in a
 * shared reference, so disposing the returned Completable disposes it too.
 */
package com.elrefen.nativecontacts.domain.usecases

import com.elrefen.messenger.permissions.ContactsPermissionsManager
import com.elrefen.nativecontacts.data.repository.NativeContactsRepository
import com.elrefen.nativecontacts.data.storage.NativeContactDO
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

open class LoadNormalizedNativeContacts(
    private val repository: NativeContactsRepository,
    private val normalizer: NormalizeRawPhoneNumbers,
    private val contactsPermissionsManager: ContactsPermissionsManager
) {
    companion object {
        const val INITIAL_STATE = 0
    }

    open operator fun invoke(): Completable {
        if (!contactsPermissionsManager.hasReadContactsPermission()) {
            return Completable.error(RuntimeException("contacts permissions not available, normalization cannot proceed"))
        }
        // The flag is read when invoke is called, not on subscription, so a Completable obtained
        // before normalization finished still does the work when subscribed.
        if (repository.isNormalizationFinishedSync()) {
            return Completable.complete()
        }
        // This holds the normalizer subscription so the doOnDispose below can reach it; it starts
        // as an empty disposable so disposing before subscription is harmless.
        val normalizeRawPhoneNumbersSubscriptions = Ref.ObjectRef<Disposable>().apply {
            element = Disposables.empty()
        }
        return Completable.create { subscribeAndNormalize(normalizeRawPhoneNumbersSubscriptions, it) }
            .subscribeOn(Schedulers.io())
            .doOnDispose { normalizeRawPhoneNumbersSubscriptions.element.dispose() }
    }

    private fun subscribeAndNormalize(
        normalizeRawPhoneNumbersSubscriptions: Ref.ObjectRef<Disposable>,
        emitter: CompletableEmitter
    ) {
        val allByRawPhoneNumber = repository.getAllByRawPhoneNumber()
        // With no raw numbers there is nothing to normalize, so the flag is set directly and the
        // normalizer is never called.
        if (allByRawPhoneNumber.isEmpty()) {
            repository.setNormalizationFinished(true)
            emitter.onComplete()
        } else {
            val rawPhoneNumbers = allByRawPhoneNumber.keys.toList()
            val normalizedPhoneNumbers = normalizer.invoke(rawPhoneNumbers)

            normalizeRawPhoneNumbersSubscriptions.element =
                normalizedPhoneNumbers.subscribe({ normalizedPhoneNumbersByRaws ->
                    val nativeContactsByNormalized =
                        mutableListOf<Pair<String, List<NativeContactDO>>>()

                    // A normalized entry whose raw key is missing from the snapshot is dropped. If
                    // two raw numbers normalize to the same value, toMap keeps only the later
                    // entry.
                    normalizedPhoneNumbersByRaws.entries.forEach { (rawPhoneNumber, normalizedPhoneNumber) ->
                        allByRawPhoneNumber[rawPhoneNumber]?.let {
                            nativeContactsByNormalized.add(normalizedPhoneNumber to it)
                        }
                    }

                    repository.putByNormalizedPhoneNumber(nativeContactsByNormalized.toMap())
                }, {
                    // tryOnError does not deliver the error if the downstream has already been
                    // disposed.
                    emitter.tryOnError(it)
                }, {
                    // The flag is set once the whole normalizer stream completes, not after each
                    // emitted batch.
                    repository.setNormalizationFinished(true)
                    emitter.onComplete()
                })
        }
    }
}
