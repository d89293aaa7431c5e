/*
 * Declares a public class that holds no fields and defines no methods.
 */
package app.ui.tutor.marketing;

public class MarketingCollateralResponse {}
