/*
 * Builds and sends the service calls that create, resubmit and look up communication tickets, and
 * turns their JSON replies into plain values. Each request method follows the same steps. It
 * creates a RequestObject for a named operation and fills a HashMap of fields. It wraps the map
 * with getParameterRequest, adds a header set, and passes the object to handleRequest along with
 * the listener held by ServiceManager. The static parse methods take the ResponseObject that comes
 * back through that listener, check the reply's "Code" against "S2000", and return arrays, lists
 * or model objects. The three ticket builders share getTicketLevel, getCompalinRaiseFlag and the
 * two attachment serializers.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.CommunicationSectorType;
import sa.gov.dalvorix.tawasul.model.CommunicationType.CommunicationTypeGeEducation;
import sa.gov.dalvorix.tawasul.model.CommunicationType.CommunicationTypeHiEducation;
import sa.gov.dalvorix.tawasul.model.DataObject;
import sa.gov.dalvorix.tawasul.model.DocumentFile;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;
import sa.gov.dalvorix.tawasul.model.RequestDetailsResponseObject;
import sa.gov.dalvorix.tawasul.model.SwitchType;
import sa.gov.dalvorix.tawasul.model.UserSettings;

public class TawasulRequestServiceManager extends ServiceManager {

	/**
	 * JSON keys of the request bodies. Some constant names differ from the key they send, so
	 * search by the quoted key: TAG_FROM_TYPE sends "SectorType" and TAG_INCOMPLETE_REPLY_FLAG
	 * sends "UserComments".
	 */
	private static final String TAG_IS_PERSONAL = "IsPersonal";
	protected static final String TAG_REQUEST_TYPE = "RequestTypeId";
	protected static final String TAG_REQUEST_TYPE_PARENT_ID = "RequestTypeParentId";
	protected static final String TAG_FROM_TYPE = "SectorType";
	private static final String TAG_DEPARTMENT_CODE = "DepartmentCode";
	private static final String TAG_STATUS_ID = "StatusID";
	private static final String TAG_REQUESTER_RESIDENCE_ID = "RequesterResidenceId";
	private static final String TAG_TO_MINISTER_FLAG = "ToMinisterFlag";
	private static final String TAG_MEETING_PLACE = "meetingSite";
	protected static final String TAG_REQUESTER_TYPE = "RequesterType";
	protected static final String TAG_SUBJECT = "Subject";
	protected static final String TAG_HIJRI_CREATED_DATE = "HijriCreatedDate";
	protected static final String TAG_CURRENT_HIJRI_YEAR = "CurrentHijriYear";
	private static final String TAG_REQUEST_MAIN_TYPE = "RequestMainType";
	protected static final String TAG_GPS_LONGITUDE = "Gpslongitude";
	protected static final String TAG_GPS_LATITUDE = "Gpslatitude";
	private static final String TAG_ADDRESS = "Address";
	protected static final String TAG_DOCUMENT_TYPE = "DocumentType";
	protected static final String TAG_ATTACHMENT_BYTE = "AttachmentByte";
	protected static final String TAG_ATTACHMENT_NAME = "AttachmentName";
	protected static final String TAG_ATTACHMENTS = "Attachments";
	protected static final String TAG_SERVICE_DEFAULT_PLACE = "DefaultPlace";
	protected static final String TAG_INCOMPLETE_REPLY_FLAG = "UserComments";
	protected static final String TAG_INCOMPLETE_REPLY_ATTACHMENT_FLAG = "AttachedFilesModified";
	protected static final String TAG_MESSAGE = "Message";
	protected static final String TAG_HAS_ERROR = "HasError";
	private static final String TAG_REGION_CODE = "RegionCode";
	private static final String TAG_SUPERVISION_OFFICE_CODE = "SupervisorCenterId";
	protected static final String TAG_TICKET_REGION_LEVEL = "TicketRegionLevel";
	protected static final String TAG_COMPLAIN_RAISE_FLAG = "ComplainRaisFlag";
	/**
	 * Public reply code for callers to compare against. parseInitiateHETawasulRequest accepts the
	 * same literal value as a non-error outcome.
	 */
	public static final String RETURN_CODE_PREVIOUS_REQUEST = "E4060";
	
	/**
	 * Every request method here passes getRequestFinishedListener() to handleRequest, so this
	 * listener receives all replies from this manager.
	 */
	public TawasulRequestServiceManager(OnRequestFinishedListener requestFinishedListener) {
		super(requestFinishedListener);
	}


	/**
	 * Delegates unchanged to InitiateRequest, so it builds exactly the same payload as
	 * InitiateNewReportRequest.
	 */
	public void InitiateNewTawasulRequest(DataObject dataObject) {	
		InitiateRequest(dataObject);
	}
	
	
	/**
	 * Puts fields into one map in a fixed order, and later puts overwrite earlier ones. Reordering
	 * the blocks changes which DepartmentCode, SectorType, RegionCode or SupervisorCenterId value
	 * is sent. Every DataObject getter that is dereferenced on the chosen path must return
	 * non-null; otherwise the call throws before anything is sent.
	 */
	public void InitiateRequest(DataObject dataObject) {
		RequestObject requestObject = createRequestObject("InitiateTawasulRequest");		
		
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		
		// Read from static UserSettings at build time, so it reflects whatever user type is set
		// when this method runs.
		parameter.put("userType", UserSettings.userType);
		
		// First value for SectorType. The minister branch replaces it with "0", and the
		// DiwanAlwizara branch replaces it with "3".
		parameter.put(TAG_FROM_TYPE, dataObject.getRequestSection().getSectorId());
			
		parameter.put(TAG_SUBJECT, dataObject.getRequestTitle());
		parameter.put(TAG_MESSAGE, dataObject.getRequestBody());

		// Requester type is always sent as the fixed string "6" by all three ticket builders.
		parameter.put(TAG_REQUESTER_TYPE, "6");

	    // Default values for Hijri Date & Current Hijri year 
		parameter.put(TAG_HIJRI_CREATED_DATE, "00000000");
		parameter.put(TAG_CURRENT_HIJRI_YEAR, "0000");

		// The main type id is sent as a string even though the getter's value is converted with
		// String.valueOf.
		parameter.put(TAG_REQUEST_MAIN_TYPE,String.valueOf(dataObject.getCommunicationType().getCommunicationTypeId()));
			
		// The interview-with-minister path sets its own status, flag, region, office and
		// department values. It skips the request-type and default-place fields that the else
		// branch fills.
		if (dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) {
			// check for interview with minister communication type
			parameter.put(TAG_STATUS_ID, 10);
			parameter.put(TAG_TO_MINISTER_FLAG, 1);
			parameter.put(TAG_REGION_CODE, 1);
			parameter.put(TAG_SUPERVISION_OFFICE_CODE, 0);
			parameter.put(TAG_DEPARTMENT_CODE, 0);
			// Overrides the sector id written above, so minister interviews always go out with
			// SectorType "0".
			parameter.put(TAG_FROM_TYPE, "0");
			parameter.put(TAG_REQUESTER_RESIDENCE_ID, dataObject.getResidencePlace());
			parameter.put(TAG_MEETING_PLACE, dataObject.getMeetingSite());
			
		} else {
			// other communication type scenario
			
			// default value
			
			if (dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.CONSULTATION) {
				// Only consultations send the real residence place. Every other non-minister type
				// sends "-1" as the residence id.
				parameter.put(TAG_REQUESTER_RESIDENCE_ID, dataObject.getResidencePlace());
			} else {
				parameter.put(TAG_REQUESTER_RESIDENCE_ID, "-1");				
			}
			
			// Status 1 and minister flag 0 are the values for every non-minister request.
			parameter.put(TAG_STATUS_ID, 1);
			parameter.put(TAG_TO_MINISTER_FLAG, 0);

			// DiwanAlwizara requests first take the department id and SectorType "3". The switch
			// below may still overwrite DepartmentCode, for example with 0 for
			// EducationAdministration.
			if (dataObject.getRequestSection() == CommunicationSectorType.DiwanAlwizara) {
				
				parameter.put(TAG_DEPARTMENT_CODE,String.valueOf(dataObject.getTawasulDepartment().getId()));
				parameter.put(TAG_FROM_TYPE, "3");	
			}									

			// Picks DepartmentCode and RegionCode from the switch type. Administration and
			// supervision offices use the education department as region with department 0.
			// Agencies, attachés and universities use their own department id with region 1. Other
			// switch types leave both keys as they were.
			switch (dataObject.getSwitchType()) {
				case EducationAdministration:
					parameter.put(TAG_DEPARTMENT_CODE, 0);
					parameter.put(TAG_REGION_CODE, dataObject.getEducationDepartment().getId());
					break;
					
				case SupervisionOffices:
					parameter.put(TAG_DEPARTMENT_CODE, 0);
					parameter.put(TAG_REGION_CODE, dataObject.getEducationDepartment().getId());
					break;

				case GeneralEducationAgency:
				case UniversityEducationAgency:
				case CulturalAttache:
				case Universities:			
					parameter.put(TAG_DEPARTMENT_CODE,String.valueOf(dataObject.getTawasulDepartment().getId()));
					parameter.put(TAG_REGION_CODE, 1);
					break;		
					
				default:
					break;	
			}
			
			// DefaultPlace is sent only for the two agency switch types; for all others the key is
			// absent.
			switch (dataObject.getSwitchType()) {
				case GeneralEducationAgency:
				case UniversityEducationAgency:
					parameter.put(TAG_SERVICE_DEFAULT_PLACE,dataObject.getDefaultPlace());
					break;
			default:
				break;	
			}			
			
			// A missing request type still sends the key, with a null value rather than omitting
			// it.
			if (dataObject.getCommunicationRequestType() != null)
				parameter.put(TAG_REQUEST_TYPE_PARENT_ID, dataObject.getCommunicationRequestType().getId());
			else
				parameter.put(TAG_REQUEST_TYPE_PARENT_ID, null);
			
			// A sub-type id of -1 counts as "no sub-type". For example, sub-type -1 with parent
			// type 12 sends RequestTypeId "12", and with no parent it sends "".
			if (dataObject.getRequestSubType() != null && !String.valueOf(dataObject.getRequestSubType().getId()).equals("-1")) {
				parameter.put(TAG_REQUEST_TYPE, ""+dataObject.getRequestSubType().getId());			
			} else {
				if (dataObject.getCommunicationRequestType() != null)
					parameter.put(TAG_REQUEST_TYPE, ""+dataObject.getCommunicationRequestType().getId());
				else
					parameter.put(TAG_REQUEST_TYPE, "");
			}				
			
		}
		// Set after both branches, so minister interviews also carry a level. That level is 0
		// unless the switch type is EducationAdministration or SupervisionOffices.
		parameter.put(TAG_TICKET_REGION_LEVEL, getTicketLevel(dataObject.getSwitchType()));
		
		// Should Make Visit Task Here 
		if(dataObject.getIsVisitTicket().equals("1"))
		{
			parameter.put("IsVisitTicket", "1");
			// getIsVisitTicket must not be null because equals is called on it. A serial id that
			// is null or the literal text "null" leaves VisitDetailsSerialId out of visit tickets.
			// Non-visit tickets send the key with a null value.
			if(dataObject.getVisitDetailsSerialId() != null && !dataObject.getVisitDetailsSerialId().equals("null"))
				parameter.put("VisitDetailsSerialId", dataObject.getVisitDetailsSerialId());
		}else
		{
			parameter.put("IsVisitTicket", "0");
			parameter.put("VisitDetailsSerialId", null);
		}
		// END OF VISIT 
		parameter = getCompalinRaiseFlag(parameter, dataObject);
		// Runs after the minister branch, so a minister request with SupervisionOffices switch
		// type ends up with the office id instead of 0.
		if(dataObject.getSwitchType()==SwitchType.SupervisionOffices)
			parameter.put(TAG_SUPERVISION_OFFICE_CODE, dataObject.getSupervisionOffice().getId());
		
		// Only REPORT types in the two education sectors send a location. They need a non-null
		// location point, and its coordinates are sent as strings. Every other type sends empty
		// address and coordinates.
		if (dataObject.getRequestSection() == CommunicationSectorType.EDUCATION) {
			if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.REPORTMANAGENRIAL){
				if(parameter.containsKey("DepartmentCode")){
					parameter.remove("DepartmentCode");
					parameter.put("DepartmentCode", 799991);
				}
				else 
					parameter.put("DepartmentCode", 799991);
			}
			// Note that this else leaves GPS and address empty for REPORTMANAGENRIAL too, even
			// though its DepartmentCode was just replaced above.
			if (dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.REPORT) {
				parameter.put(TAG_GPS_LONGITUDE, String.valueOf(dataObject.getLocationPoint().longitude));
				parameter.put(TAG_GPS_LATITUDE, String.valueOf(dataObject.getLocationPoint().latitude));
				parameter.put(TAG_ADDRESS, dataObject.getAddressLine());
			} 
			else {
				parameter.put(TAG_ADDRESS, "");
				parameter.put(TAG_GPS_LONGITUDE, "");
				parameter.put(TAG_GPS_LATITUDE, "");
			}
		} else if (dataObject.getRequestSection() == CommunicationSectorType.HIGHER_EDUCATION){
			if (dataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationTypeHiEducation.REPORT) {
				parameter.put(TAG_GPS_LONGITUDE, String.valueOf(dataObject.getLocationPoint().longitude));
				parameter.put(TAG_GPS_LATITUDE, String.valueOf(dataObject.getLocationPoint().latitude));
				parameter.put(TAG_ADDRESS, dataObject.getAddressLine());
			} else {
				parameter.put(TAG_ADDRESS, "");
				parameter.put(TAG_GPS_LONGITUDE, "");
				parameter.put(TAG_GPS_LATITUDE, "");
			}
		} else {
			// Outside the two education sectors, a consultation's DepartmentCode is replaced by
			// the GE sector id. This discards any value the switch or DiwanAlwizara branch set.
			if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.CONSULTATION){
				parameter.remove("DepartmentCode");
				parameter.put("DepartmentCode", String.valueOf(dataObject.getGESector().getId()));
			}
		}
		
		// Applies to every sector, so REPORTMANAGENRIAL always sends the integer 799991 regardless
		// of the branch taken above.
		if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.REPORTMANAGENRIAL){
			parameter.remove("DepartmentCode");
			parameter.put("DepartmentCode", 799991);
		}
		
		
		
		
		/*
		 * Putting Personal information Task
		 * 
		 * */
		
		parameter.put("ApplicantTypeId", dataObject.getRequesterTitle().getId());
		// Title id 0 means the user typed their own title, so that free text is sent as the Arabic
		// name in place of the title's stored name.
		if(dataObject.getRequesterTitle().getId()==0) { //other will be prompt in editText field
			parameter.put("ApplicantTypeNameArabic", dataObject.getOtherRequesterTitleValue());
		} else {
			parameter.put("ApplicantTypeNameArabic", dataObject.getRequesterTitle().getName());
		}

		// Attachments are read from disk here, so building the body can do file I/O on the calling
		// thread.
		parameter.put(TAG_ATTACHMENTS, getAttachmentsArray(dataObject.getAttachments()));
		
		// Headers come from getHeaderParametersAfter, like most builders here.
		// getRequestTypeDescription and GetResidences use getHeaderParametersBeforeLogin instead.
		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Same operation as InitiateRequest but a different payload. There is no minister branch, and
	 * the residence id is always "-1". Region and department values come from
	 * getTawasulDeptEntity().getDeptCode(), and the parent type from getParentRequestTypeEntity.
	 * DefaultPlace is always sent. The REPORTMANAGENRIAL override happens only inside the
	 * EDUCATION section.
	 */
	public void InitiateTawasulRequest(DataObject dataObject) {	
		
		RequestObject requestObject = createRequestObject("InitiateTawasulRequest");		
		
		HashMap<String, Object> parameter = new HashMap<String, Object>();
		
		parameter.put("userType", UserSettings.userType);
		
		parameter.put(TAG_FROM_TYPE, dataObject.getRequestSection().getSectorId());
			
		parameter.put(TAG_SUBJECT, dataObject.getRequestTitle());
		parameter.put(TAG_MESSAGE, dataObject.getRequestBody());

		parameter.put(TAG_REQUESTER_TYPE, "6");

	    // Default values for Hijri Date & Current Hijri year 
		parameter.put(TAG_HIJRI_CREATED_DATE, "00000000");
		parameter.put(TAG_CURRENT_HIJRI_YEAR, "0000");

		parameter.put(TAG_REQUEST_MAIN_TYPE,String.valueOf(dataObject.getCommunicationType().getCommunicationTypeId()));
			
		// default value
		
		parameter.put(TAG_REQUESTER_RESIDENCE_ID, "-1");				
		
		// Every request built here gets status 1 and minister flag 0, because this method has no
		// minister-interview path.
		parameter.put(TAG_STATUS_ID, 1);
		parameter.put(TAG_TO_MINISTER_FLAG, 0);

		if (dataObject.getRequestSection() == CommunicationSectorType.DiwanAlwizara) {
			
			parameter.put(TAG_DEPARTMENT_CODE,String.valueOf(dataObject.getTawasulDepartment().getId()));
			parameter.put(TAG_FROM_TYPE, "3");	
		}									

		// Unlike InitiateRequest, administration and supervision use the department entity's code
		// as RegionCode, so getTawasulDeptEntity must be non-null for all four department-based
		// switch types as well.
		switch (dataObject.getSwitchType()) {
			case EducationAdministration:
				parameter.put(TAG_DEPARTMENT_CODE, 0);
				parameter.put(TAG_REGION_CODE, dataObject.getTawasulDeptEntity().getDeptCode());
				break;
				
			case SupervisionOffices:
				parameter.put(TAG_DEPARTMENT_CODE, 0);
				parameter.put(TAG_REGION_CODE, dataObject.getTawasulDeptEntity().getDeptCode());
				break;
			case GeneralEducationAgency:
			case UniversityEducationAgency:
			case CulturalAttache:
			case Universities:			
				parameter.put(TAG_DEPARTMENT_CODE,String.valueOf(dataObject.getTawasulDeptEntity().getDeptCode()));
				parameter.put(TAG_REGION_CODE, 1);
				break;					
			default:
				break;	
		}
		
		// Sent for every switch type here, whereas InitiateRequest sends it only for the two
		// agencies.
		parameter.put(TAG_SERVICE_DEFAULT_PLACE,dataObject.getDefaultPlace());

		// The parent type id here is the entity's request type id. It is also the fallback for
		// RequestTypeId when the sub-type is missing or -1.
		if (dataObject.getParentRequestTypeEntity() != null)
			parameter.put(TAG_REQUEST_TYPE_PARENT_ID, dataObject.getParentRequestTypeEntity().getRequestTypeId());
		else
			parameter.put(TAG_REQUEST_TYPE_PARENT_ID, null);
		
		if (dataObject.getRequestSubType() != null && !String.valueOf(dataObject.getRequestSubType().getId()).equals("-1")) {
			parameter.put(TAG_REQUEST_TYPE, ""+dataObject.getRequestSubType().getId());			
		} else {
			if (dataObject.getParentRequestTypeEntity() != null)
				parameter.put(TAG_REQUEST_TYPE, ""+dataObject.getParentRequestTypeEntity().getRequestTypeId());
			else
				parameter.put(TAG_REQUEST_TYPE, "");
		}				
			
		parameter.put(TAG_TICKET_REGION_LEVEL, getTicketLevel(dataObject.getSwitchType()));
		
		// Should Make Visit Task Here 
		if(dataObject.getIsVisitTicket().equals("1"))
		{
			parameter.put("IsVisitTicket", "1");
			if(dataObject.getVisitDetailsSerialId() != null && !dataObject.getVisitDetailsSerialId().equals("null"))
				parameter.put("VisitDetailsSerialId", dataObject.getVisitDetailsSerialId());
		}else
		{
			parameter.put("IsVisitTicket", "0");
			parameter.put("VisitDetailsSerialId", null);
		}
		// END OF VISIT 
		parameter = getCompalinRaiseFlag(parameter, dataObject);
		if(dataObject.getSwitchType()==SwitchType.SupervisionOffices)
			parameter.put(TAG_SUPERVISION_OFFICE_CODE, dataObject.getSupervisionOffice().getId());
		
		// The location and department overrides below follow the same rules as in InitiateRequest.
		// The difference is that REPORTMANAGENRIAL outside EDUCATION keeps the department chosen
		// earlier.
		if (dataObject.getRequestSection() == CommunicationSectorType.EDUCATION) {
			if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.REPORTMANAGENRIAL){
				if(parameter.containsKey("DepartmentCode")){
					parameter.remove("DepartmentCode");
					parameter.put("DepartmentCode", 799991);
				}
				else 
					parameter.put("DepartmentCode", 799991);
			}
			
			if (dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.REPORT) {
				parameter.put(TAG_GPS_LONGITUDE, String.valueOf(dataObject.getLocationPoint().longitude));
				parameter.put(TAG_GPS_LATITUDE, String.valueOf(dataObject.getLocationPoint().latitude));
				parameter.put(TAG_ADDRESS, dataObject.getAddressLine());
			} else {
				parameter.put(TAG_ADDRESS, "");
				parameter.put(TAG_GPS_LONGITUDE, "");
				parameter.put(TAG_GPS_LATITUDE, "");
			}
		} else if (dataObject.getRequestSection() == CommunicationSectorType.HIGHER_EDUCATION) {
			if (dataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationTypeHiEducation.REPORT) {
				parameter.put(TAG_GPS_LONGITUDE, String.valueOf(dataObject.getLocationPoint().longitude));
				parameter.put(TAG_GPS_LATITUDE, String.valueOf(dataObject.getLocationPoint().latitude));
				parameter.put(TAG_ADDRESS, dataObject.getAddressLine());
			} else {
				parameter.put(TAG_ADDRESS, "");
				parameter.put(TAG_GPS_LONGITUDE, "");
				parameter.put(TAG_GPS_LATITUDE, "");
			}
		} else {
			
			if (dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.CONSULTATION) {
				parameter.remove("DepartmentCode");
				parameter.put("DepartmentCode", String.valueOf(dataObject.getGESector().getId()));
			}
		}
			
		/*
		 * Putting Personal information Task
		 * 
		 * */
		
		parameter.put("ApplicantTypeId", dataObject.getRequesterTitle().getId());
		if(dataObject.getRequesterTitle().getId()==0) { //other will be prompt in editText field
			parameter.put("ApplicantTypeNameArabic", dataObject.getOtherRequesterTitleValue());
		} else {
			parameter.put("ApplicantTypeNameArabic", dataObject.getRequesterTitle().getName());
		}
		
		// New submissions read attachment bytes from file paths. Resubmission uses
		// getAttachmentsArrayForReSubmit instead.
		parameter.put(TAG_ATTACHMENTS, getAttachmentsArray(dataObject.getAttachments()));
		
		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	
	/**
	 * Report submissions share InitiateRequest; the REPORT branches there add the GPS and address
	 * fields.
	 */
	public void InitiateNewReportRequest(DataObject dataObject) {	
		InitiateRequest(dataObject);
	}

	/**
	 * Serializes each attachment as name, format, the attachment type's enum ordinal, and the file
	 * bytes. The bytes are included only when the file has a non-empty path. A null or empty list
	 * yields an empty JSON array, never null.
	 */
	private JSONArray getAttachmentsArray(ArrayList<DocumentFile> attaches) {
		JSONArray safe = new JSONArray();
		if(attaches==null || 0==attaches.size()) return safe;

		for (DocumentFile file : attaches) {
			try {
				JSONObject j = new JSONObject();

				j.put(TAG_ATTACHMENT_NAME, file.getFileName());
				j.put(TAG_DOCUMENT_TYPE, file.getFileFormat());
				j.put("AttachmentType",file.getAttachmentType().ordinal());	

				// Files without a local path are sent without AttachmentByte. Only the metadata
				// goes out for them.
				if (!TextUtils.isEmpty(file.getFilePath())) {
					j.put(TAG_ATTACHMENT_BYTE,file.getBytes(file.getFilePath()));
				}

				// A JSONException on any field skips only that file. The remaining files are still
				// added, so the array can be shorter than the input list.
				safe.put(j);
			} catch (JSONException e) {

			}
		}
		return safe;
	}

	/**
	 * Resubmission relies on each DocumentFile's own toJSON rather than reading bytes here. Files
	 * whose toJSON returns null are dropped from the array.
	 */
	private JSONArray getAttachmentsArrayForReSubmit(ArrayList<DocumentFile> attaches) {
		JSONArray safe = new JSONArray();
		if(attaches==null || 0==attaches.size()) return safe;

		for (DocumentFile file : attaches) {
			JSONObject j = file.toJSON();
			if (null != j) {
				safe.put(j);
			}
		}
		return safe;
	}

	/**
	 * Returns null for an empty reply. On "S2000" it returns three strings: HasError, Result and
	 * TicketId from the nested "Result" object. For any other code it returns {"true", message}. A
	 * reply missing Message or Code fails parsing and returns null.
	 */
	public static String[] parseInitiateEduTawasulRequest(
			ResponseObject responseObject) {
		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;

		String[] array = null;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			String message = jsonObject.getString("Message");
			String code = jsonObject.getString("Code");
			
			// If a field of the nested object is missing after the array is allocated, the catch
			// below returns that partly filled three-slot array rather than null.
			if(code != null && code.equals("S2000"))
			{
				jsonObject = jsonObject.getJSONObject("Result");
				if(jsonObject != null)
				{
					array = new String[3];
					array[0] = jsonObject.getString("HasError");
					array[1] = jsonObject.getString("Result");
					array[2] = jsonObject.getString("TicketId");
					return array;
				}
			}else
			{
				// Error replies use two slots, so callers must check the length before reading a
				// ticket id from index 2.
				String hasError = "true";
				array = new String[]{hasError , message};
			}
			return array;
		} catch (JSONException e) {
			return array;
		}
	}
	
	/**
	 * Same contract as the general-education parser, except "E4060" is also accepted. That code
	 * yields {"false", message, null}: index 0 is forced to "false" after HasError is read, and no
	 * ticket id is set.
	 */
	public static String[] parseInitiateHETawasulRequest(
			ResponseObject responseObject) {
		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;

		String[] array = null;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			String message = jsonObject.getString("Message");
			String code = jsonObject.getString("Code");
			
			// The nested Result object must exist and hold HasError even for "E4060". Otherwise
			// the exception path returns the array with only nulls.
			if(code != null && !code.isEmpty() && (code.equals("S2000") || code.equals("E4060")))
			{
				jsonObject = jsonObject.getJSONObject("Result");
				if(jsonObject != null)
				{
					array = new String[3];
					array[0] = jsonObject.getString("HasError");
					if(code.equals("S2000"))
					{
					array[1] = jsonObject.getString("Result");
					array[2] = jsonObject.getString("TicketId");
					}else
					{
						array[1] = message;
						array[0] = "false";
					}
					return array;
				}
			}else
			{
				String hasError = "true";
				array = new String[]{hasError , message};
			}
			return array;
		} catch (JSONException e) {
			return array;
		}
	}
	
	/**
	 * Asks the server whether a new request of this type may be submitted. The three ids are sent
	 * as given, including null.
	 */
	public void CanSubmitNewTawasoulRequest(String requestTypeId,String requestMainType,
			String requestTypeParentId) {

		RequestObject requestObject = createRequestObject("CanSubmitNewTawasoulRequest");	
		
		HashMap<String, Object> parameter = new HashMap<String, Object>();		

		parameter.put(TAG_REQUEST_TYPE, requestTypeId);
		parameter.put(TAG_REQUEST_MAIN_TYPE,requestMainType);
		parameter.put(TAG_REQUEST_TYPE_PARENT_ID, requestTypeParentId);

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	/**
	 * Checks a visit slot by serial; the reply is parsed by parseIsVisirAllowed.
	 */
	public void isDateAvilable(String selectedVisitSerial, String visitSerialId) {

		RequestObject requestObject = createRequestObject("CheckAllowToHaveVisite");	

		HashMap<String, Object> parameter = new HashMap<String, Object>();		

		parameter.put("SelectedVisitSerial", selectedVisitSerial);
		parameter.put("IdentificationId", "");
		parameter.put("VisitDetailsSerial", visitSerialId);

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	/**
	 * Queries whether a visit duration exists for the department and stage codes.
	 */
	public void isVisitDuration(String departmentCode,String stageCode) {

		RequestObject requestObject = createRequestObject("CheckVisitDurationExisted");	

		HashMap<String, Object> parameter = new HashMap<String, Object>();		

		parameter.put("DepartmentCode", departmentCode);
		parameter.put("StageCode", stageCode);

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	/**
	 * Only the request type id goes into the body. The call uses the before-login header set, like
	 * GetResidences.
	 */
	public void getRequestTypeDescription(String requestTypeId,String requestMainType) {

		RequestObject requestObject = createRequestObject("GetRequestTypeDescription");	

		HashMap<String, Object> parameter = new HashMap<String, Object>();		

		parameter.put("requestTypeID", requestTypeId);

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());
		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * On "S2000" with a non-empty Result it returns {Result, Message}. An "S2000" reply with an
	 * empty Result returns null. Any other code returns {"false", Message}. The caller therefore
	 * has to handle null as well as both arrays.
	 */
	public static String[] parseCanSubmitNewTawasoulRequest(
			ResponseObject responseObject) {
		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;

		String[] array = null;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			String message = jsonObject.getString("Message");
			String code = jsonObject.getString("Code");
			
			if(code != null && code.equals("S2000"))
			{
				String result = jsonObject.getString("Result");
				if(!TextUtils.isEmpty(result))
				{
					array = new String[2];
					array[0] = result;
					array[1] = message;					
				}
			}else
			{
				array = new String[2];
				array[0] = "false";
				array[1] = message;				
			}
			
			return array;
		} catch (JSONException e) {
			return array;
		}
	}
	
	/**
	 * Same rules as parseCanSubmitNewTawasoulRequest. The added isEmpty check cannot change the
	 * outcome, because an empty code never equals "S2000".
	 */
	public static String[] parseIsVisirAllowed(
			ResponseObject responseObject) {
		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;

		String[] array = null;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			String message = jsonObject.getString("Message");
			String code = jsonObject.getString("Code");
			
			if(code != null && !code.isEmpty() && code.equals("S2000"))
			{
				String result = jsonObject.getString("Result");
				if(!TextUtils.isEmpty(result))
				{
					array = new String[2];
					array[0] = result;
					array[1] = message;					
				}
			}else
			{
				array = new String[2];
				array[0] = "false";
				array[1] = message;				
			}
			
			return array;
		} catch (JSONException e) {
			return array;
		}
	}
	
	/**
	 * Same shape as the other two-slot parsers: index 0 holds the description text on success, or
	 * "false" on a non-success code.
	 */
	public static String[] parseRequestTypeDescription(
			ResponseObject responseObject) {
		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;

		String[] array = null;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			String message = jsonObject.getString("Message");
			String code = jsonObject.getString("Code");
			
			if(code != null && code.equals("S2000"))
			{
				String result = jsonObject.getString("Result");
				if(!TextUtils.isEmpty(result))
				{
					array = new String[2];
					array[0] = result;
					array[1] = message;					
				}
			}else
			{
				array = new String[2];
				array[0] = "false";
				array[1] = message;				
			}
			
			return array;
		} catch (JSONException e) {
			return array;
		}
	}

	/**
	 * Resubmits an existing ticket by TicketId through a separate operation. The fields sent
	 * depend on the sector. Higher education adds department and reply fields, while general
	 * education adds region, office, department, personal and minister fields. Other sectors get
	 * only the common fields.
	 */
	public void ReInitiateNewTawasulRequest(DataObject dataObject) {
		
		RequestObject requestObject = createRequestObject("ResubmitTawasulRequest_V2");		
		
		HashMap<String, Object> parameter = new HashMap<String, Object>();
				
		// The ticket level comes first, but nothing later in this method overwrites it.
		parameter.put(TAG_TICKET_REGION_LEVEL, getTicketLevel(dataObject.getSwitchType()));
		parameter.put(TAG_SUBJECT, dataObject.getRequestTitle());
		parameter.put(TAG_MESSAGE, dataObject.getRequestBody());
		parameter.put(TAG_REQUESTER_TYPE, "6");
		parameter.put(TAG_HIJRI_CREATED_DATE,"00000000");
		parameter.put(TAG_CURRENT_HIJRI_YEAR,"0000");
		
		
		// The complaint flag is set before the sector blocks, which never touch that key, so its
		// value stands.
		parameter = getCompalinRaiseFlag(parameter, dataObject);
		//commmon tasks		
		parameter.put(TAG_REQUEST_MAIN_TYPE,String.valueOf(dataObject.getCommunicationType().getCommunicationTypeId()));
		parameter.put(TAG_GPS_LONGITUDE,"");
		parameter.put(TAG_GPS_LATITUDE,"");	
		parameter.put(TAG_FROM_TYPE, dataObject.getRequestSection().getSectorId());
		
		parameter.put("TicketId", dataObject.getRequestID());
		
		// Uses the toJSON-based serializer, so already-uploaded attachments can be resent without
		// local file paths.
		parameter.put(TAG_ATTACHMENTS, getAttachmentsArrayForReSubmit(dataObject.getAttachments()));
		
		// Higher-education resubmissions require a non-null department. Reply comments and the
		// modified-attachments flag (1 or 0) are sent for every type except REPORT and
		// APPOINTMENT.
		if(dataObject.getRequestSection() == CommunicationSectorType.HIGHER_EDUCATION)
		{
			parameter.put(TAG_DEPARTMENT_CODE,String.valueOf(dataObject.getTawasulDepartment().getId()));
			if (dataObject.getCommunicationType().getSelectedCTHiEducation() != CommunicationTypeHiEducation.REPORT && dataObject.getCommunicationType().getSelectedCTHiEducation() != CommunicationTypeHiEducation.APPOINTMENT) {
				parameter.put(TAG_INCOMPLETE_REPLY_FLAG, dataObject.getIncompleteReply());
				parameter.put(TAG_INCOMPLETE_REPLY_ATTACHMENT_FLAG, dataObject.isFlagAttachedFilesModified()?1:0);
			}
		}
		if (dataObject.getRequestSection() == CommunicationSectorType.EDUCATION) {		
			if ((dataObject.getCommunicationType().getSelectedCTGeEducation() != CommunicationTypeGeEducation.REPORT) && (dataObject.getCommunicationType().getSelectedCTGeEducation() != CommunicationTypeGeEducation.APPOINTMENT)) {
				parameter.put(TAG_INCOMPLETE_REPLY_FLAG, dataObject.getIncompleteReply());
				parameter.put(TAG_INCOMPLETE_REPLY_ATTACHMENT_FLAG, dataObject.isFlagAttachedFilesModified()?1:0);
			}		
			
			parameter.put(TAG_ADDRESS,"");

			// Region and supervision office are sent only when present, so either key can be
			// absent from the body.
			if (dataObject.getEducationDepartment() != null)
				parameter.put(TAG_REGION_CODE, dataObject.getEducationDepartment().getId());
			
			if (dataObject.getSupervisionOffice() != null)
				parameter.put(TAG_SUPERVISION_OFFICE_CODE, dataObject.getSupervisionOffice().getId());

			// The department defaults to 0 when no institution is chosen. The two branches below
			// may still replace it.
			if (dataObject.getEducationalInstitution() != null) {
				parameter.put(TAG_DEPARTMENT_CODE, dataObject.getEducationalInstitution().getId());
			} else {
				parameter.put(TAG_DEPARTMENT_CODE, 0);
			}
			
			
			parameter.put(TAG_IS_PERSONAL, (dataObject.isPersonal() ? 1:0));
			
			// Runs after the region and office puts, so minister interviews always end with region
			// 1 and office 0 whatever was selected.
			if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.INTERVIEW_WITH_MINISTER) // check
			// for
			// interview
			// with
			// minister
			{
				parameter.put(TAG_STATUS_ID, 10);
				parameter.put(TAG_TO_MINISTER_FLAG, 1);
				parameter.put(TAG_REGION_CODE, 1);
				parameter.put(TAG_SUPERVISION_OFFICE_CODE, 0);
			}else
			{
				parameter.put(TAG_STATUS_ID, 1);
				parameter.put(TAG_TO_MINISTER_FLAG, 0);
			}
			// Suggestions and notices under GeneralEducationAgency replace the department with the
			// GE sector id and set region 1. This takes precedence over both the institution value
			// and the minister values.
			if((dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.SUGGESTION || dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.NOTICE) && 
					dataObject.getSwitchType() == SwitchType.GeneralEducationAgency)
			{
				parameter.put(TAG_DEPARTMENT_CODE, String.valueOf(dataObject.getGESector().getId()));
				parameter.put(TAG_REGION_CODE, 1);
			}
		}
		
		/*
		 * Putting Personal information Task
		 * 
		 * */
		parameter.put("ApplicantTypeId", dataObject.getRequesterTitle().getId());
		if(dataObject.getRequesterTitle().getId()==0) //other will be prompt in editText field
			parameter.put("ApplicantTypeNameArabic", dataObject.getOtherRequesterTitleValue());
		else
			parameter.put("ApplicantTypeNameArabic", dataObject.getRequesterTitle().getName());

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}


	/**
	 * Fetches a ticket's details; the reply goes to parseGetRequestDetailsByRequestIDResponse.
	 */
	public void GetRequestDetailsByRequestID(String requestId) {

		RequestObject requestObject = createRequestObject("GetRequestDetailsByRequestID");		

		HashMap<String, Object> parameter = new HashMap<String, Object>();

		parameter.put("requestID", requestId);

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	/**
	 * Returns null only for an empty reply. Otherwise it gives the raw text to
	 * RequestDetailsResponseObject.fromJSON without checking the Code here.
	 */
	public static RequestDetailsResponseObject parseGetRequestDetailsByRequestIDResponse(ResponseObject responseObject) {

		if (TextUtils.isEmpty(responseObject.getResult()))
			return null;
		else {
			RequestDetailsResponseObject object = new RequestDetailsResponseObject();
			object.fromJSON(responseObject.getResult());
			return object;
		}
	}
	
	/**
	 * The attachment id is sent as a decimal string, for example 42 becomes "42".
	 */
	public void fetchDocumentFileByDocId(int fileId) {

		RequestObject requestObject = createRequestObject("GetAttachmentByAttachmentID");

		HashMap<String, Object> parameter = new HashMap<String, Object>();

		parameter.put("attachmentID", String.valueOf(fileId));

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersAfter());

		handleRequest(requestObject, getRequestFinishedListener());
	}

	/**
	 * Returns a DocumentFile only when Code is "S2000" and Result is an object. A non-success
	 * code, a missing field, or an empty reply that fails JSON parsing gives null.
	 */
	public static DocumentFile parseResponseFetchDocumentFileByDocId(
			ResponseObject responseObject) {
		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());

			String code = jsonObject.getString("Code");
			
			if (code != null && code.equals("S2000")) {
				
				JSONObject o = jsonObject.getJSONObject("Result");

				DocumentFile docFile = new DocumentFile();
				docFile.fromJSON(o);

				return docFile;
				
			} else {
				return null;
			}
		} catch (JSONException e) {
			return null;
		}

	}
	
	/**
	 * Sends an empty body, because the server needs no filter to list residences.
	 */
	public void GetResidences() {

		RequestObject requestObject = createRequestObject("GetResidences");	

		HashMap<String, Object> parameter = new HashMap<String, Object>();		

		requestObject.setData(getParameterRequest(parameter).toString());
		requestObject.setHeaderParameter(getHeaderParametersBeforeLogin());

		handleRequest(requestObject, getRequestFinishedListener());
	}
	
	/**
	 * Always puts a placeholder with id -1 at index 0, so spinner positions are offset by one from
	 * server rows. Passing -1 as the resource id selects the default "choose" label; any other
	 * value is used as a string resource id.
	 */
	public static ArrayList<KeyValueObject> parseResidences(ResponseObject responseObject, int resIdSpinnerDefValue) {

		ArrayList<KeyValueObject> array = new ArrayList<KeyValueObject>();

		if (TextUtils.isEmpty(responseObject.getResult()))
			return array;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());

			// Code is read before the placeholder is added, so a reply without Code returns an
			// empty list rather than one with only the placeholder.
			String code = jsonObject.getString("Code");

			KeyValueObject selectObj = new KeyValueObject();
			selectObj.setId(-1L);

			if (resIdSpinnerDefValue == -1) {
				selectObj.setName(TawasulApp.getAppContext().getString(
						R.string.default_spinner_item_choose));
			} else {
				selectObj.setName(TawasulApp.getAppContext().getString(
						resIdSpinnerDefValue));
			}
			array.add(selectObj);

			// A non-success code or a null Result leaves just the placeholder. A parse error
			// partway through the loop keeps the rows added so far.
			if (code != null && code.equals("S2000")) {
				if (!jsonObject.isNull("Result")) {
					JSONArray resultArray = jsonObject.getJSONArray("Result");

					for (int i = 0; i < resultArray.length(); i++) {
						KeyValueObject object = new KeyValueObject();

						object.fromJSON(resultArray.getJSONObject(i));
						array.add(object);
					}
				}
			}
		} catch (JSONException e) {
		}

		return array;
	}
	
	/**
	 * Same placeholder rules as parseResidences, but the payload sits under "GetSchoolListResult".
	 * Each school's name and id are read from SchoolNameArabic and SchoolId.
	 */
	public static ArrayList<KeyValueObject> parseAllSchools(ResponseObject responseObject, int resIdSpinnerDefValue) {

		ArrayList<KeyValueObject> array = new ArrayList<KeyValueObject>();

		if (TextUtils.isEmpty(responseObject.getResult()))
			return array;

		try {
			JSONObject jsonObject = new JSONObject(responseObject.getResult());
			jsonObject = jsonObject.getJSONObject("GetSchoolListResult");
			
			if(jsonObject != null)
			{
				String code = jsonObject.getString("Code");
				KeyValueObject selectObj = new KeyValueObject();
				selectObj.setId(-1L);
	
				if (resIdSpinnerDefValue == -1) {
					selectObj.setName(TawasulApp.getAppContext().getString(
							R.string.default_spinner_item_choose));
				} else {
					selectObj.setName(TawasulApp.getAppContext().getString(
							resIdSpinnerDefValue));
				}
				array.add(selectObj);
	
				if (code != null && code.equals("S2000")) {
					if (!jsonObject.isNull("Result")) {
						JSONArray resultArray = jsonObject.getJSONArray("Result");
	
						for (int i = 0; i < resultArray.length(); i++) {
							KeyValueObject object = new KeyValueObject();
							// A school with a null field keeps KeyValueObject's default for that
							// field and is still added to the list.
							if(!resultArray.getJSONObject(i).isNull("SchoolNameArabic"))
								object.setName(resultArray.getJSONObject(i).getString("SchoolNameArabic"));
							if(!resultArray.getJSONObject(i).isNull("SchoolId"))
								object.setId(resultArray.getJSONObject(i).getLong("SchoolId"));
							array.add(object);
						}
					}
				}
			}
		} catch (JSONException e) {
		}

		return array;
	}

	/**
	 * Maps the switch type to the level sent as TicketRegionLevel: EducationAdministration gives
	 * 1, SupervisionOffices gives 2, and anything else gives 0. The switch throws if switchType is
	 * null.
	 */
	private int getTicketLevel(SwitchType switchType)
	{
		int ticketLevel = 0;
		switch (switchType) {
		case EducationAdministration:
			ticketLevel = 1;
			break;
		case SupervisionOffices:
			ticketLevel = 2;
			break;
		default:
			break;
		}
		return ticketLevel;
	}
	
	/**
	 * Sets ComplainRaisFlag in the given map and returns that same map. The EDUCATION sector
	 * checks the general-education selection; every other sector checks the higher-education
	 * selection. Non-complaints always get 0.
	 */
	private HashMap<String , Object> getCompalinRaiseFlag(HashMap<String , Object> data , DataObject dataObject)
	{
		if (dataObject.getRequestSection() == CommunicationSectorType.EDUCATION) {
			if(dataObject.getCommunicationType().getSelectedCTGeEducation() == CommunicationTypeGeEducation.COMPLAINT){
				// For complaints, administration, supervision and NONE get 0, while agencies,
				// attachés, universities and the combined DiwanAlwizara type get 1.
				switch (dataObject.getSwitchType()) {
				case EducationAdministration:
				case SupervisionOffices:	
				case NONE:
					data.put(TAG_COMPLAIN_RAISE_FLAG, 0);
					break;
				case GeneralEducationAgency:	
				case CulturalAttache:
				case UniversityEducationAgency:
				case Universities:
				case DiwanAlwizarahBothHEGE:
					data.put(TAG_COMPLAIN_RAISE_FLAG, 1);
					break;
					
				// A complaint whose switch type is not listed above leaves ComplainRaisFlag out of
				// the map entirely.
				default:
					break;
				}
			}
			else{
				data.put(TAG_COMPLAIN_RAISE_FLAG, 0);
			}
		} else {
			// Higher education and every other non-EDUCATION sector use the same complaint mapping
			// as above.
			if(dataObject.getCommunicationType().getSelectedCTHiEducation() == CommunicationTypeHiEducation.COMPLAINT){
				switch (dataObject.getSwitchType()) {
				case EducationAdministration:
				case SupervisionOffices:	
				case NONE:
					data.put(TAG_COMPLAIN_RAISE_FLAG, 0);
					break;
				case GeneralEducationAgency:	
				case CulturalAttache:
				case UniversityEducationAgency:
				case Universities:
				case DiwanAlwizarahBothHEGE:
					data.put(TAG_COMPLAIN_RAISE_FLAG, 1);
					break;
					
				default:
					break;
				}
			}
			else{
				data.put(TAG_COMPLAIN_RAISE_FLAG, 0);
			}
		}
		return data;
	}
	
}
