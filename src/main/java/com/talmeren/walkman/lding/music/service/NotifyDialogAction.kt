/*
 * Callback that dismisses the given dialog and then requests one permission through XXPermissions,
 * ignoring the result passed to the request callback.
 */
package com.talmeren.walkman.lding.music.service

import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.hjq.permissions.XXPermissions

internal class NotifyDialogAction(
    private val fragment: AccountAlertDialogFragment,
): Function0<Unit> {

    override fun invoke() {
        fragment.dismiss()
        XXPermissions.with(fragment)
            .permission("android.permission.NOTIFICATION_SERVICE")
            .request{  _, _ ->

        }
    }

}
