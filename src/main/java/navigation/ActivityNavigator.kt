package navigation

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.helper.PermissionHelper
import io.reactivex.Observable
import permission.FragmentPermissionRequester
import permission.LocationPermission

/**
 * Asks for runtime permissions on behalf of [activity]: permissions already granted are reported
 * at once; otherwise the system prompt is shown through a headless fragment of the activity, and
 * one [LocationPermission] per permission is reported when the member answers.
 */
class ActivityNavigator(private val activity: FragmentActivity) : PermissionHelper.PermissionRequester {

    override fun request(activity: Activity?, permissions: Array<out String>): Observable<LocationPermission> {
        if (permissions.all { ContextCompat.checkSelfPermission(this.activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.fromIterable(permissions.map { LocationPermission(it, true, false) })
        }
        val manager = this.activity.supportFragmentManager
        val prompt = manager.findFragmentByTag(TAG) as? FragmentPermissionRequester.PromptFragment
            ?: FragmentPermissionRequester.PromptFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return prompt.ask(permissions)
    }

    private companion object {
        const val TAG = "ActivityPermissionRequester"
    }
}
