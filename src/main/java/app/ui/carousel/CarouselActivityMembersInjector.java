package app.ui.carousel;

import dagger.MembersInjector;

public final class CarouselActivityMembersInjector implements MembersInjector<CarouselActivity> {
  /**
   * Assigns the presenter field directly, replacing any earlier value.
   */
  public static void injectPresenter(CarouselActivity instance, CarouselMvpPresenter<CarouselView> presenter) {
    instance.presenter = presenter;
  }
}
