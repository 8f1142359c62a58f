/*
 * Selects the HTTP verb; the handler sends POST with a body, anything else as GET.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public enum RequestMethod {
    GET,
    POST;
}
