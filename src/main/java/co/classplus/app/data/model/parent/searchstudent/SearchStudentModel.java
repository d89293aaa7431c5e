/*
 * Declares an empty class with no fields, constructors or methods.
 */
package co.classplus.app.data.model.parent.searchstudent;

public class SearchStudentModel {}
