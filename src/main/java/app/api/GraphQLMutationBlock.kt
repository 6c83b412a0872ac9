package app.api

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope

/**
 * [graphQLMutation] of [operation] as a block for withContext, answering with the mutation's own
 * data type; [continuation] is not used.
 */
class GraphQLMutationCoroutine<D : Operation.Data>(
    private val operation: Mutation<D, D, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Response<D> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Response<D> =
        graphQLMutation(operation as Mutation<out D, Any, out Operation.Variables>) as Response<D>
}
