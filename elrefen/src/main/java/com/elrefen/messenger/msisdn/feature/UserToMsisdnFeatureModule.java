package com.elrefen.messenger.msisdn.feature;

/** The module of the user-to-MSISDN feature; its factory builds the feature's persistor. */
public class UserToMsisdnFeatureModule {
}
