/*
 * Contract with one refresh method that takes no arguments and returns nothing.
 */
package front;

public abstract interface Refreshable {
    void refresh();
}
