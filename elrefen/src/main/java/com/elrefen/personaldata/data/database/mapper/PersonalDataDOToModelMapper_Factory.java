/*
 * Supplies new PersonalDataDOToModelMapper objects; the mapper needs no dependencies, so one
 * shared factory held in InstanceHolder serves every create() call, while get() still builds a
 * fresh mapper each time.
 */
package com.elrefen.personaldata.data.database.mapper;

import dagger.internal.Factory;

public final class PersonalDataDOToModelMapper_Factory implements Factory<PersonalDataDOToModelMapper> {
  @Override
  public PersonalDataDOToModelMapper get() {
    return newInstance();
  }

  public static PersonalDataDOToModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonalDataDOToModelMapper newInstance() {
    return new PersonalDataDOToModelMapper();
  }

  public static final class InstanceHolder {
    public static final PersonalDataDOToModelMapper_Factory INSTANCE = new PersonalDataDOToModelMapper_Factory();
  }
}
