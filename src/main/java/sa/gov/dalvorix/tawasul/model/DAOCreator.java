/*
 * Declares one callback that fills an object from a cursor row.
 */
package sa.gov.dalvorix.tawasul.model;

import android.database.Cursor;

interface DAOCreator {

    void createFromCursor(Cursor cursor);
}
