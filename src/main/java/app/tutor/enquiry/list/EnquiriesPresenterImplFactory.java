package app.tutor.enquiry.list;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;

import n.a.c;

/**
 * Creates a new presenter on every get call; nothing is cached.
 */
public final class EnquiriesPresenterImplFactory<V extends EnquiriesView> implements c<EnquiriesPresenterImpl<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<q.c.a0.a> compositeDisposableProvider;

  public EnquiriesPresenterImplFactory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<q.c.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EnquiriesPresenterImpl<V> get() {
    // Each dependency is resolved through its provider at the moment get runs.
    return newPresenterInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends EnquiriesView> EnquiriesPresenterImplFactory<V> newInstance(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<q.c.a0.a> compositeDisposableProvider) {
    return new EnquiriesPresenterImplFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so an instance can be built without a factory and stays in step with the injected
   * constructor.
   */
  public static <V extends EnquiriesView> EnquiriesPresenterImpl<V> newPresenterInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      q.c.a0.a compositeDisposable) {
    return new EnquiriesPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
