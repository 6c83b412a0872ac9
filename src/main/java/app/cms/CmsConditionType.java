/*
 * Maps a condition string to a constant without regard to case: "a" gives A, and anything else,
 * including unknown text, gives Old.
 */
package app.cms;

import java.util.Objects;

public enum CmsConditionType {
    A("a"),
    Old("old");

    private static final String A_VALUE = "a";
    private static final String OLD_VALUE = "old";
    private String mConditionType;

    CmsConditionType(String conditionType) {
        mConditionType = conditionType;
    }

    public static CmsConditionType from(String value) {
        // A null value throws a NullPointerException at toLowerCase.
        switch (value.toLowerCase()){
            case A_VALUE:
                return A;
            case OLD_VALUE:
                return Old;
            default:
                return Old;
        }
    }
}
