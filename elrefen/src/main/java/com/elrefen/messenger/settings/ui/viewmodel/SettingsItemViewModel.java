/*
 * Base type for settings list rows, carrying two public flags: dirty and sectionDividerNeeded, the
 * latter false until set.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

public abstract class SettingsItemViewModel {
    public boolean dirty;

    public boolean sectionDividerNeeded = false;

    public boolean isDirty() {
        return dirty;
    }

    public boolean isSectionDividerNeeded() {
        return sectionDividerNeeded;
    }
}
