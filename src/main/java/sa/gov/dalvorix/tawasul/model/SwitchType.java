/*
 * Lists the switch types, each tied to a numeric id, and maps ids back to constants.
 */
package sa.gov.dalvorix.tawasul.model;

public enum SwitchType {
	SupervisionOffices(50),
	EducationAdministration(1),
	GeneralEducationAgency(2),
	Universities(9),
	UniversityEducationAgency(10),
	CulturalAttache(13),
	DiwanAlwizarahBothHEGE(12),
	NONE(0);

	private int SwitchTypeId;

	SwitchType(int id) {
		setSwitchTypeId(id);
	}

	/**
	 * Maps an id to its constant by the same numbers given in the declarations; any other id, such
	 * as 7, returns NONE. Example: 12 returns DiwanAlwizarahBothHEGE.
	 */
	public static SwitchType fromInteger(int id) {
		switch (id) {
			case 1:
				return EducationAdministration;
			case 2:
				return GeneralEducationAgency;
			case 9:
				return Universities;
			case 10:
				return UniversityEducationAgency;
			case 13:
				return CulturalAttache;
			case 50:
				return SupervisionOffices;
			case 12:
				return DiwanAlwizarahBothHEGE;
			default:
				return NONE;
		}
	}

	public int getSwitchTypeId() {
		return SwitchTypeId;
	}

	public void setSwitchTypeId(int switchTypeId) {
		this.SwitchTypeId = switchTypeId;
	}
}
