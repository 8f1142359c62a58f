/*
 * Checks the app's form validator, taken from its application-context singleton under Robolectric,
 * against samples that each rule is expected to accept or refuse: national id, Saudi mobile,
 * general phone, email and password.
 */
package sa.gov.dalvorix.libs.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorFactoryTest {

    @Test
    public void rulesTheFormsCheck() {
        ValidatorFactory v = ValidatorFactory.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(v.validateText("1012345678", ValidationType.NATIONAL_ID));
        // A ten-digit id starting with 3 is refused and nine digits are too few, so both the first
        // digit and the length are checked.
        assertFalse(v.validateText("3012345678", ValidationType.NATIONAL_ID));
        assertFalse(v.validateText("101234567", ValidationType.NATIONAL_ID));
        assertTrue(v.validateText("512345678", ValidationType.SAUDI_MOBILE));
        // The mobile rule wants nine digits starting with 5; the same number with its leading zero
        // fails.
        assertFalse(v.validateText("0512345678", ValidationType.SAUDI_MOBILE));
        assertTrue(v.validateText("+966512345678", ValidationType.GENERAL_PHONE));
        assertTrue(v.validateText("user@example.com", ValidationType.EMAIL));
        assertFalse(v.validateText("user@example", ValidationType.EMAIL));
        assertTrue(v.validateText("Abcdefg1", ValidationType.MOHE_PASSWORD));
        // The password needs an uppercase letter, and a quote or a character outside ASCII makes
        // an otherwise passing one fail.
        assertFalse(v.validateText("abcdefg1", ValidationType.MOHE_PASSWORD));
        assertFalse(v.validateText("Abcdef'g1", ValidationType.MOHE_PASSWORD));
        assertFalse(v.validateText("Abcdefg1\u0628", ValidationType.MOHE_PASSWORD));
    }
}
