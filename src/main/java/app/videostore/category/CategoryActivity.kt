/*
 * Shows categories as plain text lines. onCreate asks the presenter for the category id from the
 * intent. showCategories replaces the text with one name per line, and showSubCategories appends
 * the added names below it.
 */
package app.videostore.category

import android.os.Bundle
import android.widget.TextView
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.videostore.categories.CategoryResponseModel
import co.classplus.app.ui.base.BaseActivity

/** A category's sub-categories (the top level for id -1), and the sub-categories added under it. */
class CategoryActivity : BaseActivity(), CategoryView {

    lateinit var presenter: CategoryContract<CategoryView>
    lateinit var output: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        output = TextView(this)
        setContentView(output)
        presenter = appComponent.categoryPresenter()
        attach(presenter)
        presenter.loadCategories(intent.getIntExtra(PARAM_CATEGORY_ID, -1))
    }

    override fun showCategories(list: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        // A null list clears the text, and a null name prints as "null".
        output.text = list.orEmpty().joinToString("\n") { it.name.toString() }
    }

    override fun showSubCategories(subCategory: ArrayList<NameId>) {
        // This appends rather than replaces, so each report adds another "Added" line below the
        // list.
        output.append("\nAdded: " + subCategory.joinToString { it.name.toString() })
    }

    override fun showError(errorMsg: String?) {
        showErrorMessage(errorMsg.orEmpty())
    }

    companion object {
        const val PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID"
    }
}
