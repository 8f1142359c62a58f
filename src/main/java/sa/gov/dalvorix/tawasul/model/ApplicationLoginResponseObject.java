package sa.gov.dalvorix.tawasul.model;

/**
 * Reply of ApplicationLogin. It has the LoginResponse envelope, but its Result is the public token
 * as a plain string.
 */
public class ApplicationLoginResponseObject extends LoginResponse {

    public String getResultString() {
        return getResult() == null ? null : getResult().toString();
    }
}
