/*
 * Maps a response whose data object holds a numeric type together with a survey hash, a deeplink
 * hash and a structured deeplink. Nothing here checks type against which of the other fields is
 * filled, and all four are read independently. An absent type key reads as 0, and the other fields
 * stay null.
 */
package co.classplus.app.data.model.common.SurveyMonkey;

import co.classplus.app.data.model.base.BaseResponseModel;
import co.classplus.app.data.model.common.deeplink.DeeplinkModel;
import com.google.gson.annotations.SerializedName;

public class SurveyMonkeyHash extends BaseResponseModel {

    @SerializedName("data")
    private SurveyData data;

    public SurveyData getData() {
        return data;
    }

    public void setData(SurveyData data) {
        this.data = data;
    }

    public static class SurveyData {

        /** 0 for a survey, above 0 for a deeplink. */
        @SerializedName("type")
        private int type;

        @SerializedName("deeplinkHash")
        private String deeplinkHash;

        /**
         * Nested object mapped into DeeplinkModel, kept separate from the deeplinkHash string
         * above.
         */
        @SerializedName("deeplink")
        private DeeplinkModel deeplink;

        @SerializedName("surveyHash")
        private String surveyHash;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDeeplinkHash() {
            return deeplinkHash;
        }

        public void setDeeplinkHash(String deeplinkHash) {
            this.deeplinkHash = deeplinkHash;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }

        public String getSurveyHash() {
            return surveyHash;
        }

        public void setSurveyHash(String surveyHash) {
            this.surveyHash = surveyHash;
        }
    }
}
