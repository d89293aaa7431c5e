/*
 * Maps a response body whose data object holds a result, alongside the message inherited from
 * BaseResponseModel. Gson fills the fields by their serialized names.
 */
package app.ui.tutor.payments.record;

import app.feemanagement.FeeRecordCreateResult;
import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class FeeRecordResponse extends BaseResponseModel {

    @SerializedName("data")
    private FeeRecordData data;

    public FeeRecordData getData() {
        return data;
    }

    public void setData(FeeRecordData data) {
        this.data = data;
    }

    /**
     * Either level stays null when the body lacks data or result.
     */
    public static class FeeRecordData {

        @SerializedName("result")
        private FeeRecordCreateResult result;

        public FeeRecordCreateResult getResult() {
            return result;
        }

        public void setResult(FeeRecordCreateResult result) {
            this.result = result;
        }
    }
}
