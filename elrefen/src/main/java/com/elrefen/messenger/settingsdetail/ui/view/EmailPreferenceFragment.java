/*
 * Shows a form for changing the account email. It inflates a layout, binds a header, an info text,
 * a password input, an email input and a send button, then passes itself to the injected
 * presenter, which controls the form through this fragment's setter callbacks. A send click reads
 * both inputs and passes them as strings to presenter.sendForm. The error setters mark one input
 * as failed, and hideErrors clears the error state on both inputs.
 */
package com.elrefen.messenger.settingsdetail.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.annimon.stream.Optional;
import com.lordalin.mistica.input.TextInput;
import com.elrefen.commons.analytics.Screen;
import com.elrefen.ioc.Injector;
import com.elrefen.ioc.IoCActivity;
import com.elrefen.messenger.core.preferences.BasePreferenceFragment;
import com.elrefen.messenger.settingsdetail.ui.presenter.EmailPreferencePresenter;
import com.elrefen.personaldata.domain.PersonalData;

import javax.inject.Inject;

import telefonica.de.blau.R;

public class EmailPreferenceFragment extends BasePreferenceFragment implements EmailPreferenceView {

    public interface InjectionComponentProvider {

        EmailPreferenceFragmentComponent getEmailPreferenceFragmentComponent();
    }

    public interface EmailPreferenceFragmentComponent extends Injector<EmailPreferenceFragment> {
    }

    private TextView header;
    private TextView info;
    private TextInput passwordInput;
    private TextInput emailInput;
    private Button sendButton;

    @Override
    public Injector<EmailPreferenceFragment> buildInjectionComponent(IoCActivity activity) {
        // The provider is looked up by interface type, so the activity must return an
        // implementation for InjectionComponentProvider.class.
        InjectionComponentProvider provider = activity.getComponentProvider(
                InjectionComponentProvider.class);
        return provider.getEmailPreferenceFragmentComponent();
    }

    @Inject
    EmailPreferencePresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the change-email screen on every resume, including when the user comes back from
        // another screen.
        screenTransitionController.onScreenChanged(Screen.CHANGE_EMAIL);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpActionBar(R.string.settings_personal_data_email);
        header = view.findViewById(R.id.section_header);
        info = view.findViewById(R.id.info);
        passwordInput = view.findViewById(R.id.password);
        emailInput = view.findViewById(R.id.email);
        sendButton = view.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this::handleSendClick);
        // Called last so that every view field is already bound before the presenter can call a
        // setter that uses one.
        presenter.initialize(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.prefs_personaldata_email, container, false);
    }

    @Override
    public void setEmailEnabled(boolean enabled) {
        emailInput.setEnabled(enabled);
    }

    @Override
    public void setHeaderLabel(@StringRes int resId) {
        header.setText(resId);
    }

    @Override
    public void setInfoVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden info text takes no layout space.
        info.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        passwordInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSendLabel(@StringRes int resId) {
        sendButton.setText(resId);
    }

    private void handleSendClick(View view) {
        // getText may return null. The Optional chain turns that into "", so sendForm always
        // receives non-null strings: an empty field sends "", and typed text is sent as its
        // String.
        String email = Optional.ofNullable(emailInput.getText())
                .map(Object::toString)
                .orElse("");
        String password = Optional.ofNullable(passwordInput.getText())
                .map(Object::toString)
                .orElse("");
        presenter.sendForm(email, password);
    }

    @Override
    public void setEmailError(String error) {
        // Sets only the error text and does not switch the input's error state on.
        this.emailInput.setError(error);
    }

    @Override
    public void setEmailError(@StringRes int id) {
        // Resolves the resource id with getString, which needs the fragment to be attached to a
        // context.
        setEmailError(getString(id));
    }

    @Override
    public void setPasswordError(String error) {
        // The error state is switched on before the text is set, which reverses what hideErrors
        // does.
        this.passwordInput.setErrorEnabled(true);
        this.passwordInput.setError(error);
    }

    public void setPasswordError(@StringRes int id) {
        // Resource-id overload that resolves the text and then uses the String version.
        setPasswordError(getString(id));
    }

    @Override
    public void setPersonalData(PersonalData personalData) {
        // getEmailData() must not be null here, or this line throws.
        emailInput.setText(personalData.getEmailData().getEmail());
    }

    @Override
    public void hideErrors() {
        // Switches off the error state on both inputs, the state that setPasswordError switches
        // on.
        this.passwordInput.setErrorEnabled(false);
        this.emailInput.setErrorEnabled(false);
    }
}
