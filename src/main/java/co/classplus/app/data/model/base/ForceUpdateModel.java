/*
 * Declares a public class with no fields or methods of its own.
 */
package co.classplus.app.data.model.base;

public class ForceUpdateModel {}
