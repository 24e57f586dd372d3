package app.dao;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.Profile;

import com.wellevex.pokamax.data.ProfileId;

import converter.TypeConverters;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileDao extends ProfileIdKeyedQuery {
    public final TypeConverters idConverter = new TypeConverters();
    public final a2.r_2 database;
    public final a2.i_2 insertAdapter;
    public final a2.i_2 deleteAdapter;
    public final a2.i_2 updateAdapter;
    public final ProfileDeleteAllStatement deleteAllAdapter;

    public ProfileDao(a2.r_2 roomDatabase) {
        super("Profile", roomDatabase);
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        this.database = roomDatabase;
        this.insertAdapter = new a2.i_2(roomDatabase, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Profile` (`id`,`humanId`,`email`,`name`,`credits`,`locale`,`mode`,`avatarUrl`,`active`,`recruitingUrl`,`isRecruitable`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao.this.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
                String humanId = profile.humanId;
                if (humanId == null) stmt.H(2); else stmt.u(2, humanId);
                String email = profile.email;
                if (email == null) stmt.H(3); else stmt.u(3, email);
                String name = profile.name;
                if (name == null) stmt.H(4); else stmt.u(4, name);
                stmt.i0(5, profile.credits);
                String locale = profile.locale;
                if (locale == null) stmt.H(6); else stmt.u(6, locale);
                String mode = profile.mode;
                if (mode == null) stmt.H(7); else stmt.u(7, mode);
                String avatarUrl = profile.avatarUrl;
                if (avatarUrl == null) stmt.H(8); else stmt.u(8, avatarUrl);
                stmt.i0(9, profile.active ? 1 : 0);
                String recruitingUrl = profile.recruitingUrl;
                if (recruitingUrl == null) stmt.H(10); else stmt.u(10, recruitingUrl);
                stmt.i0(11, profile.recruitable ? 1 : 0);
            }
        };
        this.deleteAdapter = new a2.i_2(roomDatabase, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Profile` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao.this.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
            }
        };
        this.updateAdapter = new a2.i_2(roomDatabase, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Profile` SET `id` = ?,`humanId` = ?,`email` = ?,`name` = ?,`credits` = ?,`locale` = ?,`mode` = ?,`avatarUrl` = ?,`active` = ?,`recruitingUrl` = ?,`isRecruitable` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                Profile profile = (Profile) value;
                ProfileDao dao = ProfileDao.this;
                dao.idConverter.getClass();
                ProfileId profileId = profile.profileId;
                Integer idValue = TypeConverters.toInt(profileId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
                String humanId = profile.humanId;
                if (humanId == null) stmt.H(2); else stmt.u(2, humanId);
                String email = profile.email;
                if (email == null) stmt.H(3); else stmt.u(3, email);
                String name = profile.name;
                if (name == null) stmt.H(4); else stmt.u(4, name);
                stmt.i0(5, profile.credits);
                String locale = profile.locale;
                if (locale == null) stmt.H(6); else stmt.u(6, locale);
                String mode = profile.mode;
                if (mode == null) stmt.H(7); else stmt.u(7, mode);
                String avatarUrl = profile.avatarUrl;
                if (avatarUrl == null) stmt.H(8); else stmt.u(8, avatarUrl);
                stmt.i0(9, profile.active ? 1 : 0);
                String recruitingUrl = profile.recruitingUrl;
                if (recruitingUrl == null) stmt.H(10); else stmt.u(10, recruitingUrl);
                stmt.i0(11, profile.recruitable ? 1 : 0);

                // the WHERE clause binds the id again
                dao.idConverter.getClass();
                ProfileId keyId = profile.profileId;
                Integer keyInt = TypeConverters.toInt(keyId);
                if (keyInt == null) stmt.H(12); else stmt.i0(12, keyInt.intValue());
            }
        };
        this.deleteAllAdapter = new ProfileDeleteAllStatement(roomDatabase);
    }

    // columns missing from the cursor fall back to null, false or zero
    public static Profile readProfile(ProfileDao dao, Cursor cursor) {
        int idIndex = e2.a_2.a(cursor, "id");
        int humanIdIndex = e2.a_2.a(cursor, "humanId");
        int emailIndex = e2.a_2.a(cursor, "email");
        int nameIndex = e2.a_2.a(cursor, "name");
        int creditsIndex = e2.a_2.a(cursor, "credits");
        int localeIndex = e2.a_2.a(cursor, "locale");
        int modeIndex = e2.a_2.a(cursor, "mode");
        int avatarUrlIndex = e2.a_2.a(cursor, "avatarUrl");
        int activeIndex = e2.a_2.a(cursor, "active");
        int recruitingUrlIndex = e2.a_2.a(cursor, "recruitingUrl");
        int recruitableIndex = e2.a_2.a(cursor, "isRecruitable");
        ProfileId profileId;
        if (idIndex == -1) {
            profileId = null;
        } else {
            Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
            dao.idConverter.getClass();
            profileId = idValue == null ? null : new ProfileId(idValue.intValue());
        }
        String humanId = humanIdIndex == -1 || cursor.isNull(humanIdIndex) ? null : cursor.getString(humanIdIndex);
        String email = emailIndex == -1 || cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
        String name = nameIndex == -1 || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        int credits = creditsIndex == -1 ? 0 : cursor.getInt(creditsIndex);
        String locale = localeIndex == -1 || cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
        String mode = modeIndex == -1 || cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
        String avatarUrl = avatarUrlIndex == -1 || cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex);
        boolean active = activeIndex != -1 && cursor.getInt(activeIndex) != 0;
        String recruitingUrl = recruitingUrlIndex == -1 || cursor.isNull(recruitingUrlIndex) ? null : cursor.getString(recruitingUrlIndex);
        boolean recruitable = recruitableIndex != -1 && cursor.getInt(recruitableIndex) != 0;
        return new Profile(profileId, humanId, email, name, credits, locale, mode, avatarUrl, active, recruitingUrl, recruitable);
    }

    @Override
    public final Object insert(Object value, rb.d_2 continuation) {
        Profile profile = (Profile) value;
        ProfileInsertCallable callable = new ProfileInsertCallable(this, profile);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object delete(Object value, rb.d_2 continuation) {
        Profile profile = (Profile) value;
        ProfileDeleteCallable callable = new ProfileDeleteCallable(this, profile);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object insertList(List list, EntityDaoListContinuation continuation) {
        ProfileInsertListCallable callable = new ProfileInsertListCallable(this, list);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object findByQuery(g2.a_2 query, tb.c_2 continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileFindByQueryCallable callable = new ProfileFindByQueryCallable(this, query);
        return a2.f_2.f(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeByQuery(g2.a_2 query) {
        String[] tableNames = {"Profile"};
        ProfileObserveByQueryCallable callable = new ProfileObserveByQueryCallable(this, query);
        return a2.f_2.c(this.database, false, tableNames, callable);
    }

    @Override
    public final Object findAllByQuery(g2.a_2 query, rb.d_2 continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        ProfileFindAllByQueryCallable callable = new ProfileFindAllByQueryCallable(this, query);
        return a2.f_2.f(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeAllByQuery(g2.a_2 query) {
        String[] tableNames = {"Profile"};
        ProfileObserveAllByQueryCallable callable = new ProfileObserveAllByQueryCallable(this, query);
        return a2.f_2.c(this.database, false, tableNames, callable);
    }

    @Override
    public final Object update(Object value, rb.d_2 continuation) {
        Profile profile = (Profile) value;
        ProfileUpdateCallable callable = new ProfileUpdateCallable(this, profile);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object updateList(List list, EntityDaoListContinuation continuation) {
        ProfileUpdateListCallable callable = new ProfileUpdateListCallable(this, list);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object upsert(Object value, rb.d_2 continuation) {
        Profile profile = (Profile) value;
        UpsertLambda block = new UpsertLambda(this, profile, 4);
        return a2.t_2.a(this.database, block, continuation);
    }

    @Override
    public final Object upsertAll(List<? extends Profile> list, rb.d_2<? super nb.p_2> continuation) {
        UpsertAllTransactionLambda block = new UpsertAllTransactionLambda(this, list, 4);
        return a2.t_2.a(this.database, block, continuation);
    }

    @Override
    public final Object deleteAll(rb.d_2<? super nb.p_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ProfileDao dao = ProfileDao.this;
                a2.x_2 statement = dao.deleteAllAdapter;
                a2.r_2 db = dao.database;
                // the shared statement is acquired, run inside a transaction and released again
                g2.f_2 stmt = statement.a();
                nb.p_2 result;
                try {
                    db.b();
                    try {
                        stmt.D();
                        db.l();
                        result = nb.p_2.a;
                    } finally {
                        db.i();
                    }
                } finally {
                    statement.d(stmt);
                }
                return result;
            }
        };
        return a2.f_2.e(this.database, callable, continuation);
    }
}
