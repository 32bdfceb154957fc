/*
 * The app's Room database. Its implementation is AppDataBase_Impl, which Room loads by name;
 * getDao hands out the cache DAO.
 */
package com.beldero.data;

import android.CacheDao2;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public abstract CacheDao2 getDao();
}
