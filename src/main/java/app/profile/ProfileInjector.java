/*
 * Hook that InjectingFragment calls at most once per fragment instance to inject a
 * FragmentProfile.
 */
package app.profile;

public interface ProfileInjector {

    void injectFragmentProfile();
}
