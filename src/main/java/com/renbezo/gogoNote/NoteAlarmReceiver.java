/*
 * Handles a note alarm broadcast according to the note type in its extras. A voice note opens the
 * alert screen, a plain note posts a system notification, and any other type is ignored. Missing
 * extras default to 0, which means a plain note for widget id 0.
 */
package com.renbezo.gogoNote;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NoteAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	Log.d("Debug", "onReceive  NoteAlarm...");
    	
    	 // The widget id identifies the note and is reused as the notification id.
    	 int Appwidgetid = intent.getIntExtra("appWidgetId", 0);
    	 int noteType = intent.getIntExtra("note_type", 0);
		 
		 // 1: voice note, shown by VoiceAlarmAlert
		 if(noteType == 1) {
			 Intent target = new Intent(context, VoiceAlarmAlert.class);
	    	 // Required when an activity is started from a receiver's context, which has no task
	    	 // of its own.
	    	 target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	 target.putExtra("appWidgetId", Appwidgetid);	    	 
	         context.startActivity(target);
         
		 } else if(noteType == 0) {
			 NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			 Notification notice = new Notification();
			 // The platform rejects a notification without a small icon.
			 notice.icon = R.drawable.icon;
			 // -1 sets every bit of the defaults mask, so all default alert behaviors apply.
			 notice.defaults = -1;
			 // Because the widget id is the notification id, a later alarm for the same widget
			 // replaces the earlier notification.
			 nm.notify(Appwidgetid, notice);
			 
		 }
         
    }

    public static final String ACTION_NOTE_ALARM_DETECTED = "com.android.broadcasttest.TIME_ALERT";

}
