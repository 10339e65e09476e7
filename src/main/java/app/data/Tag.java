/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.data;

public interface Tag {

}
