/*
 * Subtype of Popup2 that declares no members of its own.
 */
package app.data;

public interface PopupWindow extends Popup2 {}
