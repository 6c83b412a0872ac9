/*
 * Logs the error list of a failed sidebar GraphQL query to Crashlytics as an API failure, under a
 * fixed tag.
 */
package sidebar2

import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable
import app.util2.CrashlyticsLogger

object SidebarErrorLogger : (List<Error>, Android_getSidebarQuery.Data?) -> Unit {
    override fun invoke(error: List<Error>, data: Android_getSidebarQuery.Data?) {
        CrashlyticsLogger.getInstance().logApiFailure(
            "onApolloError SidebarQuery",
            error.toString()
        )
        Flowable.just(data)
    }
}
