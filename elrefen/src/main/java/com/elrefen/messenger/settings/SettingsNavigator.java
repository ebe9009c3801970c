/*
 * Routes the settings screen to where each entry leads. Setting groups open in their own activity,
 * native entries start app rating or the consents screen, web entries go to SettingsUrlNavigator,
 * and sections open through an action provider. toLogout first loads the user's accounts, then
 * shows a confirm dialog whose wording depends on them, and runs the logout action only when the
 * user confirms. All screens and dialogs are started from the Activity taken from the
 * constructor's context. The analytics tracker records when the dialog is shown and which button
 * is chosen.
 */
package com.elrefen.messenger.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.appconsents.action.OpenAppConsents;
import com.elrefen.apprating.ui.action.ShowAppRating;
import com.elrefen.deferred.Done;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.settings.actions.LogoutActionProvider;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settings.ui.view.SettingsGroupActivity;
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider;
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker;
import com.elrefen.usersettings.domain.Setting;

import java.util.List;

import telefonica.de.blau.R;

public class SettingsNavigator {

  /** The native keys of the settings that this navigator opens itself. */
  public static final String NATIVE_SETTING_APPRATING = "appRating";
  /**
   * Both keys are compile-time constants because navigateToSetting uses them as String case
   * labels; a native key that matches neither is ignored.
   */
  public static final String NATIVE_SETTING_APP_CONSENTS = "manageAppConsents";

  public final ShowAppRating showAppRating;
  public final OpenAppConsents openAppConsents;
  public final OpenSettingSectionActionProvider openSettingSectionActionProvider;
  public final GetUserAccounts getUserAccounts;
  public final Activity activity;
  public final LogoutActionProvider logoutActionProvider;
  public final OwnProfileAnalyticsTracker ownProfileAnalyticsTracker;
  public final SettingsUrlNavigator settingsUrlNavigator;

  public SettingsNavigator(
      Context context,
      OpenSettingSectionActionProvider openSettingSectionActionProvider,
      GetUserAccounts getUserAccounts,
      LogoutActionProvider logoutActionProvider,
      OwnProfileAnalyticsTracker ownProfileAnalyticsTracker,
      ShowAppRating showAppRating,
      OpenAppConsents openAppConsents,
      SettingsUrlNavigator settingsUrlNavigator) {
    // Must be an Activity, because the cast throws ClassCastException otherwise; the activity is
    // later used to start screens and build dialogs.
    activity = (Activity) context;
    this.openSettingSectionActionProvider = openSettingSectionActionProvider;
    this.getUserAccounts = getUserAccounts;
    this.logoutActionProvider = logoutActionProvider;
    this.ownProfileAnalyticsTracker = ownProfileAnalyticsTracker;
    this.showAppRating = showAppRating;
    this.openAppConsents = openAppConsents;
    this.settingsUrlNavigator = settingsUrlNavigator;
  }

  public void navigateToSetting(Setting setting) {
    // A null type throws NullPointerException here, as Java switches on enums do.
    switch (setting.getType()) {
      case GROUP:
        navigateToSettingsGroup(
            setting.getId(), setting.getTitle(), setting.getParams().getStatsScreen());
        break;
      case NATIVE:
        // A setting without a native key does nothing.
        Optional.ofNullable(setting.getParams().getNativeKey())
            .ifPresent(
                option -> {
                  switch (option) {
                    case NATIVE_SETTING_APPRATING:
                      openAppRating();
                      break;
                    case NATIVE_SETTING_APP_CONSENTS:
                      toAppConsents();
                      break;
                    default:
                      break;
                  }
                });
        break;
      case WEBVIEW:
        // The URL key is handed on unchecked, null included; the case then falls into default,
        // which does nothing more.
        String url = setting.getParams().getUrlKey();
        navigateToUrl(url);
      default:
        break;
    }
  }

  public void navigateToSettingsGroup(String id, String title, String statsScreen) {
    // The three extra keys are plain strings, so any change to them has to be matched wherever
    // these extras are read.
    Intent intent = new Intent(activity, SettingsGroupActivity.class);
    intent.putExtra("setting_group_key_extra", id);
    intent.putExtra("setting_group_title_extra", title);
    intent.putExtra("setting_group_stats_screen_extra", statsScreen);
    activity.startActivity(intent);
  }

  public void toSection(SettingSection settingSection, String title) {
    openSettingSectionActionProvider.get(settingSection, title).execute();
  }

  /**
   * Works like the two-argument form but also passes a back title to the action provider.
   */
  public void toSection(SettingSection settingSection, String title, String backTitle) {
    openSettingSectionActionProvider.get(settingSection, title, backTitle).execute();
  }

  public void navigateToUrl(String url) {
    settingsUrlNavigator.openUrl(url);
  }

  public void openAppRating() {
    showAppRating.invoke(null);
  }

  public void toAppConsents() {
    openAppConsents.invoke();
  }

  /**
   * The account list is the argument of onDone, so getUserAccounts.executeSync() runs before any
   * dialog code, and its result is what the callback receives.
   */
  public void toLogout() {
    // The dialog is built from the account list, and only while the screen is still there.
    (
            new Done.UIContextual<List<UserAccount>, Activity>(activity) {
              @Override
              public void onDoneWithContext(List<UserAccount> userAccounts) {
                String title = activity.getString(R.string.settings_account_logout_dialog_title);
                String text = activity.getString(R.string.settings_account_logout_dialog_text);
                String logoutText = activity.getString(R.string.settings_account_logout);
                String cancelText = activity.getString(R.string.cancel);

                // The multiple-accounts wording is used only when there is more than one account
                // and one of them is admin. For example, with two accounts where the second is
                // admin, the text names that admin's main phone. With one account, or with three
                // and no admin, the single-account strings stay.
                if (userAccounts.size() > 1) {
                  Optional<UserAccount> mainUserAccount =
                      Stream.of(userAccounts).filter(UserAccount::isAdmin).findFirst();

                  if (mainUserAccount.isPresent()) {
                    title =
                        activity.getString(
                            R.string.settings_account_logout_dialog_title_multiple_accounts);
                    text =
                        activity.getString(
                            R.string.settings_account_logout_dialog_text_multiple_accounts,
                            mainUserAccount.get().getMainPhone());
                  }
                }

                // title may be reassigned above, so it is not effectively final; this copy is what
                // lets the listener lambdas use it.
                String finalTitle = title;
                // Cancelable is off, so back presses and outside taps do not close the dialog and
                // the user must pick a button. Each button records the title with its own label,
                // and the logout button does so before the logout action runs.
                Dialog dialog =
                    new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(text)
                        .setCancelable(false)
                        .setPositiveButton(
                            logoutText,
                            (dialogInterface, i) -> {
                              ownProfileAnalyticsTracker.trackLogoutConfirmDialogOptionSelected(finalTitle, logoutText);
                              logoutActionProvider.get().execute();
                            })
                        .setNegativeButton(
                            cancelText,
                            (dialogInterface, i) ->
                                ownProfileAnalyticsTracker.trackLogoutConfirmDialogOptionSelected(finalTitle, cancelText))
                        .setOnCancelListener(dialogInterface -> {})
                        .create();
                // The shown event is tracked from the show listener, which is set before show() so
                // that it fires for this display.
                dialog.setOnShowListener(
                    (dlgI -> ownProfileAnalyticsTracker.trackLogoutConfirmDialogShown(finalTitle)));
                dialog.show();
              }
            }).onDone(getUserAccounts.executeSync());
  }
}
