package app.dao;

public final class ContactDeleteByIdStatement extends a2.x_2 {
    @Override
    public final String c() {
        return "DELETE FROM Contact WHERE id = ?";
    }

    public ContactDeleteByIdStatement(a2.r_2 __db) {
        super(__db);
    }
}
