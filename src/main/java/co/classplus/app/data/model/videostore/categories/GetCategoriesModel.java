/*
 * Maps a category list response: data holds an object whose categories key is an array, and Gson
 * turns each entry into a CategoryResponse with an id and a name. The list is null, not empty,
 * when the categories key is absent. getCategories returns the stored list itself, so changes made
 * through it change this model.
 */
package co.classplus.app.data.model.videostore.categories;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCategoriesModel extends BaseResponseModel {

    @SerializedName("data")
    private CategoriesData data;

    public CategoriesData getData() {
        return data;
    }

    public void setData(CategoriesData data) {
        this.data = data;
    }

    public static class CategoriesData {

        @SerializedName("categories")
        private ArrayList<CategoryResponseModel.CategoryResponse> categories;

        public ArrayList<CategoryResponseModel.CategoryResponse> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<CategoryResponseModel.CategoryResponse> categories) {
            this.categories = categories;
        }
    }
}
