/*
 * Stores settings as JSON in ORMLite rows keyed by setting key, with a second storage for
 * SettingOperationDO. Each row carries a dirty flag for local changes and a refresh-pending flag
 * for keys whose value must be fetched. Writes serialize SettingData with Moshi using its runtime
 * class; reads use SettingKeyDataMapper to choose the class from the key, so only keys known to it
 * can be decoded. Write and bulk-read failures become RuntimeExceptions, while load() logs the
 * error and returns empty.
 */
package com.elrefen.messenger.settings.data.database.storage;

import OKL.PromoteExpiredSetOperations;
import OKL.StringFormatter;

import com.annimon.stream.Optional;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.elrefen.commons.log.Logger;
import com.elrefen.json.MoshiJson;
import com.elrefen.messenger.settings.data.api.mapper.SettingKeyDataMapper;
import com.elrefen.messenger.settings.data.database.domain.SettingDO;
import com.elrefen.messenger.settings.data.database.domain.SettingOperationDO;
import com.elrefen.messenger.settings.domain.SettingData;
import com.elrefen.messenger.settings.domain.SettingRequest;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.WrappedOrmLiteStorage;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingsStorage {

  /**
   * Column names used in query builders; they must match the column names of SettingDO's mapping.
   */
  private static final String KEY = "key";
  private static final String REFRESH_PENDING = "refresh_pending";
  private static final String DIRTY = "dirty";
  private static final String TIMESTAMP = "timestamp";
  public final WrappedOrmLiteStorage<SettingDO, String> settingStorage;
  public final WrappedOrmLiteStorage<SettingOperationDO, Long> operationStorage;
  public final SettingKeyDataMapper keyDataMapper;
  public final MoshiJson json;
  public final TimeProvider timeProvider;

  public SettingsStorage(OrmLiteSqliteOpenHelperProvider openHelperProvider,
      OrmLiteWrapperProvider wrapperProvider, SettingKeyDataMapper keyDataMapper, MoshiJson json,
      TimeProvider timeProvider, DatabaseDisabledDispatcher databaseDisabledDispatcher,
      StoragesLockStatus storagesLockStatus) {
    // Both storages are built from the same open-helper provider, disabled-database dispatcher and
    // lock status.
    this.settingStorage =
        new WrappedOrmLiteStorage<>(openHelperProvider, SettingDO.class, wrapperProvider,
            databaseDisabledDispatcher, storagesLockStatus);
    this.operationStorage =
        new WrappedOrmLiteStorage<>(openHelperProvider, SettingOperationDO.class, wrapperProvider,
            databaseDisabledDispatcher, storagesLockStatus);
    this.keyDataMapper = keyDataMapper;
    this.json = json;
    this.timeProvider = timeProvider;
  }

  public void insertOrUpdateAsDirty(String key, SettingData data, long timestamp) {
    // The timestamp goes into the data before serializing, so the JSON and the row's timestamp
    // column hold the same value.
    data.setTimestamp(timestamp);
    saveAsDirty(timestamp, key, json.toJson((Object) data, (Type) data.getClass()));
  }

  public final void saveAsDirty(long timestamp, String key, String json) {
    // Builds a fresh row instead of editing the stored one; refresh pending is not set here.
    SettingDO settingDO = new SettingDO();
    settingDO.setKey(key);
    settingDO.setData(json);
    settingDO.setDirty(true);
    settingDO.setTimestamp(timestamp);
    try {
      settingStorage.insertOrUpdateOrThrow(settingDO);
    } catch (SQLException e) {
      throw new RuntimeException(
          StringFormatter.format("Error trying to insert or update ", key, " as dirty."), e);
    }
  }

  public void insertOrUpdateAsUpToDate(String key, SettingData data) {
    saveSetting(key, data, false);
  }

  /**
   * Null data stores a null JSON column, which load() reports as empty. markAsPendingToRefresh
   * uses this to create placeholder rows. Dirty and timestamp are not set on this new row.
   */
  public final void saveSetting(String key, SettingData data, boolean refreshPending) {
    SettingDO settingDO = new SettingDO();
    settingDO.setKey(key);
    String json = null;
    if (data != null) {
      Class<?> clazz = data.getClass();
      json = this.json.toJson((Object) data, (Type) clazz);
    }
    settingDO.setData(json);
    settingDO.setRefreshPending(refreshPending);
    try {
      settingStorage.insertOrUpdateOrThrow(settingDO);
    } catch (SQLException e) {
      throw new RuntimeException(
          StringFormatter.format("Error trying to insert or update ", key, " as up to date."), e);
    }
  }

  /**
   * The cast to T is unchecked because of erasure. The class comes from the row's key, so a caller
   * expecting another type gets a ClassCastException only where it uses the value.
   */
  @SuppressWarnings("unchecked")
  public <T extends SettingData> Optional<T> load(String key) {
    try {
      SettingDO settingDO = settingStorage.getQueryBuilder()
          .where()
          .eq(KEY, key)
          .queryForFirst();
      Optional<T> setting;
      // Covers both a missing key and a placeholder row written with null data.
      if (settingDO == null || settingDO.getData() == null) {
        setting = Optional.empty();
      } else {
        String json = settingDO.getData();
        // An unknown stored key makes the mapper throw IllegalArgumentException, which this catch
        // does not handle.
        Class<? extends SettingData> clazz = keyDataMapper.get(settingDO.getKey());
        setting = Optional.ofNullable((T) this.json.fromJson(json, clazz));
      }
      return setting;
    } catch (SQLException e) {
      // Database errors are logged and fall through to empty, so callers cannot tell a failure
      // from an absent setting.
      Logger.e(SettingsStorage.class.getSimpleName(), e.getMessage(), e);
    }
    return Optional.empty();
  }

  public Map<String, SettingData> loadAllDirty() {
    try {
      Map<String, SettingData> settings = new HashMap<>();
      // Each dirty row is decoded with the class chosen by its key. Keys are row ids (see idExists
      // below), so map entries never collide.
      for (SettingDO settingDO : settingStorage.getQueryBuilder().where().eq(DIRTY, true).query()) {
        String key = settingDO.getKey();
        String json = settingDO.getData();
        Class<? extends SettingData> clazz = keyDataMapper.get(settingDO.getKey());
        SettingData data = this.json.fromJson(json, clazz);
        settings.put(key, data);
      }
      return settings;
    } catch (SQLException e) {
      throw new RuntimeException("Error loading all dirty settings from database.", e);
    }
  }

  public Set<SettingRequest> loadAllPendingRequests() {
    try {
      Set<SettingRequest> requests = new HashSet<>();
      // Only key and timestamp are selected, so the other fields of these partial rows stay
      // unpopulated.
      for (SettingDO settingDO : settingStorage.getQueryBuilder()
          .selectColumns(KEY, TIMESTAMP)
          .where()
          .eq(REFRESH_PENDING, true)
          .query()) {
        String key = settingDO.getKey();
        long timestamp = settingDO.getTimestamp();
        SettingRequest setting = new SettingRequest(key, timestamp);
        requests.add(setting);
      }
      return requests;
    } catch (SQLException e) {
      throw new RuntimeException("Error loading all dirty settings from database.", e);
    }
  }

  /**
   * For each key, an existing row gets refresh pending set, and a missing key gets a placeholder
   * row. The update's where clause matches all refreshedKeys. For keys ["a","b"] where only "a"
   * exists, the first pass flags "a" (and any other existing listed key), and the second pass
   * inserts "b".
   */
  public void markAsPendingToRefresh(String... refreshedKeys) {
    try {
      for (String refreshedKey : refreshedKeys) {
        if (settingStorage.idExists(refreshedKey)) {
          UpdateBuilder<SettingDO, String> updateBuilder = settingStorage.getUpdateBuilder();
          updateBuilder.updateColumnValue(REFRESH_PENDING, true).where().in(KEY, (Object[]) refreshedKeys);
          updateBuilder.update();
        } else {
          // A failure here arrives as a RuntimeException from saveSetting, not a SQLException, so
          // it bypasses the catch below.
          saveSetting(refreshedKey, null, true);
        }
      }
    } catch (SQLException e) {
      throw new RuntimeException("Error marking pending to refresh keys: " + Arrays.toString(refreshedKeys),
          e);
    }
  }

  public void promoteAllNotInGracePeriodSetOperationsToDirtyData() {
    try {
      // Runs PromoteExpiredSetOperations as a batch task on the settings storage and gives it this
      // storage to call back into.
      settingStorage.callBatchTasks(new PromoteExpiredSetOperations(this, 9));
    } catch (Exception e) {
      throw new RuntimeException("Error trying to promote operations not in grace period", e);
    }
  }
}
