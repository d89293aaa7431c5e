/*
 * Callbacks the enquiry list presenter uses to hand its screen the caretaker's tutors and each
 * loaded page of enquiries, on top of the base MvpView methods.
 */
package app.tutor.enquiry.list;

import co.classplus.app.data.model.caretaker.GetTutorsModel;
import co.classplus.app.data.model.enquiry.EnquiryListModel;

import app.common.viewmodel.MvpView;

public interface EnquiriesView extends MvpView {

    void showCaretakerTutors(GetTutorsModel tutorList);
    void showEnquiries(EnquiryListModel enquiries);

}
