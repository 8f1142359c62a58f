/*
 * Transport outcome stored in ResponseObject; RequestHandler sets URL_ERROR, DOWNLOAD_IO_ERROR,
 * DOWNLOAD_IO_NO_SPACE or SUCCESS.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public enum RequestStatus{
    CONNECTION_NOT_FOUND, URL_ERROR, DOWNLOAD_IO_ERROR, SUCCESS, DOWNLOAD_IO_NO_SPACE;
}
