/*
 * Presenter for the email edit screen. The base class loads and saves personal data and reports
 * back through the onXxx callbacks; these configure the view from the loaded EmailData. That means
 * verification labels, whether a password is needed, and whether the email is read-only. sendForm
 * checks the form on the device first, then writes the new email into the loaded object and saves
 * it together with the password. initialize() must run first, because it sets the view that every
 * callback uses.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter;

import com.elrefen.commons.validator.AndroidEmailValidator;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.messenger.settingsdetail.ui.view.EmailPreferenceView;
import com.elrefen.personaldata.domain.EmailData;
import com.elrefen.personaldata.domain.GetPersonalData;
import com.elrefen.personaldata.domain.PersonalData;
import com.elrefen.personaldata.domain.SetPersonalData;
import com.elrefen.personaldata.domain.ValidationException;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;

import telefonica.de.blau.R;

public class EmailPreferencePresenter extends PreferencePresenterBase<EmailPreferenceView> {

  public final AndroidEmailValidator emailValidator;
  public final SettingsAnalyticsTracker analyticsTracker;
  @SuppressWarnings("FieldCanBeLocal") public final ResourceProvider resourceProvider;
  /**
   * Stays null until the load succeeds; sendForm checks it before any use.
   */
  public PersonalData personalData;

  public EmailPreferencePresenter(
      GetPersonalData getPersonalData,
      SetPersonalData setPersonalData,
      AndroidEmailValidator emailValidator,
      SettingsAnalyticsTracker analyticsTracker,
      ResourceProvider resourceProvider) {
    super(getPersonalData, setPersonalData);
    this.emailValidator = emailValidator;
    this.analyticsTracker = analyticsTracker;
    this.resourceProvider = resourceProvider;
  }

  @Override public final void onPersonalDataLoaded(PersonalData personalData) {
    this.personalData = personalData;
    EmailData emailData = personalData.getEmailData();
    if (emailData != null) {
      // The verification header, the send label, the hidden info and the filled form apply only to
      // an unverified email. A verified email leaves those parts of the view unchanged.
      if (!emailData.isVerified()) {
        view.setHeaderLabel(R.string.settings_personal_data_verify_email);
        view.setSendLabel(R.string.action_send);
        view.setInfoVisible(false);
        view.setPersonalData(personalData);
      }
      // These two flags apply whether or not the email is verified.
      view.setPasswordVisible(emailData.isPasswordNeeded());
      view.setEmailEnabled(!emailData.isReadOnly());
    }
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
    // With field errors, the "password" and "email" entries go to their inputs; otherwise the
    // generic error is shown.
    if (e.getValidationErrors() != null) {
      view.setPasswordError(e.getValidationError("password"));
      view.setEmailError(e.getValidationError("email"));
    } else {
      view.onGenericError(error);
    }
  }

  public void initialize(EmailPreferenceView view) {
    // The view is assigned before loading starts, so the load callbacks always have a view to
    // update.
    this.view = view;
    loadPersonalData();
  }

  /**
   * Before the personal data has loaded, only the load error is shown again. Loaded data must hold
   * EmailData; getEmailData() is dereferenced without checks.
   */
  public void sendForm(String email, String password) {
    if (personalData == null) {
      onLoadFailed();
      return;
    }
    boolean valid = true;
    // Both checks always run, so an invalid email and a missing password are reported together
    // rather than one at a time.
    if (!emailValidator.isValid(email)) {
      view.setEmailError(R.string.error_email_malformed_inline);
      valid = false;
    }

    // A password is required only when the current email is already verified. A length of at most
    // zero means an empty string.
    if (personalData.getEmailData().isVerified() && password.length() <= 0) {
      view.setPasswordError(
          resourceProvider.getString(R.string.error_password_invalid_length_inline, 8));
      valid = false;
    }

    if (!valid) {
      return;
    }

    // The loaded object is changed in place and saved; the password travels as the second save
    // argument.
    EmailData emailData = personalData.getEmailData();
    emailData.setEmail(email);
    personalData.setEmailData(emailData);
    savePersonalData(personalData, password);
    analyticsTracker.trackSaveEmailButtonTapped();
  }
}
