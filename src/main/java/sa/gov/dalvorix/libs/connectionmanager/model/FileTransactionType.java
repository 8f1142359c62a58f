/*
 * Direction of a file transfer carried by a FileRequestObject.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

/**
 * FileTransactionType
 */
public enum FileTransactionType {
    UPLOAD,
    DOWNLOAD
}
