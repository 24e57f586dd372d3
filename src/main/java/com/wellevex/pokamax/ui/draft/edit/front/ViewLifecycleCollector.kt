/*
 * Runs the save-and-navigate step from collectSaveDone inside view.disableDuringAction, which also
 * receives the frontpage's backCallback.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.view.View
import app.forms.disableDuringAction
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(

    private val view: View,
    private val frontpage: FragmentEditFrontpage

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        view.disableDuringAction(

            frontpage.backCallback

        ) {

            // Suspends until the save finishes and any navigation has been emitted.
            collectSaveDone(

                frontpage = frontpage

            )

        }

    }

}
