/*
 * Contract with one action: validating a coupon code.
 */
package app.ui.tutor.couponManagement.apply

import app.common.viewmodel.BasePresenterContract

interface CouponPresenterContract<V : CouponView> : BasePresenterContract<V>{

    fun applyCoupon(couponCode: String)

}
