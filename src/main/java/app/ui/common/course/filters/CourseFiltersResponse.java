/*
 * Declares a public class with no fields or methods of its own.
 */
package app.ui.common.course.filters;

public class CourseFiltersResponse {}
