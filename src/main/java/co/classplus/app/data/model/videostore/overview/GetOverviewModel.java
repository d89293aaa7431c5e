/*
 * Nests a States type that holds two strings, key and name, each null until it is set or read from
 * JSON. The outer class declares no fields of its own.
 */
package co.classplus.app.data.model.videostore.overview;

import com.google.gson.annotations.SerializedName;

public class GetOverviewModel {

    public static class States {

        @SerializedName("key")
        private String key;

        @SerializedName("name")
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
