/*
 * Loads an organisation's login details, saves them through the shared AppBase and publishes the
 * outcome as a Resource in LiveData. loadLoginDetails emits loading and runs the request on the io
 * scheduler. It handles the response on the ui scheduler, where the parsed details are saved
 * before success is posted. Session members not overridden here are delegated to base, and
 * onCleared disposes the pending request.
 */
package app.login.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.viewmodel.AppBase
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.data.DataManager
import app.filestorage.constants.AppMode
import app.filestorage.constants.UserType
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.login_signup_otp.GuestLoginDetails
import co.classplus.app.data.model.login_signup_otp.UserLoginDetails
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class UserLoginViewModel @Inject constructor(
    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val base: AppBase
) : ViewModel(), UserSession by base {

    /**
     * The mutable source is kept private, and observers get the read-only loginResult view.
     */
    private val loginResultSource: MutableLiveData<Resource<UserLoginDetails>> = MutableLiveData()
    val loginResult: LiveData<Resource<UserLoginDetails>>
        get() = loginResultSource

    fun unsubscribeUnregisteredTopics(orgCode: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unregistered_user")
        // Removes both the shared topic and the org-specific one; for example, orgCode "abc" gives
        // "abc_unregistered_user".
        FirebaseMessaging.getInstance().unsubscribeFromTopic(orgCode + "_unregistered_user")
    }

    override fun isLoggedIn(): Boolean =
        dataManager.getLoggedInMode() == AppMode.MODE_LOGGED_IN.type

    fun loadLoginDetails(orgId: Int) {

        // Set synchronously, so observers see loading before the request starts.
        loginResultSource.value = Resource.loading()

        compositeDisposable.add(
            dataManager.getLoginDetailsForOrg(
                JsonObject().apply {
                    addProperty("orgId", orgId)
                }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    it.let { response ->
                        val loginDetails = UserLoginDetails.parseUserDetailsV2(response)
                        // A null parse result is reported with the same generic error as a failed
                        // request.
                        loginDetails?.let {
                            // Details are saved before success is posted, so observers reacting to
                            // success read data that is already stored.
                            saveLoginDetails(loginDetails)
                            saveUserDetails(loginDetails)

                            // Guest accounts also get guest details saved; the cast requires the
                            // parser to return a GuestLoginDetails for that user type.
                            if (loginDetails.user.type == UserType.GUEST.value) {
                                saveGuestDetails(loginDetails as GuestLoginDetails)
                            }

                            loginResultSource.value = Resource.success(loginDetails)
                        } ?: run {
                            loginResultSource.value = Resource.error(Error("Error Occurred"))
                        }
                    }
                }, {
                    loginResultSource.value = Resource.error(Error("Error Occurred"))
                })
        )
    }

    fun saveGuestDetails(loginDetails: GuestLoginDetails) {
        base.saveGuestDetails(loginDetails)
    }

    override fun saveUserDetails(loginDetails: UserLoginDetails) {
        base.saveUserDetails(loginDetails)
    }

    fun saveLoginDetails(loginDetails: UserLoginDetails) {
        base.updateUserDetails(loginDetails)
    }

    override fun onCleared() {
        // Disposing drops the pending request, so its callbacks stop writing to the LiveData once
        // the view model is cleared.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }
}
