/*
 * Callback with no arguments and no result, run when an action fires.
 */
package front;

public interface ActionListener {
	void invoke();
}
