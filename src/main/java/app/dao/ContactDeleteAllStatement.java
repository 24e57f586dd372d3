package app.dao;

public final class ContactDeleteAllStatement extends a2.x_2 {
    @Override
    public final String c() {
        return "DELETE FROM Contact";
    }

    public ContactDeleteAllStatement(a2.r_2 __db) {
        super(__db);
    }
}
