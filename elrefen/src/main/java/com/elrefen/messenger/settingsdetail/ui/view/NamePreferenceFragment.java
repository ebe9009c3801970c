/*
 * Shows a form for changing the first and last name. After binding the two inputs and the send
 * button, it attaches text watchers and then initializes the presenter. Each edit is therefore
 * reported to the presenter as it happens, and the presenter can enable or disable sending through
 * enableSend before the user clicks. A send click collects both fields as non-null strings and
 * calls presenter.sendForm. Errors are shown per field and cleared together.
 */
package com.elrefen.messenger.settingsdetail.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.annimon.stream.Optional;
import com.lordalin.mistica.input.TextInput;
import com.elrefen.commons.analytics.Screen;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.messenger.core.preferences.BasePreferenceFragment;
import com.elrefen.messenger.settingsdetail.ui.presenter.NamePreferencePresenter;
import com.elrefen.messenger.ui.VoidTextWatcher;
import com.elrefen.personaldata.domain.PersonalData;

import javax.inject.Inject;

import telefonica.de.blau.R;

public class NamePreferenceFragment extends BasePreferenceFragment implements NamePreferenceView {

    public interface InjectionComponentProvider {

        NamePreferenceFragmentComponent getNamePreferenceFragmentComponent();
    }

    public interface NamePreferenceFragmentComponent extends Injector<NamePreferenceFragment> {
    }

    private Button sendButton;

    private TextInput lastNameInput;

    private TextInput firstNameInput;

    @Override
    public Injector<NamePreferenceFragment> buildInjectionComponent(IoCActivity activity) {
        InjectionComponentProvider provider = activity.getComponentProvider(
                InjectionComponentProvider.class);
        return provider.getNamePreferenceFragmentComponent();
    }

    @Inject
    NamePreferencePresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        screenTransitionController.onScreenChanged(Screen.CHANGE_NAME);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpActionBar(R.string.settings_personal_data_name);
        firstNameInput = view.findViewById(R.id.first_name);
        // Reports every change to the first name. The watchers are attached before
        // presenter.initialize, so text changes the presenter causes later, such as through
        // setPersonalData, reach them as well.
        firstNameInput.addTextChangedListener(new VoidTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onFirstNameChanged(s.toString());
            }
        });
        lastNameInput = view.findViewById(R.id.last_name);
        lastNameInput.addTextChangedListener(new VoidTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Does the same as the first-name watcher, but reports the last name through
                // onLastNameChanged.
                presenter.onLastNameChanged(s.toString());
            }
        });
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::handleSendClick);
        // Runs only after all three views are bound and both watchers are attached.
        presenter.initialize(this);
    }

    @Override
    public void setPersonalData(PersonalData personalData) {
        // Writes both names into the inputs, which also triggers the text watchers attached in
        // onViewCreated.
        firstNameInput.setText(personalData.getFirstName());
        lastNameInput.setText(personalData.getLastName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.prefs_personaldata_name, container, false);
    }

    @Override
    public void setFirstNameEnabled(boolean enabled) {
        firstNameInput.setEnabled(enabled);
    }

    @Override
    public void setLastNameEnabled(boolean enabled) {
        lastNameInput.setEnabled(enabled);
    }

    private void handleSendClick(View view) {
        // A null text becomes "". For example, an empty last-name field sends sendForm(firstName,
        // "").
        String firstName = Optional.ofNullable(firstNameInput.getText())
                .map(Object::toString)
                .orElse("");
        String lastName = Optional.ofNullable(lastNameInput.getText())
                .map(Object::toString)
                .orElse("");
        presenter.sendForm(firstName, lastName);
    }

    @Override
    public void setFirstNameError(String error) {
        // Switches the error state on first, so the message set next is shown on this field.
        this.firstNameInput.setErrorEnabled(true);
        this.firstNameInput.setError(error);
    }

    @Override
    public void setLastNameError(String error) {
        this.lastNameInput.setErrorEnabled(true);
        this.lastNameInput.setError(error);
    }

    @Override
    public void hideErrors() {
        // Clears both fields together, whichever one reported the error.
        this.firstNameInput.setErrorEnabled(false);
        this.lastNameInput.setErrorEnabled(false);
    }

    @Override
    public void enableSend(boolean ok) {
        // The presenter decides the value, usually from the name changes reported by the watchers.
        sendButton.setEnabled(ok);
    }
}
