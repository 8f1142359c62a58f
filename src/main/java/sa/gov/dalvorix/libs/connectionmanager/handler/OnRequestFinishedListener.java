package sa.gov.dalvorix.libs.connectionmanager.handler;

import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;

/**
 * Callbacks from RequestHandler, run on the main thread once the request ends. Most outcomes end
 * with onRequestFinished. A 400 status calls only onFailed.
 */
public interface OnRequestFinishedListener
{
    /**
     * Called On Request Complete
     *
     * @param webMethod
     */
    public void onRequestFinished(String webMethod);

    /**
     * Called On Request Success
     *
     * @param result
     */
    public void onSuccess(ResponseObject result);

    /**
     * Called On Request Failure
     *
     * @param result
     */
    public void onFailed(ResponseObject result);

    /**
     * Called On Internet Connection Lost
     */
    public void onInternetConnectionLost();

    /**
     * Called On No Internet Connection
     */
    public void onNoInternetConnection();

    /**
     * Called on Permission Denied and unauthorized
     *
     * @param requestObject
     */
    void unAuthorized(RequestObject requestObject);

    /**
     * Called on progress update in file download transaction.
     *
     * @param progress
     */
    public void onProgressUpdated(int progress);
}
