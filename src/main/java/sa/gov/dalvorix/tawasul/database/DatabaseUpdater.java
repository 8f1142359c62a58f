/*
 * Applies server sync changes to the local SQLite lookup tables named in DatabaseContract.
 * updateDatabase receives lists of SyncTableData keyed by the SERVER_* codes and hands each
 * present list to a per-table method. That method opens a transaction and feeds each record to a
 * matching per-row method. Per-row methods start from the record's own ContentValues, add
 * table-specific columns, then delete by ID and reinsert for ADD or UPDATE, or only delete for
 * DELETE. Results go to verifyInsertion, which logs only when isLogActive is set.
 */
package sa.gov.dalvorix.tawasul.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.model.SyncTableData;
import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager;

/**
 * This class is for updating the database with any update to server tables
 */
public class DatabaseUpdater {

    /**
     * Gates all logging in verifyInsertion; it starts false.
     */
    private static boolean isLogActive = false;

    /**
     * Keys into the array passed to updateDatabase. CENTERS maps to supervision_office, DEPARTMENT
     * to educational_institution, REGION to education_departments, REQUEST to request_type, GROUPS
     * to higher_education_departments, SPECIALIZED_DEPTS to tawasul_dept and REQUESTER_TITLE to
     * requester_title.
     */
    public static final int SERVER_CENTERS_TABLE = 0;
    public static final int SERVER_DEPARTMENT_TABLE = 1;
    public static final int SERVER_REGION_TABLE = 2;
    public static final int SERVER_REQUEST_TABLE = 3;
    public static final int SERVER_GROUPS_TABLE = 4;
    public static final int SERVER_NOTIFICATION_TYPE_TABLE = 5;
    public static final int SERVER_SPECIALIZED_DEPTS_TABLE=6;
    public static final int SERVER_REQUESTER_TITLE_TABLE = 7;


    /**
     * Every update method writes through this handle and opens its transactions on it, so the
     * caller must keep it open while updateDatabase runs.
     */
    private SQLiteDatabase db;


    public DatabaseUpdater(final SQLiteDatabase db) {
        super();
        this.db = db;
    }

    /**
     * SparseArray.get returns null for an absent key, so only tables the server sent are touched.
     * A present but empty list still runs its method. For GROUPS, that still deletes the current
     * environment's rows. Tables are processed in the order written below, not in key order.
     */
    public void updateDatabase(final SparseArray<ArrayList<SyncTableData>> tablesArray) {
        if (tablesArray.get(SERVER_CENTERS_TABLE) != null) {
            updateSupervisionOfficeTable(tablesArray.get(SERVER_CENTERS_TABLE));
        }

        if (tablesArray.get(SERVER_REGION_TABLE) != null) {
            updateEducationDepartmentsTable(tablesArray.get(SERVER_REGION_TABLE));
        }

        if (tablesArray.get(SERVER_DEPARTMENT_TABLE) != null) {
            updateEducationalInstitutionTable(tablesArray.get(SERVER_DEPARTMENT_TABLE));
        }

        if (tablesArray.get(SERVER_REQUEST_TABLE) != null) {
            updateRequestTable(tablesArray.get(SERVER_REQUEST_TABLE));
        }

        if (tablesArray.get(SERVER_SPECIALIZED_DEPTS_TABLE) != null) {
            updateTawasulDeptsTable(tablesArray.get(SERVER_SPECIALIZED_DEPTS_TABLE));
        }

        if (tablesArray.get(SERVER_GROUPS_TABLE) != null) {
            updateHeigherEducationDeptTable(tablesArray.get(SERVER_GROUPS_TABLE));
        }

        if (tablesArray.get(SERVER_REQUESTER_TITLE_TABLE) != null) {
            updateRequesterTitleTable(tablesArray.get(SERVER_REQUESTER_TITLE_TABLE));
        }
    }

    /**
     * All records share one transaction and are committed together at the end.
     */
    private void updateTawasulDeptsTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        for (int i=0; i<tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            updateTawasulDeptsTable(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * ADD and UPDATE do the same thing, delete then insert, so either acts as an upsert. The ID is
     * concatenated into the where clause, e.g. id 7 gives "ID = 7". This table's results are not
     * passed to verifyInsertion.
     */
    private void updateTawasulDeptsTable(final SyncTableData currTableData) {
        ContentValues cv         = currTableData.getContentValues();
        cv.put(DatabaseContract.TawasulDeptsTable.COLUMN_SHOW_IN_PORTAL, currTableData.getShowInPortal());
        cv.put(DatabaseContract.TawasulDeptsTable.COLUMN_STAGE, currTableData.getStage());
        cv.put(DatabaseContract.TawasulDeptsTable.COLUMN_NAME, currTableData.getName());
        switch (currTableData.getChangeType()) {
            case ADD:
                // Removing any existing row with this ID first means a repeated ADD replaces the
                // row instead of leaving two rows with one ID.
                db.delete(DatabaseContract.TawasulDeptsTable.TABLE_NAME,  DatabaseContract.TawasulDeptsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                db.insert(DatabaseContract.TawasulDeptsTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                db.delete(DatabaseContract.TawasulDeptsTable.TABLE_NAME,  DatabaseContract.TawasulDeptsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.TawasulDeptsTable.TABLE_NAME,  DatabaseContract.TawasulDeptsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                db.insert(DatabaseContract.TawasulDeptsTable.TABLE_NAME, null, cv);
                break;
        }
    }

    private void updateSupervisionOfficeTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        for (int i=0; i<tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            updateSupervisionOfficeTable(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The record's foreign value is stored as the education department link.
     */
    private void updateSupervisionOfficeTable(final SyncTableData currTableData) {
        ContentValues cv         = currTableData.getContentValues();
        cv.put(DatabaseContract.SupervisionOfficeTable.COLUMN_EDUCATIONAL_DEPT_ID, currTableData.getForeign());
        // Stays -1 if the change type matches no case, which verifyInsertion logs as an error.
        long newId = -1;

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.SupervisionOfficeTable.TABLE_NAME,  DatabaseContract.SupervisionOfficeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.SupervisionOfficeTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                // For DELETE this holds the deleted row count, not a row ID. A count of 0 is
                // therefore logged as DONE, not as an error.
                newId = db.delete(DatabaseContract.SupervisionOfficeTable.TABLE_NAME,  DatabaseContract.SupervisionOfficeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.SupervisionOfficeTable.TABLE_NAME,  DatabaseContract.SupervisionOfficeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.SupervisionOfficeTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.SupervisionOfficeTable.TABLE_NAME, currTableData);
    }

    /**
     * Each record gets its own transaction. If a record throws, its transaction ends without being
     * marked successful and is rolled back. The exception then stops the loop, and records already
     * processed stay committed.
     */
    private void updateEducationDepartmentsTable(final ArrayList<SyncTableData> tableDataArray) {
        for (int i=0; i<tableDataArray.size(); i++) {
            db.beginTransaction();
            try {
                final SyncTableData currTableData = tableDataArray.get(i);
                updateEducationDepartmentsTable(currTableData);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    private void updateEducationDepartmentsTable(final SyncTableData currTableData) {
        ContentValues cv        = currTableData.getContentValues();
        long newId = -1;
        // equals is called on the flag itself, so this method requires the record's show-in-school
        // value to be non-null.
        if (currTableData.getShowInSchoolAndSupervsionOffice().equals("1")) {
            Log.w("","");
        }
        // The flag is stored as given, whatever its value.
        cv.put(DatabaseContract.EducationDepartmentsTable.COLUMN_SHOW_FOR_SCHOOL_TICKET, currTableData.getShowInSchoolAndSupervsionOffice());

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.EducationDepartmentsTable.TABLE_NAME,  DatabaseContract.EducationDepartmentsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.EducationDepartmentsTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                newId = db.delete(DatabaseContract.EducationDepartmentsTable.TABLE_NAME,  DatabaseContract.EducationDepartmentsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.EducationDepartmentsTable.TABLE_NAME,  DatabaseContract.EducationDepartmentsTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.EducationDepartmentsTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.EducationDepartmentsTable.TABLE_NAME, currTableData);
    }

    private void updateEducationalInstitutionTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        for (int i=0; i<tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            updateEducationalInstitutionTable(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    private void updateEducationalInstitutionTable(final SyncTableData currTableData) {
        ContentValues cv         = currTableData.getContentValues();
        long newId = -1;
        // Links the institution to its education department through the record's foreign value,
        // alongside its stage.
        cv.put(DatabaseContract.EducationalInstitutionTable.COLUMN_EDUCATIONAL_DEPT_ID, currTableData.getForeign());
        cv.put(DatabaseContract.EducationalInstitutionTable.COLUMN_STAGE, currTableData.getStage());

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.EducationalInstitutionTable.TABLE_NAME,  DatabaseContract.EducationalInstitutionTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.EducationalInstitutionTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                newId = db.delete(DatabaseContract.EducationalInstitutionTable.TABLE_NAME,  DatabaseContract.EducationalInstitutionTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.EducationalInstitutionTable.TABLE_NAME,  DatabaseContract.EducationalInstitutionTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.EducationalInstitutionTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.EducationalInstitutionTable.TABLE_NAME, currTableData);
    }

    /**
     * One transaction for the whole list. Any exception from a record, such as a
     * NumberFormatException in updateRequestTypeTable, skips setTransactionSuccessful, so the
     * finally block rolls back every record in the batch.
     */
    private void updateRequestTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        try {
            for (int i=0; i<tableDataArray.size(); i++) {
                final SyncTableData currTableData = tableDataArray.get(i);
                updateRequestTable(currTableData);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void updateRequestTable(final SyncTableData currTableData) {
        updateRequestTypeTable(currTableData);
    }

    /**
     * Replaces the stored request type row (dept code, order, stage and related flags) for the given record.
     */
    private void updateRequestTypeTable(final SyncTableData currTableData) {
        // The record's foreign value is stored as DEPT_CODE, and its order as RequestOrder.
        ContentValues cv         = currTableData.getContentValues();
        long newId = -1;
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_DEPT_CODE, currTableData.getForeign());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_REQUEST_ORDER, currTableData.getOrder());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_STAGE, currTableData.getStage());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_MAIN_TYPE_ID, currTableData.getMainTypeId());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_ALLOWSUPVRSCHOOL, currTableData.getAllowSupvrSchool());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_TECH_ANNOUNCE_DEPT, currTableData.getTechnicalAnnounceDept());
        cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_ADMIN_ANNOUNCE_DEPT, currTableData.getAdminAnnouceDept());
        // A complaint sector that does not parse as an integer is swallowed here, so e.g. "abc"
        // simply leaves the column out of the insert.
        try {
            if (currTableData.getComplaintSector() != null && !currTableData.getComplaintSector().isEmpty()) {
                cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_COMPLAINT_SECTOR, Integer.parseInt(currTableData.getComplaintSector()));
            }
        } catch (Exception ex) {

        }
        // These four parses have no catch. A non-numeric value such as "x1" throws out of this
        // method and rolls back the whole request batch. Null or empty values just omit the
        // column.
        if (currTableData.getParentID() != null && !currTableData.getParentID().isEmpty()) {
            cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_PARENTID, Integer.parseInt(currTableData.getParentID()));
        }
        if (currTableData.getmRegionCode() != null && !currTableData.getmRegionCode().isEmpty()) {
            cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_REGIONCODE, Integer.parseInt(currTableData.getmRegionCode()));
        }
        if (currTableData.getForRegionOnly() != null && !currTableData.getForRegionOnly().isEmpty()) {
            cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_FORREGIONONLY, Integer.parseInt(currTableData.getForRegionOnly()));
        }
        if (currTableData.getAutoRaise() != null && !currTableData.getAutoRaise().isEmpty()) {
            cv.put(DatabaseContract.CommunicationRequestTypeTable.COLUMN_AUTORAISE, Integer.parseInt(currTableData.getAutoRaise()));
        }

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME,  DatabaseContract.CommunicationRequestTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                newId = db.delete(DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME,  DatabaseContract.CommunicationRequestTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME,  DatabaseContract.CommunicationRequestTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.CommunicationRequestTypeTable.TABLE_NAME, currTableData);
    }

    /**
     * Replaces the higher education departments of the current connection environment.
     */
    private void updateHeigherEducationDeptTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        // Deletes every row of the current connection environment before inserting, whatever each
        // record's change type, so the list fully replaces that environment's set. Rows of other
        // environments are kept. The environment is the enum ordinal, e.g. 1 gives "Environment =
        // 1", so reordering that enum's constants changes which stored rows match.
        db.delete(DatabaseContract.HigherEducationDepartmentsTable.TABLE_NAME,  DatabaseContract.HigherEducationDepartmentsTable.COLUMN_ENVIRONMENT + " = " + ServiceManager.currentConnectionMode.ordinal(), null);
        for (int i = 0; i < tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            insertHeigherEducationDeptRecord(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Builds new ContentValues rather than the record's own. The server ID goes into
     * DepartmentCode, not the ID column, and the change type is ignored.
     */
    private void insertHeigherEducationDeptRecord(final SyncTableData currTableData) {
        ContentValues cv = new ContentValues();
        cv.put(DatabaseContract.HigherEducationDepartmentsTable.COLUMN_NAME, currTableData.getName());
        cv.put(DatabaseContract.HigherEducationDepartmentsTable.COLUMN_DEPARTMENT_CODE, currTableData.getId());
        cv.put(DatabaseContract.HigherEducationDepartmentsTable.COLUMN_ENVIRONMENT, ServiceManager.currentConnectionMode.ordinal());
        long _id = db.insert(DatabaseContract.HigherEducationDepartmentsTable.TABLE_NAME, null, cv);
        verifyInsertion(_id, DatabaseContract.HigherEducationDepartmentsTable.TABLE_NAME,currTableData);
    }

    private void updateCommunicationTypeTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        for (int i=0; i<tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            updateCommunicationTypeTable(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    private void updateCommunicationTypeTable(final SyncTableData currTableData) {
        ContentValues cv         = currTableData.getContentValues();
        long newId = -1;
        // The record's foreign value becomes the higher education type link.
        cv.put(DatabaseContract.CommunicationTypeTable.COLUMN_HIGHER_EDUCATION_TYPE_ID, currTableData.getForeign());

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.CommunicationTypeTable.TABLE_NAME,  DatabaseContract.CommunicationTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.CommunicationTypeTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                newId = db.delete(DatabaseContract.CommunicationTypeTable.TABLE_NAME,  DatabaseContract.CommunicationTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.CommunicationTypeTable.TABLE_NAME,  DatabaseContract.CommunicationTypeTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.CommunicationTypeTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.CommunicationTypeTable.TABLE_NAME, currTableData);
    }

    private void updateRequesterTitleTable(final ArrayList<SyncTableData> tableDataArray) {
        db.beginTransaction();
        for (int i=0; i<tableDataArray.size(); i++) {
            final SyncTableData currTableData = tableDataArray.get(i);
            updateRequesterTitleTable(currTableData);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void updateRequesterTitleTable(final SyncTableData currTableData) {
        ContentValues cv = currTableData.getContentValues();
        long newId = -1;
        // Adds the title type and active flag to the record's own values before the
        // delete-and-insert below.
        cv.put(DatabaseContract.RequesterTitleTable.COLUMN_TYPE, currTableData.getRequesterTitleType());
        cv.put(DatabaseContract.RequesterTitleTable.COLUMN_IS_ACTIVE, currTableData.getIsActive());

        switch (currTableData.getChangeType()) {
            case ADD:
                db.delete(DatabaseContract.RequesterTitleTable.TABLE_NAME,  DatabaseContract.RequesterTitleTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.RequesterTitleTable.TABLE_NAME, null, cv);
                break;

            case DELETE:
                newId = db.delete(DatabaseContract.RequesterTitleTable.TABLE_NAME,  DatabaseContract.RequesterTitleTable.COLUMN_ID + " = " + currTableData.getId(), null);
                break;

            case UPDATE:
                db.delete(DatabaseContract.RequesterTitleTable.TABLE_NAME,  DatabaseContract.RequesterTitleTable.COLUMN_ID + " = " + currTableData.getId(), null);
                newId = db.insert(DatabaseContract.RequesterTitleTable.TABLE_NAME, null, cv);
                break;
        }
        verifyInsertion(newId, DatabaseContract.RequesterTitleTable.TABLE_NAME, currTableData);
    }

    /**
     * -1 is what SQLiteDatabase.insert returns on failure and the starting value in each caller,
     * so only that value is logged as ERROR. Any other value, including a delete count of 0, is
     * logged as DONE with the table name and the record's toString.
     */
    private static void verifyInsertion(final long newId, final String tableName, final SyncTableData currTableData) {
        if (isLogActive) {
            if (newId == -1) {
                Log.i("verifyInsertion", "ERROR:" + tableName + ", " + currTableData.toString());
            } else {
                Log.i("verifyInsertion", "DONE:newId:" + newId + ", " + tableName + ", " + currTableData.toString());
            }
        }
    }
}
