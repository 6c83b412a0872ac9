/*
 * Enumerates API result codes and maps a code string to its constant, falling back to Unknown.
 */
package app.api3;

public enum ApiResultCode {

    API0000,
    API0001,
    API0002,
    API0003,
    API0004,
    API0006,
    API0007,
    API0009,

    API2001,
    API2002,

    API5001,
    API5002,
    API5003,
    API5004,
    API5009,
    API5011,
    API5012,
    API5013,
    API5014,
    API5015,
    API5019,
    API5020,

    API5101,
    API5102,
    API5103,
    API5104,
    API5105,
    API5106,
    API5109,
    API5110,

    Unknown;

    /**
     * Uses valueOf, so the match is exact and case-sensitive; null or any unlisted string, such as
     * "api0000", gives Unknown.
     */
    public static ApiResultCode from(String value) {

        if (value != null) {
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return Unknown;
            }
        }

        return Unknown;
    }
}
