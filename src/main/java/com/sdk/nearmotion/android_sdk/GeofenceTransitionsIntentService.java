/*
 * Handles geofence transition intents from the Play services location API on a worker thread and
 * posts a notification for each event. The intent carries two parallel string lists, "titles" and
 * "ID". The request id of the first triggering geofence is matched against "ID", and the title at
 * the same index, with double quotes removed, becomes the notification text. Enter, dwell and exit
 * all show that text, and any other transition shows "ERROR". showNotification creates a
 * high-importance channel and posts under a fixed id, so each notification replaces the last one.
 */
package com.sdk.nearmotion.android_sdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsIntentService extends IntentService {

  /**
   * Both lists are replaced from the extras on every intent and are read pairwise by index.
   */
  public ArrayList TileGeo=new ArrayList(), triggerIds=new ArrayList();
    String triggeringRequestId;
    /**
     * Kept on the instance between queued intents, so an unmatched id reuses the previous text, or
     * null if nothing has matched yet.
     */
    String Body;
    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Log.i("GeofenceTransitions","onHandleIntent");
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Both extras must be present, and "ID" must be at least as long as "titles", because the
        // loop reads triggerIds at every index of TileGeo.
        TileGeo= intent.getStringArrayListExtra("titles");
        triggerIds=intent.getStringArrayListExtra("ID");
        // An error event carries no transition, so handling stops after logging the code.
        if (geofencingEvent.hasError())
        {
            Log.i("omg", "Goefencing Error " + geofencingEvent.getErrorCode());
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        // Only the first triggering geofence is used; others in the same event get no
        // notification.
        triggeringRequestId = triggeringGeofences.get(0).getRequestId();
        Log.d("JSON", triggeringRequestId);

        for(int i=0;i<TileGeo.size();i++)
        {
            // With ID [a, b] and titles [x, y], request id b matches at index 1, so Body becomes
            // y.
            if(triggeringRequestId.equals(triggerIds.get(i)))
            {
                Body=(String)TileGeo.get(i);
                Body=Body.replace("\"", "");
                break;
            }
        }
        Log.i("GeofenceTransitions", "geofenceTransition = "+ geofenceTransition + " Enter : 1" + "Exit : 2");

        //can use switch
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)
        {
            // Enter and dwell produce the same notification and differ only in logging.
            Intent resultIntent = new Intent(this, com.sdk.nearmotion.android_sdk.MapView.class);
            showNotification(this, "Notification", Body, resultIntent);
            Log.i("Entered The Geofence", "Showing Notification...");
        }
        else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT)
        {
            // Exit shows the same text, so the notification does not say which transition
            // happened.
            Intent resultIntent = new Intent(this, com.sdk.nearmotion.android_sdk.MapView.class);
            showNotification(this, "Notification", Body, resultIntent);
        }
        else
        {
            // Any other transition value still posts a notification, with "ERROR" as its text.
            String errmsg ="ERROR";
            Intent resultIntent  = new Intent(this, com.sdk.nearmotion.android_sdk.MapView.class);
            showNotification(this, "Notification", errmsg, resultIntent );
            Log.i("GeofenceTransitions", "Error ");
        }
    }
    // Show the notification at the top
    public void showNotification(Context ctx,
                                 String title,
                                 String body,
                                 Intent resultIntent) {

        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        {
            // A fixed id makes each new notification replace the previous one instead of stacking.
            final int NOTIFY_ID = 1; // ID of notification
            String id = "channel-01"; // default_channel_id
            String title2 = "Channel Name"; // Default Channel
            NotificationCompat.Builder builder;

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every notification keeps a single channel.
            NotificationChannel mChannel = new NotificationChannel(id,title2,importance);
            notificationManager.createNotificationChannel(mChannel);

            builder = new NotificationCompat.Builder(ctx,id)
                    .setSmallIcon(R.mipmap.ic_launcher) // required
                    .setContentTitle(title) // required
                    .setContentText(body)  // required
                    .setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{2})
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));

            // Tapping opens MapView; request code 0 with FLAG_UPDATE_CURRENT reuses one pending
            // intent and updates it on each call.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent pendingIntentAlert =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntentAlert);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }
}
