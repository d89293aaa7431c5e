/*
 * Builds share messages for courses, coupons or plain text and hands them to WhatsApp through its
 * web send link. Each share method checks its input, formats the text and calls openWhatsApp.
 * openWhatsApp URL-encodes the text, targets the WhatsApp package and falls back to any app that
 * can open the link. The companion object holds one shared instance.
 */
package app.filestorage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import app.common.utils.CourseUtils
import java.net.URLEncoder

class ShareHelper {
    /**
     * Maps keys 1, 2 and 3 to "DAYS", "MONTHS" and "YEARS"; init fills it.
     */
    val timeUnits = SparseArray<String>(3)

    enum class ConnectionMode(val value: Int) {
        OFFLINE(1), ONLINE(2);
    }

    enum class VideoSource(val type: String) {
        YOUTUBE("youtube-hosted"),
        JW_PLAYER("jw-hosted"),
        EXO_HOSTED("exo-hosted"),
        AGORA("agora-hosted"),
        YOUTUBE_EXO("youtube-exo"),
        YOUTUBE_LIVE("youtube-live"),
        YOUTUBE_NEW("youtube-new"),
        YOUTUBE_HTML("youtube-html");
    }

    init {
        timeUnits.put(1, "DAYS")
        timeUnits.put(2, "MONTHS")
        timeUnits.put(3, "YEARS")
    }

    fun shareCourse(isPurchased: Boolean, courseName: String?, link: String?, context: Context) {
        // TextUtils.isEmpty treats null and "" alike, so both name and link are required;
        // otherwise only a debug log is written.
        if (!TextUtils.isEmpty(courseName) && !TextUtils.isEmpty(link)) {
            val text = if (isPurchased) {
                String.format(
                    "Hey!, I just bought this amazing course *%s*. Do check it out on the app. Click on this link : %s",
                    courseName,
                    link
                )
            } else {
                String.format(
                    "Hey! Checkout this amazing course *%s*. %s",
                    courseName,
                    link
                )
            }
            openWhatsApp(context, text, null)
        } else {
            Log.d("ERROR", "Empty sharing text")
        }
    }


    fun shareCoupon(context: Context, link: String?, discount: String?, couponCode: String?) {

        // Only the coupon code is checked; discount and link are inserted as given.
        if (TextUtils.isEmpty(couponCode)) {
            Log.d("ERROR", "Empty sharing text")
        } else {
            val text = String.format(
                "You have been given a special discount of *%s* to purchase courses. " +
                        "Use the coupon code *\"%s\"* to avail the discount before time\u2019s up! Buy Now: %s",
                discount,
                couponCode,
                link
            )
            openWhatsApp(context, text, null)
        }
    }

    fun shareText(text: String?, context: Context) {
        if (TextUtils.isEmpty(text)) {
            Log.d("ERROR", "Empty sharing text")
        } else {
            openWhatsApp(context, text, null)
        }
    }

    fun openWhatsApp(context: Context, text: String?, phone: String?) {
        // Null or empty text does nothing, not even a log entry.
        if (text != null && !text.isEmpty()) {
            // Only the text is URL-encoded as UTF-8, so "Hi & bye" becomes "Hi+%26+bye"; the phone
            // is appended as given.
            val url = if(CourseUtils.isNotEmpty(phone)) {
                "https://api.whatsapp.com/send?phone=" +phone+ "&text=" + URLEncoder.encode(
                    text,
                    "UTF-8"
                )
            } else {
                "https://api.whatsapp.com/send?text=" + URLEncoder.encode(text, "UTF-8")
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Pinning the package makes startActivity throw ActivityNotFoundException when
            // WhatsApp is absent.
            intent.setPackage("com.whatsapp")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // WhatsApp is not installed: let any app that handles the link open it
                intent.setPackage(null)
                // If no app handles the link, the share is dropped silently instead of throwing
                // again.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = ShareHelper()
    }
}
