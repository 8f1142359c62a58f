/*
 * Adds an education department ID and a stage to the key-value base fields, and reads both from a
 * cursor row after the base class has read its own columns.
 */
package sa.gov.dalvorix.tawasul.model;

import android.database.Cursor;

public class EducationalInstitution extends KeyValueObject {

    private long educationDepartmentId;
    private long stage;

    public EducationalInstitution() {
        super();
    }

    public long getEducationDepartmentId() {
        return educationDepartmentId;
    }

    public void setEducationDepartmentId(long educationDepartmentId) {
        this.educationDepartmentId = educationDepartmentId;
    }

    public long getStage() {
        return stage;
    }

    public void setStage(long stage) {
        this.stage = stage;
    }

    @Override
    public void createFromCursor(Cursor cursor) {
        // The base fields are read first. getColumnIndex returns -1 when the EducationDepartmentID
        // or Stage column is absent from the query.
        super.createFromCursor(cursor);
        educationDepartmentId = cursor.getLong(cursor.getColumnIndex("EducationDepartmentID"));
        setStage(cursor.getLong(cursor.getColumnIndex("Stage")));
    }
}
