/*
 * An empty public class that declares no fields, constructors or methods.
 */
package app.feemanagement;

public class FeeRecordCreateResult {}
