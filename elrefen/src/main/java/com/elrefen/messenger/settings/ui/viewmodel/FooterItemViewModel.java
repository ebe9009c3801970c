/*
 * Holds the version text, the changeset hash and a flag for showing that hash as observable
 * fields. init fills all three together from a VersionData, and the two getters expose the string
 * fields.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrefen.messenger.settings.domain.OwnProfile;

public class FooterItemViewModel extends SettingsItemViewModel {
    public final ObservableField<String> versionText = new ObservableField<>();
    public final ObservableBoolean shouldShowChangesetHash = new ObservableBoolean();
    public final ObservableField<String> changesetHash = new ObservableField<>();

    /**
     * Can be called again to refresh the values; each field is overwritten, never merged.
     */
    public void init(OwnProfile.VersionData versionData) {
        versionText.set(versionData.getVersion());
        shouldShowChangesetHash.set(versionData.shouldShowChangesetHashCode());
        changesetHash.set(versionData.getChangesetHashCode());
    }

    public ObservableField<String> getVersionInfo() {
        return versionText;
    }

    public ObservableField<String> getChangesetHash() {
        return changesetHash;
    }
}
