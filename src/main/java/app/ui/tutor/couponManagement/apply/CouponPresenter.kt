/*
 * Presenter that validates a coupon code. It builds a body holding the access token, the code and
 * a query string, sends it through validateCoupon on the io scheduler and handles the reply on the
 * ui scheduler. A reply with errors shows the first message, another non-null reply goes to
 * showCouponResult, and a null reply or a failed call calls showCouponError with the code.
 */
package app.ui.tutor.couponManagement.apply

import co.classplus.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.data.DataManager
import app.filestorage.rx.SchedulerProvider

class CouponPresenter<V : CouponView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CouponPresenterContract<V>{


    override fun applyCoupon(couponCode: String) {
        compositeDisposable.add(
                dataManager.validateCoupon(buildCouponRequest(couponCode))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            // Server-side errors are shown as a message when a view is attached
                            if (it?.errors != null && isViewAttached) {
                                // Only the first error's message is shown.
                                mvpView.showMessage(it.errors!![0].message)
                            } else if (it != null) {
                                mvpView.showCouponResult(it)
                            } else {
                                mvpView.showCouponError(couponCode)
                            }
                        }, {
                            // A failed call is reported the same way as a null reply.
                            mvpView.showCouponError(couponCode)

                        })
        )
    }

    // GraphQL query with a mapper that turns a missing coupon into an empty list
    var couponQuery = "query(\$token : String! ,\$code : String!){\n" +
            "  withAuth(token:\$token){\n" +
            "    user{\n" +
            "      coupon(code:\$code)\n" +
            "      {\n" +
            "        id\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "mapper<safejs-\n" +
            "       if(!data.withAuth.user.coupon){\n" +
            "       return {data:{coupon:[]}} }\n" +
            "      return {data: {coupon: data.withAuth.user.coupon}} -js>"

    /**
     * Body shape: {variables:{token, code}, query: couponQuery}; e.g. code "ABC" is sent as
     * variables.code.
     */
    fun buildCouponRequest(couponCode: String): JsonObject {
        val couponRequest = JsonObject()
        val variables = JsonObject()
        // The token is read on each call, so every request carries the current value.
        variables.addProperty("token", dataManager.getAccessToken())
        variables.addProperty("code", couponCode)
        couponRequest.add("variables", variables)
        couponRequest.addProperty("query", couponQuery)
        return couponRequest
    }
}
