/*
 * Declares a public class that holds no fields and defines no methods.
 */
package co.classplus.app.data.model.attendance;

public class StudentAttendanceModel {}
