/*
 * Fills two fields of an existing SupportSubtopicsActivity after it is constructed, using one
 * static method per field. Each method assigns the field directly, so the fields must be visible
 * from this class within the same package.
 */
package com.elrefen.support.area.ui.view;

import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory;
import com.elrefen.support.area.ui.view.decorations.SupportAreaTopicDividerItemDecoration;

public final class SupportSubtopicsActivity_MembersInjector {
  public static void injectOpenSupportSectionActionCommandFactory(
      SupportSubtopicsActivity instance,
      OpenSupportSectionActionCommandFactory openSupportSectionActionCommandFactory) {
    instance.openSupportSectionActionCommandFactory = openSupportSectionActionCommandFactory;
  }

  public static void injectSupportAreaTopicDividerItemDecoration(
      SupportSubtopicsActivity instance,
      SupportAreaTopicDividerItemDecoration supportAreaTopicDividerItemDecoration) {
    instance.supportAreaTopicDividerItemDecoration = supportAreaTopicDividerItemDecoration;
  }
}
