/*
 * Chooses how the open helper builds or migrates the schema. A new database is built entirely by
 * BaseCreator. An upgrade enters the updater chain through switch fall-through and merges the
 * Change records each step returns into a set. Old versions outside 48 to 62 skip the chain and go
 * to BaseCreator.update instead.
 */
package com.elrefen.messenger.storage.updater;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * This class contains the update policy that is used while sending the onCreate or onUpdate messages
 * on this DB helper.
 * <p/>
 * It holds a base creator object in charge of creating the tables, and one updater per old
 * version, applied in order from the old version onwards.
 * <p/>
 */
public class UpdatePolicy {

  /**
   * Used both for fresh databases and as the fallback when the old version has no updater.
   */
  public final BaseCreator baseCreator;
  /**
   * Each VersionN field is the updater that runs when the stored version is N or lower, down to
   * 48.
   */
  public final Version48Updater version48Updater;
  public final Version49Updater version49Updater;
  public final Version50Updater version50Updater;
  public final Version51Updater version51Updater;
  public final Version52Updater version52Updater;
  public final Version53Updater version53Updater;
  public final Version54Updater version54Updater;
  public final Version55Updater version55Updater;
  public final Version56Updater version56Updater;
  public final Version57Updater version57Updater;
  public final Version58Updater version58Updater;
  public final Version59Updater version59Updater;
  public final Version60Updater version60Updater;
  public final Version61Updater version61Updater;
  public final Version62Updater version62Updater;

  public UpdatePolicy(BaseCreator baseCreator, Version48Updater version48Updater,
      Version49Updater version49Updater, Version50Updater version50Updater, Version51Updater version51Updater,
      Version52Updater version52Updater,
      Version53Updater version53Updater,
      Version54Updater version54Updater,
      Version55Updater version55Updater,
      Version56Updater version56Updater,
      Version57Updater version57Updater,
      Version58Updater version58Updater,
      Version59Updater version59Updater,
      Version60Updater version60Updater,
      Version61Updater version61Updater,
      Version62Updater version62Updater) {
    this.baseCreator = baseCreator;
    this.version48Updater = version48Updater;
    this.version49Updater = version49Updater;
    this.version50Updater = version50Updater;
    this.version51Updater = version51Updater;
    this.version52Updater = version52Updater;
    this.version53Updater = version53Updater;
    this.version54Updater = version54Updater;
    this.version55Updater = version55Updater;
    this.version56Updater = version56Updater;
    this.version57Updater = version57Updater;
    this.version58Updater = version58Updater;
    this.version59Updater = version59Updater;
    this.version60Updater = version60Updater;
    this.version61Updater = version61Updater;
    this.version62Updater = version62Updater;

  }

  /**
   * The open helper calls this when the database is first created. All creation is handed to
   * BaseCreator, which also receives the Context and the raw database.
   */
  public void onCreate(Context context, ConnectionSource connectionSource, SQLiteDatabase database)
      throws SQLException {
    baseCreator.create(context, connectionSource, database);
  }

  public void onUpdate(Context context, ConnectionSource connectionSource, SQLiteDatabase database,
      int oldVersion) throws SQLException {
    // Collects changes from every step that runs. Change compares type and table, so a change
    // reported by two steps is kept once.
    Set<Change> changes = new HashSet<>();
    // The cases have no break until 62, so entering at the old version runs that updater and every
    // later one. Example: oldVersion 60 runs the 60, 61 and 62 updaters, then stops at the break.
    switch (oldVersion) {
      case 48:
        // Version updaters get only the connection source, not the Context or the raw database.
        changes.addAll(version48Updater.update(connectionSource));
      case 49:
        changes.addAll(version49Updater.update(connectionSource));
      case 50:
        changes.addAll(version50Updater.update(connectionSource));
      case 51:
        changes.addAll(version51Updater.update(connectionSource));
      case 52:
        changes.addAll(version52Updater.update(connectionSource));
      case 53:
        changes.addAll(version53Updater.update(connectionSource));
      case 54:
        changes.addAll(version54Updater.update(connectionSource));
      case 55:
        changes.addAll(version55Updater.update(connectionSource));
      case 56:
        changes.addAll(version56Updater.update(connectionSource));
      case 57:
        changes.addAll(version57Updater.update(connectionSource));
      case 58:
        changes.addAll(version58Updater.update(connectionSource));
      case 59:
        changes.addAll(version59Updater.update(connectionSource));
      case 60:
        changes.addAll(version60Updater.update(connectionSource));
      case 61:
        changes.addAll(version61Updater.update(connectionSource));
      case 62:
        // The 62 updater is last in every chain; Database's version is 63, one above it.
        changes.addAll(version62Updater.update(connectionSource));
        // Without this break, every upgrade would also fall into default and run
        // BaseCreator.update after the chain.
        break;
      // Reached for any old version not listed, such as 47 or lower, or anything above 62. Unlike
      // the version updaters, BaseCreator.update also gets the Context and the raw database.
      default:
        changes.addAll(baseCreator.update(context, connectionSource, database));
    }
  }
}
