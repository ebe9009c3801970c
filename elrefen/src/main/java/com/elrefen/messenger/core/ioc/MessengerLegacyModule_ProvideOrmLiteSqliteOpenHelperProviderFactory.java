/*
 * Assembles the OrmLiteSqliteOpenHelperProvider from an Android Context, an UpdatePolicy, a
 * Database and a DataBaseNameProvider. get() resolves all four providers and delegates to
 * MessengerLegacyModule.provideOrmLiteSqliteOpenHelperProvider, which decides how they combine.
 * The result is null-checked before it reaches the graph.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider;
import com.elrefen.messenger.storage.Database;
import com.elrefen.messenger.storage.updater.UpdatePolicy;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideOrmLiteSqliteOpenHelperProviderFactory implements Factory<OrmLiteSqliteOpenHelperProvider> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public final Provider<UpdatePolicy> updatePolicyProvider;

  public final Provider<Database> databaseProvider;

  /**
   * Despite its name, this field holds a Provider of DataBaseNameProvider. get() unwraps one level
   * and passes the DataBaseNameProvider object itself to the module.
   */
  public final Provider<DataBaseNameProvider> dataBaseNameProvider;

  public MessengerLegacyModule_ProvideOrmLiteSqliteOpenHelperProviderFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider,
      Provider<UpdatePolicy> updatePolicyProvider, Provider<Database> databaseProvider,
      Provider<DataBaseNameProvider> dataBaseNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.updatePolicyProvider = updatePolicyProvider;
    this.databaseProvider = databaseProvider;
    this.dataBaseNameProvider = dataBaseNameProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelperProvider get() {
    // Arguments are resolved left to right: context, update policy, database, then name provider.
    // If an earlier provider throws, the later ones are never asked.
    return provideOrmLiteSqliteOpenHelperProvider(module, contextProvider.get(), updatePolicyProvider.get(), databaseProvider.get(), dataBaseNameProvider.get());
  }

  public static MessengerLegacyModule_ProvideOrmLiteSqliteOpenHelperProviderFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider,
      Provider<UpdatePolicy> updatePolicyProvider, Provider<Database> databaseProvider,
      Provider<DataBaseNameProvider> dataBaseNameProvider) {
    return new MessengerLegacyModule_ProvideOrmLiteSqliteOpenHelperProviderFactory(module, contextProvider, updatePolicyProvider, databaseProvider, dataBaseNameProvider);
  }

  public static OrmLiteSqliteOpenHelperProvider provideOrmLiteSqliteOpenHelperProvider(
      MessengerLegacyModule instance, Context context, UpdatePolicy updatePolicy,
      Database database, DataBaseNameProvider dataBaseNameProvider) {
    // Throws a NullPointerException if the module returns null, so code receiving this value can
    // rely on it being present.
    return Preconditions.checkNotNullFromProvides(instance.provideOrmLiteSqliteOpenHelperProvider(context, updatePolicy, database, dataBaseNameProvider));
  }
}
