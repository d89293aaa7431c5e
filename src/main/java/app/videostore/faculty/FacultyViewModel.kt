/*
 * Manages faculty data through three operations: paged fetching with an optional search, adding
 * faculties from contacts, and updating their active flags. Each operation posts loading to its
 * own LiveData and runs the DataManager call on the io scheduler. It then posts success or error
 * on the ui scheduler, except that HTTP 406 errors post nothing. Paging state (offset, hasMore,
 * searchQuery, loading) lives in this instance and advances with successful fetches, so each new
 * list must begin with fetchAllFaculties called with toClearData = true. Disposables and
 * schedulers come from the injected AppBase, which also supplies UserSession by delegation.
 */
package app.videostore.faculty

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.viewmodel.AppBase
import app.common.viewmodel.RetrofitError
import app.common.viewmodel.Resource
import app.common.viewmodel.UserSession
import app.filestorage.DateUtils
import co.classplus.app.data.model.contact.ContactModel
import co.classplus.app.data.model.videostore.overview.faculty.AllFacultiesModel
import co.classplus.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.classplus.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import co.classplus.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject
import app.data.DataManager

class FacultyViewModel @Inject constructor(
    val base: AppBase,
    private val dataManager: DataManager
) : ViewModel(), UserSession by base {

    /**
     * PARAM_* are the keys of the retry Bundle, and API_GET_ALL_FACULTIES is its handleError tag.
     * storeFacultyTag is the log tag.
     */
    companion object {
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val API_GET_ALL_FACULTIES = "API_GET_ALL_FACULTIES"
        const val storeFacultyTag = "StoreFacultyTAG"
    }

    private val facultyAddedResult = MutableLiveData<Resource<FacultyAddedResponseModel>>()
    fun getFacultyAddedLiveData(): LiveData<Resource<FacultyAddedResponseModel>> = facultyAddedResult

    private val updateResult = MutableLiveData<Resource<String>>()
    fun getUpdateLiveData(): LiveData<Resource<String>> = updateResult


    /**
     * The Boolean in the Pair is the toClearData flag of the request that produced the page.
     */
    private val allFacultiesResult = MutableLiveData<Resource<Pair<Boolean, AllFacultiesModel>>>()
    fun getAllFacultiesLiveData(): LiveData<Resource<Pair<Boolean, AllFacultiesModel>>> = allFacultiesResult

    private var searchQuery: String? = null
    /**
     * offset counts items already fetched, in steps of pageSize. hasMore turns false once a page
     * comes back shorter than pageSize.
     */
    private var offset = 0
    private val pageSize = 20
    private var hasMore = true
    private var loading = false


    fun resetOffset() {
        offset = 0
        hasMore = true
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun fetchAllFaculties(toClearData: Boolean, courseId: Int) {
        allFacultiesResult.value = Resource.loading()
        setLoading(true)
        if (toClearData) {
            resetOffset()
        }
        // offset is read when the request is built, so it reflects the reset above and any earlier
        // successful pages.
        base.getCompositeDisposable().add(
            dataManager.getAllFaculties(
                dataManager.getAccessToken(),
                courseId,
                pageSize,
                offset,
                searchQuery
            ).subscribeOn(base.getSchedulerProvider().io())
                .observeOn(base.getSchedulerProvider().ui())
                .subscribe({ response ->
                    response.allFacultiesModel?.let {
                        // Example with pageSize 20: a full page of 20 moves offset from 0 to 20
                        // and keeps hasMore true. A later page of 7 sets hasMore false and leaves
                        // offset at 20. A null list leaves both unchanged.
                        it.facultiesModel?.facultiesInfoList?.let { facultiesInfoList ->
                            if (facultiesInfoList.size < pageSize) {
                                setHasMore(false)
                            } else {
                                setHasMore(true)
                                offset += pageSize
                            }
                        }
                        // When allFacultiesModel is null, no success is posted and the LiveData
                        // keeps its loading value.
                        allFacultiesResult.value = Resource.success(Pair(toClearData, it))
                    }
                    setLoading(false)
                }, { throwable ->
                    setLoading(false)
                    val e = throwable as RetrofitException
                    // A 406 clears the loading flag but posts no error and skips handleError.
                    if (e.httpCode == 406) return@subscribe
                    allFacultiesResult.value = Resource.error(RetrofitError(e))
                    // The Bundle stores both arguments of this call under the PARAM_* keys and is
                    // passed to handleError with the API_GET_ALL_FACULTIES tag.
                    val bundle = Bundle().apply {
                        putBoolean(
                            PARAM_TO_CLEAR,
                            toClearData
                        )
                        putInt(PARAM_COURSE_ID, courseId)
                    }
                    base.handleError(e, bundle, API_GET_ALL_FACULTIES)
                })
        )
    }


    /**
     * Contacts rejected by buildContactsJson are dropped, so the request may hold fewer contacts
     * than were passed.
     */
    fun addFaculties(orgId: Int, contacts: ArrayList<ContactModel>) {
        facultyAddedResult.value = Resource.loading()
        base.getCompositeDisposable().add(dataManager.addFaculty(
            dataManager.getAccessToken(),
            orgId,
            buildContactsJson(contacts)
        )
            .subscribeOn(base.getSchedulerProvider().io())
            .observeOn(base.getSchedulerProvider().ui())
            .subscribe({
                facultyAddedResult.value = Resource.success(it)
            }, { throwable ->
                val e = throwable as RetrofitException
                if (e.httpCode == 406) return@subscribe
                facultyAddedResult.value = Resource.error(RetrofitError(e))
            })
        )
    }

    /**
     * Builds {"tutorContacts":[{"name":…,"mobile":…},…]} and skips, without any notice, each
     * contact whose number does not end up valid.
     */
    fun buildContactsJson(contacts: ArrayList<ContactModel>): JsonObject {
        val rootJsonObject = JsonObject()
        val contactsArray = JsonArray()
        for (contact in contacts) {
            val contactJson = JsonObject()
            // The name keeps only ASCII letters, digits and spaces and is then trimmed; for
            // example, "A.B. Test!" becomes "AB Test".
            val name = contact.name.replace("[^a-zA-Z0-9 ]".toRegex(), "").trim()
            contactJson.addProperty("name", name)

            // Only digits remain, so "98765-43210" becomes "9876543210". Fewer than 10 digits
            // skips the contact.
            var mobileNo = contact.mobile.replace("[^0-9]".toRegex(), "").trim()
            if (mobileNo.length < 10) continue
            // Ten-digit numbers get the 91 country prefix
            if(mobileNo.length == 10)
                mobileNo = "91$mobileNo"

            // The result of formatPhoneNumber with the device country code must be exactly 12
            // characters, or the contact is left out of the array.
            mobileNo = DateUtils.formatPhoneNumber(mobileNo, DateUtils.getCountryCode(base.getContext().applicationContext))
            if (mobileNo.length == 12) {
                contactJson.addProperty("mobile", mobileNo)
                contactsArray.add(contactJson)
            }
        }
        rootJsonObject.add("tutorContacts", contactsArray)

        return rootJsonObject
    }

    fun updateFaculties(orgId: Int, updateFacultyList: ArrayList<UpdateFacultyModel>) {
        updateResult.value = Resource.loading()
        base.getCompositeDisposable().add(dataManager.updateFaculty(
            dataManager.getAccessToken(),
            orgId,
            buildUpdateJson(updateFacultyList)
        )
            .subscribeOn(base.getSchedulerProvider().io())
            .observeOn(base.getSchedulerProvider().ui())
            .subscribe({
                updateResult.value = Resource.success(it.message)
            }, { throwable ->
                val e = throwable as RetrofitException
                if (e.httpCode == 406) return@subscribe
                updateResult.value = Resource.error(RetrofitError(e))
            })
        )
    }

    /**
     * Sends {"userIds":[…]} with one {id, active} object per entry, in list order. An empty list
     * sends an empty array.
     */
    fun buildUpdateJson(list: ArrayList<UpdateFacultyModel>): JsonObject {
        val rootJsonObj = JsonObject()
        val userIds = JsonArray()
        for (faculty in list) {
            val userJson = JsonObject()
            userJson.addProperty("id", faculty.id)
            userJson.addProperty("active", faculty.active)
            userIds.add(userJson)
        }
        rootJsonObj.add("userIds", userIds)
        Log.d(storeFacultyTag, "buildUpdateJson: $rootJsonObj")
        return rootJsonObj
    }

    /**
     * Overrides the UserSession member delegated to base, so callers read this ViewModel's own
     * paging flag.
     */
    override fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * The new query takes effect on the next fetch, which should pass toClearData = true so paging
     * restarts at offset 0.
     */
    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }


    fun getHasMore(): Boolean {
        return hasMore
    }
}
