/*
 * Maps a body whose data object holds a list of NameId entries, next to the inherited message.
 */
package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NameIdModel extends BaseResponseModel {

    @SerializedName("data")
    private NameIdData data;

    public NameIdData getData() {
        return data;
    }

    public void setData(NameIdData data) {
        this.data = data;
    }

    public static class NameIdData {

        /**
         * The list stays null, not empty, when the JSON omits it or data is absent.
         */
        @SerializedName("list")
        private ArrayList<NameId> list;

        public ArrayList<NameId> getList() {
            return list;
        }

        public void setList(ArrayList<NameId> list) {
            this.list = list;
        }
    }
}
