/*
 * Maps a setting key to the SettingData subclass its stored JSON is read as. Only "marketingComms"
 * and "serviceComms" are known.
 */
package com.elrefen.messenger.settings.data.api.mapper;

import OKL.StringFormatter;

import com.elrefen.messenger.settings.data.api.domain.MarketingCommsSettingDTO;
import com.elrefen.messenger.settings.data.api.domain.ServiceCommsSettingDTO;
import com.elrefen.messenger.settings.domain.SettingData;

public class SettingKeyDataMapper {

  public Class<? extends SettingData> get(String key) {
    switch (key) {
      case "marketingComms":
        return MarketingCommsSettingDTO.class;
      case "serviceComms":
        return ServiceCommsSettingDTO.class;
      default:
        // Any other key fails here instead of returning null. A null key throws
        // NullPointerException at the string switch before reaching this.
        throw new IllegalArgumentException(
            StringFormatter.format("Key '", key, "' is not associated to any setting data."));
    }
  }
}
