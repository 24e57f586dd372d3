package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.Contact;

import com.wellevex.pokamax.data.ContactId;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactDaoImpl extends ContactDaoBase {
    public final TypeConverters __converters = new TypeConverters();
    public final a2.r_2 db;
    public final a2.i_2 insertAdapter;
    public final a2.i_2 deleteAdapter;
    public final a2.i_2 updateAdapter;
    public final ContactDeleteByIdStatement deleteByIdStatement;
    public final ContactDeleteAllStatement deleteAllStatement;

    public ContactDaoImpl(a2.r_2 __db) {
        super("Contact", __db);
        this.db = __db;
        this.insertAdapter = new a2.i_2(__db, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Contact` (`id`,`birthday`,`company`,`title`,`firstname`,`lastname`,`street`,`zip`,`city`,`state`,`countryId`,`country`,`locationUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Contact entity = (Contact) o;
                Integer _tmp2 = TypeConverters.toInt(entity.id);
                if (_tmp2 == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp2.intValue());
                }
                LocalDate birthday = entity.birthday;
                Long _tmp;
                if (birthday != null) {
                    _tmp = Long.valueOf(birthday.toEpochDay());
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, _tmp.longValue());
                }
                String company = entity.company;
                if (company == null) {
                    statement.H(3);
                } else {
                    statement.u(3, company);
                }
                String title = entity.title;
                if (title == null) {
                    statement.H(4);
                } else {
                    statement.u(4, title);
                }
                String firstname = entity.firstname;
                if (firstname == null) {
                    statement.H(5);
                } else {
                    statement.u(5, firstname);
                }
                String lastname = entity.lastname;
                if (lastname == null) {
                    statement.H(6);
                } else {
                    statement.u(6, lastname);
                }
                String street = entity.street;
                if (street == null) {
                    statement.H(7);
                } else {
                    statement.u(7, street);
                }
                String zip = entity.zip;
                if (zip == null) {
                    statement.H(8);
                } else {
                    statement.u(8, zip);
                }
                String city = entity.city;
                if (city == null) {
                    statement.H(9);
                } else {
                    statement.u(9, city);
                }
                String state = entity.state;
                if (state == null) {
                    statement.H(10);
                } else {
                    statement.u(10, state);
                }
                statement.i0(11, (long)entity.countryId);
                String country = entity.country;
                if (country == null) {
                    statement.H(12);
                } else {
                    statement.u(12, country);
                }
                String locationUrl = entity.locationUrl;
                if (locationUrl == null) {
                    statement.H(13);
                } else {
                    statement.u(13, locationUrl);
                }
            }
        };
        this.deleteAdapter = new a2.i_2(__db, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Contact` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Contact entity = (Contact) o;
                Integer _tmp = TypeConverters.toInt(entity.id);
                if (_tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp.intValue());
                }
            }
        };
        this.updateAdapter = new a2.i_2(__db, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Contact` SET `id` = ?,`birthday` = ?,`company` = ?,`title` = ?,`firstname` = ?,`lastname` = ?,`street` = ?,`zip` = ?,`city` = ?,`state` = ?,`countryId` = ?,`country` = ?,`locationUrl` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Contact entity = (Contact) o;
                Integer _tmp2 = TypeConverters.toInt(entity.id);
                if (_tmp2 == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, (long)_tmp2.intValue());
                }
                LocalDate birthday = entity.birthday;
                Long _tmp;
                if (birthday != null) {
                    _tmp = Long.valueOf(birthday.toEpochDay());
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, _tmp.longValue());
                }
                String company34 = entity.company;
                if (company34 == null) {
                    statement.H(3);
                } else {
                    statement.u(3, company34);
                }
                String title2 = entity.title;
                if (title2 == null) {
                    statement.H(4);
                } else {
                    statement.u(4, title2);
                }
                String firstname2 = entity.firstname;
                if (firstname2 == null) {
                    statement.H(5);
                } else {
                    statement.u(5, firstname2);
                }
                String lastname2 = entity.lastname;
                if (lastname2 == null) {
                    statement.H(6);
                } else {
                    statement.u(6, lastname2);
                }
                String street2 = entity.street;
                if (street2 == null) {
                    statement.H(7);
                } else {
                    statement.u(7, street2);
                }
                String zip3 = entity.zip;
                if (zip3 == null) {
                    statement.H(8);
                } else {
                    statement.u(8, zip3);
                }
                String city4 = entity.city;
                if (city4 == null) {
                    statement.H(9);
                } else {
                    statement.u(9, city4);
                }
                String state3 = entity.state;
                if (state3 == null) {
                    statement.H(10);
                } else {
                    statement.u(10, state3);
                }
                statement.i0(11, (long)entity.countryId);
                String country2 = entity.country;
                if (country2 == null) {
                    statement.H(12);
                } else {
                    statement.u(12, country2);
                }
                String locationUrl = entity.locationUrl;
                if (locationUrl == null) {
                    statement.H(13);
                } else {
                    statement.u(13, locationUrl);
                }
                Integer _tmp3 = TypeConverters.toInt(entity.id);
                if (_tmp3 == null) {
                    statement.H(14);
                } else {
                    statement.i0(14, (long)_tmp3.intValue());
                }
            }
        };
        this.deleteByIdStatement = new ContactDeleteByIdStatement(__db);
        this.deleteAllStatement = new ContactDeleteAllStatement(__db);
    }

    // Maps the current cursor row to a Contact; columns missing from the result read as null (countryId as 0).
    public static Contact readContact(ContactDaoImpl dao, Cursor cursor) {
        ContactId contactId;
        LocalDate birthday;
        String company;
        String title;
        String firstname;
        String lastname;
        String street;
        String zip;
        String city;
        String state;
        String country;
        String locationUrl;
        int columnIndex = e2.a_2.a(cursor, "id");
        int columnIndex2 = e2.a_2.a(cursor, "birthday");
        int columnIndex3 = e2.a_2.a(cursor, "company");
        int columnIndex4 = e2.a_2.a(cursor, "title");
        int columnIndex5 = e2.a_2.a(cursor, "firstname");
        int columnIndex6 = e2.a_2.a(cursor, "lastname");
        int columnIndex7 = e2.a_2.a(cursor, "street");
        int columnIndex8 = e2.a_2.a(cursor, "zip");
        int columnIndex9 = e2.a_2.a(cursor, "city");
        int columnIndex10 = e2.a_2.a(cursor, "state");
        int columnIndex11 = e2.a_2.a(cursor, "countryId");
        int columnIndex12 = e2.a_2.a(cursor, "country");
        int columnIndex13 = e2.a_2.a(cursor, "locationUrl");
        if (columnIndex == -1) {
            contactId = null;
        } else {
            Integer id;
            if (cursor.isNull(columnIndex)) {
                id = null;
            } else {
                id = Integer.valueOf(cursor.getInt(columnIndex));
            }
            contactId = TypeConverters.toContactId(id);
        }
        if (columnIndex2 == -1) {
            birthday = null;
        } else {
            Long epochDay;
            if (cursor.isNull(columnIndex2)) {
                epochDay = null;
            } else {
                epochDay = Long.valueOf(cursor.getLong(columnIndex2));
            }
            birthday = TypeConverters.toLocalDate(epochDay);
        }
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            company = null;
        } else {
            company = cursor.getString(columnIndex3);
        }
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            title = null;
        } else {
            title = cursor.getString(columnIndex4);
        }
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            firstname = null;
        } else {
            firstname = cursor.getString(columnIndex5);
        }
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            lastname = null;
        } else {
            lastname = cursor.getString(columnIndex6);
        }
        if (columnIndex7 == -1 || cursor.isNull(columnIndex7)) {
            street = null;
        } else {
            street = cursor.getString(columnIndex7);
        }
        if (columnIndex8 == -1 || cursor.isNull(columnIndex8)) {
            zip = null;
        } else {
            zip = cursor.getString(columnIndex8);
        }
        if (columnIndex9 == -1 || cursor.isNull(columnIndex9)) {
            city = null;
        } else {
            city = cursor.getString(columnIndex9);
        }
        if (columnIndex10 == -1 || cursor.isNull(columnIndex10)) {
            state = null;
        } else {
            state = cursor.getString(columnIndex10);
        }
        int countryId;
        if (columnIndex11 == -1) {
            countryId = 0;
        } else {
            countryId = cursor.getInt(columnIndex11);
        }
        if (columnIndex12 == -1 || cursor.isNull(columnIndex12)) {
            country = null;
        } else {
            country = cursor.getString(columnIndex12);
        }
        if (columnIndex13 == -1 || cursor.isNull(columnIndex13)) {
            locationUrl = null;
        } else {
            locationUrl = cursor.getString(columnIndex13);
        }
        return new Contact(contactId, birthday, company, title, firstname, lastname, street, zip, city, state, countryId, country, locationUrl);
    }

    @Override
    public final Object updateRow(Object o, rb.d_2 continuation) {
        Contact contact = (Contact) o;
        ContactUpdateRowCallable callable = new ContactUpdateRowCallable(this, contact);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object insert(Object o, rb.d_2 continuation) {
        Contact contact = (Contact) o;
        ContactInsertCallable callable = new ContactInsertCallable(this, contact);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object insertList(List list, BaseDao.SaveAllContinuation continuation) {
        ContactInsertListCallable callable = new ContactInsertListCallable(this, list);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object queryList(g2.a_2 query, tb.c_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        ContactQueryListCallable callable = new ContactQueryListCallable(this, query);
        return a2.f_2.f(db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeList(g2.a_2 query) {
        String[] tables = {"Profile"};
        ContactObserveListCallable callable = new ContactObserveListCallable(this, query);
        return a2.f_2.c(db, false, tables, callable);
    }

    @Override
    public final Object insertNew(List<? extends Contact> list, rb.d_2<? super nb.p_2> continuation) {
        ContactInsertNewTransaction transaction = new ContactInsertNewTransaction(this, list, 0);
        return a2.t_2.a(db, transaction, continuation);
    }

    @Override
    public final Object queryOne(g2.a_2 query, rb.d_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        ContactQueryOneCallable callable = new ContactQueryOneCallable(this, query);
        return a2.f_2.f(db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeOne(g2.a_2 query) {
        String[] tables = {"Profile"};
        ContactObserveOneCallable callable = new ContactObserveOneCallable(this, query);
        return a2.f_2.c(db, false, tables, callable);
    }

    @Override
    public final Object update(Object o, rb.d_2 continuation) {
        Contact contact = (Contact) o;
        ContactUpdateCallable callable = new ContactUpdateCallable(this, contact);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object updateList(List list, BaseDao.SaveAllContinuation continuation) {
        ContactUpdateListCallable callable = new ContactUpdateListCallable(this, list);
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object upsert(Object o, rb.d_2 continuation) {
        Contact contact = (Contact) o;
        ContactUpsertTransaction transaction = new ContactUpsertTransaction(this, contact, 0);
        return a2.t_2.a(db, transaction, continuation);
    }

    @Override
    public final Object updateAll(List<? extends Contact> list, rb.d_2<? super nb.p_2> continuation) {
        ContactUpdateAllTransaction transaction = new ContactUpdateAllTransaction(this, list, 0);
        return a2.t_2.a(db, transaction, continuation);
    }

    @Override
    public final Object deleteAll(rb.d_2<? super nb.p_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ContactDaoImpl dao = ContactDaoImpl.this;
                a2.x_2 deleteAllStatement = dao.deleteAllStatement;
                a2.r_2 db = dao.db;
                g2.f_2 stmt = deleteAllStatement.a();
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
                    deleteAllStatement.d(stmt);
                }
                return result;
            }
        };
        return a2.f_2.e(db, callable, continuation);
    }

    @Override
    public final Object deleteById(ContactId id, DeleteByIdContinuation continuation) {
        ContactDeleteByIdCallable callable = new ContactDeleteByIdCallable(this, id);
        return a2.f_2.e(db, callable, continuation);
    }
}
