/*
 * Callbacks that receive either the validated coupon model or the code that failed.
 */
package app.ui.tutor.couponManagement.apply

import app.common.viewmodel.MvpView
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponBaseModel

interface CouponView : MvpView {

    fun showCouponResult(couponModel: CouponBaseModel)

    fun showCouponError(couponCode: String)

}
