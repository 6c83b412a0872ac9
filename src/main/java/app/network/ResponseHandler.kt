package app.network

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CancellationException

/**
 * Runs the app's API calls and turns their failures into what the caller expects: a GraphQL call
 * that fails gives null (its error code is reported), a REST call that fails throws the error its
 * mapper makes.
 */
object ResponseHandler {

    /**
     * Runs the GraphQL call [block]; a thrown error or a response with GraphQL errors is reported
     * under [errorFormat] and [module] and gives null. Cancellation is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <D> execute(
        errorFormat: String,
        module: ApiErrorReporter.ErrorModule,
        block: suspend () -> Response<*>
    ): Response<D>? {
        return try {
            val response = block()
            if (response.hasErrors()) {
                val message = response.errors?.joinToString { it.message }
                ApiErrorReporter.report(errorFormat, module, Exception("GraphQL errors: $message"))
                null
            } else {
                response as Response<D>
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiErrorReporter.report(errorFormat, module, e)
            null
        }
    }

    /**
     * The body of a successful REST response; an error status or a missing body throws what
     * [errorMapper] makes of the failure.
     */
    fun <T> handle(response: retrofit2.Response<T>, errorMapper: (Throwable) -> Throwable): T {
        if (!response.isSuccessful) {
            throw errorMapper(retrofit2.HttpException(response))
        }
        return response.body()
            ?: throw errorMapper(IllegalStateException("Empty body: HTTP ${response.code()}"))
    }
}
