/*
 * Base presenter contract for any view type, adding no members.
 */
package app.batchlist.presenter.generic

import app.common.viewmodel.BasePresenterContract

interface GenericContract<V : Any> : BasePresenterContract<V> {

}
