/*
 * Shows a form for changing the password, with inputs for the current and the new password. The
 * views are bound first, and then the presenter is initialized with this fragment as its view. A
 * send click passes both texts as non-null strings to presenter.sendForm. Each input can show its
 * own error, and hideErrors clears both.
 */
package com.elrefen.messenger.settingsdetail.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.StringRes;

import com.annimon.stream.Optional;
import com.lordalin.mistica.input.TextInput;
import com.elrefen.commons.analytics.Screen;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.messenger.core.preferences.BasePreferenceFragment;
import com.elrefen.messenger.settingsdetail.ui.presenter.PasswordPreferencePresenter;
import com.elrefen.personaldata.domain.PersonalData;

import javax.inject.Inject;

import telefonica.de.blau.R;

public class PasswordPreferenceFragment extends BasePreferenceFragment implements
        PasswordPreferenceView {

    public interface InjectionComponentProvider {

        PasswordPreferenceFragmentComponent getPasswordPreferenceFragmentComponent();
    }

    public interface PasswordPreferenceFragmentComponent extends Injector<PasswordPreferenceFragment> {
    }

    private Button sendButton;
    private TextInput currentPasswordInput;
    private TextInput newPasswordInput;

    @Override
    public Injector<PasswordPreferenceFragment> buildInjectionComponent(IoCActivity activity) {
        InjectionComponentProvider provider = activity.getComponentProvider(
                InjectionComponentProvider.class);
        return provider.getPasswordPreferenceFragmentComponent();
    }

    @Inject
    PasswordPreferencePresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the change-password screen on every resume.
        screenTransitionController.onScreenChanged(Screen.CHANGE_PASSWORD);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpActionBar(R.string.settings_personal_data_password);
        currentPasswordInput = view.findViewById(R.id.current_password);
        newPasswordInput = view.findViewById(R.id.new_password);
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::handleSendClick);
        // The presenter is initialized only after the inputs and the button are bound, because its
        // callbacks use them.
        presenter.initialize(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.prefs_personaldata_password, container, false);
    }

    private void handleSendClick(View view) {
        // A null text becomes "", so the presenter never receives null. For example, an untouched
        // new-password field sends "".
        String currentPassword = Optional.ofNullable(currentPasswordInput.getText())
                .map(Object::toString)
                .orElse("");
        String newPassword = Optional.ofNullable(newPasswordInput.getText())
                .map(Object::toString)
                .orElse("");
        presenter.sendForm(currentPassword, newPassword);
    }

    @Override
    public void setCurrentPasswordError(String error) {
        // Switches the error state on before setting the message, so the text is shown.
        this.currentPasswordInput.setErrorEnabled(true);
        this.currentPasswordInput.setError(error);
    }

    @Override
    public void setNewPasswordError(String error) {
        this.newPasswordInput.setErrorEnabled(true);
        this.newPasswordInput.setError(error);
    }

    /**
     * Resource-id overload that resolves the message through getString, which needs an attached
     * context.
     */
    public void setNewPasswordError(@StringRes int id) {
        setNewPasswordError(getString(id));
    }

    /**
     * Leaves the form unchanged, because no personal data is prefilled on this screen.
     */
    @Override
    public void setPersonalData(PersonalData personalData) {

    }

    @Override
    public void hideErrors() {
        // Clears the error state on both inputs at once.
        currentPasswordInput.setErrorEnabled(false);
        newPasswordInput.setErrorEnabled(false);
    }
}
