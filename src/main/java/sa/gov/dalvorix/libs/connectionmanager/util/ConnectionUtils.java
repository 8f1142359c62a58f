/*
 * Reports whether a network connection is available by passing the given context to
 * Utils.isNetworkAvailable.
 */
package sa.gov.dalvorix.libs.connectionmanager.util;

import android.content.Context;

import sa.gov.dalvorix.tawasul.util.Utils;

public class ConnectionUtils
{
    public static boolean isConnectionAvailable(Context context)
    {
        return Utils.isNetworkAvailable(context);
    }
}
