/*
 * Key-value model that also carries a department code. createFromCursor reads it from the
 * DepartmentCode column after the base class fills its own fields from the same row.
 */
package sa.gov.dalvorix.tawasul.model;

import android.database.Cursor;

public class HigherEducationDepartment extends KeyValueObject {

    private long departmentCode;

    public long getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(long departmentCode) {
        this.departmentCode = departmentCode;
    }

    @Override
    public void createFromCursor(Cursor cursor) {
        super.createFromCursor(cursor);
        int columnIndex = cursor.getColumnIndex("DepartmentCode");
        this.departmentCode = cursor.getLong(columnIndex);
    }
}
