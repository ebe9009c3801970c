/*
 * Turns native settings into list items and handles taps on them. buildNativeSetting maps a
 * setting's native key to a SettingType. When one matches, it passes the setting, the target list
 * and this factory to a NativeSettingConsumer. createSimpleOption builds a
 * SimpleOptionItemViewModel whose arrow flag comes from ShouldShowSettingArrow. openSetting is the
 * tap path, running in order: an optional user event, analytics, navigation to the section, and
 * then clearing a highlight.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import OKL.NativeSettingConsumer;

import com.annimon.stream.Optional;
import com.elrefen.connectivitydiagnostics.domain.usecase.RunConnectivityDiagnostic;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.settings.SettingsNavigator;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settings.domain.SettingType;
import com.elrefen.messenger.settings.usecase.HideHighlightedSetting;
import com.elrefen.messenger.settings.usecase.ShouldShowSettingArrow;
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.optinout.OptInOut;
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker;
import com.elrefen.userevents.domain.usecases.SendUserEvent;
import com.elrefen.usersettings.domain.Setting;

import java.util.List;
import java.util.Set;

public class NativeSettingViewModelFactory {
    public final SettingsNavigator navigator;
    public final SettingsAnalyticsTracker analyticsTracker;
    public final HideHighlightedSetting hideHighlightedSetting;
    public final SendUserEvent sendUserEvent;
    public final OpenSupportConversationActionCommand openSupportConversationCommand;
    public final ShouldShowSettingArrow shouldShowSettingArrow;
    public final OptInOut optInOut;
    public final RunConnectivityDiagnostic runConnectivityDiagnostic;
    public final ConnectionMonitor connectionMonitor;

    public NativeSettingViewModelFactory(SettingsNavigator navigator,
                                         SettingsAnalyticsTracker analyticsTracker,
                                         HideHighlightedSetting hideHighlightedSetting,
                                         SendUserEvent sendUserEvent,
                                         OpenSupportConversationActionCommand openSupportConversationCommand,
                                         ShouldShowSettingArrow shouldShowSettingArrow,
                                         OptInOut optInOut,
                                         RunConnectivityDiagnostic runConnectivityDiagnostic,
                                         ConnectionMonitor connectionMonitor) {
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.hideHighlightedSetting = hideHighlightedSetting;
        this.sendUserEvent = sendUserEvent;
        this.openSupportConversationCommand = openSupportConversationCommand;
        this.shouldShowSettingArrow = shouldShowSettingArrow;
        this.optInOut = optInOut;
        this.runConnectivityDiagnostic = runConnectivityDiagnostic;
        this.connectionMonitor = connectionMonitor;
    }

    /**
     * tooltipEnabled is accepted but does not reach the constructed item; the existing note
     * explains where the tooltip is handled.
     */
    public final SimpleOptionItemViewModel createSimpleOption(String settingId,
                                                              String title,
                                                              Optional<Integer> iconRes,
                                                              ActionCommand command,
                                                              boolean tooltipEnabled,
                                                              boolean lastElementOfSection,
                                                              boolean highlighted) {
        // The arrow is decided here from the setting id, so callers cannot set it. The tooltip is
        // shown later, through showTooltip.
        boolean shouldShowArrow = shouldShowSettingArrow.invoke(settingId);
        return new SimpleOptionItemViewModel(settingId, title, iconRes, command, highlighted,
                false, shouldShowArrow, lastElementOfSection);
    }

    /**
     * The steps run in a fixed order, so the user event and the analytics call go out before
     * navigation starts and before any highlight is cleared.
     */
    public final void openSetting(SettingSection section,
                                  Setting setting,
                                  List<SettingsItemViewModel> settingsItems) {
        // getUserEventOnTap may return null, in which case no event is sent and the rest still
        // runs.
        Optional.ofNullable(setting.getParams().getUserEventOnTap())
                .ifPresent(sendUserEvent::invoke);
        trackSettingOpened(setting);
        navigator.toSection(section, setting.getTitle());

        // Only settings that are still highlighted reach the use case, which also gets the current
        // item list to work on.
        if (setting.isHighlighted()) {
            hideHighlightedSetting.invoke(setting, settingsItems);
        }
    }

    /**
     * Adds nothing when SettingType does not recognise the native key, because the Optional is
     * empty and ifPresent skips the consumer.
     */
    public void buildNativeSetting(Setting setting,
                                    List<SettingsItemViewModel> settingsItems,
                                    Optional<Integer> iconRes,
                                    boolean tooltipEnabled,
                                    Set<String> highlightedIds,
                                    boolean lastElementOfSection) {
        Optional<SettingType> settingType = SettingType.fromNativeKey(setting.getParams().getNativeKey());
        String id = setting.getId();
        String title = setting.getTitle();
        // Here the highlight comes from membership of the id in highlightedIds, whereas
        // openSetting checks setting.isHighlighted.
        boolean highlighted = highlightedIds.contains(id);
        settingType.ifPresent(new NativeSettingConsumer(this, settingsItems, id, title, iconRes, setting,
                tooltipEnabled, highlighted, lastElementOfSection));
    }

    /**
     * Sends content category, content group, title, section and position to the tracker, all read
     * from the setting itself.
     */
    public final void trackSettingOpened(Setting setting) {
        analyticsTracker.trackOpenSetting(
                setting.getParams().getContentCategory(),
                setting.getParams().getContentGroup(),
                setting.getTitle(), setting.getSection(),
                setting.getPosition());
    }
}
