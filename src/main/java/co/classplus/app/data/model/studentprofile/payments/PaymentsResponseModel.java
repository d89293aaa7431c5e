/*
 * An empty class: it declares no fields, constructors or methods.
 */
package co.classplus.app.data.model.studentprofile.payments;

public class PaymentsResponseModel {}
