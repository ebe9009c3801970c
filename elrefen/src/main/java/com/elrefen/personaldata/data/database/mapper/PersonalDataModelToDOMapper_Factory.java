/*
 * Produces PersonalDataModelToDOMapper objects without dependencies; create() always returns the
 * single factory kept in InstanceHolder, and each get() constructs a separate mapper.
 */
package com.elrefen.personaldata.data.database.mapper;

import dagger.internal.Factory;

public final class PersonalDataModelToDOMapper_Factory implements Factory<PersonalDataModelToDOMapper> {
  @Override
  public PersonalDataModelToDOMapper get() {
    return newInstance();
  }

  public static PersonalDataModelToDOMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonalDataModelToDOMapper newInstance() {
    return new PersonalDataModelToDOMapper();
  }

  public static final class InstanceHolder {
    public static final PersonalDataModelToDOMapper_Factory INSTANCE = new PersonalDataModelToDOMapper_Factory();
  }
}
