/*
 * Lists the kinds of change a sync can carry, each with a numeric id from 0 to 3.
 */
package sa.gov.dalvorix.tawasul.model;

public enum SyncChangeType {
	UNKNOWN(0), ADD(1), DELETE(2), UPDATE(3);

	/**
	 * Ids 0 to 3 map to their constants; any other id, such as 4 or -1, returns null rather than
	 * UNKNOWN, so callers must check for null.
	 */
	public static SyncChangeType fromChangeID(int changeID) {
		switch (changeID) {
			case 0:
				return UNKNOWN;
			case 1:
				return ADD;
			case 2:
				return DELETE;
			case 3:
				return UPDATE;
		}
		return null;
	}

	SyncChangeType(int changeID) {
		setChangeID(changeID);
	}

	private int changeID;

	public int getChangeID() {
		return changeID;
	}

	public void setChangeID(int changeID) {
		this.changeID = changeID;
	}
}
