/*
 * Maps a response whose data object carries a list of batch timings, layered on BaseResponseModel.
 * Callers reach the list through getData().getTimings(), and either step returns null when its key
 * is missing from the JSON.
 */
package co.classplus.app.data.model.batch.batchtiming;

import co.classplus.app.data.model.base.BaseResponseModel;
import co.classplus.app.data.model.batch.overview.Timing;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BatchTimingModel extends BaseResponseModel {

    @SerializedName("data")
    private BatchTimingData data;

    public BatchTimingData getData() {
        return data;
    }

    public void setData(BatchTimingData data) {
        this.data = data;
    }

    public static class BatchTimingData {

        @SerializedName("timings")
        private ArrayList<Timing> timings;

        public ArrayList<Timing> getTimings() {
            return timings;
        }

        public void setTimings(ArrayList<Timing> timings) {
            this.timings = timings;
        }
    }
}
