/*
 * Creates the app-wide AppComponent on demand through Hilt's ApplicationComponentManager, hands it
 * out via generatedComponent, and injects the application instance with it once in onCreate.
 */
package app.di;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import com.wellevex.pokamax.ApplicationMain;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    public final ApplicationComponentManager injector = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag stops a repeated onCreate from injecting twice, and injection runs before
        // super.onCreate so injected fields are ready first. The cast requires the concrete
        // subclass to be ApplicationMain.
        if (!injected) {
            injected = true;
            ((Injector)injector.generatedComponent()).inject((ApplicationMain)this);
        }
        super.onCreate();
    }
}
