package sa.gov.dalvorix.tawasul.model;

/**
 * An education department (region): a plain KeyValueObject.
 */
public class EducationDepartment extends KeyValueObject {
}
