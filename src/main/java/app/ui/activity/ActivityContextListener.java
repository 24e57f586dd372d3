/*
 * Injects a HiltActivity's dependencies the first time its context becomes available. The
 * activity's constructor registers this listener, which flips the activity's injected flag and
 * asks its generated component, cast to ActivityInjector, to inject it as an ActivityMain.
 */
package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.wellevex.pokamax.ui.main.ActivityMain;

public final class ActivityContextListener implements OnContextAvailableListener
{
    public final HiltActivity activity;

    public ActivityContextListener(HiltActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        HiltActivity activity = this.activity;

        // The flag is set before injecting, so any later context callback on the same activity
        // does nothing.
        if (!activity.injected)
        {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector)activity.generatedComponent();
            ActivityMain main = (ActivityMain)activity;
            injector.inject(main);
        }
    }
}
