/*
 * A class that declares no members.
 */
package app.data;

class Placeholder2 {
}
