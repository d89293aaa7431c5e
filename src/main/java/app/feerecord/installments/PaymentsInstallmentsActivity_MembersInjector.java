/*
 * Fills the presenter field of a PaymentsInstallmentsActivity. The constructor keeps a provider,
 * and injectMembers asks it for a presenter on each call and passes that to the static
 * injectPresenter. injectPresenter can also be called directly with a ready presenter, skipping
 * the provider.
 */
package app.feerecord.installments;

import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentsInstallmentsActivity_MembersInjector implements MembersInjector<PaymentsInstallmentsActivity> {
  private final Provider<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> presenterProvider;

  public PaymentsInstallmentsActivity_MembersInjector(Provider<PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentsInstallmentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentsInstallmentsActivity instance,
      PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> presenter) {
    instance.presenter = presenter;
  }
}
