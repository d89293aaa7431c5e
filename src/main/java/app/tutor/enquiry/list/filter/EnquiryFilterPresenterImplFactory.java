/*
 * Supplies EnquiryFilterPresenterImpl instances for dependency injection. get takes one value from
 * each of the three providers on every call and builds a new presenter through
 * newPresenterInstance. newInstance wraps providers into a factory, and newPresenterInstance
 * builds a presenter directly from values already in hand.
 */
package app.tutor.enquiry.list.filter;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;


public final class EnquiryFilterPresenterImplFactory<V extends EnquiryFilterView> implements Provider<EnquiryFilterPresenterImpl<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public EnquiryFilterPresenterImplFactory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EnquiryFilterPresenterImpl<V> get() {
    // Each call returns a new presenter; whether its dependencies are shared depends on how the
    // supplied providers are scoped.
    return newPresenterInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends EnquiryFilterView> EnquiryFilterPresenterImplFactory<V> newInstance(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new EnquiryFilterPresenterImplFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends EnquiryFilterView> EnquiryFilterPresenterImpl<V> newPresenterInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // Goes through the same injected constructor, without any provider.
    return new EnquiryFilterPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
