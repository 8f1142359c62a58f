/*
 * Declares a single no-argument check reporting whether something is valid.
 */
package sa.gov.dalvorix.libs.validation;

public interface Validator {
    boolean isValid();
}
