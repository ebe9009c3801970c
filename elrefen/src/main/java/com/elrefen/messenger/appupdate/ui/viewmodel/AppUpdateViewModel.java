/*
 * Backs the app update screen through data binding: init() stores the view and update data, and
 * when the update cannot be closed it fetches update data again from the API and notifies the
 * bindings. A tap records an analytics event, then opens the update's URL through the Google Play
 * command. shown() runs RemoveLastAppUpdate only for closeable updates. init() must run before any
 * other method, since the rest read appUpdateData or view without null checks.
 */
package com.elrefen.messenger.appupdate.ui.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.elrefen.appupdate.domain.model.AppUpdateData;
import com.elrefen.appupdate.usecase.CheckForAppUpdatesInAPI;
import com.elrefen.appupdate.usecase.RemoveLastAppUpdate;
import com.elrefen.core.navigation.actioncommand.OpenGooglePlayCommand;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.Done;
import com.elrefen.statistics.analytics.AppUpdateAnalyticsTracker;

import telefonica.de.blau.R;

public class AppUpdateViewModel extends BaseObservable {

  public View view;
  public AppUpdateData appUpdateData;
  public final OpenGooglePlayCommand openGooglePlayCommand;
  public final RemoveLastAppUpdate removeLastAppUpdate;
  public final CheckForAppUpdatesInAPI checkForAppUpdatesInAPI;
  public final AppUpdateAnalyticsTracker appUpdateAnalyticsTracker;
  public final ResourceProvider resourceProvider;

  public AppUpdateViewModel(
      OpenGooglePlayCommand openGooglePlayCommand,
      RemoveLastAppUpdate removeLastAppUpdate,
      CheckForAppUpdatesInAPI checkForAppUpdatesInAPI,
      AppUpdateAnalyticsTracker appUpdateAnalyticsTracker,
      ResourceProvider resourceProvider) {

    this.openGooglePlayCommand = openGooglePlayCommand;
    this.removeLastAppUpdate = removeLastAppUpdate;
    this.checkForAppUpdatesInAPI = checkForAppUpdatesInAPI;
    this.appUpdateAnalyticsTracker = appUpdateAnalyticsTracker;
    this.resourceProvider = resourceProvider;
  }

  public void init(View view, AppUpdateData appUpdateData) {
    this.view = view;
    this.appUpdateData = appUpdateData;

    // Only non-closeable updates are fetched again from the API; closeable ones keep the data
    // passed in.
    if (!appUpdateData.isCloseable()) {
      checkForAppUpdatesInAPI
          .execute()
          .done(
              new Done.UIContextual<AppUpdateData, View>(view) {
                @Override
                public void onDoneWithContext(AppUpdateData appUpdateData) {
                  AppUpdateViewModel.this.appUpdateData = appUpdateData;
                  notifyChange();
                }
              });
    }
  }

  public void onUpdateAppTap() {
    // The button label is sent to analytics before the URL is opened.
    String appUpdateButtonText = resourceProvider.getString(R.string.app_update_button_text);
    appUpdateAnalyticsTracker.trackUpdateNowTapped(appUpdateButtonText);

    String urlToOpen = appUpdateData.getUrlToOpen();
    openGooglePlayCommand.executeWithUrl(urlToOpen);
  }

  public void shown() {
    if (appUpdateData.isCloseable()) {
      removeLastAppUpdate.execute();
    }
  }

  @Bindable
  public boolean isAvailable() {
    return appUpdateData.isAvailable();
  }

  @Bindable
  public boolean isCloseable() {
    return appUpdateData.isCloseable();
  }

  public void onClose() {
    view.finish();
  }

  public interface View {
    void finish();
  }
}
