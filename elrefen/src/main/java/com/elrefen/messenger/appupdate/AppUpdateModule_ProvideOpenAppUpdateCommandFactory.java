/*
 * Binds OpenAppUpdateCommand to OpenAppUpdateActivityCommand. get() takes a command from its
 * provider, and provideOpenAppUpdateCommand returns it unchanged under the interface type. Code
 * asking for OpenAppUpdateCommand therefore receives the activity-based command.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.action.OpenAppUpdateCommand;
import com.elrefen.messenger.appupdate.action.OpenAppUpdateActivityCommand;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideOpenAppUpdateCommandFactory implements Factory<OpenAppUpdateCommand> {
  public final AppUpdateModule module;

  public final Provider<OpenAppUpdateActivityCommand> commandProvider;

  public AppUpdateModule_ProvideOpenAppUpdateCommandFactory(AppUpdateModule module,
      Provider<OpenAppUpdateActivityCommand> commandProvider) {
    this.module = module;
    this.commandProvider = commandProvider;
  }

  @Override
  public OpenAppUpdateCommand get() {
    // The command provider is asked anew on each call, so instance sharing is decided by that
    // provider.
    return provideOpenAppUpdateCommand(module, commandProvider.get());
  }

  public static AppUpdateModule_ProvideOpenAppUpdateCommandFactory create(AppUpdateModule module,
      Provider<OpenAppUpdateActivityCommand> commandProvider) {
    return new AppUpdateModule_ProvideOpenAppUpdateCommandFactory(module, commandProvider);
  }

  public static OpenAppUpdateCommand provideOpenAppUpdateCommand(AppUpdateModule instance,
      OpenAppUpdateActivityCommand openAppUpdateActivityCommand) {
    // checkNotNullFromProvides throws NullPointerException if the provider yields null. Otherwise
    // the same instance is returned.
    return Preconditions.checkNotNullFromProvides(openAppUpdateActivityCommand);
  }
}
