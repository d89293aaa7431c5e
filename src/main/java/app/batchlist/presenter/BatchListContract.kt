/*
 * Ties the base presenter contract to views that can show batches.
 */
package app.batchlist.presenter

import app.common.viewmodel.BasePresenterContract

interface BatchListContract<V : BatchListView> : BasePresenterContract<V>
