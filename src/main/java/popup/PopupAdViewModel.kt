package popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.popupad.PopupAdWrapper
import event.dispatchEmptyAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State and events of the home screen's popup ad: the ad shown, its image, how it closes, and the
 * countdown that closes it by itself.
 */
class PopupAdViewModel : ViewModel() {

    var popupAdWrapper: PopupAdWrapper = PopupAdWrapper()

    /** Length of the closing countdown, in seconds. */
    var countdownSeconds: Int = 0

    val imageUrl = MutableLiveData<String>()

    val manualCloseEvent = MutableLiveData<Any>()

    val countdownCloseEvent = MutableLiveData<Any>()

    val ctaClickEvent = MutableLiveData<Any>()

    val errorEvent = MutableLiveData<Any>()

    private val dismiss = MutableLiveData<Any>()

    /** Seconds still to run; null until the countdown first starts. */
    private var remainingSeconds: Int? = null

    private var timerJob: Job? = null

    fun dismissEvent(): MutableLiveData<Any> = dismiss

    /**
     * Runs (or resumes) the closing countdown, once the ad closes by countdown; at zero the ad is
     * dismissed. A countdown already running is left as it is.
     */
    fun startTimer() {
        if (countdownCloseEvent.value == null || timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            var left = remainingSeconds ?: countdownSeconds
            while (left > 0) {
                remainingSeconds = left
                delay(1000L)
                left--
            }
            remainingSeconds = 0
            dismiss.dispatchEmptyAction()
        }
    }

    /** Pauses the countdown; [startTimer] goes on from the seconds left. */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
