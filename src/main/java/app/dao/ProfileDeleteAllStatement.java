package app.dao;

public final class ProfileDeleteAllStatement extends a2.x_2 {
    public ProfileDeleteAllStatement(a2.r_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "DELETE FROM Profile WHERE 1 = 1";
    }
}
