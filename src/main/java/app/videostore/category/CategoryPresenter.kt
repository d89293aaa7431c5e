/*
 * Drives a category screen by fetching categories or creating a sub-category through DataManager.
 * Each call runs on the io scheduler, delivers its result on the ui scheduler to the attached
 * CategoryView, and adds its subscription to the shared compositeDisposable. Each call shows
 * loading first and, if the view is still attached, hides it whether the call succeeds or fails.
 * Failures other than HTTP 406 go to handleError with a Bundle and a tag. onRetry reads that same
 * Bundle and tag to repeat the matching call.
 */
package app.videostore.category

import android.os.Bundle
import co.classplus.app.data.network.retrofit.RetrofitException
import co.classplus.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.data.DataManager
import app.filestorage.rx.SchedulerProvider

class CategoryPresenter<V : CategoryView>

@Inject constructor(dataManager: DataManager,
                    schedulerProvider: SchedulerProvider,
                    compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CategoryContract<V>{

    /**
     * PARAM_* are Bundle keys for retry arguments, and API_* are the retry tags onRetry switches
     * on. PARENT_ID and SUBCATEGORY_LIST are JSON keys in the create request.
     */
    companion object {
        const val PARAM_CATEGORY_ID = "PARAM_CATEGORY_ID"
        const val PARAM_NAME = "PARAM_NAME"
        const val API_GET_CATEGORY = "API_GET_CAT"
        const val API_CREATE_SUB_CATEGORY = "API_CREATE_SUB_CAT"
        const val PARENT_ID = "parentId"
        const val SUBCATEGORY_LIST = "subcategoryList"
    }

    override fun loadCategories(categoryId: Int) {
        mvpView.showLoading()

        compositeDisposable.add(dataManager.getCategories(dataManager.getAccessToken(), formatCategoryId(categoryId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The view may have detached while the request ran, so the handler returns early
                // instead of touching mvpView.
                if(!isViewAttached) return@subscribe
                mvpView.hideLoading()
                // data may be null, in which case showCategories receives null.
                mvpView.showCategories(it.data?.categories)

            },{ throwable ->
                if(!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val retrofitException = throwable as RetrofitException
                // A 406 shows the server message directly and is not passed to handleError, so
                // it gets no retry bundle.
                if(retrofitException.httpCode == 406){
                    mvpView.showError(retrofitException.errorMessage)
                }
                else{
                    // The bundle carries the arguments onRetry needs to repeat this exact
                    // request under the API_GET_CATEGORY tag.
                    val bundle = Bundle()
                    bundle.putInt(PARAM_CATEGORY_ID, categoryId)
                    handleError(retrofitException, bundle, API_GET_CATEGORY)
                }
            }))
    }

    /**
     * Does nothing when bundle or tag is null or the tag is unknown. Otherwise it re-invokes the
     * matching method with the saved arguments, which starts a fresh request with its own loading
     * cycle.
     */
    override fun onRetry(bundle: Bundle?, tag: String?){
        bundle?.let {
            if(tag!= null){
                when(tag){
                    API_GET_CATEGORY ->{
                        loadCategories(bundle.getInt(PARAM_CATEGORY_ID))
                    }
                    API_CREATE_SUB_CATEGORY ->{
                        createSubCategory(bundle.getInt(PARAM_CATEGORY_ID), bundle.getString(PARAM_NAME, ""))
                    }
                }
            }
        }
    }

    override fun createSubCategory(categoryId: Int, name: String) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.createSubCategory(dataManager.getAccessToken(), buildSubCategoryRequest(categoryId, name))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                if(!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showSubCategories(it.data.list)

            },{ throwable ->
                if(!isViewAttached) return@subscribe
                mvpView.hideLoading()
                val retrofitException = throwable as RetrofitException
                if(retrofitException.httpCode == 406){
                    mvpView.showError(retrofitException.errorMessage)
                }
                else{
                    // Both id and name are saved so onRetry can rebuild the same request;
                    // a missing name comes back as "".
                    val bundle = Bundle()
                    bundle.putInt(PARAM_CATEGORY_ID, categoryId)
                    bundle.putString(PARAM_NAME, name)
                    handleError(retrofitException, bundle, API_CREATE_SUB_CATEGORY)
                }
            }))
    }

    // Wraps the id in brackets; -1 means no category filter
    fun formatCategoryId(categoryId: Int): String {
        // For example, 5 gives "[5]" and -1 gives an empty string.
        return if(categoryId != -1) "[$categoryId]" else ""
    }

    /**
     * Subclassing TypeToken captures the generic ArrayList<String> type, so Gson can serialize the
     * list with its element type.
     */
    class CategoryListTypeToken  : TypeToken<ArrayList<String>>()

    /**
     * Example: (5, "Maths") yields {"parentId":5,"subcategoryList":["Maths"]}. With -1, only
     * parentId -1 is sent and the name is dropped.
     */
    fun buildSubCategoryRequest(categoryId: Int, name: String): JsonObject{
        val jsonObject = JsonObject()
        jsonObject.addProperty(PARENT_ID, categoryId)

        if(categoryId != -1){
            val list = ArrayList<String>()
            list.add(name)
            jsonObject.add(SUBCATEGORY_LIST, Gson().toJsonTree(list, CategoryListTypeToken().type).asJsonArray)
        }

        return jsonObject

    }

}
