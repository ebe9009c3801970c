/*
 * Assembles InitialPermissionsBL from seven dependencies: a set of InitialPermissionData, the
 * system permissions manager, a repository, a deferred factory and manager, a data-migration step
 * and Android info. Each one sits behind its own provider and is resolved only inside get(), once
 * per call, so every call yields a new object fed with whatever the providers return at that
 * moment. create() and the constructor keep the providers in a fixed order, and newInstance()
 * repeats that order for plain arguments.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import com.elrefen.android.AndroidInfo;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository;
import com.elrefen.messenger.permissions.domain.InitialPermissionData;
import com.elrefen.messenger.permissions.domain.MigratePersistedDataIfNeeded;

import java.util.Set;

import javax.inject.Provider;

public final class InitialPermissionsBL_Factory implements Factory<InitialPermissionsBL> {
  /**
   * The set is handed over exactly as the provider returns it; this factory neither copies nor
   * filters it.
   */
  public final Provider<Set<InitialPermissionData>> initialPermissionDataProvider;

  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public final Provider<InitialPermissionsRepository> repositoryProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  /**
   * This factory only passes the migration step on and never runs it itself.
   */
  public final Provider<MigratePersistedDataIfNeeded> migrateDataProvider;

  public final Provider<AndroidInfo> androidInfoProvider;

  public InitialPermissionsBL_Factory(
      Provider<Set<InitialPermissionData>> initialPermissionDataProvider,
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider,
      Provider<InitialPermissionsRepository> repositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<MigratePersistedDataIfNeeded> migrateDataProvider,
      Provider<AndroidInfo> androidInfoProvider) {
    this.initialPermissionDataProvider = initialPermissionDataProvider;
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.deferredManagerProvider = deferredManagerProvider;
    this.migrateDataProvider = migrateDataProvider;
    this.androidInfoProvider = androidInfoProvider;
  }

  @Override
  public InitialPermissionsBL get() {
    // Providers are called left to right in declaration order, so if one throws, those after it
    // are never resolved.
    return newInstance(initialPermissionDataProvider.get(), systemPermissionsManagerProvider.get(), repositoryProvider.get(), deferredFactoryProvider.get(), deferredManagerProvider.get(), migrateDataProvider.get(), androidInfoProvider.get());
  }

  public static InitialPermissionsBL_Factory create(
      Provider<Set<InitialPermissionData>> initialPermissionDataProvider,
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider,
      Provider<InitialPermissionsRepository> repositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<MigratePersistedDataIfNeeded> migrateDataProvider,
      Provider<AndroidInfo> androidInfoProvider) {
    return new InitialPermissionsBL_Factory(initialPermissionDataProvider, systemPermissionsManagerProvider, repositoryProvider, deferredFactoryProvider, deferredManagerProvider, migrateDataProvider, androidInfoProvider);
  }

  /**
   * Each parameter has a distinct type, so a reordering of the InitialPermissionsBL constructor
   * shows up as a compile error here instead of a silent swap.
   */
  public static InitialPermissionsBL newInstance(
      Set<InitialPermissionData> initialPermissionData,
      SystemPermissionsManager systemPermissionsManager, InitialPermissionsRepository repository,
      DeferredFactory deferredFactory, DeferredManager deferredManager,
      MigratePersistedDataIfNeeded migratePersistedDataIfNeeded, AndroidInfo androidInfo) {
    return new InitialPermissionsBL(initialPermissionData, systemPermissionsManager, repository, deferredFactory, deferredManager, migratePersistedDataIfNeeded, androidInfo);
  }
}
