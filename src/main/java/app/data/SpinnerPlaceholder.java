/*
 * Empty package-private class with no fields or methods.
 */
package app.data;

class SpinnerPlaceholder {}
