/*
 * Turns user settings into the row view models of a settings screen. fromSettings picks one of
 * three kinds of row for each setting: a section header, the first row the native factory builds,
 * or a plain option that opens the setting through the navigator. buildFromSection reads one
 * group's settings asynchronously and puts the mapped rows into the shared observable field, which
 * screens watch.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import androidx.databinding.ObservableField
import com.annimon.stream.Optional
import com.elrefen.messenger.settings.usecase.IsHighlightedSetting
import com.elrefen.usersettings.domain.GetUserSettings
import com.elrefen.usersettings.domain.GetUserSettingsFromKey
import com.elrefen.usersettings.domain.Setting
import com.elrefen.usersettings.domain.Type
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The row of one setting: a section title, a native setting as its factory builds it, or a row
 * that the settings navigator opens (a group, a web page). [settings] are the rows around it,
 * which tell whether it ends its section.
 */
object SettingsItemViewModelFactory {

    @JvmStatic
    fun fromSettings(
        setting: Setting,
        settings: List<Setting>,
        profileItemViewModels: ObservableField<List<SettingsItemViewModel>>,
        getUserSettings: GetUserSettings,
        nativeFactory: NativeSettingViewModelFactory,
        iconProvider: SettingIconProvider,
        getUserSettingsFromKey: GetUserSettingsFromKey,
        isHighlightedSetting: IsHighlightedSetting,
        searchSettingPreference: Set<String>
    ): SettingsItemViewModel {
        // A section has no further checks; a null title becomes an empty header.
        if (setting.type == Type.SECTION) return SectionItemViewModel(setting.title.orEmpty())
        // indexOf finds the first equal entry, and a missing one gives -1, which reads settings[0]
        // as next. Example: for [A, B, section S, C], B's next is S and C's next is null, so both
        // end their section.
        val next = settings.getOrNull(settings.indexOf(setting) + 1)
        val lastElementOfSection = next == null || next.type == Type.SECTION
        // Needs both the setting's own flag and the use case's answer for its id.
        val highlighted = setting.isHighlighted && isHighlightedSetting(setting.id)
        val icon = iconProvider.getIconResIdFromKey(Optional.ofNullable(setting.icon))
        if (setting.type == Type.NATIVE) {
            val built = ArrayList<SettingsItemViewModel>()
            // When the row is highlighted, its id is added to the search preference set passed in.
            // The caller's set is left unchanged.
            nativeFactory.buildNativeSetting(setting, built, icon, false,
                if (highlighted) searchSettingPreference + setting.id else searchSettingPreference, lastElementOfSection)
            // If the native factory built no rows, the setting falls through to a plain navigable
            // option.
            built.firstOrNull()?.let { return it }
        }
        // On tap, the row tracks the opening, navigates, and then clears the highlight, using the
        // rows the field holds at tap time.
        return nativeFactory.createSimpleOption(setting.id, setting.title.orEmpty(), icon, {
            nativeFactory.trackSettingOpened(setting)
            nativeFactory.navigator.navigateToSetting(setting)
            if (highlighted) nativeFactory.hideHighlightedSetting(setting, profileItemViewModels.get().orEmpty())
        }, false, lastElementOfSection, highlighted)
    }
}

/** The rows of a group of settings, filled in once the group's settings are read. */
object SettingsSectionHolder {

    @JvmStatic
    fun buildFromSection(
        sectionName: String,
        getUserSettings: GetUserSettings,
        nativeFactory: NativeSettingViewModelFactory,
        iconProvider: SettingIconProvider,
        getUserSettingsFromKey: GetUserSettingsFromKey,
        profileItemViewModels: ObservableField<List<SettingsItemViewModel>>
    ): List<SettingsItemViewModel> {
        // The result is handled on the main thread and replaces the whole field. Errors are
        // dropped, so the field keeps its old rows. The highlight check comes from the native
        // factory's hideHighlightedSetting.
        getUserSettingsFromKey(sectionName).observeOn(AndroidSchedulers.mainThread()).subscribe({ settings ->
            profileItemViewModels.set(settings.map { setting ->
                SettingsItemViewModelFactory.fromSettings(setting, settings, profileItemViewModels, getUserSettings, nativeFactory,
                    iconProvider, getUserSettingsFromKey, nativeFactory.hideHighlightedSetting.isHighlightedSetting, emptySet())
            })
        }, { })
        // observeOn hands the result to the main thread's queue, so the set above runs after this
        // return. Callers get the field's earlier contents, possibly empty, and see the new rows
        // through the field.
        return profileItemViewModels.get().orEmpty()
    }
}
