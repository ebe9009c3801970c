/*
 * Runs the settings screen. It loads the user's own profile and then rebuilds the list of item
 * view models: the header, the backend settings, the default settings and the footer. It publishes
 * that list and the loading, ready and error flags through data-binding observables. onVisible and
 * onHide are a pair: the first subscribes to refresh triggers and to the profile-change
 * dispatcher, and the second disposes and unsubscribes both. On a deep-linked screen with a loaded
 * profile, the avatar tooltip is shown on the list's second item, and this class is its click
 * listener.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.lordalin.mistica.feedback.popover.PopOverView;
import com.elrefen.inappmessages.domain.model.MessageLocation;
import com.elrefen.messenger.inappmessages.domain.ShowInAppMessageByLocationIfPresent;
import com.elrefen.messenger.login.task.GetUserProfileData;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.settings.SettingsNavigator;
import com.elrefen.messenger.settings.domain.OwnProfile;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeListener;
import com.elrefen.messenger.settings.usecase.GetOwnProfile;
import com.elrefen.messenger.settings.usecase.HideHighlightedSetting;
import com.elrefen.messenger.settings.usecase.IsHighlightedSetting;
import com.elrefen.messenger.settings.usecase.MarkAvatarTooltipAsShown;
import com.elrefen.messenger.settings.usecase.ShouldDisplayAvatarTooltip;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;
import com.elrefen.userevents.domain.usecases.SendUserEvent;
import com.elrefen.usersettings.appevent.domain.usernameupdated.MaybeRefreshProfileData;
import com.elrefen.usersettings.domain.GetDefaultSettings;
import com.elrefen.usersettings.domain.GetUserSettings;
import com.elrefen.usersettings.domain.GetUserSettingsFromKey;
import com.elrefen.usersettings.domain.Setting;
import com.elrefen.usersettings.domain.ShouldRefreshUserSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SettingsViewModel
    implements OwnProfileChangeListener, AvatarItemViewModel.OnChangeAvatarListener, PopOverView.PopOverClickListener {

  /**
   * Usually set as an opposite pair (loading true while ready is false) by loadOwnProfile,
   * loadSettings and onRetryProfileData. init sets only ready.
   */
  public final ObservableBoolean loading = new ObservableBoolean(false);
  public final ObservableBoolean ready = new ObservableBoolean(true);
  /**
   * Fixed by init. It decides whether the header and footer get profile data and whether the
   * avatar tooltip may appear.
   */
  public final ObservableBoolean deepLinked = new ObservableBoolean(false);
  /** Set while the user's profile could not be read: the screen offers a retry. */
  public final ObservableBoolean mError = new ObservableBoolean(false);
  /**
   * Always replaced as a whole list, never changed in place. The same field is also handed to the
   * section holder and item factory so the items they build can reach the current list.
   */
  public final ObservableField<List<SettingsItemViewModel>> profileItemViewModels =
      new ObservableField<>(Collections.emptyList());
  public final GetOwnProfile getOwnProfile;
  public final OwnProfileChangeDispatcher ownProfileDispatcher;
  public final HeaderItemViewModel header;
  public final FooterItemViewModel footer;
  public final SettingsNavigator navigator;
  public final GetUserSettings getUserSettings;
  public final NativeSettingViewModelFactory nativeFactory;
  public final SettingIconProvider iconProvider;
  public final GetUserSettingsFromKey getUserSettingsFromKey;
  public final SettingsAnalyticsTracker analyticsTracker;
  public final GetUserProfileData getUserProfileData;
  public final HideHighlightedSetting hideHighlightedSetting;
  public final IsHighlightedSetting isHighlightedSetting;
  public final SendUserEvent sendUserEvent;
  public final ShouldDisplayAvatarTooltip shouldDisplayAvatarTooltip;
  public final MarkAvatarTooltipAsShown markAvatarTooltipAsShown;
  public final HasLoggedAccount hasLoggedAccount;
  public final GetDefaultSettings getDefaultSettings;
  public final ShouldRefreshUserSettings shouldRefreshUserSettings;
  public final MaybeRefreshProfileData maybeRefreshProfileData;
  public final ShowInAppMessageByLocationIfPresent showInAppMessage;

  /**
   * Starts as an empty disposable so onHide can dispose it even when onVisible never subscribed,
   * for example with no logged account.
   */
  public Disposable visibilitySubscription = Disposables.empty();
  /* Holds the reference to the OwnProfile */
  public OwnProfile ownProfile;
  /* Holds the reference to all items in the settings recyclerview */
  public ArrayList<SettingsItemViewModel> items = new ArrayList<>();

  public SettingsViewModel(
      GetOwnProfile getOwnProfile,
      OwnProfileChangeDispatcher ownProfileDispatcher,
      HeaderItemViewModel header,
      FooterItemViewModel footer,
      SettingsNavigator navigator,
      GetUserSettings getUserSettings,
      NativeSettingViewModelFactory nativeFactory,
      SettingIconProvider iconProvider,
      GetUserSettingsFromKey getUserSettingsFromKey,
      SettingsAnalyticsTracker analyticsTracker,
      GetUserProfileData getUserProfileData,
      HideHighlightedSetting hideHighlightedSetting,
      IsHighlightedSetting isHighlightedSetting,
      SendUserEvent sendUserEvent,
      ShouldDisplayAvatarTooltip shouldDisplayAvatarTooltip,
      MarkAvatarTooltipAsShown markAvatarTooltipAsShown,
      HasLoggedAccount hasLoggedAccount,
      GetDefaultSettings getDefaultSettings,
      ShouldRefreshUserSettings shouldRefreshUserSettings,
      MaybeRefreshProfileData maybeRefreshProfileData,
      ShowInAppMessageByLocationIfPresent showInAppMessage) {
    this.getOwnProfile = getOwnProfile;
    this.ownProfileDispatcher = ownProfileDispatcher;
    this.header = header;
    this.footer = footer;
    this.navigator = navigator;
    this.getUserSettings = getUserSettings;
    this.nativeFactory = nativeFactory;
    this.iconProvider = iconProvider;
    this.getUserSettingsFromKey = getUserSettingsFromKey;
    this.analyticsTracker = analyticsTracker;
    this.getUserProfileData = getUserProfileData;
    this.hideHighlightedSetting = hideHighlightedSetting;
    this.isHighlightedSetting = isHighlightedSetting;
    this.sendUserEvent = sendUserEvent;
    this.shouldDisplayAvatarTooltip = shouldDisplayAvatarTooltip;
    this.markAvatarTooltipAsShown = markAvatarTooltipAsShown;
    this.hasLoggedAccount = hasLoggedAccount;
    this.getDefaultSettings = getDefaultSettings;
    this.shouldRefreshUserSettings = shouldRefreshUserSettings;
    this.maybeRefreshProfileData = maybeRefreshProfileData;
    this.showInAppMessage = showInAppMessage;
  }

  public ObservableField<List<SettingsItemViewModel>> getProfileItemViewModels() {
    return profileItemViewModels;
  }

  /**
   * Reports the header's loading flag, not this class's own loading field.
   */
  public ObservableBoolean isLoading() {
    return header.isLoading();
  }

  /**
   * Undoes onVisible: no more refresh-triggered rebuilds, and no onOwnProfileChanged callbacks
   * while hidden.
   */
  public void onHide() {
    visibilitySubscription.dispose();
    ownProfileDispatcher.unsubscribe(this);
    header.onHide();
  }


  public void onVisible() {
    // Profile and settings are only refreshed when there is a logged account
    if (hasLoggedAccount.get()) {
      loadOwnProfile(false);
      // Each emission rebuilds the list on the main thread; the emitted value is not read.
      visibilitySubscription = shouldRefreshUserSettings.invoke()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(shouldRefresh -> loadSettings());
      maybeRefreshProfileData.invoke();
    }
    // The dispatcher subscription is made even without a logged account, so later profile changes
    // still reload.
    ownProfileDispatcher.subscribe(this);
  }

  /**
   * Clears the error state and requests fresh profile data before reloading the profile with the
   * loading flag on.
   */
  public void onRetryProfileData() {
    loading.set(false);
    ready.set(true);
    mError.set(false);
    getUserProfileData.execute();
    loadOwnProfile(true);
  }

  @Override public void onOwnProfileChanged() {
    loadOwnProfile(false);
  }

  /**
   * The tap event is sent only when the setting defines one; analytics are tracked for every tap.
   * A highlight is cleared against the list currently shown and skipped if no list is published.
   */
  public final void openSetting(Setting setting) {
    Optional.ofNullable(setting.getParams().getUserEventOnTap())
        .ifPresent(sendUserEvent::invoke);

    analyticsTracker.trackOpenSetting(setting.getParams().getContentCategory(),
        setting.getParams().getContentGroup(),
        setting.getTitle(),
        setting.getSection(),
        setting.getPosition());

    if (setting.isHighlighted()) {
      List<SettingsItemViewModel> currentItems = getProfileItemViewModels().get();
      if (currentItems != null) {
        hideHighlightedSetting.invoke(setting, currentItems);
      }
    }
  }

  @Override public void onAvatarChanged() {
    markAvatarTooltipAsShown.invoke();
    hideAvatarTooltip();
    loadOwnProfile(false);
  }

  /**
   * On success the profile is stored and the list rebuilt. On failure the error flag is raised and
   * the list is still rebuilt, so settings appear without profile data and ownProfile keeps its
   * previous value, null before any success. The isLoading value is overwritten as soon as
   * loadSettings switches the flags to loading.
   */
  public final void loadOwnProfile(boolean isLoading) {
    getOwnProfile.execute().done(result -> {
      ownProfile = result;
      loading.set(isLoading);
      ready.set(!isLoading);

      loadSettings();

      // Only the profile's own level (the deep-linked entry) shows the header with its avatar
      // tooltip, and the footer; a settings group keeps them out.
      if (deepLinked.get()) {
        header.init(result);
        footer.init(result.getVersionData());
      }
    }).fail(throwable -> {
      mError.set(true);
      loadSettings();
    });
  }

  /**
   * A deep-linked screen builds the full list through the profile load. Otherwise only the named
   * section is built, synchronously, and an absent section leaves the list as it was. The settings
   * in-app message is requested in both cases.
   */
  public void init(boolean deepLinked, Optional<String> section) {
    ready.set(true);
    this.deepLinked.set(deepLinked);
    if (deepLinked) {
      loadOwnProfile(false);
    } else {
      section.ifPresent(sectionName -> {
        List<SettingsItemViewModel> updatedList = SettingsSectionHolder.buildFromSection(sectionName,
            getUserSettings, nativeFactory, iconProvider, getUserSettingsFromKey,profileItemViewModels);
        profileItemViewModels.set(updatedList);
      });
    }

    showInAppMessage.invoke(MessageLocation.SettingsLocation.SETTINGS);
  }

  /**
   * Rebuilds the whole item list: the header, the user's settings from the backend followed by the
   * default settings, and the footer. The full settings list goes to each item so it can refer to
   * its siblings.
   */
  public final void loadSettings() {
    // Flags switch to loading before the asynchronous fetch; the private overload switches them
    // back once the list is published.
    ready.set(false);
    loading.set(true);
    // Without the user's settings (the backend refused them) the default ones are still listed.
    getUserSettings.invoke()
        .onErrorReturnItem(Collections.emptyList())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::loadSettings);
  }

  private void loadSettings(List<Setting> userSettings) {
    // A copy, so adding the defaults never modifies the list the use case emitted.
    List<Setting> settings = new ArrayList<>(userSettings);
    settings.addAll(getDefaultSettings.invoke());
    // Example: 3 backend settings and 2 defaults give 7 items, with the header at index 0, the
    // settings at indexes 1 to 5 and the footer at index 6.
    ArrayList<SettingsItemViewModel> updatedItems = new ArrayList<>();
    updatedItems.add(header);
    // The same empty set goes to every factory call.
    Set<String> searchSettingPreference = Collections.emptySet();
    Stream.of(settings)
        .forEach(setting -> updatedItems.add(
            SettingsItemViewModelFactory.fromSettings(setting, settings, profileItemViewModels,
                getUserSettings, nativeFactory, iconProvider, getUserSettingsFromKey,
                isHighlightedSetting, searchSettingPreference)));
    updatedItems.add(footer);
    // Kept equal to the published list because the tooltip methods read items, not the observable.
    items = updatedItems;
    loading.set(false);
    ready.set(true);
    profileItemViewModels.set(updatedItems);
    // ownProfile is null until the first successful profile load, so no tooltip appears before
    // that or on a section screen.
    if (deepLinked.get() && ownProfile != null) {
      this.showAvatarTooltip();
    }
  }

  /**
   * More than two items means at least one setting sits between the header and footer, so index 1
   * is the first setting. Only the two listed item types can show a tooltip; other types are
   * ignored. If the tooltip should not be displayed, any visible one is hidden instead.
   */
  public final void showAvatarTooltip() {
    if (items.size() > 2) {
      // show avatar tooltip. Avatar is the second element of recyclerview
      SettingsItemViewModel itemViewModel = items.get(1);
      if (shouldDisplayAvatarTooltip.invoke()) {
        if (itemViewModel instanceof SimpleOptionItemViewModel) {
          ((SimpleOptionItemViewModel) itemViewModel).showTooltip(this);
        } else if (itemViewModel instanceof SectionItemViewModel) {
          ((SectionItemViewModel) itemViewModel).showTooltip(this);
        }
      } else {
        hideAvatarTooltip();
      }
    }
  }

  /**
   * Uses the same size guard and index as showAvatarTooltip, so it affects the same item.
   */
  public final void hideAvatarTooltip() {
    if (items.size() > 2) {
      // hide avatar tooltip. Avatar is the second element of recyclerview
      SettingsItemViewModel itemViewModel = items.get(1);
      if (itemViewModel instanceof SimpleOptionItemViewModel) {
        ((SimpleOptionItemViewModel) itemViewModel).hideTooltip();
      } else if (itemViewModel instanceof SectionItemViewModel) {
        ((SectionItemViewModel) itemViewModel).hideTooltip();
      }
    }
  }

  /**
   * Closing or tapping the tooltip both record it as shown and hide it.
   */
  @Override public void onCloseClicked(PopOverView popOverView) {
    markAvatarTooltipAsShown.invoke();
    hideAvatarTooltip();
  }

  @Override public void onPopOverViewClicked(PopOverView popOverView) {
    markAvatarTooltipAsShown.invoke();
    hideAvatarTooltip();
  }
}
