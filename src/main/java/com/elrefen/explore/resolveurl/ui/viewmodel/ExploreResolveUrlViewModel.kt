/*
 * A ViewModel whose resolve-result handlers both end by throwing, and which disposes its resolve
 * subscription when cleared. onError lets any error other than ResolveUrlDataError propagate
 * unchanged.
 */
package com.elrefen.explore.resolveurl.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.elrefen.explore.resolveurl.repository.ResolveUrlDataError
import com.elrefen.explore.resolveurl.repository.ResolvedUrlData

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

open class ExploreResolveUrlViewModel : ViewModel() {

    sealed class Status {
        object Error : Status()
    }

    /**
     * This field starts as an empty Disposable, so onCleared can always read and dispose it.
     */
    private var resolveDisposable: Disposable = Disposables.empty()

    // Always ends in a NullPointerException.
    fun onUrlResolved(data: ResolvedUrlData) {
        data.url
        throw NullPointerException()
    }

    // Rethrows anything but ResolveUrlDataError; otherwise always ends in a NullPointerException.
    fun onError(error: Throwable) {
        if (error !is ResolveUrlDataError) {
            throw error
        }
        val status: Status = Status.Error
        throw NullPointerException()
    }

    override fun onCleared() {
        resolveDisposable.dispose()
        // Replacing the field with an empty Disposable keeps it initialized, so a later dispose
        // acts on the empty one.
        resolveDisposable = Disposables.empty()
    }

}
