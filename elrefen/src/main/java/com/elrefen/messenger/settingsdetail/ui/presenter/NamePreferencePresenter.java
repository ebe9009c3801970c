/*
 * Presenter for the name edit screen. initialize() disables the inputs and the send action, then
 * loads personal data through the base class. When the data arrives, the inputs are enabled and
 * filled. Each name edit is written into the loaded object and re-validated to turn send on or
 * off. sendForm saves that object with no password and reports the tap to analytics.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter;

import com.elrefen.messenger.settingsdetail.ui.view.NamePreferenceView;
import com.elrefen.personaldata.domain.GetPersonalData;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.SetPersonalData;
import com.elrefen.personaldata.domain.ValidationException;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;

public class NamePreferencePresenter extends PreferencePresenterBase<NamePreferenceView> {
    public final SettingsAnalyticsTracker analyticsTracker;
    /**
     * Null until the load succeeds; the change handlers ignore input while it is null.
     */
    public PersonalData personalData;

    public NamePreferencePresenter(
            GetPersonalData getPersonalData,
            SetPersonalData setPersonalData,
            SettingsAnalyticsTracker analyticsTracker) {
        super(getPersonalData, setPersonalData);
        this.analyticsTracker = analyticsTracker;
    }

    @Override public final void onPersonalDataLoaded(PersonalData personalData) {
        this.personalData = personalData;
        view.setFirstNameEnabled(true);
        view.setLastNameEnabled(true);
        view.setPersonalData(personalData);
    }

    /**
     * A failed load shows nothing, so the inputs and the send action stay disabled from
     * initialize().
     */
    @Override public final void onLoadFailed() {
    }

    @Override public final void onSaveFailed(PresenterError error) {
        view.onError(error);
    }

    @Override public final void onSaveSucceeded() {
        view.onSuccess();
    }

    /**
     * Field errors use the keys "firstName" and "lastName"; without them the generic error is
     * shown.
     */
    @Override public final void onValidationFailed(ValidationException e, PresenterError error) {
        if (e.getValidationErrors() != null) {
            view.setFirstNameError(e.getValidationError("firstName"));
            view.setLastNameError(e.getValidationError("lastName"));
        } else {
            view.onGenericError(error);
        }
    }

    public void initialize(NamePreferenceView view) {
        this.view = view;
        view.enableSend(false);
        view.setFirstNameEnabled(false);
        view.setLastNameEnabled(false);
        loadPersonalData();
    }

    public final void validateNameForm() {
        // Errors are hidden first, even when the early return below leaves the send state
        // unchanged.
        view.hideErrors();

        if(personalData.getFirstName() == null || personalData.getLastName() == null){ return; }

        // Send is enabled only if both names are non-empty. For example, "Ann" with "" disables
        // it, and "Ann" with "Lee" enables it.
        boolean valid = personalData.getFirstName().length() > 0 && personalData.getLastName().length() > 0;
        view.enableSend(valid);
    }

    public void onFirstNameChanged(String name) {
        // Edits made before the data has loaded are dropped rather than stored.
        if(personalData == null){ return; }

        personalData.setFirstName(name);
        validateNameForm();
    }

    public void onLastNameChanged(String lastname) {
        if(personalData == null){ return; }

        personalData.setLastName(lastname);
        validateNameForm();
    }

    /**
     * personalData is used without a check, so this must only be called after a successful load.
     */
    public void sendForm(String name, String lastname) {
        personalData.setFirstName(name);
        personalData.setLastName(lastname);

        savePersonalData(personalData, null);
        analyticsTracker.trackSaveNameButtonTapped();
    }
}
