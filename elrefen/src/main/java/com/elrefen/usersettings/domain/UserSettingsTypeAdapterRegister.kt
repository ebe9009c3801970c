/*
 * Adds to a Moshi builder the factory that DefaultOnDataMismatchAdapter.newFactory returns for
 * SettingParamJsonModel, supplying a new SettingParamJsonModel() instance.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.Moshi
import com.elrefen.json.DefaultOnDataMismatchAdapter

open class UserSettingsTypeAdapterRegister {
  fun register(builder: Moshi.Builder) {
    with(builder) {
      val defaultOnDataMismatchAdapter =
        DefaultOnDataMismatchAdapter.newFactory(SettingParamJsonModel::class.java, SettingParamJsonModel())
      add(defaultOnDataMismatchAdapter)
    }
  }
}
