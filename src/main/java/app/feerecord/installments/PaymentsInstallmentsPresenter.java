/*
 * Holds one fee record, an instalment list and a multiple-students flag, and sends create, fetch,
 * update and delete requests for that record through the data manager. Each request shows loading,
 * runs on the io scheduler, delivers on the ui scheduler and returns early if the view has gone.
 * On failure it stores the caretaker tutor id in a Bundle and passes an API name to handleError,
 * and onRetry maps that same name back to the method to repeat it. setFeeRecord must be called
 * before any request and before the amount and label getters that read the record.
 */
package app.feerecord.installments;

import android.os.Bundle;
import android.text.TextUtils;

import co.classplus.app.data.model.base.StudentBaseModel;
import co.classplus.app.data.model.payments.feerecord.FeeRecord;
import co.classplus.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.classplus.app.data.network.retrofit.RetrofitException;
import co.classplus.app.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.data.DataManager;
import app.filestorage.constants.IntFlag;
import app.util.constants.TaxType;
import app.filestorage.rx.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

public class PaymentsInstallmentsPresenter<V extends PaymentsInstallmentsMvpView> extends BasePresenter<V> implements PaymentsInstallmentsMvpPresenter<V> {

    /**
     * The record that every request and most getters read; fetchFeeRecord replaces it with the
     * server's copy.
     */
    public FeeRecord feeRecord;
    /**
     * Kept apart from the record's own instalments: the request bodies read
     * feeRecord.getInstalments(), while getUnpaidInstalmentsAmount sums this list.
     */
    public ArrayList<FeeRecordInstalment> instalments;
    /**
     * Chooses how getStudentsLabel names the students; false until setMultipleStudents is called.
     */
    public boolean multipleStudents;


    /**
     * Built by the injection factory, which passes its three collaborators straight up to
     * BasePresenter.
     */
    @Inject
    public PaymentsInstallmentsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void deleteFeeRecord(int caretakerTutorId) {
        getMvpView().showLoading();
        // The invalid flag value becomes a null caretaker id, so a caller with no caretaker sends
        // none, while any other id is sent as is. The subscription is added to the shared
        // composite so it is disposed along with the rest of it.
        getCompositeDisposable().add(getDataManager().deleteFeeRecord(getDataManager().getAccessToken(),
                feeRecord.getId(), caretakerTutorId == IntFlag.INVALID.getValue() ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    // The response may arrive after the screen is gone, and without this check the
                    // calls below would go to a detached view.
                    if (!isViewAttached())
                        return;

                    // Loading is hidden first, then the view is asked to refresh its list and only
                    // then to close.
                    getMvpView().showToast("Record deleted successfully !!");
                    getMvpView().hideLoading();
                    getMvpView().refreshList();
                    getMvpView().closeScreen();
                }, (throwable) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().hideLoading();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    // The caretaker id goes into the bundle so onRetry can repeat this exact
                    // call; the cast assumes every error is a RetrofitException.
                    handleError((RetrofitException) throwable, bundle, "Delete_Fee_Record_API");
                }));
    }

    @Override
    public void fetchFeeRecord(int caretakerTutorId) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getFeeRecord(getDataManager().getAccessToken(),
                feeRecord.getId(), caretakerTutorId == IntFlag.INVALID.getValue() ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    if (!isViewAttached())
                        return;

                    // The server's record replaces the held one before the view is told to show
                    // details, so anything read through getFeeRecord afterwards is the fetched
                    // record.
                    setFeeRecord(response.getFeeRecord());
                    getMvpView().hideLoading();
                    getMvpView().showFeeRecordDetails();
                }, (throwable) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().hideLoading();
                    // Unlike the other requests, a failed fetch also tells the view to show its
                    // error state before the shared error handling runs.
                    getMvpView().showFeeRecordError();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "Get_Fee_Record_API");
                }));
    }

    @Override
    public void setInstalments(ArrayList<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
    }

    @Override
    public void updateFeeRecord(int caretakerTutorId) {
        getMvpView().showLoading();
        // The body is built from feeRecord when the call is made, so edits made to the record
        // beforehand are what get sent, and a retry rebuilds it from the record as it then stands.
        getCompositeDisposable().add(getDataManager().updateFeeRecord(getDataManager().getAccessToken(), buildUpdateRequestBody(), caretakerTutorId == IntFlag.INVALID.getValue() ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().showToast("Record updated successfully !!");
                    getMvpView().hideLoading();
                    // Unlike delete, a successful update closes without asking the view to refresh
                    // a list.
                    getMvpView().closeScreen();

                }, (throwable) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().hideLoading();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "Update_Fee_Record_API");
                }));

    }

    @Override
    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    @Override
    public double getPendingAmount() {
        // Pending is the discounted total minus what has been paid; for example 10000 - 4000 gives
        // 6000.
        return feeRecord.getDiscountedAmount() - feeRecord.getDiscountedAmountPaid();
    }

    @Override
    public ArrayList<FeeRecordInstalment> getInstalments() {
        return instalments;
    }

    /**
     * Turns the held record into the create request. It sends the structure, the chosen students
     * as ids, the batch filter, the select-all flag with the deselected ids, and the name and
     * payer type. It also sends an optional GST type, the discount, the discounted total as
     * amount, the joining date, and one object per instalment.
     */
    public final JsonObject buildCreateRequestBody() {
        JsonObject body = new JsonObject();
        body.addProperty("structureId", feeRecord.getStructureId());
        JsonArray selectedStudents = new JsonArray();
        for (StudentBaseModel student : feeRecord.getLocalSelectedStudents()) {
            selectedStudents.add(student.getStudentId());
        }
        body.add("studentId", selectedStudents);
        // The filter is kept on the record as a JSON array string and parsed back here; a null
        // string yields null, which JsonObject.add stores as JSON null.
        body.add("filterBatchIds", new Gson().fromJson(feeRecord.getLocalFilterString(), JsonArray.class));
        body.addProperty("isAllSelected", feeRecord.getLocalIsAllSelected());

        JsonArray deselectedStudents = new JsonArray();
        for (StudentBaseModel student : feeRecord.getLocalDeselectedStudents()) {
            deselectedStudents.add(student.getStudentId());
        }
        body.add("unselectedIdArr", deselectedStudents);

        body.addProperty("name", feeRecord.getName());
        body.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());
        // When the GST type equals the invalid flag, gstinType is left out of the body rather than
        // sent with that value.
        if (feeRecord.getGstType() != IntFlag.INVALID.getValue()) {
            body.addProperty("gstinType", feeRecord.getGstType());
        }
        body.addProperty("discount", feeRecord.getDiscount());
        body.addProperty("amount", feeRecord.getDiscountedAmount());
        body.addProperty("dateOfJoining", feeRecord.getDateOfJoining());

        JsonArray instalmentsArray = new JsonArray();
        for (FeeRecordInstalment instalment : feeRecord.getInstalments()) {
            JsonObject instalmentObj = new JsonObject();
            // Each instalment sends its discounted amount. Remarks are added only when non-empty,
            // so a null or empty remark leaves the key out.
            instalmentObj.addProperty("instalmentAmount", instalment.getDiscountedAmount());
            if (!TextUtils.isEmpty(instalment.getRemarks()))
                instalmentObj.addProperty("remarks", instalment.getRemarks());
            instalmentObj.addProperty("dueDate", instalment.getDueDate());
            instalmentObj.addProperty("isActive", instalment.getIsActive());
            instalmentObj.addProperty("ezEMIActive", instalment.getEzEMIActive());

            instalmentsArray.add(instalmentObj);
        }
        body.add("instalments", instalmentsArray);

        return body;
    }

    /**
     * Builds the update request from the held record's id, discount, discounted total and payer
     * type, then one array in which new and existing instalments are sent side by side.
     */
    public final JsonObject buildUpdateRequestBody() {
        JsonObject body = new JsonObject();
        body.addProperty("id", feeRecord.getId());
        body.addProperty("discount", feeRecord.getDiscount());
        body.addProperty("amount", feeRecord.getDiscountedAmount());
        body.addProperty("handlingFeePayerType", feeRecord.getHandlingFeePayerType());

        JsonArray instalmentsArray = new JsonArray();
        for (FeeRecordInstalment instalment : feeRecord.getInstalments()) {
            JsonObject instalmentObj = new JsonObject();

            // Only instalments that already exist on the server carry an id
            if(instalment.getId() != 0){
                instalmentObj.addProperty("id", instalment.getId());
                // Paid state is sent only alongside an id, so an instalment with id 0 carries
                // neither.
                instalmentObj.addProperty("isPaid", instalment.getIsPaid());
            }

            instalmentObj.addProperty("instalmentAmount", instalment.getDiscountedAmount());
            if (!TextUtils.isEmpty(instalment.getRemarks()))
                instalmentObj.addProperty("remarks", instalment.getRemarks());
            instalmentObj.addProperty("dueDate", instalment.getDueDate());
            instalmentObj.addProperty("isActive", instalment.getIsActive());
            instalmentObj.addProperty("ezEMIActive", instalment.getEzEMIActive());

            instalmentsArray.add(instalmentObj);
        }
        body.add("instalments", instalmentsArray);

        return body;
    }


    @Override
    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }

    @Override
    public void createFeeRecord(int caretakerTutorId) {
        getMvpView().showLoading();
        // As with update, the body is built at call time, here from the record's local selection
        // fields.
        getCompositeDisposable().add(getDataManager().createFeeRecord(getDataManager().getAccessToken(), buildCreateRequestBody(),
                caretakerTutorId == IntFlag.INVALID.getValue() ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().hideLoading();

                    // If the response carries a created result, the view is handed it to show and
                    // closeScreen is not called here. Otherwise the view toasts, clears the form
                    // and closes.
                    if (response.getData() != null && response.getData().getResult() != null) {
                        getMvpView().showCreatedRecord(response.getData().getResult());
                    } else {
                        getMvpView().showToast("Record created successfully !!");
                        getMvpView().clearForm();
                        getMvpView().closeScreen();
                    }
                }, (throwable) -> {
                    if (!isViewAttached())
                        return;

                    getMvpView().hideLoading();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "Create_Fee_Record_API");
                }));
    }

    @Override
    public double getTotalPaidAmount() {
        // Tax is added on top of the paid amount when fees exclude tax
        if (feeRecord.getTaxType() == TaxType.FEES_EXCLUDING_TAX.getValue()) {
            // Example: 1000 paid at an 18 percent rate gives 1000 + 1000 * 18 / 100 = 1180. With
            // any other tax type the paid amount is returned unchanged.
            return feeRecord.getDiscountedAmountPaid() + (feeRecord.getDiscountedAmountPaid() * getTaxPercentage() / 100);
        }
        return feeRecord.getDiscountedAmountPaid();
    }

    /**
     * The tutor's tax rate in percent, as stored in the session; none stored is no tax.
     */
    public double getTaxPercentage() {
        float tax = getDataManager().getTutorTaxAmount();
        // A negative stored value counts as zero, so the tax added in getTotalPaidAmount is never
        // negative.
        return tax < 0 ? 0 : tax;
    }

    @Override
    public void setMultipleStudents(boolean multiple) {
        multipleStudents = multiple;
    }

    @Override
    public String getStudentsLabel() {
        // With several students, one selected gives just that name, while three selected give a
        // label such as "A and 2 more". With a single student, the record's own student is named.
        if (multipleStudents) {
            if (feeRecord != null && feeRecord.getLocalSelectedStudents().size() == 1)
                return feeRecord.getLocalSelectedStudents().get(0).getName();
            else
                return feeRecord.getLocalSelectedStudents().get(0).getName() +
                        " and " + (feeRecord.getLocalSelectedStudents().size() - 1) + " more";
        } else {
            return feeRecord.getStudent().getName();
        }
    }

    @Override
    public boolean isMultipleStudents() {
        return multipleStudents;
    }

    @Override
    public double getUnpaidInstalmentsAmount() {
        double amount = 0;
        // Sums the discounted amounts of instalments whose paid flag equals NO, and returns 0 for
        // an empty list. For instalments of 2000 unpaid, 3000 paid and 1500 unpaid it returns
        // 3500.
        for (FeeRecordInstalment instalment : instalments) {
            if (instalment.getIsPaid() == IntFlag.NO.getValue())
                amount += instalment.getDiscountedAmount();
        }
        return amount;
    }

    // Repeats the failed request named by apiName
    @Override
    public void onRetry(Bundle bundle, String apiName) {
        // Each request passes its own name to handleError, that name picks a code here, and the
        // code picks the request to repeat with the stored caretaker id. An unknown name leaves
        // the code at -1, so nothing is repeated.
        int requestCode = -1;
        switch (apiName) {
            case "Create_Fee_Record_API":
                requestCode = 0;
                break;
            case "Get_Fee_Record_API":
                requestCode = 1;
                break;
            case "Update_Fee_Record_API":
                requestCode = 2;
                break;
            case "Delete_Fee_Record_API":
                requestCode = 3;
                break;
        }
        switch (requestCode) {
            case 0:
                createFeeRecord(bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case 1:
                fetchFeeRecord(bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case 2:
                updateFeeRecord(bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case 3:
                deleteFeeRecord(bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
        }
    }
}
