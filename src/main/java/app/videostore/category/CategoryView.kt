/*
 * Callbacks the category presenter invokes with fetched categories (possibly null), created
 * sub-categories, or a server error message.
 */
package app.videostore.category

import app.common.viewmodel.MvpView
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.videostore.categories.CategoryResponseModel

interface CategoryView : MvpView{
    fun showSubCategories(subCategory : ArrayList<NameId>)
    fun showCategories(list : ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun showError(errorMsg : String?)
}
