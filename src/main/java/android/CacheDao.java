/*
 * Stores and reads cache rows that pair a string key with a byte-array payload, using Room. The
 * constructor builds insert and delete adapters on one database. Each write method wraps its
 * adapter call in a transaction that is marked successful only after the adapter returns, so an
 * exception leaves the change uncommitted. Lookups run a one-argument query through DBUtil and map
 * at most the first row into a CacheEntity. Every method first asserts that it is not inside a
 * suspending transaction, which throws when called from one.
 */
package android;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.beldero.shark.SharkSecrets;

// Room DAO for key/data cache entries
public final class CacheDao implements CacheDao2 {
    public final RoomDatabase database;

    public final CacheInsertAdapter insertAdapter;

    public final CacheDeleteAdapter deleteAdapter;

    public CacheDao(final RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new CacheInsertAdapter(db);
        this.deleteAdapter = new CacheDeleteAdapter(db);
        // The update adapter is built but not kept.
        new CacheUpdateAdapter(db);
    }

    /**
     * Returns the row id that the insert adapter reports for the new row. endTransaction in the
     * finally block commits only if setTransactionSuccessful was reached.
     */
    @Override
    public final long insertEntry(final CacheEntity entry) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertAdapter.insertAndReturnId(entry);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final CacheEntity findByKey(final String key) {
        SharkSecrets.r(new int[]{34263, 15494, 63254, 41102, 24855, 12666, 53208, 34661, 19871, 10988, 60578, 42596, 4233, 21050, 33018, 57233, 5494, 23912, 56224, 8025, 22130, 33266, 49742, 5131, 44642, 26043, 10761, 52209, 36375, 16724, 12764, 62356}, -632794440);
        final String _sql = SharkSecrets.r(new int[]{34263, 15494, 63254, 41102, 24855, 12666, 53208, 34661, 19871, 10988, 60578, 42596, 4233, 21050, 33018, 57233, 5494, 23912, 56224, 8025, 22130, 33266, 49742, 5131, 44642, 26043, 10761, 52209, 36375, 16724, 12764, 62356}, -632794440);
        // The statement is acquired for exactly one argument, the key. A null key is bound as SQL
        // NULL rather than skipped, so the argument position stays fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        // Both column lookups below throw if the result lacks that column, so a schema mismatch
        // fails here instead of returning a half-filled entry.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, SharkSecrets.r(new int[]{34255, 15494, 63235}, -632794440));
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, SharkSecrets.r(new int[]{34240, 15490, 63246, 41098}, -632794440));
            final CacheEntity _result;
            // Only the first row is read. With no rows the method returns null, so callers must
            // treat null as a miss. A NULL column becomes a null field rather than an empty value.
            if (_cursor.moveToFirst()) {
                _result = new CacheEntity();
                String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.key = _tmpKey;
                byte[] _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getBlob(_cursorIndexOfData);
                }
                _result.data = _tmpData;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled RoomSQLiteQuery released in finally, so both
            // happen even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns how many rows the delete adapter removed, which is 0 when no row matches the entry's
     * key. The count is added to a total that starts at 0, inside the transaction.
     */
    @Override
    public final int deleteEntry(final CacheEntity entry) {
        this.database.assertNotSuspendingTransaction();
        int _total = 0;
        this.database.beginTransaction();
        try {
            _total += this.deleteAdapter.handle(entry);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }
}
