package app.ui.teststats;

import co.classplus.app.ui.common.videostore.teststats.StoreTestStatsActivity;

import dagger.MembersInjector;

public final class StoreTestStatsActivityMembersInjector implements MembersInjector<StoreTestStatsActivity> {
  /**
   * Sets the activity's presenter field directly; a second call replaces the first presenter
   * without any cleanup.
   */
  public static void injectPresenter(StoreTestStatsActivity instance,
      StoreTestStatsMvpPresenter<StoreTestStatsView> presenter) {
    instance.presenter = presenter;
  }
}
