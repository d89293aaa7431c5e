/*
 * Fills the presenter field of a CarouselActivity. injectMembers takes one presenter from the
 * stored provider and hands it to the static injectPresenter, which does nothing but assign the
 * field.
 */
package app.ui.carousel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselActivityMembersInjector implements MembersInjector<CarouselActivity> {
  private final Provider<CarouselMvpPresenter<CarouselView>> presenterProvider;

  public CarouselActivityMembersInjector(Provider<CarouselMvpPresenter<CarouselView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CarouselActivity instance) {
    // The provider is asked again on every call, so injecting the same activity twice can replace
    // its presenter. A null instance fails with a NullPointerException at the assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CarouselActivity instance, CarouselMvpPresenter<CarouselView> presenter) {
    instance.presenter = presenter;
  }
}
