/*
 * Supplies EnquiriesPresenterImpl instances for dependency injection. get asks each of the three
 * providers for a value on every call and passes the values to newPresenterInstance, so every get
 * builds a new presenter. newInstance wraps a set of providers into a factory.
 * newPresenterInstance builds a presenter straight from values already at hand.
 */
package app.tutor.enquiry.list;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;


public final class EnquiriesPresenterImplFactory<V extends EnquiriesView> implements Provider<EnquiriesPresenterImpl<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public EnquiriesPresenterImplFactory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EnquiriesPresenterImpl<V> get() {
    // Whether the data manager, schedulers and disposable container are shared between presenters
    // depends on how the supplied providers are scoped.
    return newPresenterInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends EnquiriesView> EnquiriesPresenterImplFactory<V> newInstance(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new EnquiriesPresenterImplFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends EnquiriesView> EnquiriesPresenterImpl<V> newPresenterInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // Goes through the same injected constructor, without involving any provider.
    return new EnquiriesPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
