/*
 * Takes a fragment and returns a fragment, which may be changed or replaced.
 */
package app.cms.data;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment transform(Fragment fragment);
}
