/*
 * Nests the category type, an id and a name per category, which GetCategoriesModel uses as the
 * element of its list. The outer class declares no fields of its own.
 */
package co.classplus.app.data.model.videostore.categories;

import com.google.gson.annotations.SerializedName;

public class CategoryResponseModel {

    public static class CategoryResponse {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
