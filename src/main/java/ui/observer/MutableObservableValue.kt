package ui.observer

/**
 * The writable side of an [ObservableValue]: its owner keeps this and hands out the read-only type.
 */
class MutableObservableValue<T : Any>(initial: T) : ObservableValue<T>(initial)
