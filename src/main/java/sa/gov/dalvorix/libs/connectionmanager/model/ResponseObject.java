/*
 * Result of one request as filled in by RequestHandler: the HTTP status, the transport outcome as
 * a RequestStatus, and the body text. The status is held twice, in mStatusCode and
 * responseCodeINT, and the handler always sets both to the same value.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public class ResponseObject
{

    private int mStatusCode;

    private int responseCodeINT;
    private RequestStatus mResponseCode;
    private String mResult;

    /**
     * Defaults to true; only the handler's connectivity check before the request sets it to false.
     */
    private boolean isInternetConnected=true;

    public RequestStatus getResponseCode()
    {
        return mResponseCode;
    }

    public void setResponseCode(RequestStatus responseCode)
    {
        this.mResponseCode = responseCode;
    }

    public String getResult()
    {
        return mResult;
    }

    public void setResult(String result)
    {
        this.mResult = result;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.mStatusCode = statusCode;
    }

    public boolean isInternetConnected()
    {
        return isInternetConnected;
    }

    public void setInternetConnected(boolean internetConnected)
    {
        isInternetConnected = internetConnected;
    }

    public int getResponseCodeINT()
    {
        return responseCodeINT;
    }

    public void setResponseCodeINT(int responseCodeINT)
    {
        this.responseCodeINT = responseCodeINT;
    }
}
