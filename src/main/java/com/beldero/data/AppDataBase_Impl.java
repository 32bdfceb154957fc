/*
 * Implements the Room database behind AppDataBase: it builds the SQLite open helper for schema
 * version 1, checks three tables against their expected layout, and hands out one lazily created
 * DAO. createOpenHelper wires an anonymous RoomOpenHelper.Delegate whose hooks Room calls itself:
 * createAllTables and onCreate on a fresh file, onValidateSchema when an existing file is checked,
 * and onOpen on every open. Every SQL statement, table name, column name and hash is produced at
 * run time by SharkSecrets.decodeInts from an int array and a key. The three tables must stay
 * consistent across creation, dropping, validation, invalidation tracking and clearAllTables.
 */
package com.beldero.data;

import android.i70;
import android.s70;
import android.CacheDao;
import android.CacheDao2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.beldero.shark.SharkSecrets;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so that the unlocked read in getDao sees a fully built instance once another thread
     * has published it inside the synchronized block.
     */
    public volatile CacheDao dao;

    /**
     * Builds the helper configuration from the context and file name Room supplies, with a
     * RoomOpenHelper callback that carries this schema's delegate and two hash strings. No file is
     * opened here; the factory only creates the helper, and the delegate hooks run when the
     * database is first opened.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version. The two strings after the delegate
        // are the identity hash and the legacy hash that RoomOpenHelper compares with the hash
        // stored in an existing file to decide whether it matches this schema.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs only on a brand-new database file, before onCreate. The five statements run in
            // order, and the schema they produce must equal what onValidateSchema expects, or
            // later opens of the same file would fail validation.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21516, 60762, 9940, 28993, 45259, 57504, 7731, 22256, 40019, 64311, 15722, 30631, 49506, 33787, 20790, 3641, 50363, 36009, 2623, 52965, 34740, 20516, 5022, 50646, 32765, 46179, 64425, 6687, 24550, 37054, 57449, 8744, 30047, 44094, 58732, 11172, 59659, 45041, 25084, 12934, 62127, 42204, 23616, 6813, 55955, 47408, 30483, 12770, 972, 19725, 38081, 52505, 2811, 19325, 51360, 1877, 16902, 37702, 56631, 2003, 15621, 64259, 47320, 22773, 5862, 53976, 42098, 27824, 14089, 59811, 43867, 27106, 12211, 26122, 41881, 62493, 15887, 26166, 39309, 55382, 6422, 32290, 46360, 64563, 17905, 3645, 51650, 34950, 18578}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21516, 60762, 9940, 28993, 45259, 57504, 7731, 22256, 40019, 64311, 15722, 30631, 49506, 33787, 20790, 3641, 50363, 36009, 2623, 52965, 34740, 20516, 5022, 50646, 32765, 46179, 64425, 6687, 24563, 37040, 57454, 8722, 30047, 44093, 58659, 11262, 59663, 45050, 25017, 13015, 62127, 42133, 23664, 6840, 56043, 47405, 30589, 12792, 966, 19742, 38052, 52485, 2702, 19297, 51390, 1840, 17003, 37735, 56577, 2027, 15697, 64297, 47357, 22668, 5764, 53973, 42088, 27814, 14186, 59850, 43845, 27123, 12200, 26114, 41877, 62474, 15896, 26178, 39398, 55389, 6400, 32350, 46424, 64534, 17857, 3592, 51694, 34947, 18587, 14028, 36435, 17508, 4967, 54752, 40708, 47544, 64502, 14645, 26231, 40190, 54314, 8994, 26268, 44898, 59397, 11104, 27370, 55071, 27849, 9029, 62111, 46824, 30960, 6434, 55981, 40195, 18259, 15773, 62242, 16802, 34697, 51423, 2682, 19105, 35930, 62504, 19910, 33291, 53718, 8109, 23013, 64040, 46571, 31768, 9623, 53995, 37640, 24616, 12184, 59944, 43799, 26033, 12093, 5751, 41796, 57501, 12378, 32440, 47700, 56076, 5280, 24561, 33249, 62396, 12448, 1915, 52872, 35677, 19564, 1307, 52768, 45339, 180, 49412, 38664, 23995, 1270, 15679}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21516, 60762, 9940, 28993, 45259, 57504, 7731, 22256, 40019, 64311, 15722, 30631, 49506, 33787, 20790, 3641, 50363, 36009, 2623, 52965, 34740, 20516, 5022, 50646, 32765, 46179, 64425, 6687, 24563, 37040, 57454, 8707, 30037, 44082, 58656, 11241, 59656, 45038, 25081, 13023, 62183, 42140, 23677, 6844, 55979, 47428, 30586, 12770, 983, 19740, 38054, 52498, 2812, 19217, 51388, 1835, 17007, 37739, 56594, 2016, 15656, 64322, 47347, 22672, 5885, 53940, 42108, 27815, 14193, 59852, 43842, 27134, 12217, 26133, 41885, 62466, 15891, 26200, 39314, 55347, 6401, 32325, 46380, 64632, 17882, 3601, 51694, 35043, 18583, 13964, 36421, 17533, 4972, 54733, 40745, 47548, 64438, 14657, 26214, 40163, 54310, 9050, 26256, 44834, 59408, 11109, 27390, 55066, 27868, 9044, 62126, 46805, 30964, 6442, 55976, 40259, 18234, 15770, 62264, 16819, 34699, 51421, 2669, 19155, 35892, 62505, 19933, 33407, 53688, 8118, 23036, 64040, 46475, 31764, 9687, 54008, 37652, 24626, 12191, 59961, 43793, 26015, 12051, 5739, 41821, 57565, 12334, 32425, 47689, 56064, 5336, 24573, 33185, 62392, 12463, 1902, 52868, 35698, 19583, 1364, 52762, 45374, 204, 49412, 38753, 24003, 1218, 15718, 30317, 48820, 57348, 4340, 28276, 42997, 60735, 11183, 28046}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21516, 60762, 9940, 28993, 45259, 57504, 7731, 22256, 40019, 64311, 15722, 30631, 49506, 33787, 20790, 3641, 50363, 36009, 2623, 52965, 34740, 20516, 5022, 50646, 32765, 46179, 64425, 6669, 24554, 37040, 57447, 8735, 30039, 44095, 58687, 11256, 59662, 45032, 25030, 12939, 62126, 42142, 23672, 6845, 56043, 47436, 30554, 12744, 931, 19728, 38063, 52483, 2795, 19318, 51369, 1835, 16902, 37750, 56577, 2043, 15676, 64291, 47338, 22668, 5764, 53983, 42104, 27819, 14089, 59882, 43887, 27093, 12180, 26163, 41905, 62523, 15919, 26185, 39342, 55410, 6460, 32354, 46424, 64524, 17873, 3612, 51702, 34950}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21510, 60742, 9922, 28997, 45261, 57521, 7731, 22251, 40000, 64341, 15732, 30631, 49426, 33790, 20785, 3674, 50352, 36038, 2594, 52875, 34725, 20531, 5111, 50679, 32710, 46175, 64484, 6688, 24552, 37054, 57465, 8756, 30047, 44076, 58643, 11256, 59658, 45048, 25077, 12954, 62191, 42196, 23677, 6844, 56039, 47373, 30551, 12745, 1005, 19757, 38024, 52515, 2775, 19310, 51332, 1816, 16981, 37710, 56698, 1938, 15655, 64291, 47348, 22656, 5857, 53959, 42005, 27846, 14103, 59823, 43819, 27031, 12190, 26230, 41915, 62589, 15969, 26158, 39414, 55409, 6522, 32318, 46410, 64620, 17906, 3700, 51655, 34966, 18573, 13980, 36419, 17518, 4913, 54682, 40790, 47596, 64432, 14679, 26113, 40133, 54342, 9016, 26334, 44858, 59479, 11065}, -50197006));
            }

            // Used when Room falls back to a destructive migration: the three tables are dropped
            // first, and only then are the registered callbacks told. Room then recreates the
            // schema through createAllTables.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21515, 60762, 9950, 29008, 45247, 57521, 7762, 22246, 40030, 64304, 15622, 30635, 49412, 33682, 20789, 3649, 50364, 36021, 2623, 52886, 34769, 20508, 5044, 50660, 32714, 46168, 64492, 6687}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21515, 60762, 9950, 29008, 45247, 57521, 7762, 22246, 40030, 64304, 15622, 30635, 49412, 33682, 20789, 3649, 50364, 36021, 2623, 52886, 34769, 20508, 5025, 50666, 32717, 46178, 64492, 6684, 24554, 37037, 57454, 8736}, -50197006));
                _db.execSQL(SharkSecrets.decodeInts(new int[]{21515, 60762, 9950, 29008, 45247, 57521, 7762, 22246, 40030, 64304, 15622, 30635, 49412, 33682, 20789, 3649, 50364, 36021, 2623, 52886, 34769, 20508, 5025, 50666, 32717, 46195, 64486, 6675, 24553, 37050, 57449, 8756, 30042}, -50197006));
                // mCallbacks may be null when no callbacks were registered, so every hook checks
                // for null before looping. The size is read once, so the loop walks the list as it
                // stood at that moment.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh file and only forwards the event to the
            // registered callbacks.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open. The order matters: mDatabase is stored first so the invalidation
            // tracker and the callbacks see the open database, and the tracker is set up on this
            // connection before any callback can run a query.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before a migration runs, Room's FTS sync triggers are dropped so that migration
            // steps do not trip over them.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is needed after a migration, so this hook is empty.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each of the three expected tables with the layout TableInfo.read finds in
            // the open file, one table after another. The first mismatch returns a failed result
            // at once, so later tables are not checked. Only when all three match is a valid
            // result returned.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity is the table's column count, here 2. Each TableInfo.Column
                // takes a name, a type, a not-null flag, a primary-key position (0 means not part
                // of the key), a default value (none here) and a created-from marker.
                HashMap<String, TableInfo.Column> _columnsinfocache = new HashMap<>(2);
                // This column is not null and sits first in the primary key. The second column
                // below is nullable and outside the key.
                _columnsinfocache.put(SharkSecrets.decodeInts(new int[]{21540, 60781, 9960}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21540, 60781, 9960}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), true, 1, null, 1));
                _columnsinfocache.put(SharkSecrets.decodeInts(new int[]{21547, 60777, 9957, 29025}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21547, 60777, 9957, 29025}, -50197006), SharkSecrets.decodeInts(new int[]{21517, 60740, 9950, 28994}, -50197006), false, 0, null, 1));
                // Empty foreign-key and index sets state that this table is expected to declare
                // neither.
                HashSet<TableInfo.ForeignKey> _foreignkeys = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesinfocache = new HashSet<>(0);
                TableInfo _infocache = new TableInfo(SharkSecrets.decodeInts(new int[]{21548, 60777, 9970, 29032, 45306}, -50197006), _columnsinfocache, _foreignkeys, _indicesinfocache);
                // Reads the actual columns, foreign keys and indices of the same table from the
                // database, so equals compares declared and found layouts field by field.
                TableInfo _existingcache = TableInfo.read(_db, SharkSecrets.decodeInts(new int[]{21548, 60777, 9970, 29032, 45306}, -50197006));
                if (!_infocache.equals(_existingcache)) {
                    // The failure message joins a decoded prefix, the expected TableInfo, a
                    // decoded separator and the found TableInfo, so the error shows both layouts
                    // side by side.
                    return new RoomOpenHelper.ValidationResult(false, SharkSecrets.decodeInts(new int[]{21548, 60777, 9970, 29032, 45306, 57549, 7792, 22219, 40063, 64347, 15711, 30596, 49462, 33732, 20830, 3706, 50324, 35973, 2563, 52896, 34783, 20543, 5046, 50662, 32705, 46165, 64416, 6737, 24463, 37119, 57423, 8760, 30026, 44091, 58671, 11256, 59662, 45054, 24995, 13045}, -50197006) + _infocache + SharkSecrets.decodeInts(new int[]{21573, 60712, 9943, 29039, 45290, 57483, 7799, 22174, 39960}, -50197006) + _existingcache);
                }
                // Second table, five columns. Its first column is the only primary-key column, and
                // the third is not null without being part of the key.
                HashMap<String, TableInfo.Column> _columnsinfocache2 = new HashMap<>(5);
                // The encoded arrays for these first four columns are identical to those of the
                // third table below, so both tables declare the same four columns with the same
                // types and flags.
                _columnsinfocache2.put(SharkSecrets.decodeInts(new int[]{21542, 60780}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21542, 60780}, -50197006), SharkSecrets.decodeInts(new int[]{21510, 60742, 9925, 28997, 45272, 57504, 7745}, -50197006), true, 1, null, 1));
                _columnsinfocache2.put(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29001, 45307}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29001, 45307}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                _columnsinfocache2.put(SharkSecrets.decodeInts(new int[]{21562, 60792, 9973, 29025, 45291, 57472, 7751, 22221, 40063, 64272}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21562, 60792, 9973, 29025, 45291, 57472, 7751, 22221, 40063, 64272}, -50197006), SharkSecrets.decodeInts(new int[]{21510, 60742, 9925, 28997, 45272, 57504, 7745}, -50197006), true, 0, null, 1));
                _columnsinfocache2.put(SharkSecrets.decodeInts(new int[]{21564, 60775, 9956, 29042, 45308, 57472, 7768, 22209, 40043}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21564, 60775, 9956, 29042, 45308, 57472, 7768, 22209, 40043}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                _columnsinfocache2.put(SharkSecrets.decodeInts(new int[]{21547, 60777, 9957, 29025, 45269, 57494, 7804, 22218}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21547, 60777, 9957, 29025, 45269, 57494, 7804, 22218}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignkeys2 = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesinfocache2 = new HashSet<>(0);
                // The table name is decoded twice, once for the expected layout and once for the
                // read, so both calls must use the same array.
                TableInfo _infocache2 = new TableInfo(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29010, 45306, 57478, 7804, 22230, 40054}, -50197006), _columnsinfocache2, _foreignkeys2, _indicesinfocache2);
                TableInfo _existingcache2 = TableInfo.read(_db, SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29010, 45306, 57478, 7804, 22230, 40054}, -50197006));
                if (!_infocache2.equals(_existingcache2)) {
                    // Same message shape as the first table, with this table's own prefix and the
                    // shared separator.
                    return new RoomOpenHelper.ValidationResult(false, SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29010, 45306, 57478, 7804, 22230, 40054, 64349, 15685, 30605, 49455, 33692, 20745, 3711, 50305, 35984, 2629, 52902, 34704, 20511, 5055, 50656, 32647, 46182, 64486, 6683, 24535, 37050, 57449, 8751, 30024, 44090, 58725, 11170, 59745, 44986, 25052, 12935, 62143, 42137, 23671, 6828, 55982, 47360, 30473, 12710}, -50197006) + _infocache2 + SharkSecrets.decodeInts(new int[]{21573, 60712, 9943, 29039, 45290, 57483, 7799, 22174, 39960}, -50197006) + _existingcache2);
                }
                // Third table, six columns: the four shared with the second table plus two
                // nullable columns outside the primary key.
                HashMap<String, TableInfo.Column> _columnsinfocache3 = new HashMap<>(6);
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21542, 60780}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21542, 60780}, -50197006), SharkSecrets.decodeInts(new int[]{21510, 60742, 9925, 28997, 45272, 57504, 7745}, -50197006), true, 1, null, 1));
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29001, 45307}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 29001, 45307}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21562, 60792, 9973, 29025, 45291, 57472, 7751, 22221, 40063, 64272}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21562, 60792, 9973, 29025, 45291, 57472, 7751, 22221, 40063, 64272}, -50197006), SharkSecrets.decodeInts(new int[]{21510, 60742, 9925, 28997, 45272, 57504, 7745}, -50197006), true, 0, null, 1));
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21564, 60775, 9956, 29042, 45308, 57472, 7768, 22209, 40043}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21564, 60775, 9956, 29042, 45308, 57472, 7768, 22209, 40043}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21537, 60777, 9980, 29029}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21537, 60777, 9980, 29029}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                _columnsinfocache3.put(SharkSecrets.decodeInts(new int[]{21567, 60769, 9970}, -50197006), new TableInfo.Column(SharkSecrets.decodeInts(new int[]{21567, 60769, 9970}, -50197006), SharkSecrets.decodeInts(new int[]{21531, 60749, 9929, 29012}, -50197006), false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignkeys3 = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesinfocache3 = new HashSet<>(0);
                TableInfo _infocache3 = new TableInfo(SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 28995, 45296, 57481, 7807, 22209, 40049, 64257}, -50197006), _columnsinfocache3, _foreignkeys3, _indicesinfocache3);
                TableInfo _existingcache3 = TableInfo.read(_db, SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 28995, 45296, 57481, 7807, 22209, 40049, 64257}, -50197006));
                if (!_infocache3.equals(_existingcache3)) {
                    return new RoomOpenHelper.ValidationResult(false, SharkSecrets.decodeInts(new int[]{21561, 60775, 9973, 28995, 45296, 57481, 7807, 22209, 40049, 64257, 15630, 30593, 49453, 33759, 20830, 3680, 50323, 35986, 2589, 52971, 34706, 20509, 5044, 50669, 32716, 46110, 64479, 6672, 24545, 37020, 57445, 8748, 30038, 44091, 58671, 11256, 59714, 44980, 24979, 13023, 62090, 42116, 23652, 6845, 55976, 47376, 30550, 12744, 953, 19795}, -50197006) + _infocache3 + SharkSecrets.decodeInts(new int[]{21573, 60712, 9943, 29039, 45290, 57483, 7799, 22174, 39960}, -50197006) + _existingcache3);
                }
                // Reached only when all three tables match; a null message goes with a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, SharkSecrets.decodeInts(new int[]{60047, 21405, 38998, 53142, 3596, 24185, 41095, 59490, 8835, 17893, 33712, 51570, 32640, 15654, 61361, 45188, 31335, 12914, 46249, 28676, 14695, 61163, 44357, 31509, 49515, 2722, 17694, 42168, 57625, 11853, 24268, 40156}, -1465959937), SharkSecrets.decodeInts(new int[]{60114, 21454, 38913, 53136, 3587, 24103, 41093, 59443, 8837, 17842, 33712, 51569, 32727, 15653, 61409, 45273, 31283, 12912, 46252, 28677, 14689, 61152, 44362, 31506, 49460, 2805, 17742, 42173, 57671, 11852, 24215, 40150}, -1465959937))).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Builds the tracker that notices writes to the three named tables so that observers can be
     * told when they change. The two empty maps state that there are no shadow tables and no views
     * to track.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), SharkSecrets.decodeInts(new int[]{60040, 21453, 38998, 53196, 3678}, -1465959937), SharkSecrets.decodeInts(new int[]{60061, 21443, 38993, 53238, 3678, 24098, 41176, 59506, 8914}, -1465959937), SharkSecrets.decodeInts(new int[]{60061, 21443, 38993, 53223, 3668, 24109, 41179, 59493, 8917, 17829}, -1465959937));
    }

    /**
     * Deletes every row from the three tables. It must not run on the main thread, which the first
     * call checks. The deletes share one transaction, so either all three tables are emptied or,
     * if one statement throws, none are.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Three delete statements, one per table, decoded with a different key from the schema
            // statements above.
            _db.execSQL(SharkSecrets.decodeInts(new int[]{60079, 21481, 39033, 53217, 3695, 24068, 41111, 59462, 8932, 17822, 33743, 51558, 32646, 15733, 61365, 45278, 31289, 12839, 46255}, -1465959937));
            _db.execSQL(SharkSecrets.decodeInts(new int[]{60079, 21481, 39033, 53217, 3695, 24068, 41111, 59462, 8932, 17822, 33743, 51558, 32646, 15712, 61371, 45273, 31235, 12839, 46252, 28686, 14631, 61116, 44307}, -1465959937));
            _db.execSQL(SharkSecrets.decodeInts(new int[]{60079, 21481, 39033, 53217, 3695, 24068, 41111, 59462, 8932, 17822, 33743, 51558, 32646, 15712, 61371, 45273, 31250, 12845, 46243, 28685, 14640, 61115, 44295, 31553}, -1465959937));
            // Marks the transaction to commit; without this call endTransaction rolls every delete
            // back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws: the transaction is always ended, then a query runs
            // and its cursor is closed at once, since its rows are never read.
            super.endTransaction();
            _db.query(SharkSecrets.decodeInts(new int[]{60091, 21502, 39028, 53219, 3702, 24064, 41111, 59511, 8919, 17853, 33757, 51493, 32654, 15731, 61367, 45270, 31265, 12845, 46246, 28687, 14625, 61168, 44341, 31604, 49473, 2776, 17668}, -1465959937)).close();
            // The last statement runs only when no enclosing transaction is still open on this
            // connection, for example when clearAllTables was called from inside another
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL(SharkSecrets.decodeInts(new int[]{60093, 21485, 39030, 53233, 3694, 24076}, -1465959937));
            }
        }
    }

    /**
     * Returns the single DAO for this database. The first check skips the lock once the field is
     * set. The second check inside the lock keeps two threads that both saw null from creating two
     * instances, and the value is read into a local so the returned reference is the one seen
     * under the lock.
     */
    @Override
    public final CacheDao2 getDao() {
        CacheDao _h;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new CacheDao(this);
            }
            _h = this.dao;
        }
        return _h;
    }

    /**
     * Lists, for each class given, the type converter classes it needs. Every list here is empty,
     * so none of the three classes requires a converter, and Room has no converter to check for
     * them when the database is built.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeconvertersmap = new HashMap<>();
        _typeconvertersmap.put(CacheDao2.class, Collections.emptyList());
        _typeconvertersmap.put(s70.class, Collections.emptyList());
        _typeconvertersmap.put(i70.class, Collections.emptyList());
        return _typeconvertersmap;
    }
}
