/*
 * Declares an empty public class with no fields, methods or explicit superclass.
 */
package co.classplus.app.data.model.base;

public class NameIdModelV1 {}
