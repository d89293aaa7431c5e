/*
 * Declares a public class with no fields, methods or declared supertype.
 */
package app.util.model;

public class UserData {}
