/*
 * An empty class that declares no fields, constructors or methods at all.
 */
package co.classplus.app.data.model.cms.submit;

public class SubmitTestResponse {}
