/*
 * Builds a code field, an Apply button and an output label in code. A tap sends the typed code to
 * the presenter, which reports back through showCouponResult or showCouponError.
 */
package app.ui.tutor.couponManagement.apply

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import co.classplus.app.ui.base.BaseActivity
import co.classplus.app.ui.tutor.couponManagement.couponModels.CouponBaseModel

/** Applies a coupon code: the code is checked with the server and shown with the id of the coupon found. */
class CouponActivity : BaseActivity(), CouponView {

    lateinit var presenter: CouponPresenterContract<CouponView>
    lateinit var codeInput: EditText
        private set
    lateinit var output: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        codeInput = EditText(this)
        output = TextView(this)
        val apply = Button(this).apply {
            text = "Apply"
            setOnClickListener { presenter.applyCoupon(codeInput.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeInput)
            addView(apply)
            addView(output)
        })
        presenter = appComponent.couponPresenter()
        attach(presenter)
    }

    override fun showCouponResult(couponModel: CouponBaseModel) {
        // The coupon is read as a JSON element, and only an object counts as found; its id field
        // is shown as text, for example "SAVE10: coupon 42". Null data, a null coupon or an
        // element that is not an object all show "No coupon found".
        val coupon = couponModel.data?.coupon
        output.text = if (coupon != null && coupon.isJsonObject) {
            "${codeInput.text}: coupon ${coupon.asJsonObject.get("id").asString}"
        } else {
            "No coupon found"
        }
    }

    override fun showCouponError(couponCode: String) {
        output.text = "Coupon $couponCode could not be applied"
    }
}
