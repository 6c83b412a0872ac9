package staffboardlist

import androidx.lifecycle.ViewModel

/**
 * View model of the staff board (IxroRix) list, reading from [repository].
 */
class IxroRixListViewModel(val repository: IxroRixListRepository) : ViewModel()
