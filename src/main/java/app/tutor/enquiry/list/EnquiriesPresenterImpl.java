/*
 * Holds the filter and paging state for the enquiry list and turns it into requests. Setters store
 * the filter lists, search text, date range and tutor name. loadEnquiries reads all of them when
 * called, flattens each list's selected items into a comma-separated string and sends one page
 * request through the data manager. Responses arrive on the ui scheduler, update offset and
 * hasMore, and go to the view. Failures go to handleError with a tag and bundle that onRetry later
 * uses to repeat the call. loadCaretakerTutors follows the same pattern for the caretaker's tutor
 * list.
 */
package app.tutor.enquiry.list;

import android.os.Bundle;
import android.text.TextUtils;

import co.classplus.app.data.model.base.NameId;
import co.classplus.app.data.model.enquiry.EnquiryDate;
import co.classplus.app.data.model.enquiry.EnquiryFollowup;
import co.classplus.app.data.model.enquiry.EnquiryStatus;
import co.classplus.app.data.network.retrofit.RetrofitException;
import co.classplus.app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import app.data.DataManager;
import app.filestorage.DateFormatResolver;
import app.filestorage.DateUtils;
import app.filestorage.constants.FilterOption;
import app.filestorage.constants.UserType;
import app.filestorage.rx.SchedulerProvider;

/**
 * Paging keeps offset, pageSize and hasMore across calls; resetPaging must run before reloading
 * from the first page.
 */
public class EnquiriesPresenterImpl<V extends EnquiriesView> extends BasePresenter<V> implements EnquiriesPresenter<V> {


    /**
     * Null means no type filter; getSelectedTypeValue then yields null for the request.
     */
    public FilterOption selectedType;

    /**
     * The filter lists are stored as the references passed in, and the join helpers read each
     * item's selected flag only when a load runs. Toggling an item after calling a setter
     * therefore changes the next request.
     */
    public ArrayList<EnquiryFollowup> followupList;

    public ArrayList<EnquiryStatus> statusList;

    public ArrayList<EnquiryDate> createdDates;

    public ArrayList<EnquiryDate> dateList;

    public ArrayList<NameId> tutorList;

    public ArrayList<NameId> sourceList;

    public ArrayList<NameId> selectedTutors;

    /**
     * Passed to the enquiries request exactly as set.
     */
    public String searchText;

    public String dateRange;

    public String tutorName;

    /**
     * Number of enquiries received so far on the current paging run; each full page adds its size.
     */
    public int offset = 0;

    /**
     * A response with fewer items than this marks the last page.
     */
    public int pageSize = 30;

    public boolean hasMore = false;

    /**
     * loadEnquiries clears this when its request finishes but never sets it; only setLoading sets
     * it to true.
     */
    public boolean loading = false;


    @Inject
    public EnquiriesPresenterImpl(DataManager dataManager
            , SchedulerProvider schedulerProvider
            , io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public ArrayList<NameId> getSourceList() {
        return sourceList;
    }

    @Override
    public String getTutorName() {
        return tutorName;
    }

    @Override
    public String getStatusFilter() {
        // Joins the value of each selected status with commas, in list order. For example, three
        // statuses with values 1, 2 and 3 where the first and third are selected give "1,3". The
        // result is null when the list is null, empty or has nothing selected, so the request then
        // carries no status filter.
        String statusValue = null;
        if (statusList != null && statusList.size() > 0) {
            StringBuilder statusBuilder = new StringBuilder("");
            for (EnquiryStatus status : statusList) {
                if (status.isSelected()) {
                    // An empty builder means no value has been written yet, so the first selected
                    // value goes in without a leading comma.
                    if (TextUtils.isEmpty(statusBuilder)) {
                        statusBuilder.append(status.getValue());
                    } else {
                        statusBuilder.append(",").append(status.getValue());
                    }
                }
            }
            if (!TextUtils.isEmpty(statusBuilder.toString())) {
                statusValue = statusBuilder.toString();
            }
        }
        return statusValue;
    }

    @Override
    public String getFollowupFilter() {
        // Same joining rule as getStatusFilter, applied to the follow-up list: selected values in
        // order, comma-separated, or null if none.
        String followupValue = null;
        if (followupList != null && followupList.size() > 0) {
            StringBuilder followupBuilder = new StringBuilder("");
            for (EnquiryFollowup followup : followupList) {
                if (followup.isSelected()) {
                    if (TextUtils.isEmpty(followupBuilder)) {
                        followupBuilder.append(followup.getValue());
                    } else {
                        followupBuilder.append(",").append(followup.getValue());
                    }
                }
            }
            if (!TextUtils.isEmpty(followupBuilder.toString())) {
                followupValue = followupBuilder.toString();
            }
        }
        return followupValue;
    }

    @Override
    public FilterOption getSelectedType() {
        return selectedType;
    }

    public final String getSelectedTypeValue() {
        // Unwraps the selected option into the string the request needs; with no selection the
        // request gets null.
        String typeValue = null;
        if (selectedType != null) {
            typeValue = selectedType.getValue();
        }
        return typeValue;
    }


    @Override
    public boolean isDateBefore(String dateSelected, String dateFormat) {
        // Both dates are parsed with dateFormat as the pattern, so dateSelected must already be in
        // that format. parseDate's result is used without a null check.
        String currentDate = DateFormatResolver.getCurrentDate(dateFormat);
        Date today = DateUtils.parseDate(currentDate, dateFormat);
        Date selected = DateUtils.parseDate(dateSelected, dateFormat);
        return selected.before(today);
    }

    @Override
    public int getTutorId() {
        // Only a tutor user gets the stored tutor id; any other user type yields -1, which
        // loadEnquiries turns into no tutor filter.
        return getDataManager().getCurrentUserType() == UserType.TUTOR.getValue()
                ? getDataManager().getCurrentTutorId()
                : -1;
    }

    @Override
    public void setFollowupList(ArrayList<EnquiryFollowup> followupList) {
        this.followupList = followupList;
    }

    @Override
    public void setCreatedDates(ArrayList<EnquiryDate> createdDates) {
        this.createdDates = createdDates;
    }


    @Override
    public void resetPaging() {
        // A request still running when this is called will still update offset and hasMore when it
        // completes.
        this.offset = 0;
        this.pageSize = 30;
        this.hasMore = false;
        this.loading = false;
    }

    @Override
    public void selectTutor(int tutorId) {
        // Only stores the id through the data manager; no reload starts here.
        getDataManager().setEnquiryCaretakerTutorId(tutorId);
    }

    @Override
    public void setSelectedTutors(ArrayList<NameId> selectedTutors) {
        this.selectedTutors = selectedTutors;
    }

    @Override
    public void loadEnquiries(int tutorId) {
        // All request arguments are read from the current state at this moment, including offset
        // and pageSize. tutorList and selectedTutors are joined by name, and sourceList by id.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getEnquiries(getDataManager().getAccessToken()
                , pageSize
                , offset
                , getSelectedTypeValue()
                , searchText
                , getFollowupFilter()
                , getStatusFilter()
                , tutorId == -1 ? null : tutorId
                , getDateRange()
                , getTutorName()
                , joinIds(tutorList,1)
                , getDateFilter()
                , joinIds(sourceList,2)
                , joinIds(selectedTutors,1)
        )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        data -> {
                            // If the view has detached, the response is dropped before loading is
                            // cleared, so loading keeps its value.
                            if (!isViewAttached()) return;
                            setLoading(false);
                            // A short page ends paging, and a full page moves offset forward by
                            // its size. With pageSize 30 and offset 0, 30 results give hasMore
                            // true and offset 30. A following page of 12 results then gives
                            // hasMore false, and offset stays 30.
                            if (data.getEnquiryModel().getEnquiries().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                                offset = offset + data.getEnquiryModel().getEnquiries().size();
                            }
                            getMvpView().hideLoading();
                            getMvpView().showEnquiries(data);
                        }, throwable -> {
                            if (!isViewAttached()) return;
                            setLoading(false);
                            getMvpView().hideLoading();
                            // The tutor id is stored under the key onRetry reads, so a retry
                            // repeats the request for the same tutor, using whatever paging and
                            // filter state holds at that time.
                            Bundle bundle = new Bundle();
                            bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
                            handleError((RetrofitException) throwable, bundle, "Get_Enquiries_API");
                        }
                ));
    }

    @Override
    public void setStatusList(ArrayList<EnquiryStatus> statusList) {
        this.statusList = statusList;
    }

    @Override
    public ArrayList<NameId> getTutorList() {
        return tutorList;
    }

    @Override
    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }


    @Override
    public ArrayList<EnquiryDate> getDateList() {
        return dateList;
    }

    @Override
    public String getDateRange() {
        return dateRange;
    }

    @Override
    public ArrayList<EnquiryStatus> getStatusList() {
        return statusList;
    }

    @Override
    public void setTutorList(ArrayList<NameId> tutorList) {
        this.tutorList = tutorList;
    }

    @Override
    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void setDateList(ArrayList<EnquiryDate> dateList) {
        this.dateList = dateList;
    }


    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }


    @Override
    public String getDateFilter() {
        String dateValue = null;
        // Same joining rule as the other filters, applied to the date list; null when no date is
        // selected.
        if (dateList != null && dateList.size() > 0) {
            StringBuilder dateBuilder = new StringBuilder("");
            for (EnquiryDate date : dateList) {
                if (date.isSelected()) {
                    if (TextUtils.isEmpty(dateBuilder)) {
                        dateBuilder.append(date.getValue());
                    } else {
                        dateBuilder.append(",").append(date.getValue());
                    }
                }
            }
            if (!TextUtils.isEmpty(dateBuilder.toString())) {
                dateValue = dateBuilder.toString();
            }
        }
        return dateValue;
    }

    @Override
    public String formatDate(String date, String currentDateFormat) {
        // Converts from the caller's pattern to a 12-hour clock time with an AM/PM marker,
        // followed by abbreviated month, day and four-digit year.
        return DateUtils.changeDateFormat(date, currentDateFormat, "hh:mm a MMM dd, yyyy");
    }

    @Override
    public void setSelectedType(FilterOption selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public void setSourceList(ArrayList<NameId> sourceList) {
        this.sourceList = sourceList;
    }

    @Override
    public ArrayList<NameId> getSelectedTutors() {
        return selectedTutors;
    }

    public ArrayList<EnquiryDate> getCreatedDates() {
        return createdDates;
    }

    @Override
    public ArrayList<EnquiryFollowup> getFollowupList() {
        return followupList;
    }

    @Override
    public String joinIds(ArrayList<NameId> data, int isName) {
        // Each selected item contributes its name when isName is 1, and its id otherwise. For
        // example, items with ids 4, 9 and 7 where 4 and 7 are selected, joined with isName 2,
        // give "4,7". The result is null when the list is null, empty or has no selection.
        String dataValue = null;
        if (data != null && data.size() > 0) {
            StringBuilder dataBuilder = new StringBuilder("");
            for (NameId nameId : data) {
                if (nameId.isSelected()) {
                    if (TextUtils.isEmpty(dataBuilder)) {
                        if(isName==1) {
                            dataBuilder.append(nameId.getName());
                        }else{
                            dataBuilder.append(nameId.getId());
                        }

                    } else {
                        if(isName ==1) {
                            dataBuilder.append(",").append(nameId.getName());
                        }else{
                            dataBuilder.append(",").append(nameId.getId());
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(dataBuilder.toString())) {
                dataValue = dataBuilder.toString();
            }
        }
        return dataValue;
    }

    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // The tags match those the two loads pass to handleError; any other tag is ignored.
        if (apiTag.equals("Get_Enquiries_API")) {
            loadEnquiries(bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }else if(apiTag.equals("API_GET_CARETAKER_TUTORS")){
            loadCaretakerTutors();
        }
    }

    @Override
    public void loadCaretakerTutors() {
        // Failures pass a null bundle to handleError because a retry of this load needs no
        // arguments.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().getCaretakerTutors(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    getMvpView().showCaretakerTutors(data);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().hideLoading();
                    handleError((RetrofitException) throwable,null, "API_GET_CARETAKER_TUTORS");
                }));
    }

}
