/*
 * Lazily opens the app's single Room database and holds it in static fields, along with the schema
 * migrations for versions 1 through 5. Callers must run ensureInstance once before getDatabase,
 * which otherwise throws instead of building anything. The database is built on first access from
 * the application context and then reused for every later call. The static initializer sets up
 * four Migration objects, each taking the schema one version further with raw SQL statements.
 */
package android;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.beldero.base.App;
import com.beldero.data.AppDataBase;
import com.beldero.shark.SharkSecrets;

public final class DatabaseProvider {
    
    /**
     * Built once by getDatabase and handed back on every later call, so the whole process shares
     * one connection.
     */
    public static AppDataBase database;
    /**
     * Used only as a readiness flag: getDatabase refuses to work while this is still null.
     */
    public static DatabaseProvider instance;

    private static final Migration MIGRATION_1_2;
    private static final Migration MIGRATION_2_3;
    private static final Migration MIGRATION_3_4;
    private static final Migration MIGRATION_4_5;
    
    /**
     * The null check runs again inside the class lock so that two threads racing past the first
     * check cannot both create an instance.
     */
    public static void ensureInstance() {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider();
                }
            }
        }
    }
    
    public static synchronized AppDataBase getDatabase() {
        if (instance == null) {
            // Reached when ensureInstance has not run yet, so a caller skipping that setup step
            // fails here instead of getting a database.
            throw new RuntimeException(SharkSecrets.r(new int[]{51382, 29120, 47705, 60924, 11334, 31785, 33482, 51793, 203, 26531, 41471, 60221, 23967, 8056, 52712, 37576, 22590, 4222, 38589, 21010, 7017, 52397, 36609, 22868, 58213}, 814610605));
        }
        
        if (database == null) {
            // Opens the database file from the application context with TRUNCATE journaling, which
            // empties the rollback journal after each transaction instead of deleting it, and
            // allows queries on the main thread.
            database = Room.databaseBuilder(
                            App.instance, AppDataBase.class, SharkSecrets.r(new int[]{51342, 29142, 47709, 60878, 11273, 31787, 33432, 51762, 206, 26543}, 814610605))
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .addCallback(new RoomDatabase.Callback() {
                        @Override    
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            // Only delegates to Room's default behaviour, so nothing extra is
                            // created when the file is first made.
                            super.onCreate(db);
                        }

                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            // Also only delegates, so opening the database runs no setup
                            // statements of its own.
                            super.onOpen(db);
                        }
                    })
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                    .allowMainThreadQueries()
                    .build();
        }
        
        // Every caller gets this same instance.
        return database;
    }
    
    static {
        // Migration(1, 2) runs when Room moves a database from schema version 1 to 2.
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // An SQLiteException is caught and only printed, so a failing statement leaves the
                // migration counted as successful and the upgrade goes on.
                try {
                    
                     database.execSQL(SharkSecrets.r(new int[]{10101, 40511, 21950, 574, 50102, 37822, 27964, 9630, 61227, 34882, 19992, 1209, 45642, 61606, 8830, 32016, 47085, 65528, 31043, 48586, 62699, 9075, 24777, 46814, 3219, 50959, 34998, 26916, 11453, 58347, 37693, 20846, 1548, 57195, 38423, 22659, 39545, 56453, 4785, 16875, 33222, 55283, 12111, 27127, 43509, 51783, 1052}, 958677796));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
        
        // Unlike the 1→2 step this one has no catch, so any SQL error stops the migration and
        // propagates out of migrate.
        MIGRATION_2_3 = new Migration(2, 3) {
            // getColumnIndex returns -1 for a missing column, and this annotation only silences
            // the lint warning about that; a missing column still fails when read.
            @SuppressLint("Range")
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Runs first, so the target the rows are copied into must exist before the cursor
                // loop below starts inserting.
                database.execSQL(SharkSecrets.r(new int[]{7912, 42942, 27696, 15269, 64047, 43588, 21719, 7188, 54967, 45523, 30606, 15683, 35718, 51487, 7122, 17629, 36447, 50765, 16603, 33793, 52560, 6848, 22906, 36658, 13593, 65159, 45389, 20731, 5399, 55892, 43658, 26870, 16315, 59097, 44999, 24858, 41963, 58666, 11024, 30827, 47179, 60984, 5848, 20572, 36934, 62436, 15799, 31592, 18734, 2035, 56913, 34806, 16397, 400, 33370, 19901, 2194, 55696, 38910, 19739, 30676, 45524, 61957, 4625, 23563, 38965, 61056, 9782, 32128, 41778, 57787, 8987, 25943, 11501, 59775, 48889, 29943, 11455, 54119, 37561, 21503, 13518, 65490, 46835, 3876, 17536, 33544, 49694, 531, 31748, 50413, 3791, 22919, 40763, 54763, 62296, 45435, 29665, 11446, 54882, 40654, 27055, 11264, 58802, 41656, 25044, 8202, 40431, 9769, 27040, 47182, 64529, 12828, 21495, 36928, 55210, 3483, 30551, 47538, 2890, 52580, 33322, 16521, 34, 50869, 48849, 1878, 51329, 39731, 21832, 4973, 45262, 65398, 13968, 28511, 38992, 55715, 10969, 25981, 41152, 57827, 12140, 26079, 23695, 59787, 43580, 31379, 13433, 61640, 37352, 24109, 5485, 52017, 47376, 31237, 19851, 33897, 49554, 1679, 20465, 33994, 64447, 18994, 35832, 56806, 5957, 20074, 30674, 15488, 62551, 43745, 23108, 9381, 60702, 42992, 24944, 10029, 60709, 56093, 6791, 43863, 62545, 16052, 30340, 37359, 54421, 7471, 19196, 35123, 63641, 50465, 36540, 16895, 90, 50375, 35418, 31572, 14559, 36821, 21784, 7957, 53542, 61530, 12887, 31420, 43109, 59548, 8092, 26357, 45053, 57355, 9013, 25188, 43930, 6239, 55247, 28415, 13865}, 928662505));

                // Copy every row of the queried table into the new one
                Cursor cursor = database.query(SharkSecrets.r(new int[]{7928, 42921, 27705, 15265, 64056, 43605, 21719, 7274, 54998, 45527, 30608, 15689, 35819, 51574, 7138, 17554, 36469, 50768, 16618, 33858, 52602, 6890, 22871}, 928662505));
                try {
                    // Walks the result row by row; moveToNext returns false once past the last row, so
                    // an empty table skips straight to the statements after the loop.
                    while (cursor.moveToNext()) {
                        // Each value is looked up by column name instead of by position, so the read
                        // does not depend on the column order of the old table.
                        int intValue = cursor.getInt(cursor.getColumnIndex(SharkSecrets.r(new int[]{7874, 42888}, 928662505)));

                        int otherIntValue = cursor.getInt(cursor.getColumnIndex(SharkSecrets.r(new int[]{7901, 42883, 27665, 15277, 64031}, 928662505)));

                        long longValue = cursor.getLong(cursor.getColumnIndex(SharkSecrets.r(new int[]{7902, 42908, 27665, 15237, 64015, 43620, 21667, 7209, 54939, 45556}, 928662505)));

                        String text = cursor.getString(cursor.getColumnIndex(SharkSecrets.r(new int[]{7896, 42883, 27648, 15254, 64024, 43620, 21692, 7205, 54927}, 928662505)));

                        String otherText = cursor.getString(cursor.getColumnIndex(SharkSecrets.r(new int[]{7887, 42893, 27649, 15237, 64049, 43634, 21656, 7214}, 928662505)));

                        // Builds each INSERT by joining the five row values with fixed separators. The
                        // text values go into the statement as they are, with no bound parameters.
                        database.execSQL(SharkSecrets.r(new int[]{7906, 42914, 27686, 15265, 64041, 43605, 21719, 7177, 54968, 45509, 30605, 15654, 35792, 51513, 7152, 17583, 36468, 50785, 16608, 33875, 52593, 6860, 22878, 36625, 13677, 65276, 45316, 20735, 5453, 55835, 43672, 26827, 16314, 59123, 45004, 24900, 41903, 58635, 11021, 30847, 47178, 61036, 5781, 20584, 36934, 62445, 15794, 31588, 18759, 1998, 56938, 34758, 16440, 438, 33389, 19926, 2215, 55739, 38811, 19830, 30705, 45543, 61992, 4688, 23562, 38915, 61110, 9848, 32237, 41799, 57755, 9009, 25965, 11479, 59761, 48834, 29909, 11392, 54083, 37507, 21442, 13441, 65522, 46741, 3920, 17654, 33543, 49671, 522, 31757, 50322, 3791, 22991, 40810}, 928662505)
                                + intValue + SharkSecrets.r(new int[]{7820, 42944, 27733, 15299}, 928662505) + otherIntValue + SharkSecrets.r(new int[]{7820, 42944, 27733, 15299}, 928662505) + longValue + SharkSecrets.r(new int[]{7820, 42944, 27733, 15299}, 928662505) + text + SharkSecrets.r(new int[]{7820, 42944, 27733, 15299}, 928662505) + otherText + SharkSecrets.r(new int[]{7820, 42944, 27717, 15300, 64091, 43560}, 928662505));
                    }
                } finally {
                    cursor.close();
                }

                // Runs only after every row has been copied, so the data is already duplicated
                // when this statement executes.
                database.execSQL(SharkSecrets.r(new int[]{7919, 42942, 27706, 15284, 64091, 43605, 21686, 7170, 54970, 45524, 30690, 15728, 35785, 51506, 7110, 17560, 36466, 50797, 16637, 33861}, 928662505));

                // The last statement of the upgrade, run after the copy and the previous
                // statement.
                database.execSQL(SharkSecrets.r(new int[]{7914, 42912, 27681, 15265, 64041, 43553, 21667, 7169, 54964, 45533, 30599, 15654, 35792, 51513, 7152, 17583, 36468, 50785, 16608, 33875, 52593, 6860, 22878, 36625, 13677, 65158, 45352, 20693, 5408, 55926, 43691, 26756, 16266, 59125, 44936, 24862, 41952, 58650, 11055, 30846, 47176, 61047, 5762, 20568}, 928662505));
            }
        };
        // A single statement; like 1→2, an SQLiteException is printed and the upgrade still counts
        // as done.
        MIGRATION_3_4 = new Migration(3, 4) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    database.execSQL(SharkSecrets.r(new int[]{52306, 29976, 48793, 59673, 10385, 30873, 34331, 52921, 1036, 25445, 42303, 61342, 22888, 7041, 51528, 38423, 23756, 5337, 37464, 22251, 8137, 51200, 35786, 23965, 59313, 11340, 25494, 33388, 51093, 2262, 30747, 47698, 60742, 13414, 32113, 45988, 29014, 14220, 63926, 43724, 27389, 15488, 50204, 33473, 17103, 8556}, -1927906616));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
        // Same pattern: one statement whose SQLiteException is swallowed after printing.
        MIGRATION_4_5 = new Migration(4, 5) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                try {
                    database.execSQL(SharkSecrets.r(new int[]{23765, 58783, 11806, 31134, 47126, 59422, 5788, 24126, 38027, 62434, 13752, 32537, 51701, 35590, 22984, 1699, 52290, 33902, 735, 50795, 36696, 22724, 7017, 52606, 30515, 48303, 62230, 4740, 22301, 38987, 59549, 10958, 32172, 42187, 60855, 8995, 57801, 42801, 26919, 14852, 64093, 44137, 21659, 4678, 53847, 45562, 32698, 14679, 2838, 17869, 40046, 50604, 571, 17343, 49275, 4078, 19165, 39865, 54733, 3887, 13803, 62444, 45103, 20570, 7775, 55935}, 1126690983));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

}
