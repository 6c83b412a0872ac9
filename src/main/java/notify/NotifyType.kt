package notify

/**
 * The kinds of push notification a member can switch on or off; [name] is the type key the
 * notify profiles use.
 */
enum class NotifyType {
    Activity,
    CustomerService,
    TraceList,
    TelriNex,
    CyteRo
}
