/*
 * Supplies the PersonalDataRepository binding by having the module adapt a
 * SharedPreferencesPersonalDataRepository. Each get() takes a repository from its provider and
 * passes it through the static helper to the module's provides method, and a null result is
 * rejected.
 */
package com.elrefen.personaldata;

import dagger.internal.Factory;

import com.elrefen.personaldata.data.PersonalDataRepository;
import com.elrefen.personaldata.data.SharedPreferencesPersonalDataRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataModule_ProvidePersonalDataRepositoryFactory implements Factory<PersonalDataRepository> {
  public final PersonalDataModule module;
  public final Provider<SharedPreferencesPersonalDataRepository> repositoryProvider;

  public PersonalDataModule_ProvidePersonalDataRepositoryFactory(PersonalDataModule module, Provider<SharedPreferencesPersonalDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalDataRepository get() {
    // The repository provider is asked on every call, so whether the same repository comes back
    // depends on how that provider is scoped, not on this factory.
    return providePersonalDataRepository(module, repositoryProvider.get());
  }

  public static PersonalDataModule_ProvidePersonalDataRepositoryFactory create(PersonalDataModule module, Provider<SharedPreferencesPersonalDataRepository> repositoryProvider) {
    return new PersonalDataModule_ProvidePersonalDataRepositoryFactory(module, repositoryProvider);
  }

  public static PersonalDataRepository providePersonalDataRepository(PersonalDataModule instance, SharedPreferencesPersonalDataRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalDataRepository(repository));
  }
}
