package app.ui.recommendcourse.receipt;

import javax.inject.Provider;

import app.main.core.data.DataManager;
import app.main.core.util.filestorage.SchedulerProvider;

/**
 * Every get call creates a separate RecommendReceiptPresenter; the factory holds only providers
 * and keeps no built instance.
 */
public final class RecommendReceiptPresenterFactory<V extends RecommendReceiptView> implements n.a.c<RecommendReceiptPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> analyticsHelperProvider;

  public final Provider<q.c.a0.a> compositeDisposableProvider;

  public RecommendReceiptPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> analyticsHelperProvider,
      Provider<q.c.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RecommendReceiptPresenter<V> get() {
    // Providers are read at call time, not at construction, so later changes to what they return
    // affect new presenters.
    return newRecommendReceiptPresenter(dataManagerProvider.get(), analyticsHelperProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RecommendReceiptView> RecommendReceiptPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> analyticsHelperProvider, Provider<q.c.a0.a> compositeDisposableProvider) {
    return new RecommendReceiptPresenterFactory<V>(dataManagerProvider, analyticsHelperProvider, compositeDisposableProvider);
  }

  /**
   * Argument order must match the RecommendReceiptPresenter constructor: data manager, scheduler
   * provider, then the q.c.a0.a value.
   */
  public static <V extends RecommendReceiptView> RecommendReceiptPresenter<V> newRecommendReceiptPresenter(DataManager dataManager, SchedulerProvider analyticsHelper, q.c.a0.a compositeDisposable) {
    return new RecommendReceiptPresenter<V>(dataManager, analyticsHelper, compositeDisposable);
  }
}
