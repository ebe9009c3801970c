/*
 * Runs the personal data load and save for one settings screen and routes each outcome to an
 * abstract hook that the section's presenter implements. Both calls register done and fail on
 * PromiseScheduler.View.UI, so every hook runs on that scheduler and may touch the view. A failed
 * save is split by exception type, and each hook gets a PresenterError built from that exception.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.messenger.settingsdetail.ui.view.PreferenceView
import com.elrefen.personaldata.domain.GetPersonalData
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.SetPersonalData
import com.elrefen.personaldata.domain.ValidationException

/**
 * Loads and saves the personal data for one settings screen; the results reach the presenter on
 * the main thread.
 */
abstract class PreferencePresenterBase<V : PreferenceView>(
    private val getPersonalData: GetPersonalData,
    private val setPersonalData: SetPersonalData
) {
    /**
     * Exposed to Java as a plain public field with no accessors; it starts as null, so hooks must
     * check it before use.
     */
    @JvmField
    var view: V? = null

    abstract fun onPersonalDataLoaded(personalData: PersonalData)

    abstract fun onLoadFailed()

    abstract fun onSaveFailed(error: PresenterError)

    abstract fun onSaveSucceeded()

    abstract fun onValidationFailed(e: ValidationException, error: PresenterError)

    fun loadPersonalData() {
        getPersonalData.execute()
            .done(PromiseScheduler.View.UI) { onPersonalDataLoaded(it) }
            .fail(PromiseScheduler.View.UI) { onLoadFailed() }
    }

    /**
     * The password may be null and is handed to SetPersonalData unchanged.
     */
    fun savePersonalData(personalData: PersonalData, password: String?) {
        setPersonalData.execute(personalData, password)
            .done(PromiseScheduler.View.UI) { onSaveSucceeded() }
            .fail(PromiseScheduler.View.UI) {
                // A ValidationException goes to onValidationFailed with its own text kept in the
                // PresenterError; any other failure, ApiError included, goes to onSaveFailed.
                when (it) {
                    is ValidationException -> onValidationFailed(it, PresenterError.from(it))
                    else -> onSaveFailed(PresenterError.from(it))
                }
            }
    }
}
