/*
 * Single-method contract whose inject call performs injection for an attached fragment.
 */
package ui.base;

public interface FragmentInjector {
    void inject();
}
