/*
 * Extends BaseResponseModel and maps the fee record found under the response's data key;
 * getFeeRecord returns null when that key is absent or null.
 */
package co.classplus.app.data.model.payments.feerecord;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class FeeRecordModel extends BaseResponseModel {

    @SerializedName("data")
    private FeeRecord feeRecord;

    public FeeRecord getFeeRecord() {
        return feeRecord;
    }

    public void setFeeRecord(FeeRecord feeRecord) {
        this.feeRecord = feeRecord;
    }
}
