/*
 * Turns an incoming push message into a custom-layout notification, taking the title, body and
 * image URL from the message's notification part and the button text and link target from its data
 * map. On API 26 and later it fills a collapsed and an expanded RemoteViews, loads the image into
 * both, registers a high-importance channel and posts the result under id 1, either directly or
 * through a shared side channel. On older versions nothing is shown.
 */
package com.telrelia.samp.install.service;

import lib.CustomViewStyle;
import lib.ImageExecutors;
import lib.ImageFuture;
import lib.ImageLoader;
import lib.ImageRequest;
import lib.ImageRequestManager;
import lib.NotificationBuilder;
import lib.NotificationPoster;
import lib.PushMessage;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jekmant.shoxlauncher.R;

public class NotificationService extends FirebaseMessagingService {
	@SuppressLint("RemoteViewLayout")
	@Override
	public void onMessageReceived(PushMessage remoteMessage) {
		String title = remoteMessage.getNotification().title;
		String desc = remoteMessage.getNotification().body;
		String action = "https://" + remoteMessage.getData().get("action");
		String buttonText = remoteMessage.getData().get("buttonText");

		String img_link = remoteMessage.getNotification().imageUrl;
		Uri image = null;


		if (img_link != null)
			image = Uri.parse(img_link);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
			RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_layout_expanded);

			mContentView.setTextViewText(R.id.title, title);
			mContentView.setTextViewText(R.id.text, desc);
			// A failed load is only printed, so the notification is still built and posted, just
			// without a picture in either view.
			try {
				// Load the image as a bitmap at its original size and wait for it
				ImageRequestManager requestManager = ImageLoader.forContext(this);
				ImageRequest request = new ImageRequest(requestManager.loader, requestManager, Bitmap.class, requestManager.context)
						.apply(ImageRequestManager.bitmapOptions).load(image);
				ImageFuture future = new ImageFuture(Integer.MIN_VALUE, Integer.MIN_VALUE);
				request.into(future, future, ImageExecutors.defaultExecutor);
				Bitmap bitmap = (Bitmap) future.get();
				mContentView.setImageViewBitmap(R.id.img, bitmap);
				expandedView.setImageViewBitmap(R.id.img, bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}

			expandedView.setTextViewText(R.id.title, title);
			expandedView.setTextViewText(R.id.text, desc);

			expandedView.setTextViewText(R.id.button, buttonText);
			// Request code 0 with FLAG_UPDATE_CURRENT lets a later message with a matching intent
			// update the existing PendingIntent instead of adding a new one.
			expandedView.setOnClickPendingIntent(R.id.button, PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(action)), PendingIntent.FLAG_UPDATE_CURRENT));

			// Creating a channel whose id already exists is allowed on every message; the system
			// keeps that channel's current importance.
			NotificationChannel channel = new NotificationChannel("launcher_notification", "FAST_NOTIFICATION", NotificationManager.IMPORTANCE_HIGH);
			getSystemService(NotificationManager.class).createNotificationChannel(channel);

			NotificationBuilder builder = new NotificationBuilder(this, "launcher_notification");

			builder.setStyle(new CustomViewStyle());
			builder.setAutoCancel(true);
			builder.contentView = mContentView;
			builder.bigContentView = expandedView;
			builder.notification.icon = R.drawable.logo_launcher;

			NotificationPoster notificationManager = new NotificationPoster(this);

			Notification notification = builder.build();
			Bundle extras = notification.extras;
			boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
			if (useSideChannel) {
				// Hand the notification over to the side channel instead of posting it directly
				NotificationPoster.NotifyTask task = new NotificationPoster.NotifyTask(notificationManager.context.getPackageName(), 1, null, notification);
				// The side-channel manager is created lazily and shared, and the lock keeps
				// concurrent messages from creating two of them.
				synchronized (NotificationPoster.sideChannelLock) {
					if (NotificationPoster.sideChannel == null) {
						NotificationPoster.sideChannel = new NotificationPoster.SideChannelManager(notificationManager.context.getApplicationContext());
					}
					NotificationPoster.sideChannel.handler.obtainMessage(0, task).sendToTarget();
				}
				// The direct copy under the same id is cancelled so it does not remain next to the
				// side-channel one.
				notificationManager.manager.cancel(null, 1);
			} else {
				// Because the id is always 1, each new message replaces the previously shown
				// notification.
				notificationManager.manager.notify(null, 1, notification);
			}
		}


	}
}
