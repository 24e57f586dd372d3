package app.dao;

public final class FrontImageDeleteQuery extends a2.x_2 {
  public FrontImageDeleteQuery(final a2.r_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final String query = "DELETE FROM FrontImage WHERE parentId = ?";
    return query;
  }
}
