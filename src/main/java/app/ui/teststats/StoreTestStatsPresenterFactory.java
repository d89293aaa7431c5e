/*
 * Builds StoreTestStatsPresenter objects for any StoreTestStatsView subtype. get resolves a
 * DataManager, a SchedulerProvider and a CompositeDisposable from the three stored providers and
 * hands them to newStoreTestStatsPresenter, which calls the constructor in the same order. create
 * mirrors the constructor with an inferred V. The static builder also serves code that already has
 * the three values.
 */
package app.ui.teststats;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

public final class StoreTestStatsPresenterFactory<V extends StoreTestStatsView> implements Provider<StoreTestStatsPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public StoreTestStatsPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StoreTestStatsPresenter<V> get() {
    // A new presenter results from each call, and the dependencies are passed on exactly as the
    // providers return them, nulls included.
    return newStoreTestStatsPresenter(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StoreTestStatsView> StoreTestStatsPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new StoreTestStatsPresenterFactory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * V is limited only to StoreTestStatsView subtypes and is chosen by the caller; nothing here
   * ties it to a specific view.
   */
  public static <V extends StoreTestStatsView> StoreTestStatsPresenter<V> newStoreTestStatsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new StoreTestStatsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
