/*
 * Maps Profile objects to rows of the Profile table and back through Room. Eleven profile fields
 * are bound to prepared insert and update statements, with the ProfileId key stored as an integer
 * via TypeConverters.toInt. readProfile rebuilds a Profile from any cursor by column name.
 * Suspending methods either wrap a helper callable in CoroutinesRoom.execute, whose boolean flag
 * selects transactional execution, or run a block through withTransaction. The observe methods
 * return Flows that rerun when the Profile table changes.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.Profile;

import com.wellevex.pokamax.data.ProfileId;

import app.converters.TypeConverters;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileDao extends ProfileIdKeyedQuery {
    /**
     * Referenced for the write-side toInt calls. readProfile builds ProfileId directly instead of
     * converting through it.
     */
    public final TypeConverters idConverter = new TypeConverters();
    public final RoomDatabase database;
    /**
     * Prepared Profile statements for single-entity writes, each built once in the constructor.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Statement behind deleteAll, acquired and released on each run.
     */
    public final ProfileDeleteAllStatement deleteAllAdapter;

    public ProfileDao(RoomDatabase roomDatabase) {
        super("Profile", roomDatabase);
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        this.database = roomDatabase;
        // INSERT OR IGNORE leaves an existing row with the same id untouched and skips the insert
        // instead of raising a constraint error.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `Profile` (`id`,`humanId`,`email`,`name`,`credits`,`locale`,`mode`,`avatarUrl`,`active`,`recruitingUrl`,`isRecruitable`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes 1 to 11 follow the column list in createQuery. Nullable strings bind SQL
            // NULL, and active and recruitable are stored as 1 or 0. Example: credits 40, active
            // false and recruitingUrl null bind 40 at 5, 0 at 9 and NULL at 10.
            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao.this.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
                String humanId = profile.humanId;
                if (humanId == null) stmt.bindNull(2); else stmt.bindString(2, humanId);
                String email = profile.email;
                if (email == null) stmt.bindNull(3); else stmt.bindString(3, email);
                String name = profile.name;
                if (name == null) stmt.bindNull(4); else stmt.bindString(4, name);
                stmt.bindLong(5, profile.credits);
                String locale = profile.locale;
                if (locale == null) stmt.bindNull(6); else stmt.bindString(6, locale);
                String mode = profile.mode;
                if (mode == null) stmt.bindNull(7); else stmt.bindString(7, mode);
                String avatarUrl = profile.avatarUrl;
                if (avatarUrl == null) stmt.bindNull(8); else stmt.bindString(8, avatarUrl);
                stmt.bindLong(9, profile.active ? 1 : 0);
                String recruitingUrl = profile.recruitingUrl;
                if (recruitingUrl == null) stmt.bindNull(10); else stmt.bindString(10, recruitingUrl);
                // The recruitable field fills the isRecruitable column, the last one in the list.
                stmt.bindLong(11, profile.recruitable ? 1 : 0);
            }
        };
        // Matches by id only; the rest of the passed profile is ignored.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `Profile` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao.this.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
            }
        };
        // UPDATE OR IGNORE skips a row whose new values would break a constraint. Placeholders 1
        // to 11 are the SET values, and 12 repeats the id for WHERE.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                return "UPDATE OR IGNORE `Profile` SET `id` = ?,`humanId` = ?,`email` = ?,`name` = ?,`credits` = ?,`locale` = ?,`mode` = ?,`avatarUrl` = ?,`active` = ?,`recruitingUrl` = ?,`isRecruitable` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao dao = ProfileDao.this;
                dao.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
                String humanId = profile.humanId;
                if (humanId == null) stmt.bindNull(2); else stmt.bindString(2, humanId);
                String email = profile.email;
                if (email == null) stmt.bindNull(3); else stmt.bindString(3, email);
                String name = profile.name;
                if (name == null) stmt.bindNull(4); else stmt.bindString(4, name);
                stmt.bindLong(5, profile.credits);
                String locale = profile.locale;
                if (locale == null) stmt.bindNull(6); else stmt.bindString(6, locale);
                String mode = profile.mode;
                if (mode == null) stmt.bindNull(7); else stmt.bindString(7, mode);
                String avatarUrl = profile.avatarUrl;
                if (avatarUrl == null) stmt.bindNull(8); else stmt.bindString(8, avatarUrl);
                stmt.bindLong(9, profile.active ? 1 : 0);
                String recruitingUrl = profile.recruitingUrl;
                if (recruitingUrl == null) stmt.bindNull(10); else stmt.bindString(10, recruitingUrl);
                stmt.bindLong(11, profile.recruitable ? 1 : 0);

                // the WHERE clause binds the id again
                dao.idConverter.getClass();
                // Index 12 takes the same id as index 1, so an update never moves a row to a new
                // key, and a profile with an unknown id changes nothing.
                ProfileId keyId = profile.profileId;
                Integer keyInt = TypeConverters.toInt(keyId);
                if (keyInt == null) stmt.bindNull(12); else stmt.bindLong(12, keyInt.intValue());
            }
        };
        this.deleteAllAdapter = new ProfileDeleteAllStatement(roomDatabase);
    }

    // columns missing from the cursor fall back to null, false or zero
    public static Profile readProfile(ProfileDao dao, Cursor cursor) {
        // Columns are looked up by name, so SELECT * or a narrower projection both work. Example:
        // a row with id 7, credits 12 and a NULL email gives ProfileId 7, credits 12 and a null
        // email. A missing isRecruitable column gives recruitable false.
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int humanIdIndex = CursorUtil.getColumnIndex(cursor, "humanId");
        int emailIndex = CursorUtil.getColumnIndex(cursor, "email");
        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
        int creditsIndex = CursorUtil.getColumnIndex(cursor, "credits");
        int localeIndex = CursorUtil.getColumnIndex(cursor, "locale");
        int modeIndex = CursorUtil.getColumnIndex(cursor, "mode");
        int avatarUrlIndex = CursorUtil.getColumnIndex(cursor, "avatarUrl");
        int activeIndex = CursorUtil.getColumnIndex(cursor, "active");
        int recruitingUrlIndex = CursorUtil.getColumnIndex(cursor, "recruitingUrl");
        int recruitableIndex = CursorUtil.getColumnIndex(cursor, "isRecruitable");
        ProfileId profileId;
        if (idIndex == -1) {
            profileId = null;
        } else {
            Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
            dao.idConverter.getClass();
            // Builds ProfileId straight from the stored int. A NULL id stays null rather than
            // becoming 0.
            profileId = idValue == null ? null : new ProfileId(idValue.intValue());
        }
        String humanId = humanIdIndex == -1 || cursor.isNull(humanIdIndex) ? null : cursor.getString(humanIdIndex);
        String email = emailIndex == -1 || cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
        String name = nameIndex == -1 || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        int credits = creditsIndex == -1 ? 0 : cursor.getInt(creditsIndex);
        String locale = localeIndex == -1 || cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
        String mode = modeIndex == -1 || cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
        String avatarUrl = avatarUrlIndex == -1 || cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
        // Any nonzero stored value reads as true, mirroring the 1/0 binding; recruitable below
        // follows the same rule.
        boolean active = activeIndex != -1 && cursor.getInt(activeIndex) != 0;
        String recruitingUrl = recruitingUrlIndex == -1 || cursor.isNull(recruitingUrlIndex) ? null : cursor.getString(recruitingUrlIndex);
        boolean recruitable = recruitableIndex != -1 && cursor.getInt(recruitableIndex) != 0;
        return new Profile(profileId, humanId, email, name, credits, locale, mode, avatarUrl, active, recruitingUrl, recruitable);
    }

    /**
     * Runs InsertLongCallable with the transaction flag set and suspends until it finishes. The
     * Object returned is either the result or the coroutine suspension marker.
     */
    @Override
    public final Object insert(Profile value, Continuation continuation) {
        Profile profile = (Profile) value;
        InsertLongCallable callable = new InsertLongCallable(this, profile);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Same pattern as insert, using DeleteOneCallable.
     */
    @Override
    public final Object delete(Profile value, Continuation continuation) {
        Profile profile = (Profile) value;
        DeleteOneCallable callable = new DeleteOneCallable(this, profile);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Hands the whole list to InsertIdsCallable in one transactional call.
     */
    @Override
    public final Object insertList(List list, Continuation continuation) {
        InsertIdsCallable callable = new InsertIdsCallable(this, list);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads without the transaction flag. The CancellationSignal lets Room stop the query when the
     * calling coroutine is cancelled.
     */
    @Override
    public final Object queryOne(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryOneCallable callable = new QueryOneCallable(this, query);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * The Flow reruns OrderDetailsFirstQuery each time the Profile table is invalidated; no other
     * table is watched.
     */
    @Override
    public final Flow observeOne(SimpleSQLiteQuery query) {
        String[] tableNames = {"Profile"};
        OrderDetailsFirstQuery callable = new OrderDetailsFirstQuery(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    /**
     * Cancellable list read through RowListQueryCallable.
     */
    @Override
    public final Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        RowListQueryCallable callable = new RowListQueryCallable(this, query);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * Observed list backed by AllJoinedRowsQuery. Other tables the query may read are not watched,
     * so changes to them alone emit nothing.
     */
    @Override
    public final Flow observeList(SimpleSQLiteQuery query) {
        String[] tableNames = {"Profile"};
        AllJoinedRowsQuery callable = new AllJoinedRowsQuery(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    /**
     * Hands the profile to DeleteCountCallable in a transactional execute call.
     */
    @Override
    public final Object update(Profile value, Continuation continuation) {
        Profile profile = (Profile) value;
        DeleteCountCallable callable = new DeleteCountCallable(this, profile);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Passes the list to DeleteAllCallable2 in one transactional call.
     */
    @Override
    public final Object updateList(List list, Continuation continuation) {
        DeleteAllCallable2 callable = new DeleteAllCallable2(this, list);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Runs the SuspendDispatcher1 block as one suspending transaction; if the block throws, all
     * its writes roll back.
     */
    @Override
    public final Object upsert(Profile value, Continuation continuation) {
        Profile profile = (Profile) value;
        SuspendDispatcher1 block = new SuspendDispatcher1(this, profile, 4);
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    /**
     * List counterpart of upsert, using SuspendDispatcher2, with the same all-or-nothing rollback.
     */
    @Override
    public final Object updateAll(List list, Continuation continuation) {
        SuspendDispatcher2 block = new SuspendDispatcher2(this, list, 4);
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ProfileDao dao = ProfileDao.this;
                SharedSQLiteStatement statement = dao.deleteAllAdapter;
                RoomDatabase db = dao.database;
                // the shared statement is acquired, run inside a transaction and released again
                SupportSQLiteStatement stmt = statement.acquire();
                Unit result;
                try {
                    // setTransactionSuccessful must come before endTransaction. When
                    // executeUpdateDelete throws, that call is skipped and endTransaction rolls
                    // the delete back.
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // The outer finally returns the statement for reuse even when the transaction
                    // fails.
                    statement.release(stmt);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Emits a Profile row each time the Profile table changes. LIMIT 1 has no ORDER BY, so when
     * several rows exist, SQLite decides which one is returned.
     */
    @Override
    public final Flow<Profile> observeFirst() {
        // No bind arguments, since the SQL has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Profile LIMIT 1", 0);
        String[] tableNames = {"Profile"};
        QueryOneCallable callable = new QueryOneCallable(this, statement);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }
}
