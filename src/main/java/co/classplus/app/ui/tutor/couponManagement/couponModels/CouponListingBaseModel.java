/*
 * Declares an empty model class, with no fields or methods.
 */
package co.classplus.app.ui.tutor.couponManagement.couponModels;

public class CouponListingBaseModel {}
