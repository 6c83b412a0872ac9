package feature

import androidx.lifecycle.ViewModel

/**
 * View model of the shop's feature switches; [repo] may be absent.
 */
class FeatureViewModel(val repo: FeatureRepo?) : ViewModel()
