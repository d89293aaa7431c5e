/*
 * Inherits name, value and selected flag unchanged; the constructors just call super.
 */
package co.classplus.app.data.model.enquiry;

public class EnquiryFollowup extends EnquiryOption {

    public EnquiryFollowup() {
    }

    public EnquiryFollowup(String name, String value) {
        super(name, value);
    }
}
