package listener

import android.view.View
import app.route.QuestionInsertFragmentArgsRoute
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import routing.AppRouter

/**
 * Click listener of a plain row [view]; the [type] picks what a click opens: 1 the shop's question
 * form, where the member writes to customer service.
 */
class ViewClickListener(private val view: View, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            TYPE_QUESTION_INSERT ->
                AppRouter.routeTo(QuestionInsertFragmentArgsRoute.key, QuestionInsertFragmentArgs().toBundle())
                    .navigate(view.context, null)
        }
    }

    companion object {
        private const val TYPE_QUESTION_INSERT = 1
    }
}
