/*
 * Wraps a data payload of type T; Gson needs the full parameterized type, as from a TypeToken, to
 * build T.
 */
package co.classplus.app.data.model.batch.list;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class BatchDetailResponseModel<T> extends BaseResponseModel {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
