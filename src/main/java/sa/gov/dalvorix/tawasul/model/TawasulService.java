/*
 * Describes one service entry (id, display order, name, description, enabled and visible flags,
 * disable message, icon name) and fills it from a JSON object. The JSONObject overload of fromJSON
 * reads each value through JsonUtils under a fixed key and stores it with the matching setter.
 */
package sa.gov.dalvorix.tawasul.model;

import org.json.JSONObject;

import sa.gov.dalvorix.libs.json.JsonParser;
import sa.gov.dalvorix.libs.json.JsonUtils;

public class TawasulService implements JsonParser {
	int serviceId;
	int orderId;	
	/**
	 * Text fields start as empty strings, so a default-constructed instance returns non-null text
	 * until fromJSON or a setter replaces it.
	 */
	String serviceName = "";
	String description = "";
	/**
	 * Boxed Booleans start as null, so unboxing them before they are set throws
	 * NullPointerException.
	 */
	Boolean isEnabled;
	Boolean isVisible;
	String disableMessage = "";
	String iconName = "";
	

	public TawasulService() {
	}
	
	public TawasulService(int serviceId, int orderId, String serviceName,
			String description, Boolean isEnabled, Boolean isVisible,
			String disableMessage, String iconName) {
		this.serviceId = serviceId;
		this.orderId = orderId;
		this.serviceName = serviceName;
		this.description = description;
		this.isEnabled = isEnabled;
		this.isVisible = isVisible;
		this.disableMessage = disableMessage;
		this.iconName = iconName;
	}

	public int getServiceId() {
		return serviceId;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Boolean getEnabled() {
		return isEnabled;
	}
	public void setEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public Boolean getVisible() {
		return isVisible;
	}
	public void setVisible(Boolean isVisible) {
		this.isVisible = isVisible;
	}
	public String getDisableMessage() {
		return disableMessage;
	}
	public void setDisableMessage(String disableMessage) {
		this.disableMessage = disableMessage;
	}
	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	
	
	@Override
	public void fromJSON(JSONObject json) {
		setServiceId(JsonUtils.getInt("ID", json));
		setDescription(JsonUtils.getString("ServiceDescription", json));
		setDisableMessage(JsonUtils.getString("DisableMessage", json));
		setEnabled(JsonUtils.getBoolean("IsEnabled", json));
		setIconName(JsonUtils.getString("IconName", json));
		setOrderId(JsonUtils.getInt("ServiceOrder", json));
		setServiceName(JsonUtils.getString("ServiceName", json));
		// Visibility is not read from the JSON; every service parsed here is marked visible.
		setVisible(true);
	}
	
	@Override
	public void fromJSON(String json) {
		
	}
	
	@Override
	public JSONObject toJSON() {
		return null;
	}

}
