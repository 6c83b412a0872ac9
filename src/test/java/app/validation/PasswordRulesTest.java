/*
 * Boundary tests of PasswordRules.isValidPassword: lengths six and twenty pass, while five,
 * twenty-one, a space or a non-ASCII letter fail.
 */
package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password rule that login and registration check before any call. */
public class PasswordRulesTest {

    @Test
    public void acceptsSixToTwentyAsciiLettersAndDigits() {
        assertTrue(PasswordRules.isValidPassword("abc123"));
        assertTrue(PasswordRules.isValidPassword("A1r4J2o8K4t5Q9q5Q4v0"));
    }

    @Test
    public void refusesShortLongSpacedAndNonAsciiPasswords() {
        // Five characters, one short of six; the next is twenty-one, one over twenty; the last
        // adds an accented e.
        assertFalse(PasswordRules.isValidPassword("abc12"));
        assertFalse(PasswordRules.isValidPassword("A1z7J5p4S7h7O2z9R6b6q"));
        assertFalse(PasswordRules.isValidPassword("abc 123"));
        assertFalse(PasswordRules.isValidPassword("abc123\u00e9"));
    }
}
