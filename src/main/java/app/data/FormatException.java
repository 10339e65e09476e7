/*
 * A checked exception with no message, fields or constructors of its own.
 */
package app.data;

public class FormatException
extends Exception {}
