/*
 * Declares a public class with no fields or methods of its own.
 */
package app.ui.tutor.home.journey;

public class GraphJourneyResponse {}
