/*
 * Produces BasePresenter objects for any MvpView subtype. The three stored providers supply a
 * DataManager, a SchedulerProvider and a CompositeDisposable each time get runs, and
 * newBasePresenter forwards them to the BasePresenter constructor. create and the public
 * constructor do the same wiring, with create adding the generic type. newBasePresenter can be
 * called directly with values already in hand, without going through the providers.
 */
package app.ui.presenter;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;
import app.common.viewmodel.MvpView;
import co.classplus.app.ui.base.BasePresenter;

public final class PresenterFactory<V extends MvpView> implements Provider<BasePresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public PresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BasePresenter<V> get() {
    // Each call constructs a separate BasePresenter. Any reuse of the three dependencies comes
    // from the providers themselves, not from this class.
    return newBasePresenter(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends MvpView> PresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new PresenterFactory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * Arguments pass straight through in constructor order with no checks. V is fixed only by the
   * caller and limited to MvpView subtypes.
   */
  public static <V extends MvpView> BasePresenter<V> newBasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
