package app.ui.presenter;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Direct field write on BaseActivity; replaces any existing presenter.
   */
  public static void injectPresenter(BaseActivity instance, MvpPresenter<MvpView> presenter) {
    instance.presenter = presenter;
  }
}
