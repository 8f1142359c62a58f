/*
 * Runs one HTTP request off the main thread as an AsyncTask and reports the outcome to an
 * OnRequestFinishedListener on the main thread. doInBackground checks connectivity, then
 * startRequest opens and sends the request, and getResponse reads the status and body into the
 * shared mResponse. Afterwards streams are closed and the connection is dropped. onPostExecute
 * picks the callbacks from the connectivity flag, the HTTP status and whether the body is empty.
 * Logging happens only in debuggable builds and goes through log, which splits long text.
 */
package sa.gov.dalvorix.libs.connectionmanager.handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import sa.gov.dalvorix.libs.connectionmanager.model.FileRequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestMethod;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestObject;
import sa.gov.dalvorix.libs.connectionmanager.model.RequestStatus;
import sa.gov.dalvorix.libs.connectionmanager.model.ResponseObject;
import sa.gov.dalvorix.libs.connectionmanager.util.ConnectionUtils;
import sa.gov.dalvorix.tawasul.util.Utils;

/**
 * AsyncTask lets each instance execute once, and mResponse is created once per instance and filled
 * in across doInBackground, startRequest and getResponse.
 */
public class RequestHandler extends AsyncTask<RequestObject, Integer, ResponseObject>
{
    private RequestObject mRequestObject = null;
    /**
     * Kept as a field so the finally block in doInBackground can disconnect it even when
     * startRequest or getResponse throws; it stays null if the URL cannot be built.
     */
    private HttpURLConnection connection = null;
    private InputStream mInputStream;
    private FileOutputStream mOutputStream = null;
    private BufferedReader mReader = null;


    private ResponseObject mResponse;
    private OnRequestFinishedListener mOnRequestFinishedListener;

    private boolean isDebugMode = true;
    private Context context;

    public RequestHandler(Context context, OnRequestFinishedListener requestFinishedListener)
    {
        this.context = context;
        this.mOnRequestFinishedListener = requestFinishedListener;
        mResponse = new ResponseObject();

        // Overrides the field default, so debug logging runs only when the app is built
        // debuggable.
        isDebugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    }

    @Override
    protected ResponseObject doInBackground(RequestObject... params)
    {
        // Only the first argument is used; any others are ignored.
        mRequestObject = params[0];
        // With no connection the request is not attempted: isInternetConnected becomes false and
        // the response code stays unset, which onPostExecute reports through
        // onNoInternetConnection.
        if (!ConnectionUtils.isConnectionAvailable(context))
        {
            mResponse.setInternetConnected(false);
            return mResponse;
        }
        long requestProcessingStarTime = System.currentTimeMillis();
        try
        {
            startRequest();
            getResponse();
            // Integer division truncates to whole seconds, so 1999 ms logs as 1.
            Long processingTime = (System.currentTimeMillis() -
                    requestProcessingStarTime) / 1000;
            if (isDebugMode)
                log("RequestHandler", mRequestObject.getWebMethod() + " Execution time sec. " + processingTime);
        } catch (MalformedURLException ex)
        {
            ex.printStackTrace();
            mResponse.setResponseCode(RequestStatus.URL_ERROR);
            return mResponse;
        } catch (IOException ex)
        {
            ex.printStackTrace();
            // An IOException whose message is exactly "low space", in any case, maps to
            // DOWNLOAD_IO_NO_SPACE. Any other maps to DOWNLOAD_IO_ERROR, including the one
            // getInputStream throws for HTTP statuses of 400 and above.
            if (ex != null && ex.getMessage() != null && ex.getMessage().equalsIgnoreCase("low space"))
            {
                mResponse.setResponseCode(RequestStatus.DOWNLOAD_IO_NO_SPACE);
            } else
            {
                mResponse.setResponseCode(RequestStatus.DOWNLOAD_IO_ERROR);
            }
            return mResponse;
        } finally
        {
            // Runs before each return above, so streams and the connection are released on success
            // and on failure alike.
            closeStreams();
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        // Reached only when both startRequest and getResponse completed without throwing.
        mResponse.setResponseCode(RequestStatus.SUCCESS);
        return mResponse;
    }

    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ResponseObject response)
    {

        if (response == null)
        {
            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
            mOnRequestFinishedListener.onFailed(response);
        }

        // Branches are tried in order: no connection, HTTP 200, 401 or 403, 400, empty body,
        // anything else. Statuses of 400 and above reach here even after the IOException path,
        // because getResponse records them before reading. For example, a 500 reply sets status
        // 500 and leaves the result null, so it lands in the empty-body branch.
        if (!response.isInternetConnected() && mOnRequestFinishedListener != null)
        {
            mOnRequestFinishedListener.onNoInternetConnection();
            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
        } else if (response.getStatusCode() == 200 && mOnRequestFinishedListener != null)
        {


            mOnRequestFinishedListener.onSuccess(response);
            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
        } else if ((response.getStatusCode() == 403 || response.getStatusCode() == 401) && mOnRequestFinishedListener != null)
        {
            mOnRequestFinishedListener.unAuthorized(mRequestObject);
            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
        } else if (response.getResponseCodeINT() == 400 && mOnRequestFinishedListener != null)
        {
            // In this branch only onFailed is invoked, with no following onRequestFinished.
            mOnRequestFinishedListener.onFailed(response);
        } else if (TextUtils.isEmpty(response.getResult()))
        {

                // An empty body after connectivity has gone since the request began is reported as
                // a lost connection rather than a failure. A timeout that left status 0 and no
                // body also arrives here.
                if (!ConnectionUtils.isConnectionAvailable(context))
                {
                    mOnRequestFinishedListener.onInternetConnectionLost();
                }
                else
                {
                    mOnRequestFinishedListener.onFailed(response);

                }


            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
        } else
        {

            mOnRequestFinishedListener.onFailed(response);
            mOnRequestFinishedListener.onRequestFinished(mRequestObject.getWebMethod());
        }
    }

    private void startRequest() throws IOException
    {
        // The server URL and web method are joined with no separator, so one of them must supply
        // the slash between them.
        URL url = new URL(mRequestObject.getServerURL() + mRequestObject.getWebMethod());
        if (isDebugMode)
            log("RequestHandler", url.toString());
        connection = (HttpURLConnection) url.openConnection();
        // Both timeouts are 100,000 ms, that is 100 seconds.
        connection.setConnectTimeout(1000 * 100);
        connection.setReadTimeout(1000 * 100);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json; charset=utf-8");

        // Applied after the defaults, so a header parameter with the same name, such as
        // Content-type, replaces the default value.
        for (Map.Entry<String, String> entry : mRequestObject.getHeaderParameter().getHeaderParams().entrySet())
        {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
            if (isDebugMode)
                log("RequestHandler", entry.getKey() + "-" + entry.getValue());
        }

        // Any value other than POST is sent as GET.
        if (mRequestObject.getTransactionMethod().equals(RequestMethod.POST))
        {
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // getOutputStream opens the connection itself, so the connect() below has no further
            // effect; a null data value leaves the body empty.
            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, StandardCharsets.UTF_8));
            if (mRequestObject.getData() != null)
            {
                writer.write(mRequestObject.getData());
            }
            writer.close();
            os.close();
            connection.connect();
            try
            {
                if (isDebugMode)
                    log("RequestHandler", mRequestObject.getWebMethod() + "-" +
                            mRequestObject.getData());

            } catch (Exception e)
            {
            }
        } else
        {
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
        }
    }

    /**
     * Must run after startRequest, which sets connection. For statuses below 400 the status is
     * stored only after the body has been read, so if reading throws, the status code stays 0.
     */
    public void getResponse() throws IOException
    {

        // Blocks until response headers arrive. Statuses of 400 and above are recorded before
        // getInputStream, which throws for them; other statuses once the body has been read.
        int statusCode = connection.getResponseCode();
        if (statusCode >= 400)
        {
            mResponse.setStatusCode(statusCode);
            mResponse.setResponseCodeINT(statusCode);
        }
        if (isDebugMode)
            log("RequestHandler", "The response code is: " + statusCode);

        instream = connection.getInputStream();

        // File requests hand the raw stream to writeFileStream instead of decoding it as text.
        if (mRequestObject instanceof FileRequestObject)
        {
            writeFileStream(instream);
            mResponse.setResponseCode(RequestStatus.SUCCESS);
        } else
        {
            String resultData = readData(instream);
            mResponse.setResult(resultData);
            try
            {
                if (isDebugMode)
                    log("RequestHandler", mRequestObject.getWebMethod() + " Response: " + resultData);
            } catch (Exception e)
            {
            }
        }
        mResponse.setStatusCode(statusCode);
        mResponse.setResponseCodeINT(statusCode);

    }

    /**
     * readLine drops line terminators, so lines are joined with no separator: a body of the two
     * lines "a" and "b" returns "ab". Bytes are decoded with the platform default charset, and the
     * reader is kept in mReader so closeStreams can close it.
     */
    private String readData(InputStream instream) throws IOException
    {
        String resultData;
        StringBuilder responseData = new StringBuilder();
        mReader = new BufferedReader(new InputStreamReader(instream));
        String line = "";
        while ((line = mReader.readLine()) != null)
        {
            responseData.append(line);
        }
        resultData = responseData.toString();
        return resultData;
    }

    private void writeFileStream(InputStream isInputStream)
    {


    }

    /**
     * All closes share one try, so an exception from one close skips the ones after it; the error
     * is only logged, never rethrown.
     */
    private void closeStreams()
    {
        if (isDebugMode)
            log("TransactionMngr", "closeStreams");

        try
        {
            if (mInputStream != null)
            {
                mInputStream.close();
            }
            if (mOutputStream != null)
            {
                mOutputStream.close();
            }
            if (mReader != null)
            {
                mReader.close();
            }
            if (instream != null)
            {
                instream.close();
            }
        } catch (IOException ex)
        {
            if (isDebugMode)
                log("Transaction",
                        "Filed closing opened input or output streams" + " in downloading file: " + mRequestObject.getWebMethod());

            ex.printStackTrace();
        }
    }
    /**
     * Text of up to 1000 characters is logged as one entry. Longer text is split per line, and
     * each line into pieces of at most 1000 characters, tagged tag_0, tag_1 and so on by line
     * number.
     */
    public void log(String tag, String text)
    {
        if (text.length() <= 1000)
        {
           Utils.LogD(tag,text);
        }
        else
        {
            int length = text.length();
            int counter = 0;
            for (int offset = 0; offset < length; )
            {
                int newlineIndex = text.indexOf('\n', offset);
                if (newlineIndex == -1)
                {
                    newlineIndex = length;
                }
                // chunks of the same line share one tag suffix
                do
                {
                    // Example: a 2500-character line, then a newline and 200 more characters, logs
                    // pieces 0-1000, 1000-2000 and 2000-2500 under tag_0, then 2501-2701 under
                    // tag_1. An empty line still logs one empty piece.
                    int end = Math.min(newlineIndex, offset + 1000);
                   Utils.LogD(tag + "_" + counter, text.substring(offset, end));
                    offset = end;
                } while (offset < newlineIndex);
                counter++;
                // Steps over the newline itself so it never appears in a piece.
                offset++;
            }
        }
    }

    /**
     * Holds the connection's input stream so closeStreams can close it after getResponse, whether
     * or not reading succeeded.
     */
    private InputStream instream;
}
