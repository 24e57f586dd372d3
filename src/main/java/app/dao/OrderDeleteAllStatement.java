package app.dao;

public final class OrderDeleteAllStatement extends a2.x_2 {
    public OrderDeleteAllStatement(final a2.r_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM `Order`";
    }
}
