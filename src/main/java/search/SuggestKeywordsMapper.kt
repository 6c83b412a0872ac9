/*
 * Takes each suggested term's text from the GraphQL search data, giving an empty list when search,
 * suggestKeyword or suggestKeywords is null.
 */
package search

import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import io.reactivex.functions.Function

object SuggestKeywordsMapper : Function<Android_searchSuggestKeywordsQuery.Data, List<String>> {
    override fun apply(data: Android_searchSuggestKeywordsQuery.Data) =
        data.search?.suggestKeyword?.suggestKeywords?.map { it.termText }
            ?: emptyList<String>()
}
