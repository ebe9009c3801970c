/*
 * Holds the state of one settings row: its label, optional icon, tap action, and observable
 * highlight, arrow and tooltip flags. The tooltip's visibility and its click listener change
 * together. showTooltip stores the listener, and hideTooltip clears it to null. Equality and
 * hashing use only the action, label and arrow flag.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.annimon.stream.Optional;
import com.lordalin.mistica.feedback.popover.PopOverView;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

public class SimpleOptionItemViewModel extends SettingsItemViewModel {
  public final String settingId;
  public final CharSequence label;
  /**
   * Defaults to false and changes only through showTooltip and hideTooltip, together with
   * tooltipClickListener.
   */
  public final ObservableBoolean showTooltip = new ObservableBoolean();
  public final ObservableBoolean highlighted = new ObservableBoolean(false);
  public final ObservableBoolean hasArrow = new ObservableBoolean(true);
  public final ActionCommand actionCommand;
  public final boolean lastElementOfSection;
  /**
   * Empty unless the constructor receives a present id.
   */
  public Optional<Integer> iconId = Optional.empty();
  public PopOverView.PopOverClickListener tooltipClickListener;

  /**
   * Delegates to the shorter constructor, then sets the inherited divider flag and the arrow. The
   * shorter constructor alone leaves the arrow at true.
   */
  public SimpleOptionItemViewModel(String settingId, CharSequence label, Optional<Integer> iconId,
      ActionCommand actionCommand, boolean isHighlighted, boolean sectionDividerNeeded, boolean hasArrow, boolean lastElementOfSection) {
    this(settingId, label, iconId, actionCommand, isHighlighted, lastElementOfSection);
    this.sectionDividerNeeded = sectionDividerNeeded;
    this.hasArrow.set(hasArrow);
  }

  public SimpleOptionItemViewModel(String settingId, CharSequence label, Optional<Integer> iconId,
      ActionCommand actionCommand, boolean isHighlighted, boolean lastElementOfSection) {
    this.settingId = settingId;
    this.label = label;
    this.actionCommand = actionCommand;
    this.highlighted.set(isHighlighted);
    this.lastElementOfSection = lastElementOfSection;
    // An empty Optional leaves the field's default empty value in place.
    iconId.ifPresent(id -> this.iconId = iconId);
  }

  public void setIsHighlighted(boolean isHighlighted) {
    this.highlighted.set(isHighlighted);
  }

  public boolean isLastElementOfSection() {
    return lastElementOfSection;
  }

  public ActionCommand getActionCommand() {
    return actionCommand;
  }

  public CharSequence getLabel() {
    return label;
  }

  public Optional<Integer> getIconId() {
    return iconId;
  }

  public String getSettingId() {
    return settingId;
  }

  public ObservableBoolean getShowTooltip() {
    return showTooltip;
  }

  public PopOverView.PopOverClickListener getTooltipClickListener() {
    return tooltipClickListener;
  }

  public ObservableBoolean isHighlighted() {
    return highlighted;
  }

  public ObservableBoolean getHasArrow() {
    return hasArrow;
  }

  /**
   * Clearing the listener means a hidden tooltip no longer refers to its former listener.
   */
  public void hideTooltip() {
    showTooltip.set(false);
    tooltipClickListener = null;
  }

  public void showTooltip(PopOverView.PopOverClickListener clickListener) {
    showTooltip.set(true);
    tooltipClickListener = clickListener;
  }

  /**
   * Equality checks the action, label and arrow only. Setting id, icon, highlight, tooltip state
   * and the inherited flags are ignored.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SimpleOptionItemViewModel that = (SimpleOptionItemViewModel) o;

    return actionCommand.equals(that.actionCommand)
        && label.equals(that.label)
        && hasArrow.get() == that.hasArrow.get();
  }

  /**
   * Combines the same three values equals compares, so equal items give equal hashes. hasArrow can
   * change after construction, and the hash follows its current value.
   */
  @Override public int hashCode() {
    int result = label.hashCode();
    result = 31 * result + (hasArrow.get() ? 1 : 0);
    result = 31 * result + actionCommand.hashCode();
    return result;
  }
}
