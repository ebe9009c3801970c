/*
 * Builds an Intent for the settings detail screen that carries a setting section, a title and an
 * optional info URL, then launches it. Callers fill the fields through the chained setters before
 * calling execute(). When an ActivityStarter was given, the screen opens for a result with request
 * code 1; otherwise it opens through the plain Context.
 */
package com.elrefen.messenger.settingsdetail.action;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.elrefen.commons.ActivityStarter;
import com.elrefen.messenger.settings.domain.SettingSection;
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class OpenSettingSectionAction implements ActionCommand {

  public final Context context;
  public final ActivityStarter starter;
  /**
   * Neither section nor title is checked, so execute() puts whatever is set, including null, into
   * the Intent.
   */
  public SettingSection section;
  public String title;
  public Optional<String> infoUrl = Optional.empty();

  public OpenSettingSectionAction(Context context) {
    this.context = context;
    this.starter = null;
  }

  public OpenSettingSectionAction(Context context, ActivityStarter starter) {
    this.context = context;
    this.starter = starter;
  }

  @Override
  public void execute() {
    Intent intent = new Intent(context, SettingsDetailActivity.class);
    intent.putExtra("setting_section", section);
    intent.putExtra("setting_title", title);
    infoUrl.ifPresent(url -> intent.putExtra(SettingsDetailActivity.SETTING_INFO_URL, url));
    // The starter is null only when the one-argument constructor was used.
    if (starter != null) {
      starter.startActivityForResult(intent, 1);
    } else {
      context.startActivity(intent);
    }
  }

  public OpenSettingSectionAction setTitle(String title) {
    this.title = title;
    return this;
  }

  public OpenSettingSectionAction setSection(SettingSection section) {
    this.section = section;
    return this;
  }

  public OpenSettingSectionAction setInfoUrl(String infoUrl) {
    // A null URL becomes an empty Optional, so execute() then adds no info URL extra at all.
    this.infoUrl = Optional.ofNullable(infoUrl);
    return this;
  }
}
