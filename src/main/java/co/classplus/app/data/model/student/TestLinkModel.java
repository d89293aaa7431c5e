/*
 * Maps a response whose data key holds an object with a single url string. getData returns null
 * when data is absent, and getUrl returns null when the url key is absent.
 */
package co.classplus.app.data.model.student;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class TestLinkModel extends BaseResponseModel {

    @SerializedName("data")
    private TestLink data;

    public TestLink getData() {
        return data;
    }

    public void setData(TestLink data) {
        this.data = data;
    }

    public static class TestLink {

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
