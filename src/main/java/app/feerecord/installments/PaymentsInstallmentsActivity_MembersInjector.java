package app.feerecord.installments;

import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the activity's field, so the field must stay non-private and
 * assignable.
 */
public final class PaymentsInstallmentsActivity_MembersInjector implements MembersInjector<PaymentsInstallmentsActivity> {
  public static void injectPresenter(PaymentsInstallmentsActivity instance,
      PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView> presenter) {
    instance.presenter = presenter;
  }
}
