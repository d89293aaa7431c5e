/*
 * Supplies a RecommendCourseActivity with its presenter. The constructor stores a provider,
 * injectMembers asks it for one presenter per call, and the static injectPresenter assigns that
 * presenter to the activity's presenter field.
 */
package app.ui.recommendcourse;

import co.classplus.app.ui.common.videostore.recommendCourse.RecommendCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendCourseActivityMembersInjector implements MembersInjector<RecommendCourseActivity> {
  private final Provider<RecommendCourseMvpPresenter<RecommendCourseView>> presenterProvider;

  public RecommendCourseActivityMembersInjector(Provider<RecommendCourseMvpPresenter<RecommendCourseView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecommendCourseActivity instance) {
    // A second injection replaces the field with whatever the provider returns next. A null
    // activity throws a NullPointerException at the assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecommendCourseActivity instance,
      RecommendCourseMvpPresenter<RecommendCourseView> presenter) {
    instance.presenter = presenter;
  }
}
