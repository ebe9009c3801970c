/*
 * Presenter for the personal data overview. It loads the data and switches the view between
 * loading, content and error states. It opens the email, name and password detail screens through
 * OpenSettingSectionAction with the stored ActivityStarter, so those screens start for a result. A
 * language choice is saved at once; if the save or its validation fails, the old language id is
 * put back. After any successful save, the session is renewed and the data reloaded.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter;

import com.elrefen.commons.ActivityStarter;
import com.elrefen.messenger.login.interactor.RenewSession;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider;
import com.elrefen.messenger.settingsdetail.ui.view.PersonalDataPreferenceView;
import com.elrefen.personaldata.domain.GetPersonalData;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.Selectable;
import com.elrefen.personaldata.domain.SetPersonalData;
import com.elrefen.personaldata.domain.ValidationException;
import com.elrefen.statistics.analytics.SessionOrigin;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;

public class PersonalDataPreferencePresenter extends PreferencePresenterBase<PersonalDataPreferenceView> {

    public final OpenSettingSectionActionProvider actionProvider;
    public final RenewSession renewSession;
    public final SettingsAnalyticsTracker analyticsTracker;
    public PersonalData personalData;
    public ActivityStarter activityStarter;
    /**
     * This field and the next hold the language object changed by onLanguageChanged and its
     * earlier id, so restoreLanguage can undo the change.
     */
    private Selectable changedLanguage;
    private String previousLanguageId;

    public PersonalDataPreferencePresenter(
            GetPersonalData getPersonalData,
            SetPersonalData setPersonalData,
            OpenSettingSectionActionProvider actionProvider,
            RenewSession renewSession,
            SettingsAnalyticsTracker analyticsTracker) {
        super(getPersonalData, setPersonalData);
        this.actionProvider = actionProvider;
        this.renewSession = renewSession;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Both loading indicators and any earlier error are cleared once data is shown.
     */
    @Override public final void onPersonalDataLoaded(PersonalData personalData) {
        view.showPreference();
        view.setPersonalData(personalData);
        this.personalData = personalData;
        view.hideLoading();
        view.hideGetLoading();
        view.hideError();
    }

    /**
     * The content is hidden and the error shown; retrySettings() loads again.
     */
    @Override public final void onLoadFailed() {
        view.hideGetLoading();
        view.hideLoading();
        view.showError();
        view.hidePreference();
    }

    @Override public final void onSaveFailed(PresenterError error) {
        restoreLanguage();
        view.hideLoading();
        view.onError(error);
    }

    @Override public final void onSaveSucceeded() {
        // The renewal result is ignored. The reload that follows refreshes the view with the saved
        // data.
        renewSession.execute(SessionOrigin.PERSONAL_DATA_SETTINGS_CHANGED).done(success -> {});
        loadPersonalData();
        view.hideLoading();
        view.onSuccess();
    }

    @Override public final void onValidationFailed(ValidationException e, PresenterError error) {
        restoreLanguage();
        view.hideLoading();
        view.onError(error);
    }

    public void initialize(PersonalDataPreferenceView view, ActivityStarter activityStarter) {
        this.view = view;
        // Detail screens opened from this presenter use this starter, so they start for a result.
        this.activityStarter = activityStarter;
        view.showGetLoading();
        loadPersonalData();
    }

    public void onLanguageChanged(String id) {
        // personalData must already be loaded. For example, with current id "de", choosing "de"
        // returns at once; choosing "en" keeps "de" as the previous id, sets "en" and saves.
        Selectable language = personalData.getLanguage();
        if (id.equals(language.getId())) {
            return;
        }
        changedLanguage = language;
        previousLanguageId = language.getId();
        language.setId(id);
        personalData.setLanguage(language);
        view.showLoading();
        savePersonalData(personalData, null);
    }

    public void onEmailClick() {
        analyticsTracker.trackEmailTapped();
        actionProvider.get(activityStarter, SettingSection.PERSONAL_DATA_EMAIL).execute();
    }

    public void onNameClicked() {
        analyticsTracker.trackNameTapped();
        actionProvider.get(activityStarter, SettingSection.PERSONAL_DATA_NAME).execute();
    }

    public void onPasswordClicked() {
        analyticsTracker.trackPasswordTapped();
        actionProvider.get(activityStarter, SettingSection.PERSONAL_DATA_PASSWORD).execute();
    }

    /**
     * Only tracks the tap; no screen is opened.
     */
    public void onLanguageClick() {
        analyticsTracker.trackLanguageTapped();
    }

    public void onChangesSaved() {
        // Shows the loading state and reloads the data so the overview shows the latest values.
        view.showLoading();
        loadPersonalData();
    }

    public void retrySettings() {
        loadPersonalData();
    }

    private void restoreLanguage() {
        // The id is written back into the same object held by personalData, and the reference is
        // cleared so the same change is not undone twice.
        if (changedLanguage != null) {
            changedLanguage.setId(previousLanguageId);
            changedLanguage = null;
        }
    }
}
