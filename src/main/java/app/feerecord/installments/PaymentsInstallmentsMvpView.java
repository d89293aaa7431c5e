/*
 * Callbacks the presenter uses to drive the installments screen after each fee record request
 * succeeds or fails.
 */
package app.feerecord.installments;

import app.common.viewmodel.MvpView;
import app.feemanagement.FeeRecordCreateResult;

public interface PaymentsInstallmentsMvpView extends MvpView {
    void clearForm();

    void closeScreen();

    void refreshList();

    void showCreatedRecord(FeeRecordCreateResult createdRecord);

    void showFeeRecordDetails();

    void showFeeRecordError();
}
