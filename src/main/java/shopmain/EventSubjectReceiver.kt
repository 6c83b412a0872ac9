package shopmain

import io.reactivex.subjects.ReplaySubject

/** A page inside the shop's home tabs that reports its snackbars to the home screen. */
interface EventSubjectReceiver {
    /** Hands the page the subject its [SnackbarEvent]s go to. */
    fun setEventSubject(eventSubject: ReplaySubject<SnackbarEvent>)
}
