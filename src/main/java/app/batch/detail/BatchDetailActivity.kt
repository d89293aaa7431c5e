/*
 * Builds a three-row vertical layout in code, takes its presenter from the app component, attaches
 * it, and starts both loads with the batch code from the intent. Results come back through
 * showBatchDetail and showTabSettings, and each fills its own row.
 */
package app.batch.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.utils.CourseUtils
import co.classplus.app.data.model.batch.list.BatchList
import co.classplus.app.data.model.batch.settings.BatchTabsOrderSettings
import co.classplus.app.ui.base.BaseActivity

/** Batch detail: loads the batch named by EXTRA_BATCH_CODE and its tab order, and shows both. */
class BatchDetailActivity : BaseActivity(), BatchDetailView {

    lateinit var presenter: BatchDetailPresenter<BatchDetailView>
    lateinit var nameView: TextView
    lateinit var tabsView: TextView
    lateinit var resourcesView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameView = TextView(this)
        tabsView = TextView(this)
        // Hidden at first. showBatchDetail decides its visibility, so the row stays hidden until a
        // batch is shown.
        resourcesView = TextView(this).apply { text = "Resources"; visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(tabsView)
            addView(resourcesView)
        })
        presenter = appComponent.batchDetailPresenter()
        attach(presenter)
        // A missing extra becomes an empty code, and both loads still run with it.
        val batchCode = intent.getStringExtra(EXTRA_BATCH_CODE) ?: ""
        presenter.loadBatchDetail(batchCode)
        presenter.loadTabSettings(batchCode)
    }

    override fun showBatchDetail(batchList: BatchList) {
        nameView.text = batchList.name
        // Shown only when the presenter reports resources as enabled; toVisibility turns false
        // into GONE, so the row then takes no space.
        resourcesView.visibility = CourseUtils.toVisibility(presenter.isResourcesEnabled())
    }

    override fun showTabSettings(settings: BatchTabsOrderSettings) {
        // A null data or list leaves the row empty; tabs named Notes and Tests show as "Notes,
        // Tests".
        tabsView.text = settings.data?.list?.joinToString(", ") { it.name } ?: ""
    }

    companion object {
        const val EXTRA_BATCH_CODE = "EXTRA_BATCH_CODE"
    }
}
