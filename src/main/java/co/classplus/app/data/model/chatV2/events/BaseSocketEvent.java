/*
 * Declares an interface with no methods, so implementing it only tags a type.
 */
package co.classplus.app.data.model.chatV2.events;

public interface BaseSocketEvent {}
