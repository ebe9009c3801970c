/*
 * Static setters that fill the three lateinit fields of a UserCentrics instance; its init injects
 * them and then at once uses applicationScope, userCentricsSdk and repository, whose reads would
 * throw while still unset.
 */
package com.lordalin.platform.usercentrics;

import com.lordalin.platform.usercentrics.data.UserCentricsRepository;
import com.lordalin.platform.usercentrics.sdk.UserCentricsSdk;

import kotlinx.coroutines.CoroutineScope;

public final class UserCentrics_MembersInjector {
    public static void injectUserCentricsSdk(UserCentrics instance, UserCentricsSdk userCentricsSdk) {
        instance.userCentricsSdk = userCentricsSdk;
    }

    public static void injectRepository(UserCentrics instance, UserCentricsRepository repository) {
        instance.repository = repository;
    }

    public static void injectApplicationScope(UserCentrics instance, CoroutineScope applicationScope) {
        instance.applicationScope = applicationScope;
    }
}
