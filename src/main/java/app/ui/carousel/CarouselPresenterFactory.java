/*
 * Builds CarouselPresenter objects from three providers. get resolves a DataManager, a
 * SchedulerProvider and a CompositeDisposable, then passes them to newCarouselPresenter, which
 * only calls the constructor. create is a generic shorthand for the constructor, so the caller can
 * fix the view type V. newCarouselPresenter also lets code that already holds the three values
 * build a presenter without any provider.
 */
package app.ui.carousel;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

public final class CarouselPresenterFactory<V extends CarouselView> implements Provider<CarouselPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public CarouselPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CarouselPresenter<V> get() {
    // The providers are read in constructor order and a new presenter is built on each call, so
    // nothing is cached here. Whether presenters share one CompositeDisposable depends only on how
    // that provider behaves.
    return newCarouselPresenter(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CarouselView> CarouselPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new CarouselPresenterFactory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * There is no null check, so a null from any provider reaches the constructor unchanged.
   */
  public static <V extends CarouselView> CarouselPresenter<V> newCarouselPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new CarouselPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
