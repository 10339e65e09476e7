/*
 * Class that implements Sortable with itself as the type argument and adds no members.
 */
package app.data;

public class SelfBound implements Sortable<SelfBound> {

}
