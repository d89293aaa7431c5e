/*
 * Creates presenters for dependency injection. It keeps one provider each for the data manager,
 * scheduler provider and composite disposable. Each get() pulls a value from all three and passes
 * them to newInstance, which calls the injected constructor. create builds the factory from those
 * providers, and the view type parameter is only carried through to the presenter, so the caller
 * fixes it.
 */
package app.feerecord.installments;

import javax.inject.Provider;

import app.data.DataManager;
import app.filestorage.rx.SchedulerProvider;


import io.reactivex.disposables.CompositeDisposable;

public final class PaymentsInstallmentsPresenter_Factory<V extends PaymentsInstallmentsMvpView> implements Provider<PaymentsInstallmentsPresenter<V>> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentsInstallmentsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends PaymentsInstallmentsMvpView> PaymentsInstallmentsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentsInstallmentsPresenter_Factory<V>(dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  public static <V extends PaymentsInstallmentsMvpView> PaymentsInstallmentsPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PaymentsInstallmentsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public PaymentsInstallmentsPresenter<V> get() {
    // Nothing is cached, so each call returns a new presenter, though its collaborators are
    // whatever the providers hand back, shared or not.
    return newInstance(dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }
}
