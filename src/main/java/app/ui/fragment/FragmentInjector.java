/*
 * Entry point that a fragment's generated component is cast to for injection.
 */
package app.ui.fragment;

public interface FragmentInjector
{
    void inject();
}
