/*
 * Supplies the Boolean binding for whether jobs crash on unchecked exceptions, and the code here
 * yields false on every call.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

public final class JobsConfigModule_ProvideJobShouldCrashOnNotCheckedExceptionFactory
    implements Factory<Boolean> {
  public final JobsConfigModule module;

  public JobsConfigModule_ProvideJobShouldCrashOnNotCheckedExceptionFactory(
      JobsConfigModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // Boxes the primitive from the static method; Boolean.valueOf(false) returns the shared
    // Boolean.FALSE instance.
    return Boolean.valueOf(provideJobShouldCrashOnNotCheckedException(module));
  }

  public static JobsConfigModule_ProvideJobShouldCrashOnNotCheckedExceptionFactory create(
      JobsConfigModule module) {
    return new JobsConfigModule_ProvideJobShouldCrashOnNotCheckedExceptionFactory(module);
  }

  public static boolean provideJobShouldCrashOnNotCheckedException(JobsConfigModule instance) {
    return false;
  }
}
