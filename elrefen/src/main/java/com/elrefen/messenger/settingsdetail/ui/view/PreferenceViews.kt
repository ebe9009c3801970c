/*
 * Declares the calls that the personal data presenters make on their screens. PreferenceView holds
 * the success and error calls shared by all of them. Each sub-interface adds what one section
 * needs, such as field errors, enabled states or loading indicators. Errors arrive as a
 * PresenterError, which carries a string resource and, for validation failures, the exception's
 * text.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import androidx.annotation.StringRes
import com.elrefen.messenger.settingsdetail.ui.presenter.PresenterError
import com.elrefen.personaldata.domain.PersonalData

// What the personal data presenters ask of their screens.

interface PreferenceView {
    fun onError(error: PresenterError)
    fun onGenericError(error: PresenterError)
    fun onSuccess()
    fun hideErrors()
}

interface PersonalDataPreferenceView : PreferenceView {
    fun showPreference()
    fun hidePreference()
    fun setPersonalData(personalData: PersonalData)
    fun showLoading()
    fun hideLoading()
    fun showGetLoading()
    fun hideGetLoading()
    fun showError()
    fun hideError()
}

interface NamePreferenceView : PreferenceView {
    fun setPersonalData(personalData: PersonalData)
    fun setFirstNameEnabled(enabled: Boolean)
    fun setLastNameEnabled(enabled: Boolean)
    fun setFirstNameError(error: String?)
    fun setLastNameError(error: String?)
    fun enableSend(ok: Boolean)
}

interface EmailPreferenceView : PreferenceView {
    fun setPersonalData(personalData: PersonalData)
    fun setHeaderLabel(@StringRes resId: Int)
    fun setSendLabel(@StringRes resId: Int)
    fun setInfoVisible(visible: Boolean)
    fun setPasswordVisible(visible: Boolean)
    fun setEmailEnabled(enabled: Boolean)
    fun setEmailError(error: String?)
    /**
     * Each error setter is overloaded: one takes raw text, which may be null, and the other takes
     * a string resource id. A presenter can therefore pass either text it received or a fixed
     * resource.
     */
    fun setEmailError(@StringRes id: Int)
    fun setPasswordError(error: String?)
    fun setPasswordError(@StringRes id: Int)
}

interface PasswordPreferenceView : PreferenceView {
    fun setPersonalData(personalData: PersonalData)
    fun setCurrentPasswordError(error: String?)
    fun setNewPasswordError(error: String?)
}
