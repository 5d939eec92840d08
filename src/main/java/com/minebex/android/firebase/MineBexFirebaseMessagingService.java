/*
 * Turns incoming Firebase Cloud Messaging messages into a custom-layout system notification that
 * opens the home screen when tapped. onMessageReceived logs the sender and the data-payload size,
 * and only when the message carries a notification payload it fills a RemoteViews layout with that
 * payload's title and body. It then wraps the layout in a NotificationCompat built on one fixed
 * channel id and posts it under one fixed notification id.
 */
package com.minebex.android.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.minebex.android.R;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MineBexFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MineBexFirebaseMessagingService";

    /**
     * Used both in the builder constructor and in setChannelId, so every notification from this
     * service goes to the same channel.
     */
    private static final String CHANNEL_ID = "CHANNEL";

    private String product_id = "";
    private String title = "";

    private Context context;

    /**
     * Only defers to the superclass; the refreshed token is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        context = MineBexFirebaseMessagingService.this;

        Utils.LogUtil.e(remoteMessage.getFrom(), LogUtilSchema.FIREBASE_MESSAGING);

        Utils.LogUtil.e(remoteMessage.getData().size(), LogUtilSchema.FIREBASE_MESSAGING);
        Utils.LogUtil.e(remoteMessage.getFrom(), LogUtilSchema.FIREBASE_MESSAGING);

        // Data-only messages stop after the logging above and show nothing.
        if (remoteMessage.getNotification() != null) {
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_custom_notification);

            remoteViews.setImageViewResource(R.id.notification_icon, R.mipmap.ic_launcher_hdpi);
            remoteViews.setTextViewText(R.id.notification_title, remoteMessage.getNotification().getTitle());
            remoteViews.setTextViewText(R.id.notification_content, remoteMessage.getNotification().getBody());

            Intent notificationIntent = new Intent(this, HomePageIndexActivity.class);
            // If the home activity is already in the task, the activities above it are finished
            // instead of a second copy being stacked on top.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 0 is reused
            // for every message.
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            // Removes the notification as soon as the user taps it.
            builder.setAutoCancel(true);
            builder.setCustomContentView(remoteViews);
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentIntent(intent);
            builder.setChannelId(CHANNEL_ID);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 0 means each new message replaces the notification still showing from
            // the previous one rather than adding another.
            notificationManager.notify(0, builder.build());
        }
    }

}
