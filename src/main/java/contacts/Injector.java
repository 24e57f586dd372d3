/*
 * Injection entry point that BaseInjectFragment calls once on first attach.
 */
package contacts;

public interface Injector {
  void inject();
}
