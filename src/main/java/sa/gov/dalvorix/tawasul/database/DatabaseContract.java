/*
 * Holds the SQLite table and column names for the local lookup tables. Each nested class names one
 * table. Through KeyValueTable, each also takes BaseColumns' _ID and _COUNT plus shared ID and
 * Name columns. The nested classes hold only constants and are never instantiated. The updater and
 * readers use them so that write and read code agree on the same strings.
 */
package sa.gov.dalvorix.tawasul.database;

import android.provider.BaseColumns;

public final class DatabaseContract {
    public DatabaseContract() {
    }

    /**
     * Column names shared by every table below. COLUMN_ID ("ID") is a separate column from
     * BaseColumns._ID, and the updater matches rows on COLUMN_ID.
     */
    public interface KeyValueTable extends BaseColumns {
        /**
         * Each table class declares its own static TABLE_NAME, which hides this one. A reference
         * such as CountryTable.TABLE_NAME therefore resolves to that class's value, not to this
         * field.
         */
        String TABLE_NAME = "";
        String COLUMN_ID = "ID";
        String COLUMN_NAME = "Name";
    }


    /**
     * The updater fills this table from SERVER_SPECIALIZED_DEPTS_TABLE rows.
     */
    public static abstract class TawasulDeptsTable implements KeyValueTable {
        public static final String TABLE_NAME = "tawasul_dept";
        public static final String COLUMN_SHOW_IN_PORTAL = "Show_in_Portal";
        public static final String COLUMN_STAGE = "Stage";
    }

    /**
     * The updater fills this table from SERVER_CENTERS_TABLE rows. The foreign key column takes
     * the record's foreign value.
     */
    public static abstract class SupervisionOfficeTable implements KeyValueTable {
        public static final String TABLE_NAME = "supervision_office";
        /**
         * Same column string as EducationalInstitutionTable's; both link a row to an education
         * department ID.
         */
        public static final String COLUMN_EDUCATIONAL_DEPT_ID = "EducationDepartmentID";
    }

    /**
     * The updater fills this table from SERVER_REGION_TABLE rows.
     */
    public static abstract class EducationDepartmentsTable implements KeyValueTable {
        public static final String TABLE_NAME = "education_departments";
        public static final String COLUMN_TELEPHONE     = "Telephone";
        public static final String COLUMN_EXTENSION     = "Extension";
        public static final String COLUMN_EMAIL         = "Email";
        public static final String COLUMN_SHOW_FOR_SCHOOL_TICKET = "SHOW_FOR_SCHOOL_TICKET";
    }

    /**
     * The updater fills this table from SERVER_DEPARTMENT_TABLE rows.
     */
    public static abstract class EducationalInstitutionTable implements KeyValueTable {
        public static final String TABLE_NAME = "educational_institution";
        public static final String COLUMN_EDUCATIONAL_DEPT_ID = "EducationDepartmentID";
        public static final String COLUMN_STAGE = "Stage";
    }

    /**
     * The updater fills this table from SERVER_REQUEST_TABLE rows. COLUMN_DEPT_CODE takes the
     * record's foreign value. The last five columns are stored as integers parsed from strings and
     * are left out of the insert when the source is null or empty.
     */
    public static abstract class CommunicationRequestTypeTable implements KeyValueTable {
        public static final String TABLE_NAME = "request_type";
        public static final String COLUMN_DEPT_CODE = "DEPT_CODE";
        public static final String COLUMN_REQUEST_ORDER = "RequestOrder";
        public static final String COLUMN_STAGE = "Stage";
        public static final String COLUMN_MAIN_TYPE_ID = "MainTypeID";
        public static final String COLUMN_ALLOWSUPVRSCHOOL = "AllowSupvrSchool";
        public static final String COLUMN_TECH_ANNOUNCE_DEPT = "TECH_ANNOUNCE_DEPT";
        public static final String COLUMN_ADMIN_ANNOUNCE_DEPT = "ADMIN_ANNOUNCE_DEPT";
        public static final String COLUMN_COMPLAINT_SECTOR = "Complaint_Sector";
        public static final String COLUMN_PARENTID = "ParentID";
        public static final String COLUMN_REGIONCODE = "RegionCode";
        public static final String COLUMN_FORREGIONONLY = "ForRegionOnly";
        public static final String COLUMN_AUTORAISE = "AutoRaise";
    }

    /**
     * Rows here are not keyed by ID. COLUMN_DEPARTMENT_CODE holds the server ID and
     * COLUMN_ENVIRONMENT holds the connection mode ordinal, so each environment keeps its own set.
     */
    public static abstract class HigherEducationDepartmentsTable implements KeyValueTable {
        public static final String TABLE_NAME       = "higher_education_departments";
        public static final String COLUMN_DEPARTMENT_CODE       = "DepartmentCode";
        public static final String COLUMN_ENVIRONMENT      = "Environment";
    }
    public static abstract class CommunicationTypeTable implements KeyValueTable {
        public static final String TABLE_NAME       = "communication_type";
        public static final String COLUMN_HIGHER_EDUCATION_TYPE_ID      = "HigherEducationTypeID";
        public static final String COLUMN_EDUCATION_TYPE_ID      = "EducationTypeID";
    }

    public static abstract class CountryTable implements KeyValueTable {
        public static final String TABLE_NAME = "country";
        public static final String COLUMN_COUNTRY_CODE = "CountryCode";
    }
    public static abstract class RequesterTitleTable implements KeyValueTable {
        public static final String TABLE_NAME       = "requester_title";
        public static final String COLUMN_TYPE      = "RequesterTitleType";
        public static final String COLUMN_IS_ACTIVE = "IsActiveFlag";
    }

    public static abstract class ResidencePlaceTable implements KeyValueTable {
        public static final String TABLE_NAME = "residence_place";
    }
}
