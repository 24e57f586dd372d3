/*
 * A reusable navigation action that opens the add-contact screen with a null id, where contact
 * rows pass their own contact id.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.overview

import androidx.navigation.NavController
import ui.contacts.ActionToAddContactArgs

object AddContactNavigator : (NavController) -> Unit {
    override fun invoke(navController: NavController) =
        navController.navigate(ActionToAddContactArgs(null))
}
