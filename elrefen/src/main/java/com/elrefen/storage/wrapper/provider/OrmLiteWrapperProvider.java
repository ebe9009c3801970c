package com.elrefen.storage.wrapper.provider;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;

/** Gives the dao that the wrapped storages use for an OrmLite dao: the dao itself. */
public class OrmLiteWrapperProvider {
    public <T, ID> Dao<T, ID> wrapDao(BaseDaoImpl<T, ID> dao) {
        return dao;
    }
}
