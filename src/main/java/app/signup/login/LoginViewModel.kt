/*
 * Sends a login request built from form fields and reports where the UI goes next through
 * loginResult. login posts loading, sends the JSON from buildLoginRequest through dataManager on
 * the io scheduler and handles the reply on the ui scheduler. A parsed reply is stored through
 * updateUserDetails, saveUserDetails and a save method picked by user type before OPEN_HOME is
 * posted. An HTTP 400 failure posts OPEN_OTP as a success, and any other failure posts an error.
 */
package app.signup.login

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import app.common.viewmodel.AppBase
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.data.DataManager
import app.filestorage.constants.UserType
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.login_signup_otp.ParentLoginDetails
import co.classplus.app.data.model.login_signup_otp.StudentLoginDetails
import co.classplus.app.data.model.login_signup_otp.TutorLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import co.classplus.app.data.network.retrofit.RetrofitException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import com.google.gson.JsonObject

class LoginViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val base: AppBase,
) : ViewModel(), UserSession by base {
    /**
     * Only this class writes results; observers get the read-only loginResult view.
     */
    private val resultLiveData = MutableLiveData<Resource<LoginDestination>>()

    val loginResult: LiveData<Resource<LoginDestination>> get() = resultLiveData

    fun buildLoginRequest(
        type: Int,
        name: String?,
        countryCode: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long
    ): JsonObject {
        // Body shape: type, name, contact with countryExt, mobile and email, then otp, sessionId,
        // orgId and, when present, guestToken. Null string arguments go into the JSON as nulls,
        // not omitted.
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", type)
        jsonObject.addProperty("name", name)
        val contactBody = JsonObject()
        contactBody.addProperty("countryExt", countryCode)
        contactBody.addProperty("mobile", mobile)
        contactBody.addProperty("email", email)
        jsonObject.add("contact", contactBody)
        jsonObject.addProperty("otp", otp)
        jsonObject.addProperty("sessionId", sessionId)
        jsonObject.addProperty("orgId", base.getOrgId())

        // guestToken is added only when the data manager has one, so the key is otherwise absent.
        dataManager.getGuestToken()?.let {
            jsonObject.addProperty("guestToken", it)
        }
        return jsonObject
    }

    fun isValidEmail(email: String?): Boolean {
        // The empty check comes first because the pattern matcher throws on a null input.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun login(
        type: Int,
        name: String?,
        countryCode: String?,
        mobile: String?,
        email: String?,
        otp: String?,
        sessionId: Long
    ) {
        // Observers see loading first, then exactly one success or error.
        resultLiveData.setValue(Resource.ResultFactory.loading())

        // Keeping the subscription in compositeDisposable lets it be disposed together with the
        // others held there.
        compositeDisposable.add(
            dataManager.loginUser(
                buildLoginRequest(type, name, countryCode, mobile, email, otp, sessionId)
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { jsonObject: JsonObject ->
                        val userLoginDetails = UserLoginDetails.parseUserDetailsV2(jsonObject)

                        // An unparseable reply shows a message, posts an error and returns from
                        // the lambda before anything is saved.
                        userLoginDetails ?: run {
                            base.showMessage("Error logging in !!")
                            resultLiveData.setValue(Resource.ResultFactory.error(null))
                            return@subscribe
                        }

                        updateUserDetails(userLoginDetails)
                        saveUserDetails(userLoginDetails)
                        // The casts rely on the parser returning the subclass that matches the
                        // type. Any other type saves no role details but still posts OPEN_HOME.
                        when(userLoginDetails.user.type){
                            UserType.TUTOR.value-> saveTutorDetails(userLoginDetails as TutorLoginDetails)
                            UserType.STUDENT.value-> saveStudentDetails(userLoginDetails as StudentLoginDetails)
                            UserType.PARENT.value-> saveParentDetails(userLoginDetails as ParentLoginDetails)
                        }

                        resultLiveData.setValue(Resource.ResultFactory.success(LoginDestination.OPEN_HOME))
                    },
                    { throwable: Throwable ->
                        val exception = throwable as? RetrofitException
                        // Only a RetrofitException that is an HTTP error with code 400 counts as a
                        // bad OTP. For example, code 400 posts OPEN_OTP, while code 500 or a
                        // non-Retrofit throwable takes the else branch.
                        if ((exception != null) && (exception.httpCode == 400) && (exception.isHttpError())) {
                            base.postEvent(AppBase.Event.Ui.ShowMessage("Invalid OTP !!\nTry again..."))

                            resultLiveData.setValue(
                                Resource.ResultFactory
                                    .success(LoginDestination.OPEN_OTP)
                            )
                        } else {
                            // For a non-Retrofit throwable the cast yields null, so handleError
                            // receives null.
                            handleError(exception, null, null)

                            resultLiveData.setValue(Resource.ResultFactory.error(null))
                        }
                    }
                )
        )
    }
}
