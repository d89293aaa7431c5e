/*
 * Callbacks through which the batch detail presenter hands the fetched batch and its tab order
 * settings to the screen.
 */
package app.batch.detail

import app.common.viewmodel.MvpView
import co.classplus.app.data.model.batch.list.BatchList
import co.classplus.app.data.model.batch.settings.BatchTabsOrderSettings

interface BatchDetailView : MvpView {

    fun showBatchDetail(batchList: BatchList)

    fun showTabSettings(settings: BatchTabsOrderSettings)

}
