/*
 * Turns one setting's row data into a list row once it is handed the setting's type. commandOf
 * picks the command for that type, and accept appends a simple option row to the shared list only
 * when a command exists. Commands other than section openings go through tracked, so the opening
 * is reported before the action runs. The same list is also handed to factory.openSetting when a
 * section command runs.
 */
package OKL;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settings.domain.SettingType;
import com.elrefen.messenger.settings.ui.viewmodel.NativeSettingViewModelFactory;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsItemViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;
import com.elrefen.usersettings.domain.Setting;

import java.util.List;

/**
 * Adds the row of a setting the app shows natively to the list, with the action of its type: a
 * settings section, the app rating, the consents, the support chat or the logout. Types the app
 * has no screen for add no row.
 */
public class NativeSettingConsumer implements Consumer<SettingType> {
  public final NativeSettingViewModelFactory factory;
  /**
   * Owned by the caller and changed here: accept appends to it, and the section commands pass this
   * same list on to openSetting.
   */
  public final List<SettingsItemViewModel> settingsItems;
  public final String id;
  public final String title;
  public final Optional<Integer> iconRes;
  public final Setting setting;
  public final boolean tooltipEnabled;
  public final boolean highlighted;
  public final boolean lastElementOfSection;

  public NativeSettingConsumer(NativeSettingViewModelFactory factory, List<SettingsItemViewModel> settingsItems, String id,
      String title, Optional<Integer> iconRes, Setting setting, boolean tooltipEnabled, boolean highlighted,
      boolean lastElementOfSection) {
    this.factory = factory;
    this.settingsItems = settingsItems;
    this.id = id;
    this.title = title;
    this.iconRes = iconRes;
    this.setting = setting;
    this.tooltipEnabled = tooltipEnabled;
    this.highlighted = highlighted;
    this.lastElementOfSection = lastElementOfSection;
  }

  @Override public void accept(SettingType settingType) {
    ActionCommand command = commandOf(settingType);
    // A null command means no row. That covers types without a case below, and OPT_IN_OUT_SDKS
    // while factory.optInOut is off.
    if (command != null) {
      // The factory takes lastElementOfSection before highlighted, the reverse of the
      // constructor's order. Swapping them here would silently mix the two flags.
      settingsItems.add(factory.createSimpleOption(id, title, iconRes, command, tooltipEnabled, lastElementOfSection, highlighted));
    }
  }

  private ActionCommand commandOf(SettingType settingType) {
    switch (settingType) {
      case PERSONAL_DATA:
        // The section commands call openSetting directly, without tracked, so trackSettingOpened
        // is not called for them here.
        return () -> factory.openSetting(SettingSection.PERSONAL_DATA, setting, settingsItems);
      case MANAGE_SESSION:
        return () -> factory.openSetting(SettingSection.MANAGE_SESSION, setting, settingsItems);
      case COMMS:
        return () -> factory.openSetting(SettingSection.COMMS, setting, settingsItems);
      case OPT_IN_OUT_SDKS:
        // optInOut.isEnabled() is read when the row is built, not when it is tapped. A change to
        // it shows only once the list is built again.
        return factory.optInOut.isEnabled() ? () -> factory.openSetting(SettingSection.OPT_IN_OUT_SDKS, setting, settingsItems) : null;
      case APP_RATING:
        return tracked(factory.navigator::openAppRating);
      case MANAGE_APP_CONSENTS:
        return tracked(factory.navigator::toAppConsents);
      case SUPPORT_CHAT:
        return tracked(() -> factory.openSupportConversationCommand.execute(null));
      case LOGOUT:
        return tracked(factory.navigator::toLogout);
      default:
        return null;
    }
  }

  /**
   * Tracking runs first, so the setting is reported as opened even if the wrapped command then
   * throws.
   */
  private ActionCommand tracked(ActionCommand command) {
    return () -> {
      factory.trackSettingOpened(setting);
      command.execute();
    };
  }
}
