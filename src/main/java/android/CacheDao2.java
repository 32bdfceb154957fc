/*
 * Room access to the cache table: look up an entry by key, delete an entry, and insert an entry
 * that replaces any row with the same primary key.
 */
package android;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface CacheDao2 {

    @Query("select *from cache where `key`=:key")
    CacheEntity findByKey(String key);

    @Delete
    int deleteEntry(CacheEntity entry);

    @Insert(onConflict = REPLACE)
    long insertEntry(CacheEntity entry);
}
