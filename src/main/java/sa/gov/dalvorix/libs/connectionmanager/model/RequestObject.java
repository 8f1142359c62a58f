/*
 * Describes one request for RequestHandler. The URL is serverURL followed directly by mWebMethod,
 * and mData becomes the body of a POST and is ignored for GET. The header parameters are added to
 * the connection as request properties after the default Accept and Content-type.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public class RequestObject
{
    private RequestMethod mTransactionMethod;
    private String mData; //"data context or post data"
    private String mWebMethod;
    private String serverURL;


    public RequestObject()
    {
        // Created here so a new request has a header parameter object for the handler to iterate.
        mHeaderParameter = new HeaderParameter();

    }

    private HeaderParameter mHeaderParameter;

    public String getServerURL()
    {
        return serverURL;
    }

    public void setServerURL(String serverURL)
    {
        this.serverURL = serverURL;
    }

    public RequestMethod getTransactionMethod()
    {
        return mTransactionMethod;
    }

    public void setTransactionMethod(RequestMethod transactionMethod)
    {
        this.mTransactionMethod = transactionMethod;
    }

    public String getData()
    {
        return mData;
    }

    public void setData(String data)
    {
        this.mData = data;
    }

    public String getWebMethod()
    {
        return mWebMethod;
    }

    public void setWebMethod(String webMethod)
    {
        this.mWebMethod = webMethod;
    }

    public HeaderParameter getHeaderParameter()
    {
        return mHeaderParameter;
    }

    public void setHeaderParameter(HeaderParameter mHeaderParameter)
    {
        this.mHeaderParameter = mHeaderParameter;
    }


}
