package com.elrefen.messenger.storage.updater

import com.j256.ormlite.dao.DaoManager

/** The DAOs OrmLite keeps: they are dropped when the tables they were made for are rebuilt. */
class DAOUtils {
    fun clearDaoCache() {
        DaoManager.clearCache()
    }
}
