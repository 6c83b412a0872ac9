/*
 * Returns a new SearchFilterCategoryFragment on every call; as a Function0<Fragment> it fits the
 * provider slot of FragmentProvider.
 */
package search.filter

import androidx.fragment.app.Fragment
import com.torlanix.search.result.filter.SearchFilterCategoryFragment

internal object SearchFilterCategoryFragmentFactory : Function0<Fragment> {
    override fun invoke(): Fragment {
        return SearchFilterCategoryFragment()
    }
}
