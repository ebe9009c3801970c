/*
 * Dagger factory that assembles UpdatePolicy from sixteen providers: one for BaseCreator and one
 * for each version updater from 48 to 62. Each get call reads every provider once and passes the
 * values to the UpdatePolicy constructor in the order of its parameters, so a new policy is built
 * every time. The static create builds the factory from providers, and newInstance skips providers
 * entirely. Adding a schema version means adding a provider field, a constructor parameter, a
 * create parameter and a newInstance argument here, matching UpdatePolicy.
 */
package com.elrefen.messenger.storage.updater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePolicy_Factory implements Factory<UpdatePolicy> {
  /**
   * Supplies the creator used for fresh databases and for old versions that have no updater.
   */
  public final Provider<BaseCreator> baseCreatorProvider;

  /**
   * There is one provider per updater, 48 through 62, matching UpdatePolicy's constructor. Each
   * provides a distinct type, so mixing them up would fail to compile.
   */
  public final Provider<Version48Updater> version48UpdaterProvider;

  public final Provider<Version49Updater> version49UpdaterProvider;

  public final Provider<Version50Updater> version50UpdaterProvider;

  public final Provider<Version51Updater> version51UpdaterProvider;

  public final Provider<Version52Updater> version52UpdaterProvider;

  public final Provider<Version53Updater> version53UpdaterProvider;

  public final Provider<Version54Updater> version54UpdaterProvider;

  public final Provider<Version55Updater> version55UpdaterProvider;

  public final Provider<Version56Updater> version56UpdaterProvider;

  public final Provider<Version57Updater> version57UpdaterProvider;

  public final Provider<Version58Updater> version58UpdaterProvider;

  public final Provider<Version59Updater> version59UpdaterProvider;

  public final Provider<Version60Updater> version60UpdaterProvider;

  public final Provider<Version61Updater> version61UpdaterProvider;

  public final Provider<Version62Updater> version62UpdaterProvider;

  /**
   * Only stores the providers without calling them, so no updater is built until get runs.
   */
  public UpdatePolicy_Factory(Provider<BaseCreator> baseCreatorProvider,
      Provider<Version48Updater> version48UpdaterProvider,
      Provider<Version49Updater> version49UpdaterProvider,
      Provider<Version50Updater> version50UpdaterProvider,
      Provider<Version51Updater> version51UpdaterProvider,
      Provider<Version52Updater> version52UpdaterProvider,
      Provider<Version53Updater> version53UpdaterProvider,
      Provider<Version54Updater> version54UpdaterProvider,
      Provider<Version55Updater> version55UpdaterProvider,
      Provider<Version56Updater> version56UpdaterProvider,
      Provider<Version57Updater> version57UpdaterProvider,
      Provider<Version58Updater> version58UpdaterProvider,
      Provider<Version59Updater> version59UpdaterProvider,
      Provider<Version60Updater> version60UpdaterProvider,
      Provider<Version61Updater> version61UpdaterProvider,
      Provider<Version62Updater> version62UpdaterProvider) {
    this.baseCreatorProvider = baseCreatorProvider;
    this.version48UpdaterProvider = version48UpdaterProvider;
    this.version49UpdaterProvider = version49UpdaterProvider;
    this.version50UpdaterProvider = version50UpdaterProvider;
    this.version51UpdaterProvider = version51UpdaterProvider;
    this.version52UpdaterProvider = version52UpdaterProvider;
    this.version53UpdaterProvider = version53UpdaterProvider;
    this.version54UpdaterProvider = version54UpdaterProvider;
    this.version55UpdaterProvider = version55UpdaterProvider;
    this.version56UpdaterProvider = version56UpdaterProvider;
    this.version57UpdaterProvider = version57UpdaterProvider;
    this.version58UpdaterProvider = version58UpdaterProvider;
    this.version59UpdaterProvider = version59UpdaterProvider;
    this.version60UpdaterProvider = version60UpdaterProvider;
    this.version61UpdaterProvider = version61UpdaterProvider;
    this.version62UpdaterProvider = version62UpdaterProvider;
  }

  @Override
  public UpdatePolicy get() {
    // Providers are read left to right, BaseCreator first, so any dependency built on demand is
    // created in that order. A provider that throws stops the policy from being built.
    return newInstance(baseCreatorProvider.get(), version48UpdaterProvider.get(), version49UpdaterProvider.get(), version50UpdaterProvider.get(), version51UpdaterProvider.get(), version52UpdaterProvider.get(), version53UpdaterProvider.get(), version54UpdaterProvider.get(), version55UpdaterProvider.get(), version56UpdaterProvider.get(), version57UpdaterProvider.get(), version58UpdaterProvider.get(), version59UpdaterProvider.get(), version60UpdaterProvider.get(), version61UpdaterProvider.get(), version62UpdaterProvider.get());
  }

  /**
   * Builds a factory from the sixteen providers; it does nothing beyond calling the constructor.
   */
  public static UpdatePolicy_Factory create(Provider<BaseCreator> baseCreatorProvider,
      Provider<Version48Updater> version48UpdaterProvider,
      Provider<Version49Updater> version49UpdaterProvider,
      Provider<Version50Updater> version50UpdaterProvider,
      Provider<Version51Updater> version51UpdaterProvider,
      Provider<Version52Updater> version52UpdaterProvider,
      Provider<Version53Updater> version53UpdaterProvider,
      Provider<Version54Updater> version54UpdaterProvider,
      Provider<Version55Updater> version55UpdaterProvider,
      Provider<Version56Updater> version56UpdaterProvider,
      Provider<Version57Updater> version57UpdaterProvider,
      Provider<Version58Updater> version58UpdaterProvider,
      Provider<Version59Updater> version59UpdaterProvider,
      Provider<Version60Updater> version60UpdaterProvider,
      Provider<Version61Updater> version61UpdaterProvider,
      Provider<Version62Updater> version62UpdaterProvider) {
    return new UpdatePolicy_Factory(baseCreatorProvider, version48UpdaterProvider, version49UpdaterProvider, version50UpdaterProvider, version51UpdaterProvider, version52UpdaterProvider, version53UpdaterProvider, version54UpdaterProvider, version55UpdaterProvider, version56UpdaterProvider, version57UpdaterProvider, version58UpdaterProvider, version59UpdaterProvider, version60UpdaterProvider, version61UpdaterProvider, version62UpdaterProvider);
  }

  /**
   * Builds the policy directly from values, for callers that already hold the creator and each
   * updater. Every parameter has its own type, so passing them out of order fails to compile.
   */
  public static UpdatePolicy newInstance(BaseCreator baseCreator,
      Version48Updater version48Updater, Version49Updater version49Updater,
      Version50Updater version50Updater, Version51Updater version51Updater,
      Version52Updater version52Updater, Version53Updater version53Updater,
      Version54Updater version54Updater, Version55Updater version55Updater,
      Version56Updater version56Updater, Version57Updater version57Updater,
      Version58Updater version58Updater, Version59Updater version59Updater,
      Version60Updater version60Updater, Version61Updater version61Updater,
      Version62Updater version62Updater) {
    return new UpdatePolicy(baseCreator, version48Updater, version49Updater, version50Updater, version51Updater, version52Updater, version53Updater, version54Updater, version55Updater, version56Updater, version57Updater, version58Updater, version59Updater, version60Updater, version61Updater, version62Updater);
  }
}
