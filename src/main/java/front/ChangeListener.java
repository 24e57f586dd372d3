/*
 * Callback with no arguments through which implementers are told that something changed.
 */
package front;

public interface ChangeListener {
	void notifyChanged();
}
