/*
 * Declares what the installments screen asks of its presenter. It covers create, fetch, update and
 * delete requests on a fee record, each taking a caretaker tutor id. It also has getters and
 * setters for the held record, its instalments and the single-or-multiple-students flag, plus
 * amounts and a label derived from them.
 */
package app.feerecord.installments;

import co.classplus.app.data.model.payments.feerecord.FeeRecord;
import co.classplus.app.data.model.payments.feerecord.FeeRecordInstalment;

import java.util.ArrayList;

import app.common.viewmodel.BasePresenterContract;

public interface PaymentsInstallmentsMvpPresenter<V extends PaymentsInstallmentsMvpView> extends BasePresenterContract<V> {
    void deleteFeeRecord(int caretakerTutorId);

    void fetchFeeRecord(int caretakerTutorId);

    void setInstalments(ArrayList<FeeRecordInstalment> instalments);

    void updateFeeRecord(int caretakerTutorId);

    FeeRecord getFeeRecord();

    double getPendingAmount();

    ArrayList<FeeRecordInstalment> getInstalments();

    void setFeeRecord(FeeRecord feeRecord);

    void createFeeRecord(int caretakerTutorId);

    double getTotalPaidAmount();

    void setMultipleStudents(boolean multiple);

    String getStudentsLabel();

    boolean isMultipleStudents();

    double getUnpaidInstalmentsAmount();

}
