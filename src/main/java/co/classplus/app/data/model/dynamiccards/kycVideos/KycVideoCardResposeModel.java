/*
 * Defines a class body with no members, so instances carry no data.
 */
package co.classplus.app.data.model.dynamiccards.kycVideos;

public class KycVideoCardResposeModel {}
