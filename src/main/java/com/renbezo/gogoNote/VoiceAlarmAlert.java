/*
 * Shows the alarm for a widget note and plays its recording in a loop. onCreate reads the widget
 * id, loads the saved title, body, skin, times and audio through NoteWidgetConfigure, fills and
 * skins the dialog, and starts playback with an AudioTrackStartListener. That listener and
 * AlarmHandler then alternate stop and replay messages on handler until the event window has
 * passed or the dialog is tapped. All three share the running flag and the timing fields.
 */
package com.renbezo.gogoNote;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VoiceAlarmAlert extends Activity {


	/**
	 * Started here and by AlarmHandler on each replay, and stopped by message 152.
	 */
	AnimationDrawable speakerAnimation;
	byte[] audioData;
	/**
	 * endTime minus startTime is the window length that AlarmHandler compares with the time since
	 * openedTime; a 1200000 ms window ends the loop twenty minutes after opening.
	 */
	long endTime, startTime, openedTime;
	/**
	 * Delay in milliseconds before playback stops; the replay follows 10000 ms after that.
	 */
	int repeatInterval;
	/**
	 * Cleared on dismiss or timeout, so messages still queued on handler do nothing.
	 */
	boolean running = true;
	/**
	 * Formats the current time as year-month-day hours:minutes on a 24-hour clock.
	 */
	public static String getCurrentTime() {
		Time t = new Time();
		t.set(System.currentTimeMillis());
		return t.format("%Y-%m-%d %H:%M");

	}
/**
 * Built during construction on the main thread, so its messages run there even when they are sent
 * from the playback thread.
 */
Handler handler = new AlarmHandler(this);
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The theme and window feature are set before setContentView; requesting a window feature
		// after the content is set throws.
		setTheme(android.R.style.Theme_Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarmalert);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Without extras nothing is loaded and no audio plays; the screen shows the bare layout
		// and has no dismiss listener.
		if (b != null) {
			int widgetId = b.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			int skin = NoteWidgetConfigure.loadSkin(this, widgetId);
			String title = NoteWidgetConfigure.loadTitle(this, widgetId);
			String note = NoteWidgetConfigure.loadBody(this, widgetId);
			openedTime = System.currentTimeMillis();
			endTime = NoteWidgetConfigure.loadEndTime(this, widgetId);
			repeatInterval = NoteWidgetConfigure.loadAudioTime(this,
					widgetId);
			audioData = NoteWidgetConfigure.loadRecordData(this,
					widgetId);
			
			
			LinearLayout b01 = (LinearLayout) findViewById(R.id.adLinearLayout);
			        Config.addAdView(this, b01, false);
			TextView t = (TextView) findViewById(R.id.alarm_title);
			t.setText(title);
			TextView n = (TextView) findViewById(R.id.noteText);
			n.setText(note);
			TextView timeText = (TextView) findViewById(R.id.timesText);
			String beginTime;
			startTime = NoteWidgetConfigure.loadBeginTime(this, widgetId);
			Time t2 = new Time();
			t2.set(startTime);

			beginTime = t2.format("%Y-%m-%d %H:%M");
			Time t3 = new Time();
			t3.set(endTime);

			String time = beginTime + "--" + t3.format("%Y-%m-%d %H:%M");
			timeText.setText(time);
			
	         View vTopLeft = findViewById(R.id.topLeft);	
	         View vTopRight = findViewById(R.id.topRight);	
	         // 与标题文本是同一个视图
	         View vBottomLeft = findViewById(R.id.alarm_title);		
	         View vBottomRight= findViewById(R.id.bottomRight);	
	         View dialogInternal= findViewById(R.id.alarm_dialog_layout_id);	         
			 // Skins 0 to 3 set matching corner and dialog backgrounds; any other value keeps the
			 // layout's defaults.
			 switch (skin) {

				case 0: {
					
					vTopLeft.setBackgroundResource(R.drawable.list_item_background0_top);
					vBottomLeft.setBackgroundResource(R.drawable.list_item_background0_bottom);
					vTopRight.setBackgroundResource(R.drawable.list_item_background0_top);
					vBottomRight.setBackgroundResource(R.drawable.list_item_background0_bottom);
					dialogInternal.setBackgroundResource(R.drawable.alaram_dialog_background0);
					break;
				}
				case 1: {
					
					vTopLeft.setBackgroundResource(R.drawable.list_item_background1_top);
					vBottomLeft.setBackgroundResource(R.drawable.list_item_background1_bottom);
					vTopRight.setBackgroundResource(R.drawable.list_item_background1_top);
					vBottomRight.setBackgroundResource(R.drawable.list_item_background1_bottom);
					dialogInternal.setBackgroundResource(R.drawable.alaram_dialog_background1);
					
					break;
				}
				case 2: {
					vTopLeft.setBackgroundResource(R.drawable.list_item_background2_top);
					vBottomLeft.setBackgroundResource(R.drawable.list_item_background2_bottom);
					vTopRight.setBackgroundResource(R.drawable.list_item_background2_top);
					vBottomRight.setBackgroundResource(R.drawable.list_item_background2_bottom);
					dialogInternal.setBackgroundResource(R.drawable.alaram_dialog_background1);
					break;
				}
				case 3: {
					
					vTopLeft.setBackgroundResource(R.drawable.list_item_background3_top);
					vBottomLeft.setBackgroundResource(R.drawable.list_item_background3_bottom);
					vTopRight.setBackgroundResource(R.drawable.list_item_background3_top);
					vBottomRight.setBackgroundResource(R.drawable.list_item_background3_bottom);
					dialogInternal.setBackgroundResource(R.drawable.alaram_dialog_background3);
					break;
				}
				default :
					break;
			}
			
			
			ImageView speaker = (ImageView) findViewById(R.id.imageView);
			
			speaker.setBackgroundResource(R.anim.spear_animation);
			
			// The background must be an animation-list drawable, or this cast fails.
			speakerAnimation = (AnimationDrawable) speaker.getBackground();
			speakerAnimation.start();
			AudioRecorderTool audioTool = AudioRecorderTool
					.getInstance();
			// Playback starts right away; the listener then queues the first stop and replay
			// messages.
			audioTool.playAudioDataByTrack(audioData, -1, new AudioTrackStartListener(this));
			// 与对话框背景是同一个视图
			View button = findViewById(R.id.alarm_dialog_layout_id);
			button.setOnClickListener(new AlertDismissListener(this));

		}
		


	}

}
