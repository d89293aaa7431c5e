/*
 * Declares an empty class with no fields, constructors or methods.
 */
package co.classplus.app.data.model.payments.settings;

public class FeeSettingsModel {}
