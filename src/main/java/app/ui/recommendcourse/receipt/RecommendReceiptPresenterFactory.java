/*
 * Makes RecommendReceiptPresenter objects for any RecommendReceiptView subtype. The constructor or
 * create stores three providers. get reads them in order and sends a DataManager, a
 * SchedulerProvider and a CompositeDisposable to newRecommendReceiptPresenter, which calls the
 * presenter constructor. Because that method is public and static, a presenter can also be built
 * from values already at hand, without the providers.
 */
package app.ui.recommendcourse.receipt;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

public final class RecommendReceiptPresenterFactory<V extends RecommendReceiptView> implements Provider<RecommendReceiptPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public RecommendReceiptPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecommendReceiptPresenter<V> get() {
    // No caching and no null checks: each call yields a new presenter holding exactly what the
    // providers returned. So a provider that hands out one shared CompositeDisposable makes every
    // presenter use it.
    return newRecommendReceiptPresenter(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only wraps the constructor; the generic method lets V be inferred at the call site instead of
   * being written out.
   */
  public static <V extends RecommendReceiptView> RecommendReceiptPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new RecommendReceiptPresenterFactory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * Argument order must match the RecommendReceiptPresenter constructor: data manager, scheduler
   * provider, then the io.reactivex.disposables.CompositeDisposable value.
   */
  public static <V extends RecommendReceiptView> RecommendReceiptPresenter<V> newRecommendReceiptPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new RecommendReceiptPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
