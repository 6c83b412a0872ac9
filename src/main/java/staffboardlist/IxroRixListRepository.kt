package staffboardlist

/**
 * Source of the staff board (IxroRix) list, handed to its view model through the view model factory.
 */
class IxroRixListRepository
