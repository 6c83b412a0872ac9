package tagcategory

import androidx.lifecycle.ViewModel
import com.torlanix.graphql.api.Android_nununiDataQuery.Tag

/**
 * View model of a tag category page: the [tags] it lists.
 */
class TagCategoryViewModel(val tags: List<Tag>) : ViewModel()
