/*
 * Lists four sector kinds, each tied to an integer id from 1 to 4, and fromInteger maps an id back
 * to its constant.
 */
package sa.gov.dalvorix.tawasul.model;

public enum CommunicationSectorType {
    EDUCATION(1),
    HIGHER_EDUCATION(2),
    BOTH(3),
    DiwanAlwizara(4);

    private int sectorId;

    CommunicationSectorType(int sectorId) {
        setSectorId(sectorId);
    }

    public int getSectorId() {
        return sectorId;
    }

    public void setSectorId(int secId) {
        this.sectorId = secId;
    }

    /**
     * Any id outside 1 to 4 yields null, so callers must check the result before using it.
     */
    public static CommunicationSectorType fromInteger(int x) {
        switch (x) {
            case 1:
                return EDUCATION;
            case 2:
                return HIGHER_EDUCATION;
            case 3:
                return BOTH;
            case 4:
                return DiwanAlwizara;

        }
        return null;
    }
}
