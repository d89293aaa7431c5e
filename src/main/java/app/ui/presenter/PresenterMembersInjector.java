/*
 * Puts a BasePresenterContract typed on MvpView into the presenter field of a BaseActivity.
 * injectMembers fetches that presenter from the provider and delegates to the static
 * injectPresenter, which code holding a ready presenter can also call directly.
 */
package app.ui.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.common.viewmodel.BasePresenterContract;
import app.common.viewmodel.MvpView;

public final class PresenterMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BasePresenterContract<MvpView>> presenterProvider;

  public PresenterMembersInjector(Provider<BasePresenterContract<MvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is queried once per injection, and the result is assigned without any null
    // check.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BaseActivity instance, BasePresenterContract<MvpView> presenter) {
    instance.presenter = presenter;
  }
}
