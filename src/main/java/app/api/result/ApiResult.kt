package app.api.result

/**
 * One API result handed to a view holder: [result] is the data the call returned.
 */
class ApiResult<T>(val result: T)
