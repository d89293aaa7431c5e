/*
 * Creates RecommendPresenter objects whose view type is any RecommendCourseView subtype. The three
 * public provider fields are filled once by the constructor or by create. Each get then resolves a
 * DataManager, a SchedulerProvider and a CompositeDisposable and routes them through
 * newRecommendPresenter. That static method is also open to callers that hold the three values and
 * want a presenter without any provider.
 */
package app.ui.recommendcourse;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

public final class RecommendPresenterFactory<V extends RecommendCourseView> implements Provider<RecommendPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public RecommendPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecommendPresenter<V> get() {
    // A fresh presenter is built on every call and none is cached. Whether several presenters
    // share one CompositeDisposable is decided solely by that provider.
    return newRecommendPresenter(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Same result as the constructor; the static generic form lets the caller fix V through
   * inference.
   */
  public static <V extends RecommendCourseView> RecommendPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new RecommendPresenterFactory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * Parameters go unchanged into the RecommendPresenter constructor in the same order.
   */
  public static <V extends RecommendCourseView> RecommendPresenter<V> newRecommendPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new RecommendPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
