/*
 * Scans text by code point for any character in the Arabic or Arabic Presentation Forms-B blocks.
 */
package sa.gov.dalvorix.libs.validation;

public class ValidationUtils {

    public static boolean containsArabicLetters(String text) {
        for (int i = 0; i < text.length();) {
            int c = text.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06FF) {
                return true;
            }
            if (c >= 0xFE70 && c <= 0xFEFF) {
                return true;
            }
            // Surrogate pairs advance two chars.
            i += Character.charCount(c);

        }
        return false;
    }
}
