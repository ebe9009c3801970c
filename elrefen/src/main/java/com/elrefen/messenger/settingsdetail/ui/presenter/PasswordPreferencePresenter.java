/*
 * Presenter for the password change screen. initialize() sets the view and loads personal data
 * through the base class. The loaded data is kept but not shown. sendForm puts the new password
 * into the loaded PasswordData and saves with the current password as the second argument. Save
 * and validation results are passed on to the view.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter;

import com.annimon.stream.Optional;
import com.elrefen.messenger.settingsdetail.ui.view.PasswordPreferenceView;
import com.elrefen.personaldata.domain.GetPersonalData;
import com.elrefen.personaldata.domain.PasswordData;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.SetPersonalData;
import com.elrefen.personaldata.domain.ValidationException;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;

import telefonica.de.blau.R;

public class PasswordPreferencePresenter extends PreferencePresenterBase<PasswordPreferenceView> {

    public final SettingsAnalyticsTracker analyticsTracker;
    public PersonalData personalData;

    public PasswordPreferencePresenter(
            GetPersonalData getPersonalData,
            SetPersonalData setPersonalData,
            SettingsAnalyticsTracker analyticsTracker) {
        super(getPersonalData, setPersonalData);
        this.analyticsTracker = analyticsTracker;
    }

    @Override public final void onPersonalDataLoaded(PersonalData personalData) {
        // The view is not filled from the loaded data; the data is only kept for sendForm.
        this.personalData = personalData;
    }

    @Override public final void onLoadFailed() {
        view.onError(new PresenterError(R.string.settings_error_generic, null));
    }

    @Override public final void onSaveFailed(PresenterError error) {
        view.onError(error);
    }

    @Override public final void onSaveSucceeded() {
        view.onSuccess();
    }

    @Override public final void onValidationFailed(ValidationException e, PresenterError error) {
        // Field errors use the keys "old" and "new" for the current and new password inputs;
        // without them the generic error is shown.
        if (e.getValidationErrors() != null) {
            view.setCurrentPasswordError(e.getValidationError("old"));
            view.setNewPasswordError(e.getValidationError("new"));
        } else {
            view.onGenericError(error);
        }
    }

    public void initialize(PasswordPreferenceView view) {
        this.view = view;
        loadPersonalData();
    }

    /**
     * Before the personal data has loaded, only the load error is shown again. A null new password
     * is stored as an empty Optional.
     */
    public void sendForm(String currentPwPass, String newPassword) {
        if (personalData == null) {
            onLoadFailed();
            return;
        }
        // The loaded PasswordData is changed in place before it is set back and saved.
        PasswordData passwordData = personalData.getPassword();
        passwordData.setPassword(Optional.ofNullable(newPassword));
        personalData.setPassword(passwordData);
        savePersonalData(personalData, currentPwPass);
        // Tracking happens whenever a save is requested, not only when it succeeds.
        analyticsTracker.trackSavePasswordButtonTapped();
    }
}
