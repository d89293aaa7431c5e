/*
 * Declares the two category operations a presenter offers on top of the base presenter contract.
 */
package app.videostore.category

import app.common.viewmodel.BasePresenterContract
import app.common.viewmodel.MvpView

interface CategoryContract<V : MvpView> : BasePresenterContract<V> {
    fun loadCategories(categoryId: Int)
    fun createSubCategory(categoryId: Int, name: String)
}
