/*
 * Serves reference data for request forms from a local SQLite database that ships inside the app
 * as a raw resource, as lists of KeyValueObject (spinner entries). The first getInstance call runs
 * the constructor. It checks the stored database version, copies the bundled file into the app's
 * databases directory when it is absent, and then opens the writable handle `db`, which every
 * query method and syncTables share. Each public list method only builds a table name, a model
 * class and SQL WHERE text. It then hands them to one of the private helpers, which run db.query,
 * create one object of the given class per row by reflection, fill it from the cursor and
 * optionally put a placeholder with id -1 first.
 */
package sa.gov.dalvorix.tawasul.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.ApplicationSettings;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType;
import sa.gov.dalvorix.tawasul.model.Country;
import sa.gov.dalvorix.tawasul.model.EducationDepartment;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestType;
import sa.gov.dalvorix.tawasul.model.SupervisionOffice;
import sa.gov.dalvorix.tawasul.model.SwitchType;
import sa.gov.dalvorix.tawasul.model.SyncTableData;
import sa.gov.dalvorix.tawasul.model.TawasulDepartment;
import sa.gov.dalvorix.tawasul.ui.newrequest.DatabaseRequestTypeItems;

/**
 * This singleton class is responsible for fetching data from the local database.
 */
public class DatabaseManager {

    private static final String TAG = "DatabaseManager";

    /**
     * Holds the single instance; it stays null until the first getInstance call creates it, and is
     * never reset afterwards.
     */
    private static DatabaseManager mDatabaseManager = null;

    /**
     * Helper that opens the database; the constructor calls getWritableDatabase on it only after
     * the bundled file has been copied.
     */
    private DataOpenHelper mDataHelper; // Database
    /**
     * Open handle shared by every query method and passed to DatabaseUpdater by syncTables; it is
     * assigned as the last step of the constructor.
     */
    private SQLiteDatabase db; // Database
    /**
     * Holds the version read from ApplicationSettings; it is compared with 37 only inside the
     * constructor, and the default of 1 is always overwritten by the read.
     */
    private int mDatabaseVersion = 1;

    /**
     * Constructor
     *
     * @param context
     */
    private DatabaseManager(Context context) {
        // Order matters here: the old file is deleted first, then the version is raised and
        // committed, then the bundled file is copied, and the database is opened last. For
        // example, with a stored version of 36 the file is deleted and then recopied fresh from
        // the raw resource before anything opens it.
        ApplicationSettings appSettings = ApplicationSettings.getInstance();
        mDataHelper = new DataOpenHelper(context);
        mDatabaseVersion = appSettings.getDBVersion();
        // Deletion only runs for versions below 37. The last update time is reset only when
        // deleteDatabase reports that a file was actually removed.
        if (mDatabaseVersion < 37) {
            //delete the previous Database file if exist
            if (context.deleteDatabase("tawasul_db1_4_6.db")) {
                appSettings.setDatabaseLastUpdateTime("03/09/2016 10:19:00 AM");
            }
        }
        // The version is written as 37 on every construction, so once this commit is saved, later
        // constructions skip the deletion branch.
        appSettings.setDBVersion(37);
        appSettings.commitSettings();
        copyDataIfNotFound(context);
        db = mDataHelper.getWritableDatabase();
    }

    /**
     * Get a singleton instance for the DataManager.
     *
     * @return The singleton DataManager instance.
     */
    public static DatabaseManager getInstance() {
        // Created lazily from the application context, so the singleton never holds on to an
        // Activity.
        if (mDatabaseManager == null) {
            mDatabaseManager = new DatabaseManager(TawasulApp.getAppContext());
        }
        return mDatabaseManager;
    }

    /**
     * Returns true when the target file already exists or the copy completed. It returns false
     * only when one of the caught exceptions occurred, after logging it.
     */
    private boolean copyDataIfNotFound(Context context) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            myInput = context.getResources().openRawResource(R.raw.tawasul_db1_4_6);
            // The target directory is data/data/<package name>/databases, and the file name
            // matches the raw resource name plus ".db".
            String dstPath = "data" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "databases";
            String dstFile = dstPath + File.separator + "tawasul_db1_4_6" + ".db";
            File file = new File(dstFile);
            // Copies only when the file is missing, so an existing database, including rows
            // written by syncTables, is never overwritten here.
            if (!(file.exists())) {
                // mkdir's result is not checked. If the directory cannot be created, the
                // FileOutputStream constructor throws FileNotFoundException, which the handler
                // below logs.
                new File(dstPath).mkdir();
                myOutput = new FileOutputStream(file);
                // Copies in 2048-byte chunks. The loop ends as soon as read returns 0 or -1.
                byte[] buffer = new byte[2048];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myInput.close();
                myOutput.close();
            }
            return true;

        } catch (Resources.NotFoundException e) {
            // Each handler only logs and falls through to the finally block and then to return
            // false; no exception leaves this method.
            Log.e(TAG, "Coping Poems' data Faild due to NotFoundException");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Coping Poems' data Faild due to FileNotFoundException");
        } catch (SecurityException e) {
            Log.e(TAG, "Coping Poems' data Faild due to SecurityException");
        } catch (IOException e) {
            Log.e(TAG, "Coping Poems' data Faild due to IOException");
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Coping Poems' data Faild due to IndexOutOfBoundsException");
        } finally {
            // Runs on every path and closes both streams if they were opened; IOExceptions from
            // close are ignored.
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                }
            }
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Copies until read returns -1 (end of stream), 1024 bytes at a time. It closes neither
     * stream, so the caller's finally block must do that.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Copies the local database file to the root of external storage under the same file name. It
     * returns true both after a copy and when the source file does not exist, in which case
     * nothing is written. It returns false only when a caught exception occurred.
     */
    public static boolean copyDBFileToSD(Context context) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            String dstPath = "data" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "databases";
            String dstFile = dstPath + File.separator + "tawasul_db1_4_6" + ".db";
            File file = new File(dstFile);
            if (file.exists()) {
                myInput = new FileInputStream(file);

                // Environment.getExternalStorageDirectory gives the primary shared storage
                // directory; writing there may require storage permission, and a refusal surfaces
                // as one of the exceptions caught below.
                File out = new File(Environment.getExternalStorageDirectory(), "tawasul_db1_4_6.db");
                // createNewFile's result is only logged. FileOutputStream opens the file for
                // writing either way and truncates any older copy.
                if (!out.exists()) {
                    boolean isCreatedSuccess = out.createNewFile();
                    Log.w("isCreatedSuccess", Boolean.valueOf(isCreatedSuccess).toString());
                }

                myOutput = new FileOutputStream(out);
                copyStream(myInput, myOutput);
            }
            return true;

        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Coping data Faild due to NotFoundException");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Coping Poems' data Faild due to FileNotFoundException");
        } catch (SecurityException e) {
            Log.e(TAG, "Coping Poems' data Faild due to SecurityException");
        } catch (IOException e) {
            Log.e(TAG, "Coping Poems' data Faild due to IOException");
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Coping Poems' data Faild due to IndexOutOfBoundsException");
        } finally {
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                }
            }
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Never returns null: when no row matches, the object is returned exactly as newly
     * constructed. If objClass cannot be instantiated, a plain KeyValueObject is used, and a
     * caller that casts the result to the subclass would then get a ClassCastException.
     */
    private KeyValueObject getKeyValueObjectByID(String tableName, long id, Class<? extends KeyValueObject> objClass) {
        KeyValueObject obj = null;
        try {
            obj = objClass.newInstance();
        } catch (InstantiationException e) {
            obj = new KeyValueObject();
        } catch (IllegalAccessException e) {
            obj = new KeyValueObject();
        }

        // The ID is passed as a bound argument rather than concatenated into the SQL text.
        String selection = "ID = ? ";
        String[] selectionArgs = {String.valueOf(id)};
        Cursor c = db.query(tableName, null, selection, selectionArgs, null, null, null);
        // Every matching row is written into the same object, so if several rows share the ID, the
        // last row's values are the ones returned.
        if (c.moveToFirst()) {
            do {
                KeyValueObject mobileObj = obj;
                obj.createFromCursor(c);
                Log.d("dbTest", "StudyType object retreived: " + mobileObj.getName() + " - " + mobileObj.getId());
            } while (c.moveToNext());
        }
        c.close();
        return obj;
    }

    /**
     * Always starts the list with a placeholder built from the generic choose string and id -1,
     * then appends one object per row of the table.
     */
    private ArrayList<KeyValueObject> getAllKeyValueObjects(String tableName, Class<? extends KeyValueObject> objClass) {
        ArrayList<KeyValueObject> items = new ArrayList<KeyValueObject>();
        // Add the default item as the 1st item on the list
        items.add(new KeyValueObject(TawasulApp.getAppContext().getString(R.string.default_spinner_item_choose), -1));
        // No selection and no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.query(tableName, null, null, null
                , null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // A new instance is created for each row, so list entries never share state. A
                // class that cannot be instantiated falls back to plain KeyValueObject.
                KeyValueObject zone = null;
                try {
                    zone = objClass.newInstance();
                } catch (InstantiationException e) {
                    zone = new KeyValueObject();
                } catch (IllegalAccessException e) {
                    zone = new KeyValueObject();
                }

                zone.createFromCursor(cursor);
                items.add(zone);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Same as the two-argument overload, except that the placeholder is added only when
     * useDefaultNotRelatedItem is true, and its text comes from defaultStringResId.
     */
    private ArrayList<KeyValueObject> getAllKeyValueObjects(String tableName, Class<? extends KeyValueObject> objClass, boolean useDefaultNotRelatedItem, int defaultStringResId) {
        ArrayList<KeyValueObject> items = new ArrayList<KeyValueObject>();
        if (useDefaultNotRelatedItem) {
            // Add the default item as the 1st item on the list
            items.add(new KeyValueObject(TawasulApp.getAppContext().getString(defaultStringResId), -1));
        }
        Cursor cursor = db.query(tableName, null, null, null
                , null, null, null);
        if (cursor.moveToFirst()) {
            do {
                KeyValueObject zone = null;
                try {
                    zone = objClass.newInstance();
                } catch (InstantiationException e) {
                    zone = new KeyValueObject();
                } catch (IllegalAccessException e) {
                    zone = new KeyValueObject();
                }

                zone.createFromCursor(cursor);
                items.add(zone);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * The selection is raw WHERE text with no bound arguments. Callers may end it with " order by
     * X". This works because SQLiteDatabase.query places the WHERE clause after FROM, and nothing
     * is appended after it when orderBy, groupBy and limit are null.
     */
    private ArrayList<KeyValueObject> getAllKeyValueObjectsBy(String tableName, Class<? extends KeyValueObject> objClass, String selection, boolean addDefaultIfNotEmpty, int defaultStringID) {
        ArrayList<KeyValueObject> items = new ArrayList();

        // The placeholder is added before the query runs, so it is in the list even when no row
        // matches. It is an instance of objClass with id -1. A defaultStringID of -1 selects the
        // generic choose string instead of a specific resource.
        if (addDefaultIfNotEmpty) {
            KeyValueObject zone;
            try {
                zone = (KeyValueObject) objClass.newInstance();
            } catch (InstantiationException e) {
                zone = new KeyValueObject();
            } catch (IllegalAccessException e) {
                zone = new KeyValueObject();
            }
            zone.setId(-1);
            if (defaultStringID == -1) {
                zone.setName(TawasulApp.getAppContext().getString(R.string.default_spinner_item_choose));
            } else {
                zone.setName(TawasulApp.getAppContext().getString(defaultStringID));
            }

            // Add the default item as the 1st item on the list
            items.add(zone);
        }

        // Example: getAllSupervisionOffices(5) passes "EducationDepartmentID = 5" and yields
        // [placeholder(-1), each office row whose EducationDepartmentID is 5].
        Cursor cursor = db.query(tableName, null, selection, null
                , null, null, null);
        if (cursor.moveToFirst()) {
            do {
                KeyValueObject obj = null;
                try {
                    obj = objClass.newInstance();
                } catch (InstantiationException e) {
                    obj = new KeyValueObject();
                } catch (IllegalAccessException e) {
                    obj = new KeyValueObject();
                }

                obj.createFromCursor(cursor);
                items.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Same as getAllKeyValueObjectsBy, but with no WHERE clause; the sort text goes in query's
     * orderBy argument.
     */
    private ArrayList<KeyValueObject> getAllKeyValueObjectsOrderedBy(String tableName, Class<? extends KeyValueObject> objClass, String orderBy, boolean addDefaultIfNotEmpty, int defaultStringID) {
        ArrayList<KeyValueObject> items = new ArrayList();

        if (addDefaultIfNotEmpty) {
            KeyValueObject zone;
            try {
                zone = (KeyValueObject) objClass.newInstance();
            } catch (InstantiationException e) {
                zone = new KeyValueObject();
            } catch (IllegalAccessException e) {
                zone = new KeyValueObject();
            }
            zone.setId(-1);
            if (defaultStringID == -1) {
                zone.setName(TawasulApp.getAppContext().getString(R.string.default_spinner_item_choose));
            } else {
                zone.setName(TawasulApp.getAppContext().getString(defaultStringID));
            }

            // Add the default item as the 1st item on the list
            items.add(zone);
        }

        // orderBy is passed unchanged as ORDER BY text; null or empty means no ordering.
        Cursor cursor = db.query(tableName, null, null, null, null, null, orderBy);
        if (cursor.moveToFirst()) {
            do {
                KeyValueObject obj = null;
                try {
                    obj = objClass.newInstance();
                } catch (InstantiationException e) {
                    obj = new KeyValueObject();
                } catch (IllegalAccessException e) {
                    obj = new KeyValueObject();
                }

                obj.createFromCursor(cursor);
                items.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    /**
     * Every country row, after the generic placeholder.
     */
    public ArrayList<KeyValueObject> getAllCountries() {
        return getAllKeyValueObjects("country", Country.class);
    }

    /**
     * Every row of communication_type, after the generic placeholder.
     */
    public ArrayList<KeyValueObject> getAllCommunicationTypes() {
        return getAllKeyValueObjects("communication_type", CommunicationType.class);
    }

    /**
     * Always adds a placeholder using select_dept_hint. The boolean overload below uses a
     * different string resource and lets the caller leave the placeholder out.
     */
    public ArrayList<KeyValueObject> getAllEducationDepartments() {
        return getAllKeyValueObjects("education_departments", EducationDepartment.class, true, R.string.select_dept_hint);
    }

    /**
     * Only departments whose SHOW_FOR_SCHOOL_TICKET column equals 1.
     */
    public ArrayList<KeyValueObject> getAllSupervsionOfficeEducationDepartments() {
        String selection = "SHOW_FOR_SCHOOL_TICKET= 1 ";
        return getAllKeyValueObjectsBy("education_departments", EducationDepartment.class, selection, true, R.string.select_dept_hint);
    }

    public ArrayList<KeyValueObject> getAllEducationDepartments(boolean addDefault) {
        return getAllKeyValueObjects("education_departments", EducationDepartment.class, addDefault, R.string.nr_educational_departments);
    }

    /**
     * Every supervision office, always with the nr_supervision_office placeholder first.
     */
    public ArrayList<KeyValueObject> getAllSupervisionOffices() {
        return getAllKeyValueObjects("supervision_office", SupervisionOffice.class, true, R.string.nr_supervision_office);
    }

    public ArrayList<KeyValueObject> getAllSupervisionOffices(boolean addDefault) {
        return getAllKeyValueObjects("supervision_office", SupervisionOffice.class, addDefault, R.string.nr_supervision_office);
    }

    /**
     * The id is a long, so the concatenated WHERE text only ever contains a number, for example
     * "EducationDepartmentID = 12".
     */
    public ArrayList<KeyValueObject> getAllSupervisionOffices(long educationDepartmentID) {
        return getAllKeyValueObjectsBy("supervision_office", SupervisionOffice.class, "EducationDepartmentID = " + educationDepartmentID, true, R.string.nr_supervision_office);
    }

    public ArrayList<KeyValueObject> getAllSupervisionOffices(long educationDepartmentID, boolean addDefault) {
        return getAllKeyValueObjectsBy("supervision_office", SupervisionOffice.class, "EducationDepartmentID = " + educationDepartmentID, addDefault, R.string.nr_supervision_office);
    }

    @Deprecated
    public ArrayList<KeyValueObject> getAllEducationInstitutions(long stageID) {
        // Rows of tawasul_dept whose Stage equals stageID.
        return getAllKeyValueObjectsBy("tawasul_dept", TawasulDepartment.class, "Stage = " + stageID, true, R.string.nr_educational_institution);
    }

    public ArrayList<KeyValueObject> getAllUniversities(boolean addDefault) {
        // Rows of tawasul_dept with Stage 9; the placeholder is optional.
        return getAllKeyValueObjectsBy("tawasul_dept", TawasulDepartment.class, "Stage = 9", addDefault, R.string.nr_choose_universities);
    }

    public ArrayList<KeyValueObject> getAllSectors(boolean addDefault) {
        // Rows of tawasul_dept with Stage 10; the placeholder is optional.
        return getAllKeyValueObjectsBy("tawasul_dept", TawasulDepartment.class, "Stage = 10", addDefault, R.string.nr_select_university_sector);
    }

    public ArrayList<KeyValueObject> getAllCommunicationRequestType() {
        // Builds "DEPT_CODE <> 799999 and DEPT_CODE <> 199999 and Stage <> 9 and MainTypeID <> 1
        // and DEPT_CODE <> 1001110 and Stage <> 10". In SQL a comparison with NULL is not true, so
        // a row with NULL in any of these columns is also left out.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" <> ").append("799999");
        selection.append(" and ").append("DEPT_CODE").append(" <> ").append("199999");
        selection.append(" and ").append("Stage").append(" <> ").append("9");
        selection.append(" and ").append("MainTypeID").append(" <> ").append(1).append(" ");
        selection.append(" and ").append("DEPT_CODE").append(" <> ").append(1001110);
        selection.append(" and ").append("Stage").append(" <> ").append("10");

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.select_req_type_hint);
    }

    public ArrayList<KeyValueObject> getAllCommunicationRequestTypeByFilter(CommunicationSectorType communicationSectorType, CommunicationType.CommunicationTypeGeEducation communicationTypeGeEducation, SwitchType switchType, long switchTypeID) {
        if (communicationSectorType == CommunicationSectorType.EDUCATION) {
            switch (switchType) {
                case SupervisionOffices:
                    break;
            }
        } else if (communicationSectorType == CommunicationSectorType.HIGHER_EDUCATION) {
            switch (switchType) {
                case ScientificDepartments:
                    break;
                case Deanships:
                    break;
                case AttachedOffices:
                    break;
            }
        }

        // Starts with the conditions shared by every case. Each switch branch below must add
        // exactly one condition, because the text ends in "and".
        StringBuilder selection = new StringBuilder();
        selection.append("ParentID IS NULL").append(" and ");

        selection.append("DEPT_CODE").append(" <> ").append("199999");
        selection.append(" and ");

        selection.append("DEPT_CODE").append(" <> ").append("899999");
        selection.append(" and ");

        selection.append("DEPT_CODE").append(" <> ").append("199999");
        selection.append(" and ");

        // Example: CONSULTATION completes the text with "DEPT_CODE = 1001110", and REPORT with
        // "DEPT_CODE  = 799999". The default branch appends "1 = 1", so the shared conditions
        // alone decide the result and the SQL stays valid.
        switch (communicationTypeGeEducation) {
            case CONSULTATION:
                selection.append("DEPT_CODE").append(" = ").append("1001110");
                break;
            case REPORTMANAGENRIAL:
                selection.append("MainTypeID").append(" = ").append("9");
                break;
            case REPORT:
                selection.append("DEPT_CODE").append("  = ").append("799999");
                break;
            case SUGGESTION:
            case NOTICE:
                selection.append("MainTypeID").append(" = ").append("0").append(" and ");
                selection.append("((");
                selection.append("Stage").append(" = ").append("2");
                selection.append(" and ");
                selection.append("Stage").append(" = ").append("2");
                selection.append("))");
                break;
            default:
                selection.append("1 = 1");
                break;
        }

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunicationRequestChildTypeByFilter(int parentTypeId, SwitchType switchType, int stage) {
        // Locale.ENGLISH makes %d print ASCII digits whatever the device locale is. Children of
        // parentTypeId pass this filter as follows. When the switch type id is 1 and the stage is
        // 2 or 3, a child needs ForRegionOnly = 0 and AutoRaise = 0. Any other stage lets every
        // child through, and so does a switch type id other than 1. Example: switch id 1, stage 4,
        // parent 12 gives all children of 12, ordered by DEPT_CODE.
        return getAllKeyValueObjectsBy("request_type", RequestType.class,
                String.format(Locale.ENGLISH, " ParentID  = %1$d and (( %2$d = 1 and (" +
                                "( %3$d in (2,3)  and ForRegionOnly = 0 and  AutoRaise = 0 ) " +
                                "or ( %4$d not in (2,3) " +
                                "or %5$d is null ))) or ( %6$d <> 1 )) order by DEPT_CODE ",
                        //%1
                        parentTypeId,
                        //%2
                        switchType.getSwitchTypeId(),
                        //%3
                        stage,
                        //%4
                        stage,
                        //%5
                        stage,
                        //%6
                        switchType.getSwitchTypeId()),
                true, R.string.select_req_type_sub_hint);
    }

    public ArrayList<KeyValueObject> getAllComplainCommunicationRequestType() {
        // Top-level complaint filter: MainTypeID 1 with Complaint_Sector 1 or 3, excluding the
        // listed DEPT_CODE and Stage values. The parentheses keep the "or" from splitting the
        // surrounding "and" chain.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" <> ").append("799999");
        selection.append(" and ").append("MainTypeID").append(" = 1  and ").append("DEPT_CODE").append(" <> ").append("199999");
        selection.append(" and ").append("Stage").append(" <> ").append("9");
        selection.append(" and ( ").append("Complaint_Sector").append(" = 1 or ").append("Complaint_Sector").append(" = 3 ) and ");
        selection.append("Stage").append(" <> ").append("10");

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.select_req_type_hint);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeDeptCode(long deptCode) {
        // Rows with this DEPT_CODE and no parent, excluding MainTypeID 1 and 9, sorted by Name.
        // SQLite treats the postfix ISNULL as IS NULL.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("MainTypeID").append(" <> 1 ");
        selection.append(" and ").append("MainTypeID").append(" <> 9 ");
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeByDeptCode(long deptCode) {
        // Same as the method above, except that rows with MainTypeID 9 are kept.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("MainTypeID").append(" <> 1 ");
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeByDeptCodeEducationSuggestionandNotice(long deptCode, SwitchType switchType) {

        // Top-level rows with MainTypeID 0 for this DEPT_CODE. For GeneralEducationAgency, the row
        // whose ID getInterviewWithSchoolPrincipalId returns is also excluded.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("MainTypeID").append(" = 0 ");
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        if (switchType == SwitchType.GeneralEducationAgency) {
            selection.append(" and ").append("ID").append(" <> ").append(DatabaseRequestTypeItems.getInterviewWithSchoolPrincipalId());
        }
        selection.append(" order by Name");

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeByDeptCodeEducationSuggestionandNoticeEducationAdministration(long regionID) {
        StringBuilder selection = new StringBuilder();

        // A top-level row with MainTypeID 0 qualifies in either of two ways. It has Stage 2 and a
        // DEPT_CODE other than 799999; IFNULL turns a NULL code into 0, so such rows still pass.
        // Or its RegionCode equals regionID and both ForRegionOnly and AutoRaise are 0.
        selection.append("MainTypeID").append(" = ").append("0");

        selection.append(" and ").append("ParentID").append(" ISNULL ");

        String whereCluase = " and(( (" + "Stage" + "=" + "2"
                + " and IFNULL(" + "DEPT_CODE" + ", 0) <> " + "799999" + ")) " +
                "or (" + "RegionCode" + " = " + regionID +
                " and  " + "ForRegionOnly" + " = 0 and " + "AutoRaise" + " = 0 ) ) ";

        selection.append(whereCluase);
        selection.append("order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeByDeptCodeEducationSuggestionandNoticeSchoolSupervsionOffice(long regionID) {
        StringBuilder selection = new StringBuilder();
        // Unlike the method above, ForRegionOnly = 0 and AutoRaise = 0 sit outside the "or", so
        // they apply to both the Stage 2 rows and the region rows. This query has no ParentID
        // condition.
        selection.append("MainTypeID").append(" = ").append("0");
        String whereCluase = " and ((" + "Stage" + "=" + "2"
                + " and IFNULL(" + "DEPT_CODE" + ", 0) <> " + "799999" + ") or "
                + "(" + "RegionCode" + " = " + regionID + "))" +
                " and " + "ForRegionOnly" + " = 0 " +
                " and " + "AutoRaise" + " = 0 ";
        selection.append(whereCluase);
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeByDeptCodeAndRemoveExcludedItems(long deptCode, SwitchType switchType) {
        // Every row with this DEPT_CODE and a MainTypeID other than 1, including child rows, in
        // unspecified order.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("MainTypeID").append(" <> 1 ");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllComplainCommunincationRequestTypeByDeptCode() {
        StringBuilder selection = new StringBuilder();
        // Top-level complaint types (MainTypeID 1) whose Complaint_Sector is 2 or 3, sorted by
        // Name.
        selection.append("MainTypeID").append(" = ").append("1");
        selection.append(" and ( ").append("Complaint_Sector").append(" = ").append("2").
                append(" or ").append("Complaint_Sector").append(" = ").append("3").append(" ) ");
        selection.append(" and ").append("ParentID").append("  ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    //get Item by ID
    public Country getCountryByID(int id) {
        // The cast works only while reflection can instantiate Country. If not, the fallback plain
        // KeyValueObject makes this cast throw.
        Country country = (Country) getKeyValueObjectByID("country", id, Country.class);
        return country;
    }

    public KeyValueObject getTawasulDeptByID(long id) {
        // Returned without a cast, so the reflection fallback cannot cause an exception here.
        KeyValueObject obj = getKeyValueObjectByID("tawasul_dept", id, TawasulDepartment.class);
        return obj;
    }

    public RequestType getRequestTypeByID(long ID) {
        // The same cast rule as getCountryByID applies, here with RequestType.
        RequestType obj = (RequestType) getKeyValueObjectByID("request_type", ID, RequestType.class);
        return obj;
    }

    public ArrayList<KeyValueObject> getAllConsultationCommunincationRequestType() {
        // Top-level rows whose DEPT_CODE is 1001110, sorted by Name.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append("1001110");
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllManagerialReportCommunincationRequest() {
        // Top-level rows with MainTypeID 9, sorted by Name.
        StringBuilder selection = new StringBuilder();
        selection.append("MainTypeID").append(" = ").append("9");
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);

    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestSuggestionNoticeAgencyUnivAttache(long deptCode) {
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append("0");
        selection.append(" and ").append("ID").append(" <> ").append(DatabaseRequestTypeItems.getInterviewWithSchoolPrincipalId());
        selection.append(" and ").append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);

    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestComplainAgencyUnivAttache(long deptCode) {
        // Same as the method above, but with MainTypeID 1.
        StringBuilder selection = new StringBuilder();
        selection.append("MainTypeID").append(" = ").append("1");
        selection.append(" and ").append("ID").append(" <> ").append(DatabaseRequestTypeItems.getInterviewWithSchoolPrincipalId());
        selection.append(" and ").append("DEPT_CODE").append(" = ").append(deptCode);
        selection.append(" and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeEducationAdministration(long regionID, int requestType) {
        // requestType is used directly as the MainTypeID value. Example: (4, 0) gives top-level
        // rows with MainTypeID 0 that have Stage 2 or RegionCode 4.
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append(requestType);

        selection.append(" and ").append("(");
        selection.append("Stage").append(" = ").append("2");//educational depts
        selection.append(" ");
        selection.append(" or ");
        selection.append("(");
        selection.append("RegionCode").append(" = ").append(regionID);//regional supervision offices
        selection.append(" ");
        selection.append(")");
        selection.append(") and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestOffices(long regionID, int requestType) {
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append(requestType);
        selection.append(" and ");
        selection.append("(");

        selection.append("(");
        selection.append("Stage").append(" = ").append("2");
        selection.append(" and ");
        selection.append("AutoRaise").append(" = ").append(0);
        selection.append(" and ");
        selection.append("AllowSupvrSchool").append(" in ").append("(").append(1).append(",").append(2).append(")");//1:by office, 2:by both
        selection.append(")");

        selection.append(" or ");

        selection.append("(");
        selection.append("RegionCode").append(" = ").append(regionID);//regional supervision offices
        selection.append(" and ");
        selection.append("ForRegionOnly").append(" = 0");
        selection.append(")");
        selection.append(") and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestSchools(long regionID, int requestType) {
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append(requestType);
        selection.append(" and ");
        selection.append("(");

        selection.append("(");
        selection.append("Stage").append(" = ").append("2");
        selection.append(" and ");
        selection.append("AutoRaise").append(" = ").append(0);
        selection.append(" and ");
        selection.append("AllowSupvrSchool").append(" in ").append("(").append(1).append(",").append(3).append(")");
        selection.append(")");

        selection.append(" or ");

        selection.append("(");
        selection.append("RegionCode").append(" = ").append(regionID);//regional supervision offices
        selection.append(" and ");
        selection.append("ForRegionOnly").append(" = 0");
        selection.append(")");
        selection.append(") and ").append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");

        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestDiwanAlwizarah() {
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append("7");

        selection.append(" and ");
        selection.append("ParentID").append(" ISNULL ");

        selection.append(" and ");
        selection.append("(");
        selection.append("(");
        selection.append("Stage").append(" in (").append("2").append(",").append("10").append(")");//ministery and sector reports
        selection.append(" and ");
        selection.append("TECH_ANNOUNCE_DEPT").append(" = 1");
        selection.append(")");
        selection.append(")");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    public ArrayList<KeyValueObject> getAllCommunincationReport(SwitchType switchType) {
        StringBuilder selection = new StringBuilder();

        selection.append("MainTypeID").append(" = ").append("7");

        selection.append(" and ");
        selection.append("(");
        selection.append("(");
        selection.append("Stage").append(getStageFilterBasedonSwitchType(switchType));//ministery and sector reports
        selection.append(" and ");
        selection.append("TECH_ANNOUNCE_DEPT").append(" = 1");
        selection.append(")");
        selection.append(" or ");
        selection.append("(");
        selection.append("DEPT_CODE").append(" = ").append(getReportDeptCode(switchType));
        selection.append(")");
        selection.append(")");

        selection.append(" and ");
        selection.append("ParentID").append(" ISNULL ");
        selection.append(" order by Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.nr_request_type);
    }

    /**
     * Returns the operator and the value together, because the caller appends them straight after
     * the column name "Stage".
     */
    private String getStageFilterBasedonSwitchType(SwitchType switchType) {
        switch (switchType) {
            case EducationAdministration:
                return "=2";
            case SupervisionOffices:
                return "=2";
            case Universities:
                return "=10";
            case CulturalAttache:
                return "=10";
            default:
                return "";
        }
    }

    /**
     * Returns the DEPT_CODE text that getAllCommunincationReport places after "DEPT_CODE = ".
     */
    private String getReportDeptCode(SwitchType switchType) {
        switch (switchType) {
            case EducationAdministration:
                return "739999";
            case SupervisionOffices:
                return "749999";
            case Universities:
                return "719999";
            case CulturalAttache:
                return "729999";
            default:
                return "";
        }
    }

    public void syncTables(SparseArray<ArrayList<SyncTableData>> tables) {
        // Works on the same open handle as every query here, so the updated rows are visible to
        // the next list call.
        DatabaseUpdater databaseUpdater = new DatabaseUpdater(db);
        databaseUpdater.updateDatabase(tables);
    }


    public ArrayList<KeyValueObject> getTawasulDeptsByStage(int tawasulDeptType, boolean addSelectDeptFirstItem, int strResId) {
        // Only rows of this Stage with Show_in_Portal = 1. A strResId of -1 gives the generic
        // choose text when the placeholder is requested.
        StringBuilder selection = new StringBuilder();
        selection.append("Stage").append(" = ").append(tawasulDeptType);
        selection.append(" and ").append("Show_in_Portal").append(" = 1");
        return getAllKeyValueObjectsBy("tawasul_dept", TawasulDepartment.class, selection.toString(), addSelectDeptFirstItem, strResId);
    }

    /**
     * The list is fetched without a placeholder, sorted, and the empty-name, id-0 entry is moved
     * to the end. Only then, when addFirstItem is true, is the placeholder inserted at index 0, so it stays first.
     */
    public ArrayList<KeyValueObject> getAllRequesterTitles(boolean addFirstItem, int requestCommunicationSectorType) {
        StringBuilder selection = new StringBuilder();
        selection.append("IsActiveFlag").append(" = 1 and ( ");
        // RequesterTitleType is compared with quoted values. A title matches when its type equals
        // the given sector id or the BOTH sector id.
        selection.append("RequesterTitleType").append(" = '").append(requestCommunicationSectorType).append("'");
        selection.append(" or ");
        selection.append("RequesterTitleType").append(" = '").append(CommunicationSectorType.BOTH.getSectorId()).append("' )");

        // The placeholder is not requested here; it is inserted after sorting, so sorting cannot
        // move it away from index 0.
        ArrayList<KeyValueObject> titles = getAllKeyValueObjectsBy("requester_title", KeyValueObject.class, selection.toString(), false, R.string.select_requester_title);
        if (titles != null && !titles.isEmpty()) {
            // String.compareTo orders by UTF-16 code units, not by locale collation.
            Collections.sort(titles, new Comparator<KeyValueObject>() {
                @Override
                public int compare(KeyValueObject lhs, KeyValueObject rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });

            // Move the item with an empty name and id 0 to the end of the list
            int otherIndex = titles.indexOf(new KeyValueObject("", 0));
            // The index comes from indexOf, so whether the entry is found depends on
            // KeyValueObject.equals. remove(Object) then takes out the first equal element, which
            // is added back at the end.
            if (otherIndex >= 0) {
                KeyValueObject otherItem = titles.get(otherIndex);
                titles.remove(otherItem);
                titles.add(otherItem);
            }

            // This branch is inside the non-empty check, so an empty result comes back as an empty
            // list even when addFirstItem is true.
            if (addFirstItem) {
                addDefaultItem(titles, R.string.select_requester_title);
            }
        }

        return titles;
    }

    public ArrayList<KeyValueObject> getAllRequesterTitles(boolean addFirstItem) {
        StringBuilder selection = new StringBuilder();
        // Same steps as the overload above, but every active title is kept whatever its
        // RequesterTitleType.
        selection.append("IsActiveFlag").append(" = 1");

        ArrayList<KeyValueObject> titles = getAllKeyValueObjectsBy("requester_title", KeyValueObject.class, selection.toString(), false, R.string.select_requester_title);
        if (titles != null && !titles.isEmpty()) {
            Collections.sort(titles, new Comparator<KeyValueObject>() {
                @Override
                public int compare(KeyValueObject lhs, KeyValueObject rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });

            // Move the item with an empty name and id 0 to the end of the list
            int otherIndex = titles.indexOf(new KeyValueObject("", 0));
            if (otherIndex >= 0) {
                KeyValueObject otherItem = titles.get(otherIndex);
                titles.remove(otherItem);
                titles.add(otherItem);
            }

            if (addFirstItem) {
                addDefaultItem(titles, R.string.select_requester_title);
            }
        }

        return titles;
    }

    /**
     * Inserts at index 0, shifting the existing entries right. A resource id of -1 gives the
     * generic choose string.
     */
    private void addDefaultItem(ArrayList<KeyValueObject> titles, int drawableResID) {
        KeyValueObject keyValueObject = null;
        try {
            keyValueObject = KeyValueObject.class.newInstance();
        } catch (InstantiationException e) {
            keyValueObject = new KeyValueObject();
        } catch (IllegalAccessException e) {
            keyValueObject = new KeyValueObject();
        }
        keyValueObject.setId(-1);
        if (drawableResID == -1) {
            keyValueObject.setName(TawasulApp.getAppContext().getString(R.string.default_spinner_item_choose));
        } else {
            keyValueObject.setName(TawasulApp.getAppContext().getString(drawableResID));
        }
        titles.add(0, keyValueObject);
    }

    /**
     * Reads IsActiveFlag as text; only the exact value "1" counts as active. A missing row or any
     * other value gives false. The cursor is closed before the early return too.
     */
    public boolean isRequesterTitleActive(long requesterTitleID) {
        String selection = "ID = ? ";
        String[] selectionArgs = {String.valueOf(requesterTitleID)};
        Cursor c = db.query("requester_title", null, selection, selectionArgs, null, null, null);
        if (c.moveToFirst()) {
            do {
                String IsActiveFlag = c.getString(c.getColumnIndex("IsActiveFlag"));
                if (IsActiveFlag != null && IsActiveFlag.equals("1")) {
                    c.close();
                    return true;
                }
            } while (c.moveToNext());
        }
        c.close();
        return false;
    }

    /**
     * Returns true when at least one row in tableName has this ID. The table name is put into the
     * SQL as given.
     */
    public boolean checkExists(String tableName, int ID) {
        Cursor c = db.query(tableName, null, "ID = ? ", new String[]{String.valueOf(ID)}, null, null, null);
        boolean exists = c.moveToFirst();
        c.close();
        return exists;
    }

    public ArrayList<KeyValueObject> getAllCommunincationRequestTypeForReport() {
        // Top-level rows with DEPT_CODE 799999 and MainTypeID 7, sorted by Name, after a
        // select_req_type_hint placeholder.
        StringBuilder selection = new StringBuilder();
        selection.append("DEPT_CODE").append(" = ").append(799999L);
        selection.append(" and ").append("MainTypeID").append(" = 7");
        selection.append(" and ").append("ParentID").append("  ISNULL ");
        selection.append(" order by ").append("Name");
        return getAllKeyValueObjectsBy("request_type", RequestType.class, selection.toString(), true, R.string.select_req_type_hint);
    }
}
