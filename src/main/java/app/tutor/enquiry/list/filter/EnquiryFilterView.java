/*
 * Callbacks the filter presenter uses to deliver tutor, source and follow-up lists as NameId
 * items. Each list has its own error callback, and the combined load uses showFilterError.
 */
package app.tutor.enquiry.list.filter;

import co.classplus.app.data.model.base.NameId;

import java.util.ArrayList;

import app.common.viewmodel.MvpView;

public interface EnquiryFilterView extends MvpView {
    void showTutors(ArrayList<NameId> tutors);

    void showFollowups(ArrayList<NameId> followupList);

    void showTutorsError();

    void showSources(ArrayList<NameId> sources);

    void showFilterError();

    void showSourcesError();

    void showFollowupsError();
}
