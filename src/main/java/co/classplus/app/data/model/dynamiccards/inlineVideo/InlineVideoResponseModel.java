/*
 * Declares an empty class with no fields, methods or superclass of its own.
 */
package co.classplus.app.data.model.dynamiccards.inlineVideo;

public class InlineVideoResponseModel {}
