/*
 * A KeyValueObject with a visibility flag and a stage number.
 */
package sa.gov.dalvorix.tawasul.model;

public class TawasulDepartment extends KeyValueObject {
	private Boolean isVisible;
	private long stage;

	/**
	 * Boxed Boolean, so it is null unless setVisible has stored a value.
	 */
	public Boolean getVisible() {
		return isVisible;
	}

	public void setVisible(Boolean visible) {
		isVisible = visible;
	}

	public long getStage() {
		return stage;
	}

	public void setStage(long stage) {
		this.stage = stage;
	}
}
