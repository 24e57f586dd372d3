/*
 * Looks up the back-stack entry of the fragmentEditFrontpage destination through the fragment's
 * nav controller; getBackStackEntry throws if that destination is not on the back stack.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavControllerProvider(

    private val fragment: Fragment

) : Function0<NavBackStackEntry> {

    override fun invoke(): NavBackStackEntry {

        return fragment.findNavController().getBackStackEntry(com.wellevex.pokamax.R.id.fragmentEditFrontpage)
    }

}
