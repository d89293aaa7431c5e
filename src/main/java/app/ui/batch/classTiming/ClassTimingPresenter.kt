/*
 * Presenter for a screen that adds or edits the class timings of a batch. It loads subjects and
 * faculties into public lists and picks the only entry when exactly one comes back and nothing was
 * chosen yet. The view reads and writes subject, faculty, startTime and endTime, which
 * buildUpdateRequest and buildTimingRequest copy into JSON bodies for updateClass or addClass.
 * Every request runs on the io scheduler, is handled on the ui scheduler and is added to
 * compositeDisposable. On failure the call's arguments go into a Bundle under a tag constant, and
 * onRetry reads that Bundle back to replay the same call.
 */
package app.ui.batch.classTiming

import android.os.Bundle
import co.classplus.app.data.model.base.NameId
import co.classplus.app.data.model.days.DayV2
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import javax.inject.Inject
import app.data.DataManager
import app.common.utils.CourseUtils
import app.filestorage.constants.IntFlag.INVALID
import app.filestorage.rx.SchedulerProvider

class ClassTimingPresenter<V : ClassTimingView> @Inject constructor(
    dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ClassTimingPresenterContract<V> {

    /**
     * startTime and endTime are read only by buildUpdateRequest; addClass takes its times from the
     * DayV2 list instead.
     */
    override var startTime: String = ""
    override var endTime: String = ""
    /**
     * The selected subject and faculty feed both request builders, and a null selection is written
     * by Gson as a JSON null id.
     */
    override var subject: NameId? = null
    override var subjects: ArrayList<NameId?> = ArrayList()
    override var faculty: NameId? = null
    override var faculties: ArrayList<NameId?> = ArrayList()

    override fun loadSubjects(batchId: Int) {
        // An invalid id returns before the spinner is shown, so no progress or request happens.
        if (CourseUtils.isInvalidId(batchId)) return
        mvpView.showProgress()
        compositeDisposable.add(dataManager.getSubjects(dataManager.getAccessToken(), 0, batchId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A result that arrives after the view detached is dropped, and subjects keeps
                    // its old value.
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.hideProgress()
                    // A null response or a null list becomes an empty list, and the old list is
                    // replaced, not merged.
                    subjects = it?.data?.list ?: ArrayList()
                    // Auto-select only when nothing is chosen: one subject gets selected, while
                    // two leave subject null; an earlier choice is kept even if the new list lacks
                    // it.
                    if (subjects.size == 1 && subject == null) {
                        subject = subjects[0]
                    }
                    mvpView.onSubjectsLoaded()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    val bundle = Bundle()
                    bundle.putInt(PARAM_BATCH, batchId)
                    // The Bundle holds batchId under PARAM_BATCH, which onRetry reads back for the
                    // GET_SUBJECTS_API tag.
                    handleError(it as RetrofitException, bundle, GET_SUBJECTS_API)
                    subjects = ArrayList<NameId?>()
                    mvpView.showEmptyState()
                    mvpView.hideProgress()
                }))
    }

    override fun onRetry(bundle: Bundle?, tag: String?) {
        // A null tag, or one matching no constant, does nothing.
        if (tag == null) return
        when (tag) {
            // A missing Bundle falls back to INVALID.value, and the target method's own id check
            // then decides.
            GET_SUBJECTS_API -> loadSubjects(bundle?.getInt(PARAM_BATCH)
                    ?: INVALID.value)
            // The safe cast turns a missing or non-ArrayList value into an empty day list.
            ADD_CLASS_API -> addClass(bundle?.getSerializable(PARAM_TIMINGS) as? ArrayList<DayV2>
                    ?: arrayListOf(), bundle?.getInt(PARAM_BATCH) ?: INVALID.value)
            UPDATE_CLASS_API -> updateClass(bundle?.getInt(PARAM_CLASS) ?: INVALID.value, bundle?.getInt(PARAM_BATCH) ?: INVALID.value)
            // Replays with INVALID.value and an empty owner name. A null batch code makes
            // loadFaculties return without a request.
            GET_BATCH_FACULTIES_API -> loadFaculties(bundle?.getString(PARAM_BATCH), INVALID.value, "")
        }
    }

    override fun updateClass(classId: Int, batchId: Int) {
        // If either id fails the check, nothing is sent.
        if (CourseUtils.isInvalidId(classId) || CourseUtils.isInvalidId(batchId))
            return
        mvpView.showProgress()
        compositeDisposable.add(dataManager.updateClass(dataManager.getAccessToken(), buildUpdateRequest(classId, batchId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.hideProgress()
                    // The view is told the class was updated before the screen is closed.
                    mvpView.onClassUpdated()
                    mvpView.closeScreen()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    val bundle = Bundle()
                    bundle.putInt(PARAM_CLASS, classId)
                    bundle.putInt(PARAM_BATCH, batchId)
                    // On failure the screen stays open and no empty state is shown, so the same
                    // values can be sent again.
                    handleError(it as RetrofitException, bundle, UPDATE_CLASS_API)
                    mvpView.hideProgress()

                }))
    }

    /**
     * Flat body, e.g. classId 5, batchId 9 plus the selected ids and the two time strings.
     */
    fun buildUpdateRequest(classId: Int, batchId: Int): JsonObject {

        val request = JsonObject()
        request.addProperty("classId", classId)
        request.addProperty("batchId", batchId)
        request.addProperty("subjectId", subject?.id)
        request.addProperty("facultyId", faculty?.id)
        request.addProperty("startTime", startTime)
        request.addProperty("endTime", endTime)
        return request
    }

    /**
     * Shape: one DayV2 with dayNumber 1 and two timings gives timings [{day:1,
     * classTimings:[{start,end},{start,end}]}]; an empty days list gives an empty timings array.
     */
    fun buildTimingRequest(batchId: Int, days: ArrayList<DayV2>): JsonObject {
        val requestMap = JsonObject()
        requestMap.addProperty("batchId", batchId)
        requestMap.addProperty("subjectId", subject?.id)
        requestMap.addProperty("facultyId", faculty?.id)

        val timingArray = JsonArray()
        days.forEach { day ->
            val dayJsonObject = JsonObject()

            val timingList = JsonArray()

            day.timingList.forEach { timing ->
                val jsonMap = JsonObject()
                jsonMap.addProperty("start", timing.dayStartTime)
                jsonMap.addProperty("end", timing.dayEndTime)

                timingList.add(jsonMap)
            }

            dayJsonObject.addProperty("day", day.dayNumber)
            dayJsonObject.add("classTimings", timingList)
            timingArray.add(dayJsonObject)
        }

        requestMap.add("timings", timingArray)
        return requestMap
    }

    override fun loadFaculties(batchCode: String?, userId: Int, batchOwnerName: String) {
        // No progress is shown for this call, so neither callback hides it.
        if (batchCode == null) return
        compositeDisposable.add(dataManager.getBatchFaculties(dataManager.getAccessToken(), batchCode, 0)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    // A fresh list replaces the old one, and orEmpty turns a null list into no
                    // entries.
                    faculties = arrayListOf()
                    faculties.addAll(it.data?.list.orEmpty())
                    // Same rule as for subjects: a lone faculty is picked only when none is
                    // selected.
                    if (faculty == null && faculties.size == 1) {
                        faculty = faculties[0]
                    }
                    mvpView.onFacultiesLoaded()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    val bundle = Bundle()
                    bundle.putString(PARAM_BATCH, batchCode)
                    handleError(it as RetrofitException, bundle, GET_BATCH_FACULTIES_API)
                    faculties = arrayListOf()
                    mvpView.showEmptyState()
                }))
    }

    override fun addClass(days: ArrayList<DayV2>, batchId: Int) {
        if (CourseUtils.isInvalidId(batchId)) return
        mvpView.showProgress()
        compositeDisposable.add(dataManager.addClass(dataManager.getAccessToken(), buildTimingRequest(batchId, days))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    mvpView.hideProgress()
                    mvpView.onTimingsSaved()
                    mvpView.closeScreen()
                }, {
                    if (!isViewAttached) {
                        return@subscribe
                    }

                    val bundle = Bundle()
                    // The day list is saved so that a retry can rebuild the same timing request.
                    bundle.putSerializable(PARAM_TIMINGS, days)
                    bundle.putInt(PARAM_BATCH, batchId)
                    handleError(it as RetrofitException, bundle, ADD_CLASS_API)
                    mvpView.hideProgress()
                }))
    }

    /**
     * The PARAM keys name Bundle entries, and each tag pairs a failed call with its replay branch
     * in onRetry.
     */
    companion object {
        const val PARAM_TIMINGS = "PARAM_TIMINGS"
        const val PARAM_BATCH = "PARAM_BATCH"
        const val PARAM_CLASS = "PARAM_CLASS"

        const val GET_SUBJECTS_API = "Get_Subjects_API"
        const val ADD_CLASS_API = "ADD_CLASS_API"
        const val UPDATE_CLASS_API = "UPDATE_CLASS_API"
        const val GET_BATCH_FACULTIES_API = "GET_BATCH_FACULTIES_API"
    }
}
