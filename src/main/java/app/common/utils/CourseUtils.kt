package app.common.utils

import android.view.View
import app.filestorage.constants.IntFlag
import co.classplus.app.data.network.retrofit.RetrofitException
import retrofit2.Response

/**
 * Small checks shared by presenters, view models and adapters: ids, yes/no flags, text and
 * visibility.
 */
object CourseUtils {

    /** True for the INVALID marker (-1) that stands for a missing id or value. */
    fun isInvalid(value: Int): Boolean = value == IntFlag.INVALID.value

    /**
     * The same check as isInvalid, under the name used for ids.
     */
    fun isInvalidId(id: Int): Boolean = isInvalid(id)

    /** Server flags are ints; only YES counts as true, so null reads as NO. */
    fun isTrue(flag: Int?): Boolean = flag == IntFlag.YES.value

    /**
     * Null is not YES, so isFalse(null) is true.
     */
    fun isFalse(flag: Int?): Boolean = !isTrue(flag)

    fun isEnabled(flag: Int?): Boolean = isTrue(flag)

    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    /** True when the text is not empty and holds digits only. */
    fun isNumeric(text: CharSequence): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

    /**
     * Null and "" both count as empty.
     */
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A mobile number is exactly ten digits. */
    fun isValidMobileNumber(number: String): Boolean = number.length == 10 && isNumeric(number)

    /**
     * Null, zero and negative ids fail, so the INVALID marker (-1) fails too.
     */
    fun isValidCourseId(courseId: Int?): Boolean = courseId != null && courseId > 0

    /** Wraps a non-successful response the way the Rx error handling does for failed calls. */
    fun toRetrofitException(response: Response<*>): RetrofitException =
        RetrofitException.create(response.raw().request().url().toString(), response, null)
}
