/*
 * Creates OpenSettingSectionAction objects that all share the Context this provider was built
 * with, already filled with a section and sometimes a title and info URL. Only the overload that
 * takes an ActivityStarter yields an action that opens its screen for a result.
 */
package com.elrefen.messenger.settingsdetail.action;

import android.content.Context;

import com.elrefen.commons.ActivityStarter;
import com.elrefen.messenger.settings.domain.SettingSection;

public class OpenSettingSectionActionProvider {
  public final Context context;

  public OpenSettingSectionActionProvider(Context context) {
    this.context = context;
  }

  public OpenSettingSectionAction get(SettingSection settingSection, String title) {
    return new OpenSettingSectionAction(context)
            .setTitle(title)
            .setSection(settingSection);
  }

  public OpenSettingSectionAction get(
          SettingSection settingSection,
          String title,
          String infoUrl) {
    return new OpenSettingSectionAction(context)
            .setTitle(title)
            .setSection(settingSection)
            .setInfoUrl(infoUrl);
  }

  /**
   * No title is set here, so the started Intent carries a null title extra.
   */
  public OpenSettingSectionAction get(ActivityStarter starter, SettingSection settingSection) {
    return new OpenSettingSectionAction(context, starter).setSection(settingSection);
  }
}
