/*
 * Declares the single call that injects the fields of the ApplicationMain object.
 */
package app.di;

import com.wellevex.pokamax.ApplicationMain;

public interface Injector {

    void inject(ApplicationMain arg);

}
