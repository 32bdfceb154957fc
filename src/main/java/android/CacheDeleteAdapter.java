/*
 * Supplies Room's delete statement for a CacheEntity and binds the entry's key as its only
 * parameter, so the data bytes play no part in which row is removed. CacheDao calls it inside its
 * own transaction.
 */
package android;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldero.shark.SharkSecrets;

public final class CacheDeleteAdapter extends EntityDeletionOrUpdateAdapter<CacheEntity> {
    public CacheDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return SharkSecrets.r(new int[]{45652, 2834, 49282, 38682, 22164, 1791, 63596, 45245, 31263, 7525, 56116, 37277, 10109, 25998, 46926, 59429, 8898, 27356, 60500, 10426, 25081, 46699, 62925, 9096, 39347, 21071, 7606, 64587, 47551, 30457, 1589, 50239, 37720, 18977, 812}, 273255659);
    }

    /**
     * A null key is bound as SQL NULL at position 1, which matches the statement's single
     * parameter.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final CacheEntity entity) {
        if (entity.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.key);
        }
    }
}
