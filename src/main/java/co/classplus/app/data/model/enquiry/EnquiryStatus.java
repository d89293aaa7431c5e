/*
 * Carries nothing beyond EnquiryOption; its constructors pass straight through.
 */
package co.classplus.app.data.model.enquiry;

public class EnquiryStatus extends EnquiryOption {

    public EnquiryStatus() {
    }

    public EnquiryStatus(String name, String value) {
        super(name, value);
    }
}
