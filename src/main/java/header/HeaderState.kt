package header

/**
 * Whether a sale page list has shown its header yet.
 */
class HeaderState {
    var hasHeader = false
}
