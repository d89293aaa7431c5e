/*
 * Declares the presenter calls a batch detail screen makes: load the batch, load its tab settings,
 * and check the resources feature.
 */
package app.batch.detail

import app.common.viewmodel.BasePresenterContract

interface BatchDetailContract<V : BatchDetailView> : BasePresenterContract<V> {

    fun loadBatchDetail(batchCode: String)

    fun loadTabSettings(batchCode: String)

    fun isResourcesEnabled(): Boolean

}
