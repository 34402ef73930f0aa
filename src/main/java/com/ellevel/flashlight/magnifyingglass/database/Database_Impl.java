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
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import dao.MyFileDao;
import dao.MyFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * Volatile because getMyFileDao reads this field without the lock, and other threads must see
     * a fully built DAO.
     */
    public volatile MyFileDao_Impl myFileDao;

    @Override
    public final InvalidationTracker e() {
        HashMap<String, Set<String>> hashMap = new HashMap<>(0);
        // "MyFile" is the only tracked table; the empty maps mean no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), hashMap, "MyFile");
    }

    @Override
    public final SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash must equal the identity_hash written
        // to room_master_table in a().
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void c() {
                List<RoomDatabase.Callback> list = Database_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(Database_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase _db) {
                // Store the opened database before running callbacks so they see it attached.
                Database_Impl.this.a = _db;
                Database_Impl.this.i(_db);
                List<RoomDatabase.Callback> list = Database_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Database_Impl.this.g.get(i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(SupportSQLiteDatabase _db) {
                DBUtil.a(_db);
            }

            @Override
            public final void h(SupportSQLiteDatabase _db) {
                // This expected schema must match the CREATE statement in a() column for column.
                // Here id is primary key position 1, and 0 marks a non-key column.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0));
                hashMap.put("Path", new TableInfo.Column("Path", "TEXT", false, 0));
                hashMap.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0));
                hashMap.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("MyFile", hashMap, hashSet, new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.a(_db, "MyFile");
                // A mismatch stops the open with an exception rather than running on an unexpected
                // schema.
                if (!tableInfo.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle MyFile(com.ellevel.flashlight.magnifyingglass.database.MyFile).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
            }

            @Override
            public final void b(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).g("DROP TABLE IF EXISTS `MyFile`");
            }

            @Override
            public final void a(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) _db;
                database.g("CREATE TABLE IF NOT EXISTS `MyFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Path` TEXT, `Date` INTEGER NOT NULL, `Name` TEXT)");
                database.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash that later opens compare against.
                database.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db8718c291f0e5470fbf9d72b514dc66\")");
            }
        }, "db8718c291f0e5470fbf9d72b514dc66", "e325fdb36c9b5f76e45c5eea6434a530");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected before the open helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final MyFileDao getMyFileDao() {
        MyFileDao myFileDao;
        // Fast path, no locking once the DAO exists.
        if (this.myFileDao != null) {
            return this.myFileDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads never create two DAOs.
            if (this.myFileDao == null) {
                this.myFileDao = new MyFileDao_Impl(this);
            }
            myFileDao = this.myFileDao;
        }
        return myFileDao;
    }
}
