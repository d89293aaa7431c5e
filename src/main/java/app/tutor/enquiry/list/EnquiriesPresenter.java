/*
 * Declares what the enquiry list presenter offers its view. It stores and returns the filter
 * state: status, follow-up, date, tutor and source lists, search text, date range and tutor name.
 * It controls paging, with resetPaging, loading and hasMore. It has helpers that flatten selected
 * filter items into comma-separated strings, and two loads that fetch enquiries and caretaker
 * tutors. Results come back through EnquiriesView callbacks.
 */
package app.tutor.enquiry.list;

import co.classplus.app.data.model.base.NameId;
import co.classplus.app.data.model.enquiry.EnquiryDate;
import co.classplus.app.data.model.enquiry.EnquiryFollowup;
import co.classplus.app.data.model.enquiry.EnquiryStatus;

import java.util.ArrayList;

import app.common.viewmodel.BasePresenterContract;
import app.filestorage.constants.FilterOption;

public interface EnquiriesPresenter<V extends EnquiriesView> extends BasePresenterContract<V> {

    /**
     * In the implementation this puts offset at 0 and pageSize at 30, and clears hasMore and
     * loading, so the next loadEnquiries starts from the first page.
     */
    void resetPaging();

    void setStatusList(ArrayList<EnquiryStatus> statusList);

    void setFollowupList(ArrayList<EnquiryFollowup> followupList);

    void setDateList(ArrayList<EnquiryDate> dateList);

    void setTutorList(ArrayList<NameId> tutorList);

    void setDateRange(String dateRange);

    void setTutorName(String tutorName);

    void setSearchText(String searchText);

    void setCreatedDates(ArrayList<EnquiryDate> createdDates);

    void setLoading(boolean loading);

    void setSelectedTutors(ArrayList<NameId> selectedTutors);

    void setSelectedType(FilterOption selectedType);

    void selectTutor(int tutorId);

    /**
     * A tutorId of -1 means no tutor filter; the implementation sends null in its place.
     */
    void loadEnquiries(int tutorId);

    void setSourceList(ArrayList<NameId> sourceList);

    boolean isLoading();

    boolean hasMore();

    FilterOption getSelectedType();

    boolean isDateBefore(String dateSelected, String dateFormat);

    /**
     * Returns -1 unless the current user is a tutor.
     */
    int getTutorId();

    String getStatusFilter();

    String getFollowupFilter();

    String getDateFilter();

    String getDateRange();

    String formatDate(String date, String format);

    /**
     * isName 1 joins names; any other value joins ids. Only selected items are included, and the
     * result is null when none is selected.
     */
    String joinIds(ArrayList<NameId> data, int isName);

    ArrayList<EnquiryDate> getDateList();
    ArrayList<EnquiryDate> getCreatedDates();
    ArrayList<EnquiryStatus> getStatusList();
    ArrayList<EnquiryFollowup> getFollowupList();
    ArrayList<NameId> getTutorList();
    ArrayList<NameId> getSourceList();
    ArrayList<NameId> getSelectedTutors();
    String getTutorName();

    void loadCaretakerTutors();
}
