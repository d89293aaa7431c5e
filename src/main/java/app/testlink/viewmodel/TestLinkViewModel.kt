/*
 * ViewModel that refreshes the auth token and fetches a test link, publishing each result through
 * its own MutableLiveData. refreshToken sends the stored refresh token with the given orgId. On
 * success it stores the new token and expiry, reinitialises DeeplinkNavigator with that token, and
 * emits it. fetchTestLink reads the access token only when it is called, so a call made after the
 * refresh result arrives uses the new token. Both requests share the injected CompositeDisposable,
 * which is disposed when the ViewModel is cleared.
 */
package app.testlink.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.DataManager
import app.filestorage.DeeplinkNavigator
import app.filestorage.constants.AppMode
import app.filestorage.rx.SchedulerProvider
import co.classplus.app.data.model.student.TestLinkModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable

class TestLinkViewModel(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val testLinkResult = MutableLiveData<TestLinkModel>()
    private val refreshTokenResult = MutableLiveData<String>()

    /**
     * Hands out the mutable holder itself, so observers can also write to it.
     */
    fun getRefreshTokenResultValue(): MutableLiveData<String> {
        return refreshTokenResult
    }

    fun getTestLinkResultValue(): MutableLiveData<TestLinkModel> {
        return testLinkResult
    }

    fun isLoggedIn(): Boolean {
        // True only when the stored mode equals the logged-in mode's type value.
        return (dataManager.getLoggedInMode() == AppMode.MODE_LOGGED_IN.type)
    }

    fun refreshToken(orgId: Int) {
        compositeDisposable.add(dataManager.refreshAuthToken(createRefreshTokenRequest(orgId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                dataManager.setAccessToken(it.authToken.token)
                dataManager.setTokenExpiryTime(it.authToken.tokenExpiryTime)
                DeeplinkNavigator.init(dataManager.getAccessToken())
                refreshTokenResult.value = dataManager.getAccessToken()
            }, {
                // Observers must treat an empty string as a failed refresh, not as a token.
                refreshTokenResult.value = ""
            }))
    }

    private fun createRefreshTokenRequest(orgId: Int): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("refreshToken", dataManager.getRefreshToken())
        jsonObject.addProperty("orgId", orgId)

        return jsonObject
    }

    /**
     * Errors are ignored, so on failure observers get no new value and testLinkResult keeps any
     * earlier one.
     */
    fun fetchTestLink(id: Int) {
        compositeDisposable.add(dataManager.getTestLink(dataManager.getAccessToken(), id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ testLinkModel ->
                testLinkResult.value = testLinkModel
            }, { /*No-Op*/ }))
    }

    fun getAccessToken(): String {
        return dataManager.getAccessToken()
    }

    override fun onCleared() {
        // After dispose, pending requests are cancelled and any subscription added later is
        // disposed at once.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
        super.onCleared()
    }
}
