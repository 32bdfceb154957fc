/*
 * Binds a CacheEntity to Room's update statement for the entity. Position 1 takes the key, position
 * 2 the data bytes, and position 3 the key again, so the statement text must have exactly three
 * placeholders in that order.
 */
package android;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldero.shark.SharkSecrets;

public final class CacheUpdateAdapter extends EntityDeletionOrUpdateAdapter<CacheEntity> {
    public CacheUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return SharkSecrets.r(new int[]{61511, 18693, 33416, 54556, 5270, 17661, 47726, 62134, 14365, 24328, 39209, 54266, 25935, 10147, 62828, 43527, 24813, 10395, 44630, 27387, 9165, 62530, 47074, 25021, 56212, 4173, 24455, 48743, 64396, 13474, 17463, 34422, 53506, 2170, 16753, 36849, 19723, 3047, 50683, 38542, 22258, 197, 63528, 48881, 32503, 7513, 54094, 38348, 43006, 59707, 12444, 26973, 44731, 61225, 27875, 41825, 58971, 14107, 31077, 41866, 39253, 24415, 7365, 64693, 45785, 30454}, -619877286);
    }

    /**
     * Every position is bound whether or not its value is null, so numbering never shifts. With
     * key "a" and a three-byte payload, positions 1 and 3 both receive "a" and position 2 the
     * blob. A null key puts NULL at both 1 and 3.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final CacheEntity entity) {
        if (entity.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.key);
        }
        if (entity.data == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, entity.data);
        }
        if (entity.key == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.key);
        }
    }
}
