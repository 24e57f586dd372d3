package app.dao;

public final class ClearOrderPagesQuery extends a2.x_2 {
    @Override
    public final String c() {
        return "DELETE FROM OrderPage";
    }

    public ClearOrderPagesQuery(a2.r_2 database) {
        super(database);
    }
}
