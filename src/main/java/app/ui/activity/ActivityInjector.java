/*
 * Entry point that the activity's generated component is cast to for injecting an ActivityMain.
 */
package app.ui.activity;

import com.wellevex.pokamax.ui.main.ActivityMain;

public interface ActivityInjector
{
    void inject(ActivityMain main);
}
