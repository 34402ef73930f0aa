/*
 * Room database for MyFile rows with a lazily built, process-wide instance.
 */
package com.ellevel.flashlight.magnifyingglass.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.MyFileDao;

public abstract class Database extends RoomDatabase {
    public static Database INSTANCE;

    public abstract MyFileDao getMyFileDao();

    public MyFileDao myFileDao() {
        return getMyFileDao();
    }

    /**
     * Later calls reuse INSTANCE and ignore their context.
     */
    public static Database getInstance(Context context) {
        if (INSTANCE == null) {
            RoomDatabase.Builder<Database> builder = Room.databaseBuilder(context, Database.class, "Room-database");
            // Lets queries run on the UI thread without Room throwing.
            builder.allowMainThreadQueries();
            // With no migration for a version change, Room drops and recreates the tables, losing
            // stored rows.
            builder.fallbackToDestructiveMigration();
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }
}
