package app.dao;

public final class RecipientDraftDeleteQuery extends a2.x_2 {
  public RecipientDraftDeleteQuery(final a2.r_2 __db) {
    super(__db);
  }

  @Override
  public final String c() {
    final String query = "DELETE FROM RecipientDraft WHERE parentId = ?";
    return query;
  }
}
