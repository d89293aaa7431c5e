/*
 * Declares a public class that holds no fields and defines no methods.
 */
package app.ui.tutor.couponManagement.models;

public class CouponInfo {}
