package app.ui.presenter;

import javax.inject.Provider;

import app.main.core.data.DataManager;
import app.main.core.util.filestorage.SchedulerProvider;

/**
 * Produces a plain BasePresenter, a new one for every get call, with no instance kept.
 */
public final class PresenterFactory<V extends MvpView> implements n.a.c<BasePresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> analyticsHelperProvider;

  public final Provider<q.c.a0.a> compositeDisposableProvider;

  public PresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> analyticsHelperProvider,
      Provider<q.c.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BasePresenter<V> get() {
    // All three providers are queried on each call, in constructor argument order.
    return newBasePresenter(dataManagerProvider.get(), analyticsHelperProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends MvpView> PresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> analyticsHelperProvider, Provider<q.c.a0.a> compositeDisposableProvider) {
    return new PresenterFactory<V>(dataManagerProvider, analyticsHelperProvider, compositeDisposableProvider);
  }

  /**
   * Forwards the arguments unchanged to the BasePresenter constructor.
   */
  public static <V extends MvpView> BasePresenter<V> newBasePresenter(DataManager dataManager, SchedulerProvider analyticsHelper, q.c.a0.a compositeDisposable) {
    return new BasePresenter<V>(dataManager, analyticsHelper, compositeDisposable);
  }
}
