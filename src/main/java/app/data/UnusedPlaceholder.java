/*
 * Declares an empty public class with only its implicit default constructor.
 */
package app.data;

public class UnusedPlaceholder {}
