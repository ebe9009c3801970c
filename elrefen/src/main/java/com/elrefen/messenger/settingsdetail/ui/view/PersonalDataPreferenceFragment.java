/*
 * Shows the personal-details screen as a preference list built from an XML resource. The presenter
 * receives this fragment both as its view and as its ActivityStarter. Through those, it shows or
 * hides the loading row, the error row and the detail rows. setPersonalData fills the email,
 * password, name, nickname and language rows, and hides any row whose data is null. Clicks on
 * those rows go to presenter callbacks. Language entries come from a Selectable map, and a new
 * choice is applied here by hand. A request code 1 result with RESULT_OK calls
 * presenter.onChangesSaved.
 */
package com.elrefen.messenger.settingsdetail.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;

import com.elrefen.commons.ActivityStarter;
import com.elrefen.commons.analytics.Screen;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.messenger.core.preferences.BasePreferenceFragment;
import com.elrefen.messenger.settingsdetail.ui.presenter.PersonalDataPreferencePresenter;
import com.elrefen.personaldata.domain.EmailData;
import com.elrefen.personaldata.domain.Nickname;
import com.elrefen.personaldata.domain.PasswordData;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.Selectable;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import java.util.Map;

import javax.inject.Inject;

import telefonica.de.blau.R;

public class PersonalDataPreferenceFragment extends BasePreferenceFragment
        implements PersonalDataPreferenceView, ActivityStarter {

    /**
     * Every key is this prefix plus a suffix, for example "prefs.personal_data." + "email" gives
     * "prefs.personal_data.email". Each key must match a key in the preferences XML, because
     * findPreference returns null for unknown keys.
     */
    private static final String PREFERENCE_PREFIX = "prefs.personal_data.";
    private static final String PREFERENCE_ERROR_KEY = PREFERENCE_PREFIX + "error";
    private static final String PREFERENCE_LOADING_KEY = PREFERENCE_PREFIX + "loading";
    private static final String PREFERENCE_NICKNAME_KEY = PREFERENCE_PREFIX + "nickname";
    private static final String PREFERENCE_NAME_KEY = PREFERENCE_PREFIX + "name";
    private static final String PREFERENCE_PASSWORD_KEY = PREFERENCE_PREFIX + "password";
    private static final String PREFERENCE_LANGUAGE_KEY = PREFERENCE_PREFIX + "language";
    private static final String PREFERENCE_EMAIL_KEY = PREFERENCE_PREFIX + "email";


    public interface InjectionComponentProvider {

        PersonalDataPreferenceFragmentComponent getPersonalDataPreferenceFragmentComponent();
    }

    /**
     * Component the hosting activity returns from getComponentProvider. It fills presenter,
     * feedbackProvider and settingsAnalyticsTracker.
     */
    public interface PersonalDataPreferenceFragmentComponent extends Injector<PersonalDataPreferenceFragment> {
    }

    @Inject
    PersonalDataPreferencePresenter presenter;

    @Inject
    FeedbackProvider feedbackProvider;

    @Inject
    SettingsAnalyticsTracker settingsAnalyticsTracker;

    @Override
    public Injector<PersonalDataPreferenceFragment> buildInjectionComponent(IoCActivity activity) {
        InjectionComponentProvider provider = activity.getComponentProvider(
                InjectionComponentProvider.class);
        return provider.getPersonalDataPreferenceFragmentComponent();
    }

    @Override
    public void showPreference() {
        // Makes the detail rows visible. The loading and error rows are left unchanged.
        findPreference(PREFERENCE_NICKNAME_KEY).setVisible(true);
        findPreference(PREFERENCE_LANGUAGE_KEY).setVisible(true);
        findPreference(PREFERENCE_PASSWORD_KEY).setVisible(true);
        findPreference(PREFERENCE_NAME_KEY).setVisible(true);
        findPreference(PREFERENCE_NICKNAME_KEY).setVisible(true);
        findPreference(PREFERENCE_EMAIL_KEY).setVisible(true);
    }

    @Override
    public void hidePreference() {
        // Hides the same rows that showPreference shows. The loading and error rows are controlled
        // separately.
        findPreference(PREFERENCE_NICKNAME_KEY).setVisible(false);
        findPreference(PREFERENCE_LANGUAGE_KEY).setVisible(false);
        findPreference(PREFERENCE_PASSWORD_KEY).setVisible(false);
        findPreference(PREFERENCE_NAME_KEY).setVisible(false);
        findPreference(PREFERENCE_NICKNAME_KEY).setVisible(false);
        findPreference(PREFERENCE_EMAIL_KEY).setVisible(false);
    }

    @Override
    public void showGetLoading() {
        findPreference(PREFERENCE_LOADING_KEY).setVisible(true);
    }

    @Override
    public void hideGetLoading() {
        findPreference(PREFERENCE_LOADING_KEY).setVisible(false);
    }

    @Override
    public void showError() {
        Preference errorPreference = findPreference(PREFERENCE_ERROR_KEY);
        // The error row is made visible, enabled and clickable, and a click asks the presenter to
        // retry loading through handleErrorClick.
        errorPreference.setVisible(true);
        errorPreference.setEnabled(true);
        errorPreference.setOnPreferenceClickListener(
                this::handleErrorClick);
    }

    @Override
    public void hideError() {
        findPreference(PREFERENCE_ERROR_KEY).setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        screenTransitionController.onScreenChanged(Screen.PERSONAL_DETAILS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment is passed twice, once as the view and once as the ActivityStarter.
        presenter.initialize(this, this);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Only a ListPreference gets a dialog fragment. For any other preference type, f stays
        // null and that null is what showFragment receives.
        DialogFragment f = null;
        if (preference instanceof ListPreference) {
            f = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        }
        showFragment(f, preference.getKey());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.messenger_preferences_personal_data);
    }

    @Override
    public void setPersonalData(PersonalData personalData) {
        // Each show method finds its own row and hides it when its part of personalData is null.
        showEmail(personalData.getEmailData());
        showPassword(personalData.getPassword());
        showName(personalData.getFullName());
        showNickname(personalData.getNickname());
        showLanguage(personalData.getLanguage());
    }

    private void showLanguage(Selectable selector) {
        ListPreference languagePreference = findPreference(PREFERENCE_LANGUAGE_KEY);
        // Returns when the language row is not in the XML. When the row exists but selector is
        // null, the row is hidden instead.
        if (languagePreference == null) {
            return;
        }
        if (selector == null) {
            languagePreference.setVisible(false);
            return;
        }
        initSelector(languagePreference, selector);
        languagePreference.setOnPreferenceClickListener(
                this::handleLanguageClick);
        // The change listener captures selector, so the labels used for the summary come from the
        // data that was current when this method ran.
        languagePreference.setOnPreferenceChangeListener(
                (preference, newValue) ->
                        handleLanguageChanged(selector, preference, newValue)
        );
    }

    private void initSelector(ListPreference preference, Selectable selector) {
        Map<String, String> selectableItems = selector.getItems();
        // Display labels come from the map values and stored codes from the keys. values() and
        // keySet() iterate the same map in the same order, so index i pairs a label with its code.
        // For example, {"de":"Deutsch","en":"English"} gives entryValues ["de","en"] and entries
        // ["Deutsch","English"].
        CharSequence[] entries = selectableItems
                .values().toArray(new CharSequence[selectableItems.values().size()]);
        CharSequence[] entriesValue = selectableItems
                .keySet().toArray(new CharSequence[selectableItems.keySet().size()]);
        // An empty map disables the row, so the dialog cannot open with no choices.
        preference.setEnabled(entries.length > 0);
        preference.setEntryValues(entriesValue);
        preference.setEntries(entries);
        String code = selector.getId();
        // The initial selection is the selector's id, and the summary shows that id's label.
        setSelectorValue(preference, selector, code);
    }

    private boolean handleLanguageChanged(Selectable selector, Preference preference,
            Object newValue) {
        ListPreference p = (ListPreference) preference;
        // Assumes the ListPreference sends its entry value as a String, which comes from the codes
        // set in initSelector.
        String code = (String) newValue;
        setSelectorValue(p, selector, code);
        presenter.onLanguageChanged(code);
        // Returning false tells the preference library not to store the value itself. The value
        // and summary have already been set above, and the presenter has been told.
        return false;
    }

    private void setSelectorValue(ListPreference p, Selectable selector, String code) {
        p.setValue(code);
        Map<String, String> selectableItems = selector.getItems();
        // The summary is the label for code. A code that is not in the map gives a null summary.
        p.setSummary(selectableItems.get(code));
    }

    private void showEmail(EmailData email) {
        Preference emailPreference = findPreference(PREFERENCE_EMAIL_KEY);
        if (emailPreference == null) {
            return;
        }
        if (email == null) {
            emailPreference.setVisible(false);
            return;
        }

        // A read-only email stays visible but disabled, so it cannot be clicked.
        emailPreference.setEnabled(!email.isReadOnly());
        if (email.isVerified()) {
            emailPreference.setTitle(getString(R.string.settings_personal_data_email));
        } else {
            // The not-verified text is a format string that receives the plain email title through
            // String.format.
            String notVerifiedText = getString(R.string.settings_personal_data_email_not_verified);
            String emailText = getString(R.string.settings_personal_data_email);
            emailPreference
                    .setTitle(String.format(notVerifiedText, emailText));
        }
        emailPreference.setSummary(email.getEmail());
        emailPreference.setOnPreferenceClickListener(
                this::handleEmailClick);
    }

    private void showPassword(PasswordData password) {
        Preference passwordPreference = findPreference(PREFERENCE_PASSWORD_KEY);
        // With no password data, the row is hidden. Otherwise it is enabled and opens through
        // handlePasswordClick, and it has no summary.
        if (password == null) {
            passwordPreference.setVisible(false);
            return;
        }
        passwordPreference.setEnabled(true);
        passwordPreference.setOnPreferenceClickListener(
                this::handlePasswordClick);
    }

    private void showName(String user) {
        Preference namePreference = findPreference(PREFERENCE_NAME_KEY);
        if (namePreference == null) {
            return;
        }
        if (user == null) {
            namePreference.setVisible(false);
            return;
        }
        namePreference.setEnabled(true);
        namePreference.setSummary(user);
        namePreference.setOnPreferenceClickListener(
                this::handleNameClick);
    }

    private void showNickname(Nickname nickname) {
        Preference nicknamePreference = findPreference(PREFERENCE_NICKNAME_KEY);
        // Either a null Nickname or a null value hides the row. Otherwise the value is shown on a
        // disabled row with no click handler, so it is display-only.
        String nicknameValue = nickname == null ? null : nickname.getNickName();
        if (nickname == null || nicknameValue == null) {
            nicknamePreference.setVisible(false);
        } else {
            nicknamePreference.setEnabled(false);
            nicknamePreference.setSummary(nicknameValue);
        }
    }

    @Override
    public void showLoading() {
        // Skips the update when the fragment is not attached, because the progress bar belongs to
        // the host activity.
        if (isAdded()) {
            showActionBarLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            hideActionBarLoading();
        }
    }

    private void showActionBarLoading() {
        Activity activity = getActivity();
        if (activity != null) {
            // The progress bar is looked up in the activity's layout. A missing activity or a
            // missing view is ignored.
            View progressBar = activity.findViewById(R.id.action_bar_progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideActionBarLoading() {
        Activity activity = getActivity();
        if (activity != null) {
            View progressBar = activity.findViewById(R.id.action_bar_progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The click handlers all return false, so the preference library still runs its default click
     * handling. For the language row, this means the list dialog still opens after
     * onLanguageClick.
     */
    private boolean handleNameClick(Preference preference) {
        presenter.onNameClicked();
        return false;
    }

    private boolean handleErrorClick(Preference preference) {
        presenter.retrySettings();
        return false;
    }

    private boolean handleLanguageClick(Preference preference) {
        presenter.onLanguageClick();
        return false;
    }

    private boolean handleEmailClick(Preference preference) {
        presenter.onEmailClick();
        return false;
    }

    private boolean handlePasswordClick(Preference preference) {
        presenter.onPasswordClicked();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request code 1 is handled here, and only RESULT_OK notifies the presenter. A
            // cancelled result is ignored, and any other code goes to the superclass.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onChangesSaved();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void hideErrors() {
    }

    public void showRestartInfo() {
        View view = getView();
        // getView is null before the view is created or after it is destroyed. In that case,
        // neither the snackbar nor the analytics event happens.
        if (view == null) {
            return;
        }
        feedbackProvider
                .snackbar(view, R.string.settings_language_changed)
                .showInformative();
        // The confirmation banner is tracked only after the snackbar is shown.
        settingsAnalyticsTracker.trackLanguageChangeConfirmedBanner();
    }
}
