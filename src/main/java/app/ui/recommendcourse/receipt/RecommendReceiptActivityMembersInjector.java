package app.ui.recommendcourse.receipt;

import co.classplus.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity;

import dagger.MembersInjector;

public final class RecommendReceiptActivityMembersInjector implements MembersInjector<RecommendReceiptActivity> {
  /**
   * Writes the presenter straight into the activity field, replacing whatever was there; the field
   * must be accessible from here.
   */
  public static void injectPresenter(RecommendReceiptActivity instance,
      RecommendReceiptMvpPresenter<RecommendReceiptView> presenter) {
    instance.presenter = presenter;
  }
}
