package promotion

import com.torlanix.graphql.api.fragment.Promotion

/**
 * A category's promotion, shown as a banner above its sale page list.
 */
data class Banner(val promotion: Promotion)
