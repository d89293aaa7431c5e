package app.ui.recommendcourse;

import co.classplus.app.ui.common.videostore.recommendCourse.RecommendCourseActivity;

import dagger.MembersInjector;

public final class RecommendCourseActivityMembersInjector implements MembersInjector<RecommendCourseActivity> {
  /**
   * Assigns the presenter field directly, so it must be visible to this package; it overwrites any
   * value set earlier.
   */
  public static void injectPresenter(RecommendCourseActivity instance,
      RecommendCourseMvpPresenter<RecommendCourseView> presenter) {
    instance.presenter = presenter;
  }
}
