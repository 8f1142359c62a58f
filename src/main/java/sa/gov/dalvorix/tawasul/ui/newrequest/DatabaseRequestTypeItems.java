/*
 * Supplies fixed region, service, program and department identifiers, plus the technical support
 * address, each as a string. Every method except getVLRegionId reads
 * ServiceManager.currentConnectionMode on each call. It returns one value for LIVE_MODE and
 * another for any other mode. Nothing is cached, so a change of mode takes effect on the next
 * call.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest;

import sa.gov.dalvorix.tawasul.servicelayer.ServiceManager;

public class DatabaseRequestTypeItems {

    /**
     * Returns the same id in every connection mode, unlike the other methods here.
     */
    public static String getVLRegionId() {
        return "278";
    }

    public static String getRegionVschoolId() {
            // Any mode other than LIVE_MODE falls to the else branch and gets the second value.
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "8710028";
            } else {
                return "1002006";
            }
    }

    public static String getRegionFutureGateId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "8710027";
            } else {
                return "1002007";
            }
    }

    public static String getVLRegionServiceId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "26076";
            } else {
                return "900611";
            }
    }


    public static String getVLVSchoolServiceId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "26073";
            } else {
                return "900610";
            }
    }

    public static String getVLFutureGateServiceId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "26075";
            } else {
                return "900609";
            }
    }

    public static String getExecutiveProgramId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "8710029";
            } else {
                return "1002009";
            }
    }

    public static String getPublicRelationDepartmentId(){
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "8710025";
            } else {
                return "1002008";
            }
    }

    public static String getBookAppointmentServiceId() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "26103";
            } else {
                return "900642";
            }
    }

    /**
     * Chooses the support page host by mode; the result is a full address rather than an id.
     */
    public static String getSupportURL() {
            if (ServiceManager.currentConnectionMode == ServiceManager.ConnectionMode.LIVE_MODE) {
                return "https://tawasul.dalvorix.gov.sa/Mobile/TechnicalSupport";
            } else {
                return "https://tawasultst.dalvorix.gov.sa/Mobile/TechnicalSupport";
            }
    }

}
