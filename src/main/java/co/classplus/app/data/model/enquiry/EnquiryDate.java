/*
 * Adds no state to EnquiryOption; both constructors only forward to it.
 */
package co.classplus.app.data.model.enquiry;

public class EnquiryDate extends EnquiryOption {

    public EnquiryDate() {
    }

    public EnquiryDate(String name, String value) {
        super(name, value);
    }
}
