/*
 * A KeyValueObject that also carries an education department id.
 */
package sa.gov.dalvorix.tawasul.model;

public class SupervisionOffice extends KeyValueObject {
	private long educationDepartmentId;

	public long getEducationDepartmentId() {
		return educationDepartmentId;
	}

	public void setEducationDepartmentId(long educationDepartmentId) {
		this.educationDepartmentId = educationDepartmentId;
	}
}
