package sa.gov.dalvorix.libs.connectionmanager.model;

import java.util.HashMap;

/**
 * HTTP headers sent with a request, on top of the Accept and Content-type defaults.
 */
public class HeaderParameter
{
    private HashMap<String, String> headerParams = new HashMap<>();

    public HashMap<String, String> getHeaderParams()
    {
        return headerParams;
    }

    public void setHeaderParams(HashMap<String, String> headerParams)
    {
        this.headerParams = headerParams;
    }
}
