/*
 * Declares a public class with no fields, methods or declared supertype.
 */
package co.classplus.app.data.model.base;

public class AddCoownerResponseV2 {}
