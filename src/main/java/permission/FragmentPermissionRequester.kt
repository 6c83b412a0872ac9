package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torlanix.base.helper.PermissionHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions on behalf of [fragment]: permissions already granted are reported
 * at once; otherwise the system prompt is shown through a headless child fragment, and one
 * [LocationPermission] per permission is reported when the member answers.
 */
class FragmentPermissionRequester(private val fragment: Fragment) : PermissionHelper.PermissionRequester {

    override fun request(activity: Activity?, permissions: Array<out String>): Observable<LocationPermission> {
        val context = fragment.context ?: activity
            ?: return Observable.error(IllegalStateException("The fragment is not attached"))
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.fromIterable(permissions.map { LocationPermission(it, true, false) })
        }
        val manager = fragment.childFragmentManager
        val prompt = manager.findFragmentByTag(TAG) as? PromptFragment
            ?: PromptFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return prompt.ask(permissions)
    }

    /** The headless fragment that shows the system prompt and hears its answer. */
    class PromptFragment : Fragment() {
        private var answers: PublishSubject<LocationPermission>? = null

        fun ask(permissions: Array<out String>): Observable<LocationPermission> {
            val subject = PublishSubject.create<LocationPermission>()
            answers = subject
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(*permissions), REQUEST_CODE)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val subject = answers ?: return
            answers = null
            // An empty answer means the prompt was dropped (e.g. the screen went away).
            if (permissions.isEmpty()) {
                subject.onError(IllegalStateException("The permission request was cancelled"))
                return
            }
            permissions.forEachIndexed { index, name ->
                val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
                subject.onNext(LocationPermission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
            }
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "FragmentPermissionRequester"
        private const val REQUEST_CODE = 4201
    }
}
