/*
 * Callbacks for coupon details: show an item with a progress value, show the info, and update an
 * item with two add flags.
 */
package app.ui.tutor.couponManagement.details

import app.common.viewmodel.MvpView
import app.ui.tutor.couponManagement.models.CouponInfo
import app.ui.tutor.couponManagement.models.CouponItem

interface CouponDetailsView : MvpView {

    fun showCouponItem(couponItem: CouponItem?, couponProgress: Int)

    fun showCouponInfo(couponInfo: CouponInfo)

    fun updateCouponItem(couponItem: CouponItem?, shouldAdd: Boolean?, isAddComplete: Boolean)

}
