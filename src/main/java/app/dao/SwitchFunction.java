/*
 * Wraps EntityDao.updateAll as a one-argument Kotlin function whose argument is the coroutine
 * Continuation, picking by caseIndex which DAO type owner is cast to.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SwitchFunction implements Function1 {
  public final int caseIndex;

  public final List args;

  public final EntityDao owner;

  /**
   * owner must be the DAO type caseIndex names or invoke throws ClassCastException: 0 is
   * DraftDao_Impl, 1 GreetingCardPaperDao_Impl, 2 PostCardPaperDao_Impl, any other value
   * RecipientDaoImpl.
   */
  public SwitchFunction(final EntityDao owner, final List args, final int caseIndex) {
    this.caseIndex = caseIndex;
    this.owner = owner;
    this.args = args;
  }

  /**
   * p1 must be a Continuation; whatever updateAll returns is passed back unchanged.
   */
  @Override
  public final Object invoke(final Object p1) {
    // caseIndex selects which DAO type the shared updateAll runs for
    switch(caseIndex) {
      case 1: GreetingCardPaperDao_Impl _this = (GreetingCardPaperDao_Impl) owner;
      return EntityDao.updateAll(_this, args, (Continuation) p1);
      case 0: DraftDao_Impl _this_1 = (DraftDao_Impl) owner;
      return EntityDao.updateAll(_this_1, args, (Continuation) p1);
      case 2: PostCardPaperDao_Impl _this_2 = (PostCardPaperDao_Impl) owner;
      return EntityDao.updateAll(_this_2, args, (Continuation) p1);
      default: RecipientDaoImpl _this_3 = (RecipientDaoImpl) owner;
      return EntityDao.updateAll(_this_3, args, (Continuation) p1);
    }
  }
}
