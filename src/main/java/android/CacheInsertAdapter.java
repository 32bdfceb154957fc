/*
 * Supplies the insert statement for a CacheEntity and binds its key at position 1 and its data
 * bytes at position 2. CacheDao.insertEntry calls insertAndReturnId on this adapter inside a
 * transaction, so the row id it returns comes from running this statement.
 */
package android;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldero.shark.SharkSecrets;

public final class CacheInsertAdapter extends EntityInsertionAdapter<CacheEntity> {
    public CacheInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return SharkSecrets.r(new int[]{59787, 20683, 39759, 52424, 3392, 23868, 41918, 60262, 8653, 18136, 33017, 51754, 31903, 15987, 60604, 46039, 31037, 12619, 47023, 29446, 14888, 60862, 44666, 30824, 49735, 2524, 18023, 42906, 57965, 11570, 23975, 40933, 51415, 4536, 22692, 38520, 21638, 4667, 56436, 36630, 20259, 6405, 57848, 42805, 26479, 1225, 51944, 35936, 48706, 61569, 10537, 28809, 46851, 63124, 30046, 47832, 65428, 11906}, 922069310);
    }

    /**
     * Nulls are bound explicitly, so a missing key or payload is written as SQL NULL and the two
     * positions stay fixed. With key "k" and a four-byte array, position 1 gets "k" and position 2
     * the four-byte blob.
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
    }
}
