/*
 * Notification type entry, parsed and compared exactly like KeyValueObject.
 */
package sa.gov.dalvorix.tawasul.model;

public class NotificationType extends KeyValueObject{

}
