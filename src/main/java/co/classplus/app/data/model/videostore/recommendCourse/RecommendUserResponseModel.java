/*
 * An empty class: it declares no fields, constructors or methods.
 */
package co.classplus.app.data.model.videostore.recommendCourse;

public class RecommendUserResponseModel {}
