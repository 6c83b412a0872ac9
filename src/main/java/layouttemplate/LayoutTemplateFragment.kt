package layouttemplate

import com.torlanix.graphql.api.fragment.LayoutTemplateData

/**
 * A layout template as the sale page list query returns it (its GraphQL fragment): its title and
 * its template code.
 */
class LayoutTemplateFragment(data: LayoutTemplateData) {
    val title: String? = data.title
    val templateCode: String? = data.templateCode
}
