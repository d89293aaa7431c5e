/*
 * Sets the presenter field of a RecommendReceiptActivity. injectMembers draws one presenter from
 * the stored provider and passes it to the static injectPresenter, whose only effect is that
 * assignment. Code that already holds a presenter can call injectPresenter itself.
 */
package app.ui.recommendcourse.receipt;

import co.classplus.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendReceiptActivityMembersInjector implements MembersInjector<RecommendReceiptActivity> {
  private final Provider<RecommendReceiptMvpPresenter<RecommendReceiptView>> presenterProvider;

  public RecommendReceiptActivityMembersInjector(Provider<RecommendReceiptMvpPresenter<RecommendReceiptView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecommendReceiptActivity instance) {
    // The provider is consulted on every call, so repeated injection can swap in a different
    // presenter. A null activity throws a NullPointerException at the assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecommendReceiptActivity instance,
      RecommendReceiptMvpPresenter<RecommendReceiptView> presenter) {
    instance.presenter = presenter;
  }
}
