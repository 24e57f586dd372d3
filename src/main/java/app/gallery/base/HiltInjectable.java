/*
 * Single-method hook the fragment base calls to run its injection.
 */
package app.gallery.base;

public interface HiltInjectable {
    void inject();
}
