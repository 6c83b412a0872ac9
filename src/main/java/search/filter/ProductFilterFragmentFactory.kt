/*
 * Creates a new ProductFilterFragment on each call, so it fits a FragmentProvider's provider
 * lambda.
 */
package search.filter

import androidx.fragment.app.Fragment
import com.torlanix.productfilter.ProductFilterFragment

internal object ProductFilterFragmentFactory : Function0<Fragment> {
    override fun invoke(): Fragment {
        return ProductFilterFragment()
    }
}
