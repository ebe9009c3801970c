package com.elrefen.messenger;

import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag;
import com.elrefen.environments.NovumEnvironment;
import com.elrefen.messenger.global.LoginBackground;
import com.elrefen.statistics.analytics.UserProperty;

public final class BuildConfig {
    public static final NovumEnvironment novumEnvironment = NovumEnvironment.LIVE;
    public static final Boolean trueFlag = true;
    public static final Boolean trueAlias = trueFlag;
    public static final Boolean IS_STATISTICS_TRACKING_ENABLED = trueAlias;
    public static final Boolean falseFlag = false;
    public static final boolean DEBUG = false;
    public static final MonitoredConfigTag[] emptyMonitoredConfigTags = {};
    public static final MonitoredConfigTag[] monitoredConfigTags = {MonitoredConfigTag.CONSENTS_GATHERING};
    public static final LoginBackground loginBackground = LoginBackground.IMAGE;
    public static final UserProperty[] ANALYTICS_USER_PROPERTIES = {UserProperty.USER_ID, UserProperty.IS_ADMIN, UserProperty.USER_MULTI_LOGIN, UserProperty.USER_LOGGED};
}
