/*
 * Implements the Room database declared in Database. The open helper creates the MyFile table and
 * the room_master_table identity row, checks the table's schema after a migration, and passes
 * create and open events to registered callbacks. The invalidation tracker watches only MyFile.
 * The DAO is created on first request and then shared.
 */
package com.ellevel.flashlight.magnifyingglass.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.MyFileDao;
import dao.MyFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * volatile so the unlocked read in getMyFileDao sees a fully built DAO published by another
     * thread.
     */
    public volatile MyFileDao_Impl myFileDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow tables and no views, so MyFile is the only observed table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), viewTables, "MyFile");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash must equal the identity_hash written
        // to room_master_table in createAllTables().
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = Database_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the invalidation tracker is initialised on it,
                // and user onOpen callbacks run last.
                Database_Impl.this.mDatabase = _db;
                Database_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = Database_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected final void validateMigration(SupportSQLiteDatabase _db) {
                // This expected schema must match the CREATE statement in createAllTables() column for column.
                // Here id is primary key position 1, and 0 marks a non-key column.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0));
                columns.put("Path", new TableInfo.Column("Path", "TEXT", false, 0));
                columns.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0));
                columns.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("MyFile", columns, foreignKeys, new HashSet<TableInfo.Index>(0));
                // Reads the actual columns from the open database; any difference in name, type,
                // nullability or key position fails the comparison.
                TableInfo existing = TableInfo.read(_db, "MyFile");
                if (!tableInfo.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle MyFile(com.ellevel.flashlight.magnifyingglass.database.MyFile).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when tables are rebuilt, such as under the destructive fallback set in
                // Database.
                _db.execSQL("DROP TABLE IF EXISTS `MyFile`");
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Path` TEXT, `Date` INTEGER NOT NULL, `Name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row always uses id 42, and INSERT OR REPLACE keeps a single row when this
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db8718c291f0e5470fbf9d72b514dc66\")");
            }
        }, "db8718c291f0e5470fbf9d72b514dc66", "e325fdb36c9b5f76e45c5eea6434a530");
        Context context = configuration.context;
        String name = configuration.name;
        // The context is needed to build the SQLite helper configuration below.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // openHelper is the callback, so the delegate's create, open and migration methods run
        // through the helper made by the configured factory.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final void clearAllTables() {
        // Removes rows only; the table and the identity row stay.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MyFile`");
    }

    @Override
    public final MyFileDao getMyFileDao() {
        MyFileDao myFileDao;
        // Fast path without locking once the DAO exists.
        if (this.myFileDao != null) {
            return this.myFileDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads arriving together build only one
            // DAO.
            if (this.myFileDao == null) {
                this.myFileDao = new MyFileDao_Impl(this);
            }
            myFileDao = this.myFileDao;
        }
        return myFileDao;
    }
}
