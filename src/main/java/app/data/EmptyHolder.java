/*
 * Package-private class with no members and no behaviour.
 */
package app.data;

class EmptyHolder {
}
