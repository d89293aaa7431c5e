/*
 * Gives a StoreTestStatsActivity its presenter. The stored provider supplies one presenter per
 * injectMembers call, and the static injectPresenter writes it into the activity's presenter field
 * without checks.
 */
package app.ui.teststats;

import co.classplus.app.ui.common.videostore.teststats.StoreTestStatsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreTestStatsActivityMembersInjector implements MembersInjector<StoreTestStatsActivity> {
  private final Provider<StoreTestStatsMvpPresenter<StoreTestStatsView>> presenterProvider;

  public StoreTestStatsActivityMembersInjector(Provider<StoreTestStatsMvpPresenter<StoreTestStatsView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StoreTestStatsActivity instance) {
    // Every injection asks the provider again, so the field holds only the most recently supplied
    // presenter. A null activity throws a NullPointerException at the assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StoreTestStatsActivity instance,
      StoreTestStatsMvpPresenter<StoreTestStatsView> presenter) {
    instance.presenter = presenter;
  }
}
