/*
 * Base for the feature-specific managers. It holds the result listener, picks the server address,
 * serializes request fields to JSON, builds Authorization headers from the tokens in UserSettings,
 * and dispatches requests. A subclass calls createRequestObject, sets the data from
 * getParameterRequest or getParameterRequest2, sets one of the header builders, then calls
 * handleRequest; the RequestHandler reports back to the listener. Connection mode and API
 * credentials are static, so every instance and subclass shares them. The URL getters depend on
 * the mode left by the last getServiceUrl call.
 */
package sa.gov.dalvorix.tawasul.servicelayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONStringer;

import sa.gov.dalvorix.libs.connectionmanager.handler.OnRequestFinishedListener;
import sa.gov.dalvorix.libs.connectionmanager.handler.RequestHandler;
import sa.gov.dalvorix.libs.connectionmanager.model.HeaderParameter;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestMethod;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.tawasul.TawasulApp;
import sa.gov.dalvorix.tawasul.model.UserSettings;

public class ServiceManager {
    public static ConnectionMode currentConnectionMode = ConnectionMode.STAGING_MODE;// to default to the staging environment
    protected static final String TAG_IAM_TOKEN = "iamToken";
    /**
     * Keys shared by all response parsers. Each reply is read for Code, Message and Result, and
     * Code is compared with RETURN_CODE_SUCCESS.
     */
    protected static final String TAG_RESULT = "Result";
    public static final String RETURN_CODE_SUCCESS = "S2000";// A returned code from the server that represents the staus OK
    protected static final String TAG_CODE = "Code";
    protected static final String TAG_MESSAGE = "Message";
    protected static final String TAG_REFRESH_TOKEN = "refreshToken";
    protected static final String TAG_AUTHORIZATION_USER_NAME = "userName";
    protected static final String TAG_AUTHORIZATION_PASSWORD = "password";
    protected static final String TAG_DEVICE_ID = "deviceId";
    protected static final String TAG_INITIAL_KEY = "zt";
    protected static final String TAG_OS_TYPE_ID = "oStype";
    protected static final String OS_TYPE_ID_ANDROID = "1";
    private static final String DEVELOPMENT_URL = "https://tawasulmobileservices.dalvorix.gov.sa/TawasulClientAPI/V4/";
    private static final String TESTING_URL = "https://tawasulmobileservices.dalvorix.gov.sa/TawasulClientAPI/V4/";
    private static final String STAGING_URL = "https://tawasulmobileservices.dalvorix.gov.sa/TawasulClientAPI/V4/";
    private static final String LIVE_URL = "https://tawasulmobileservices.dalvorix.gov.sa/TawasulClientAPI/V4/";
    /**
     * Filled lazily by getSU and getSP on first use, then kept for the life of the process.
     */
    private static String APIUserName = null;
    private static String APIPassword = null;
    /**
     * Set by the constructor and replaceable with the setter. Subclasses read it when they call
     * handleRequest, so replacing it redirects only requests sent afterwards.
     */
    private OnRequestFinishedListener requestFinishedListener;

    public ServiceManager(OnRequestFinishedListener onRequestFinishedListener) {
        setRequestFinishedListener(onRequestFinishedListener);
    }

    public OnRequestFinishedListener getRequestFinishedListener() {
        return requestFinishedListener;
    }

    public void setRequestFinishedListener(OnRequestFinishedListener requestFinishedListener) {
        this.requestFinishedListener = requestFinishedListener;
    }

    /**
     * This also sets currentConnectionMode to LIVE_MODE. createRequestObject calls it for every
     * request, so after the first request the URL getters below return the live hosts. The system
     * property tawasul.service.url, when set, is returned instead of the live URL.
     */
    public static String getServiceUrl() {
        // the service always runs against the live environment
        currentConnectionMode = ConnectionMode.LIVE_MODE;
        // When the system property is set, its value is used as given; otherwise the live address
        // is used. The mode is switched to live either way.
        return System.getProperty("tawasul.service.url", LIVE_URL);
    }

    /**
     * Returns the live login address only in LIVE_MODE, and the test address in every other mode.
     * That includes the STAGING_MODE default before any request has been created.
     */
    public static String getTawasulUrl() {
        switch (currentConnectionMode) {
            case LIVE_MODE:
                return "https://tawasul.dalvorix.gov.sa/iam/iamLogin?";
            default:
                return "https://tawasultst.dalvorix.gov.sa/iam/iamLogin?";
        }
    }

    /**
     * Uses the same mode rule as getTawasulUrl, for the password page.
     */
    public static String getPasswordURL() {
        switch (currentConnectionMode) {
            case LIVE_MODE:
                return "https://tawasul.dalvorix.gov.sa/Mobile/ForgotPassword";
            default:
                return "https://tawasultst.dalvorix.gov.sa/Mobile/ForgotPassword";
        }
    }

    /**
     * Uses the same mode rule as getTawasulUrl, for the login response address.
     */
    public static String getTawasulResponseUrl() {
        switch (currentConnectionMode) {
            case LIVE_MODE:
                return "https://tawasul.dalvorix.gov.sa/IamMobile";
            default:
                return "https://tawasultst.dalvorix.gov.sa/IamMobile";
        }
    }

    /**
     * Every mode returns the same stored user name. The first call fills it when it is unset.
     */
    public static String getSU() {
        if (APIUserName == null)
            APIUserName = "Mobile";
        switch (currentConnectionMode) {
            case TESTING_MODE:
            case DEVELOPMENT_MODE:
            case STAGING_MODE:
                return APIUserName;

            default:
                return APIUserName;
        }
    }

    /**
     * Same lazy fill and mode-independent return as getSU, applied to the password.
     */
    public static String getSP() {
        if (APIPassword == null)
            APIPassword = "API_PASSWORD_PLACEHOLDER";
        switch (currentConnectionMode) {
            case TESTING_MODE:
            case DEVELOPMENT_MODE:
            case STAGING_MODE:
                return APIPassword;

            default:
                return APIPassword;
        }
    }

    /**
     * Delegates unchanged, so the two serializers produce identical output.
     */
    protected static JSONStringer getParameterRequest(HashMap<String, Object> params) {
        return ServiceManager.getParameterRequest2(params);
    }

    /**
     * Writes each map entry as a key and value of one JSON object. HashMap keeps no key order, so
     * the field order in the body can vary between calls. A null or empty map writes nothing, and
     * any exception is swallowed, which leaves whatever was written before it.
     */
    protected static JSONStringer getParameterRequest2(HashMap<String, Object> params) {
        JSONStringer jsonObject = new JSONStringer();
        try {
            if (params != null && params.size() != 0) {
                jsonObject.object();
                for (Map.Entry<String, Object> pair : params.entrySet()) {
                    jsonObject.key(pair.getKey()).value(pair.getValue());
                }
                jsonObject.endObject();

            }
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Uses the private token whatever isLoggedIn reports. getHeaderParametersBeforeLogin, by
     * contrast, falls back to the public token.
     */
    protected HeaderParameter getHeaderParametersAfter() {
        HeaderParameter headerParameter = new HeaderParameter();
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + UserSettings.Companion.getInstance().getPrivateToken());
        headerParameter.setHeaderParams(headerParams);
        return headerParameter;
    }

    /**
     * Chooses the token by login state, so the same request sent before and after login carries
     * different tokens.
     */
    protected HeaderParameter getHeaderParametersBeforeLogin() {
        HeaderParameter headerParameter = new HeaderParameter();
        HashMap<String, String> headerParams = new HashMap<>();
        if (UserSettings.Companion.getInstance().isLoggedIn()) {
            headerParams.put("Authorization", "Bearer " + UserSettings.Companion.getInstance().getPrivateToken());
        } else {
            headerParams.put("Authorization", "Bearer " + UserSettings.Companion.getInstance().getPublicToken());
        }
        headerParameter.setHeaderParams(headerParams);
        return headerParameter;
    }

    /**
     * Always uses the public token, even for a signed-in user.
     */
    protected HeaderParameter getHeaderParametersBeforeLogin2() {
        HeaderParameter headerParameter = new HeaderParameter();
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + UserSettings.Companion.getInstance().getPublicToken());
        headerParameter.setHeaderParams(headerParams);
        return headerParameter;
    }

    /**
     * Uses a third token, the access token, in the same Bearer form.
     */
    protected HeaderParameter getHeaderParametersWithAccessToken() {
        HeaderParameter headerParameter = new HeaderParameter();
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + UserSettings.Companion.getInstance().getAccessToken());
        headerParameter.setHeaderParams(headerParams);
        return headerParameter;
    }

    /**
     * Copies params into a fresh map and serializes the copy. A null map gives the same output as
     * an empty one.
     */
    protected String getParamsWithAuthenticationNoToken(HashMap<String, Object> params) {
        HashMap<String, Object> auxParams;
        auxParams = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            auxParams.putAll(params);
        }
        return getParameterRequest(auxParams).toString();
    }

    /**
     * Returns null when the private token is null or blank after trimming, for example "   ".
     * Otherwise it returns the token untrimmed.
     */
    public static String getTokenKey() {
        String accessToken = "";
        if (UserSettings.Companion.getInstance().getPrivateToken() != null) {
            accessToken = UserSettings.Companion.getInstance().getPrivateToken();
        }
        if (accessToken.trim().isEmpty())
            return null;
        else
            return accessToken;
    }

    /**
     * Calls getServiceUrl, so building any request switches currentConnectionMode to LIVE_MODE as
     * a side effect. Every request uses POST.
     */
    protected RequestObject createRequestObject(String webMethod) {
        RequestObject requestObject = new RequestObject();
        requestObject.setServerURL(ServiceManager.getServiceUrl());
        requestObject.setTransactionMethod(RequestMethod.POST);
        requestObject.setWebMethod(webMethod);
        return requestObject;
    }

    /**
     * Builds a new RequestHandler for each call with the application context and the given
     * listener, then starts it with execute.
     */
    protected void handleRequest(RequestObject request, OnRequestFinishedListener listener) {
        RequestHandler serviceRequester = new RequestHandler(TawasulApp.getAppContext(), listener);
        serviceRequester.execute(request);
    }

    /**
     * Same as the overload above, except that the caller supplies the Executor passed to
     * executeOnExecutor.
     */
    protected void handleRequest(Executor exec, RequestObject request, OnRequestFinishedListener listener) {
        RequestHandler serviceRequester = new RequestHandler(TawasulApp.getAppContext(), listener);
        serviceRequester.executeOnExecutor(exec, request);
    }

    /**
     * Only LIVE_MODE changes what the URL getters return. The other three modes all select the
     * test addresses.
     */
    public enum ConnectionMode {
        DEVELOPMENT_MODE,
        TESTING_MODE,
        STAGING_MODE,
        LIVE_MODE
    }


}
