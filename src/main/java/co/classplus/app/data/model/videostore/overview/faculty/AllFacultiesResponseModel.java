/*
 * Maps a response whose data key holds the faculty listing object. getAllFacultiesModel returns
 * null when data is absent or null.
 */
package co.classplus.app.data.model.videostore.overview.faculty;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class AllFacultiesResponseModel extends BaseResponseModel {

    @SerializedName("data")
    private AllFacultiesModel allFacultiesModel;

    public AllFacultiesModel getAllFacultiesModel() {
        return allFacultiesModel;
    }

    public void setAllFacultiesModel(AllFacultiesModel allFacultiesModel) {
        this.allFacultiesModel = allFacultiesModel;
    }
}
