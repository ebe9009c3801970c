/*
 * Keeps an on/off config that starts disabled; setConfig swaps in a new config and then calls the
 * inherited sendToPersistence, and isEnabled reads the current one.
 */
package com.elrefen.messenger.msisdn.feature;

import com.elrefen.common.FeaturePersistible;
import com.elrefen.common.FeaturePersistor;

public class UserToMsisdnFeature extends FeaturePersistible {

  public UserToMsisdnConfig config;

  public UserToMsisdnFeature(FeaturePersistor featurePersistor) {
    super(featurePersistor);
    config = new UserToMsisdnConfig();
    config.setEnabled(false);
  }

  public void setConfig(UserToMsisdnConfig config) {
    this.config = config;
    sendToPersistence();
  }

  public boolean isEnabled() {
    return config.isEnabled();
  }
}
