package app.di;

import android.app.Application;

import com.wellevex.pokamax.ApplicationMain;

public abstract class BaseApplication extends Application implements za.b_2 {

    public boolean injected = false;

    public final wa.d_2 injector = new wa.d_2(new wa.e_2() {});

    @Override
    public final Object a() {
        return injector.a();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((Injector)injector.a()).inject((ApplicationMain)this);
        }
        super.onCreate();
    }
}
