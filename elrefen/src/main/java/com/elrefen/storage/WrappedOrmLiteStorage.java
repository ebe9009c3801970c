/*
 * Wraps an OrmLite Dao for one entity class and skips write operations while the shared lock
 * status forbids writing. Every method reaches the database through getDao, which asks the current
 * open helper for the dao on each call. The constructor subscribes the instance to the
 * database-disabled dispatcher, and that dispatcher's update clears the held dao. Reads such as
 * getAllOrThrow, idExists and the query and update builders are not checked against the lock.
 */
package com.elrefen.storage;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.elrefen.commons.log.Logger;
import com.elrefen.core.dispatcher.dispatcher.UpdateListener;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class WrappedOrmLiteStorage<T, ID> implements UpdateListener<Void> {
    public final Class<T> entityClass;
    public final OrmLiteSqliteOpenHelperProvider openHelperProvider;
    public final OrmLiteWrapperProvider wrapperProvider;
    public final StoragesLockStatus lockStatus;

    /**
     * Last dao handed out by getDao, possibly the wrapped one; it is written only under the
     * instance lock, and onUpdate sets it to null.
     */
    public Dao<T, ID> dao;

    public WrappedOrmLiteStorage(OrmLiteSqliteOpenHelperProvider openHelperProvider, Class<T> entityClass, OrmLiteWrapperProvider wrapperProvider, DatabaseDisabledDispatcher databaseDisabledDispatcher, StoragesLockStatus lockStatus) {
        this.openHelperProvider = openHelperProvider;
        this.entityClass = entityClass;
        this.wrapperProvider = wrapperProvider;
        this.lockStatus = lockStatus;
        databaseDisabledDispatcher.subscribe(this);
    }

    /**
     * Asks the current helper for a dao on every call, so a change of helper takes effect on the
     * next call. A BaseDaoImpl result is replaced by the wrapper provider's version, and any other
     * Dao is returned as it is. A SQLException is logged and rethrown unchecked, so callers see a
     * RuntimeException.
     */
    public final synchronized Dao<T, ID> getDao() {
        try {
            Dao<T, ID> newDao = this.openHelperProvider.get().getDao(this.entityClass);
            this.dao = newDao;
            if (newDao instanceof BaseDaoImpl) {
                this.dao = (Dao<T, ID>) this.wrapperProvider.wrapDao((BaseDaoImpl) newDao);
            }
        } catch (SQLException e) {
            Logger.e("com.elrefen.storage.WrappedOrmLiteStorage", "Exception getting dao for class " + this.entityClass, e);
            throw new RuntimeException(e);
        }
        return this.dao;
    }

    public void deleteAllOrThrow() throws SQLException {
        // When writing is not allowed, the method returns without deleting anything and without
        // any error.
        if (this.lockStatus.isWritingAllowed()) {
            // The delete-all runs in a transaction on the dao's connection source, so it commits
            // or rolls back as one unit.
            TransactionManager.callInTransaction(getDao().getConnectionSource(), () -> {
                getDao().deleteBuilder().delete();
                return null;
            });
        }
    }

    public void deleteOrThrow(ID id) throws SQLException {
        if (this.lockStatus.isWritingAllowed()) {
            getDao().deleteById(id);
        }
    }

    public List<T> getAllOrThrow() throws SQLException {
        LinkedList listToReturn = new LinkedList<T>();
        CloseableWrappedIterable<T> wrappedIterable = getDao().getWrappedIterable();
        try {
            Iterator it = wrappedIterable.iterator();
            while (it.hasNext()) {
                listToReturn.add(it.next());
            }
            return listToReturn;
        } finally {
            // Closing in finally releases the database cursor even when the copy loop throws.
            wrappedIterable.close();
        }
    }

    public void insertOrUpdateOrThrow(T entity) throws SQLException {
        if (this.lockStatus.isWritingAllowed()) {
            getDao().createOrUpdate(entity);
        }
    }

    // The database was disabled: forget the current dao.
    @Override
    public synchronized void onUpdate(Void aVoid) {
        this.dao = null;
    }

    public <CT> CT callBatchTasks(Callable<CT> callable) throws Exception {
        return getDao().callBatchTasks(callable);
    }

    public QueryBuilder<T, ID> getQueryBuilder() {
        return getDao().queryBuilder();
    }

    public UpdateBuilder<T, ID> getUpdateBuilder() {
        return getDao().updateBuilder();
    }

    public boolean idExists(ID id) throws SQLException {
        return getDao().idExists(id);
    }
}
