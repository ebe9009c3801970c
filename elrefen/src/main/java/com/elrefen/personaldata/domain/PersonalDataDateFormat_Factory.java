/*
 * Makes PersonalDataDateFormat objects with no dependencies; create() hands back one shared
 * factory from InstanceHolder, and every get() constructs a new date format.
 */
package com.elrefen.personaldata.domain;

import dagger.internal.Factory;

public final class PersonalDataDateFormat_Factory implements Factory<PersonalDataDateFormat> {
  @Override
  public PersonalDataDateFormat get() {
    return newInstance();
  }

  public static PersonalDataDateFormat_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersonalDataDateFormat newInstance() {
    return new PersonalDataDateFormat();
  }

  public static final class InstanceHolder {
    public static final PersonalDataDateFormat_Factory INSTANCE = new PersonalDataDateFormat_Factory();
  }
}
