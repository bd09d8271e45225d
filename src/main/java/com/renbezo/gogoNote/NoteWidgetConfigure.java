/*
 * Configuration screen for one home-screen note widget. It edits a title, body and skin and stores
 * them in a shared preferences file under keys ending in the widget id, then pushes them to the
 * widget through NoteWidgetProvider.updateWidget. With the reminder box checked, saving opens a
 * date and time dialog; the static createCalendarNote and createVoiceNote then store a time range,
 * set RESULT_OK and schedule a broadcast alarm for that id. Voice recording runs in a separate
 * dialog whose buttons share recordState and a progress bar that the handler advances. The static
 * loaders are also read by NoteWidgetProvider, and onDeletePref removes a deleted widget's keys
 * and voice file.
 */
package com.renbezo.gogoNote;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class NoteWidgetConfigure extends Activity {
	
	/**
	 * A pattern for android.text.format.Time.format that prints year-month-day followed by
	 * hour:minute; used only in log lines here.
	 */
	public static final String TIME_FORMAT_STR = "%Y-%m-%d %H:%M" ;
	
	// 当前widget的ID
	int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID ;
	
	// 日历类型便签与语音便签标志
	public static final String NOTE_TYPE = "note_type" ;
	/**
	 * Written into the alarm intent under NOTE_TYPE so the alarm receiver can tell a calendar note
	 * from a voice note.
	 */
	public static final int NOTE_TYPE_CALENDAR = 0 ;
	public static final int NOTE_TYPE_VOICE = 1 ;
	
	// 所有的widget配置页面的控件
	EditText titleEdit ;
	EditText bodyEdit ;
	CheckBox reminderCheckBox ;
	SkinDialog skinDialog ;
	/**
	 * Skin in the range 0 to 3, loaded from and saved under skin_<id>; it selects the backgrounds
	 * in setSkinBackground and the widget image in NoteWidgetProvider.
	 */
	int skinIndex ;
	// 当前便签的类型
	int noteType = 0 ;
	
	/**
	 * 闹钟Intent中携带widget ID时使用的键
	 */
	public static final String APP_WIDGET_ID = "appWidgetId" ;
	// 未设置提醒时保存的时间
	public static final long NULL_TIME = 0L ;
	
	/**
	 * Receives the progress-bar messages sent by updateProgress and playRecordedAudio, each
	 * carrying the bar in message.obj.
	 */
	Handler handler = new ProgressHandler(this) ;
	
	/**
	 * One progress step lasts 100 ms in updateProgress, and saveRecordData multiplies steps by
	 * 100, so dividing by 100 turns the recorder's maximum into a step count; a maximum of 30000
	 * gives 300 steps.
	 */
	static int getMaxRecordSeconds() {
		return AudioRecorderTool.getInstance().getMaxSupportAudioDuration()/100 ;
	}
	
	/**
	 * Sets the title frame, content frame and both button backgrounds for skins 0 to 3; any other
	 * index leaves the current backgrounds unchanged.
	 */
	private void setSkinBackground(int skinIndex) {
		View titleFrame = (View) findViewById(R.id.note_title_bg) ;
		View contentFrame = (View) findViewById(R.id.note_content_bg) ;
		
		switch(skinIndex) {
		case 0:
			titleFrame.setBackgroundResource(R.drawable.roundedcornetop);
			contentFrame.setBackgroundResource(R.drawable.add_edit_text_bg);
			setButtonBackground(2130837541);
			break;
		case 1:
			titleFrame.setBackgroundResource(R.drawable.frame_top_white);
			contentFrame.setBackgroundResource(R.drawable.frame_bottom_white);
			setButtonBackground(2130837542);
			break;
		case 2:
			titleFrame.setBackgroundResource(R.drawable.frame_top_yellow);
			contentFrame.setBackgroundResource(R.drawable.frame_bottom_yellow);
			setButtonBackground(R.drawable.setting_yellow);
			break ;
		case 3:
			titleFrame.setBackgroundResource(R.drawable.frame_top_blue);
			contentFrame.setBackgroundResource(R.drawable.frame_bottom_blue);
			setButtonBackground(2130837544);
			break ;
		}
	}
	
	/**
	 * The save and cancel buttons always share one background so they match the chosen skin.
	 */
	private void setButtonBackground(int bgResId) {
		View saveButton = findViewById(R.id.note_save) ;
		View cancelButton = findViewById(R.id.note_cancel) ;
		
		saveButton.setBackgroundResource(bgResId);
		cancelButton.setBackgroundResource(bgResId);
	}
	
	/**
	 * Each bound is committed under its own key suffixed with the widget id; NULL_TIME for both
	 * marks a note with no reminder.
	 */
	private void saveTimeRange(long beginTime, long endTime) {
		int appWidgetId = widgetId ;
		
		SharedPreferences.Editor beginPref = 
				getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit();
		beginPref.putLong("beginTime_" + appWidgetId, beginTime) ;
		beginPref.commit() ;
		
		int appWidgetId2 = widgetId ;
		SharedPreferences.Editor endPref = 
				getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit() ;
		endPref.putLong("endTime_" + appWidgetId2, endTime) ;
		endPref.commit() ;
		
		// updateWidget reads the preferences back, so it must run after both commits for the
		// widget to show the new begin time.
		NoteWidgetProvider.updateWidget(NoteWidgetConfigure.this, AppWidgetManager.getInstance(NoteWidgetConfigure.this), widgetId, skinIndex);
	}
	
	/**
	 * The widget id is the request code, so each widget has its own PendingIntent and a new alarm
	 * replaces only that widget's earlier one. FLAG_UPDATE_CURRENT puts the new extras into it.
	 */
	private void setAlarm(CalendarEvent event) {
		Log.d("Debug", "onTimeSet time=" + event.getStartTime().format2445());
		
		// 设置闹钟提醒
		Intent intent = new Intent("com.android.broadcasttest.TIME_ALERT") ;
		// 把当前的widget id放进去
		intent.putExtra(APP_WIDGET_ID, widgetId) ;
		// 设置便签的类型
		intent.putExtra(NOTE_TYPE, noteType) ;
		// Using the widget id as the request code gives each widget its own PendingIntent, so a
		// later alarm replaces only that widget's earlier alarm.
		PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), widgetId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE) ;
		
		// RTC_WAKEUP fires at the wall-clock start time even while the device sleeps.
		am.set(AlarmManager.RTC_WAKEUP, event.getStartTime().toMillis(false), sender);
	}
	
	/**
	 * Reads the voice file stored under this widget id; if the path lookup or the read throws
	 * IOException, the trace is printed and null is returned.
	 */
	static byte[] loadRecordData(Context context, int widgetId) {
		byte[] retArray = null ;
		try {
			String recorderRef = LocalFileUtil.getLocalRecordVoicePath(
					context, String.valueOf(widgetId));
			Log.d("Debug", "loadRecordRef=" + recorderRef);
			FileInputStream str = new FileInputStream(recorderRef) ;
			retArray = AudioRecorderTool.getInstance().readRecodData(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retArray ;
	}
	
	/**
	 * Returns the length saveRecordData stored, which is the recorded step count times 100, or 0
	 * when nothing was recorded for this widget.
	 */
	static int loadAudioTime(Context context, int appWidgetId) {
		SharedPreferences prefs = 
				context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		int audioTime = prefs.getInt("audioTime_" + appWidgetId, 0) ;
		return audioTime ;
	}
	
// 声音-------------------------------------------------------------------------------
	View recordButton ;
	/**
	 * These views belong to the voice dialog and stay null until showVoiceDialog assigns them, so
	 * the recording and playback methods must not run before it.
	 */
	View playAudioButton ;
	View playButton ;
	View saveButton ;
	TextView statusText ;
	
	// 录音/播放状态，0为空闲，1为录音中
	int recordState ;
	/**
	 * Length of the last recording in progress-bar steps, taken from the bar when recording stops;
	 * it sets the bar maximum for playback.
	 */
	int recordedDuration ;

	/**
	 * Returning recordState to 0 first means a pending updateProgress tick no longer matches state
	 * 1 or 3 and therefore triggers no second stop.
	 */
	final void stopPlayback() {
		recordState = 0 ;
		AudioRecorderTool.getInstance().stopPlayRecordingAudio() ;
	}
	
	/**
	 * Reads the bar position into recordedDuration before stopping the recorder, then enables
	 * recording again and the play-audio button so the new take can be played.
	 */
	private void stopRecording2(ProgressBar bar) {
		Log.d("Debug", "stop() ") ;
		recordState = 0 ;
		recordButton.setEnabled(true) ;
		playButton.setEnabled(false) ;
		playAudioButton.setEnabled(true) ;
		statusText.setText(R.string.note_voicetext_record_after_click) ;
		
		// 存储当前的录音时间
		recordedDuration = bar.getProgress() ;
		
		// 停止录音
		AudioRecorderTool.getInstance().stopRecording() ;
	}
	
	// 进度条前进一格，未满时100毫秒后继续，满时结束录音或播放
	static void updateProgress(NoteWidgetConfigure configure, ProgressBar bar) {
		// Each call advances one step; with a 300-step maximum the bar fills after about 30
		// seconds of 100 ms delays.
		bar.incrementProgressBy(1) ;
		// While the bar is not full the next tick is queued on the handler, so the loop continues
		// until the bar reaches its maximum.
		if (bar.getProgress() < bar.getMax()) {
			Message message = new Message() ;
			message.obj = bar ;
			message.what = 4097 ;
			configure.handler.sendMessageDelayed(message, 100L) ;
		} else if (configure.recordState == 1) {
			Log.d("Update", "stopRecording ") ;
			configure.stopRecording2(bar) ;
		} else if (configure.recordState == 3) {
			Log.d("Update", "stopPlayRecordingAudio ") ;
			configure.stopPlayback() ;
		}
	}
	
	// 保存日历类型便签，并打开系统日历编辑事件
	static void createCalendarNote(NoteWidgetConfigure configure, CalendarEvent event) {
		// The type is set before saveTimeRange and setAlarm because setAlarm copies noteType into
		// the alarm intent.
		configure.noteType = NOTE_TYPE_CALENDAR ;
		configure.saveTimeRange(event.getStartTime().toMillis(false), event.getStopTime().toMillis(false)) ;
		Log.d("TimeAlert", "2-startTime:" + event.getStartTime().format(TIME_FORMAT_STR)
				+ " endTime:" + event.getStopTime().format(TIME_FORMAT_STR)) ;
		// ACTION_EDIT with the calendar event MIME type opens a calendar editor prefilled with the
		// range, title and description.
		Intent intent = new Intent(Intent.ACTION_EDIT) ;
		intent.setType("vnd.android.cursor.item/event") ;
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
		intent.putExtra("beginTime", event.getStartTime().toMillis(false)) ;
		intent.putExtra("endTime", event.getStopTime().toMillis(false)) ;
		intent.putExtra("title", event.getTitle()) ;
		intent.putExtra("description", event.getDescription()) ;
		intent.putExtra("hasAlarm", 1) ;
		configure.startActivityForResult(intent, 0) ;
		// Sets RESULT_OK so the host keeps the widget once this activity finishes.
		configure.setWidgetResult() ;
		configure.setAlarm(event) ;
	}
	
	static void changeSkin(NoteWidgetConfigure configure, int skinIndex) {
		configure.setSkinBackground(skinIndex) ;
	}
	
	/**
	 * A second press during recording only shows a toast; otherwise any playback in state 3 is
	 * stopped before the bar is reset and state 1 begins.
	 */
	static void startRecording(NoteWidgetConfigure configure, ProgressBar bar) {
		if (configure.recordState == 1) {
			Toast.makeText(configure, 2131230740, Toast.LENGTH_LONG).show() ;
		} else {
			configure.recordButton.setEnabled(false) ;
			configure.playAudioButton.setEnabled(false) ;
			configure.statusText.setText(2131230745) ;
			if (configure.recordState == 3) {
				configure.stopPlayback() ;
			}
			// The maximum is set again because playback may have reduced it to recordedDuration.
			bar.setMax(getMaxRecordSeconds()) ;
			bar.setProgress(0) ;
			configure.recordState = 1 ;
			// The activity and the bar are handed to the listener passed to startRecording.
			AudioRecorderTool.getInstance().startRecording(new RecordingStartListener(configure, bar)) ;
		}
	}
	
	// 弹出录音对话框
	static void showVoiceDialog(NoteWidgetConfigure configure, CalendarEvent event) {
		// Panel-style dialog that cannot be dismissed with back, so it closes only through its own
		// buttons.
		Dialog dialog = new Dialog(configure, android.R.style.Theme_Panel) ;
		dialog.setContentView(2130903041) ;
		dialog.setCancelable(false) ;
		ProgressBar bar = (ProgressBar) dialog.findViewById(2131427335) ;
		bar.setMax(getMaxRecordSeconds()) ;
		bar.setProgress(0) ;
		// The dialog's views are stored on the activity because the static recording and playback
		// helpers reach them through it.
		configure.recordButton = dialog.findViewById(2131427336) ;
		configure.playButton = dialog.findViewById(2131427337) ;
		configure.playAudioButton = dialog.findViewById(2131427338) ;
		configure.saveButton = dialog.findViewById(2131427339) ;
		configure.statusText = (TextView) dialog.findViewById(2131427333) ;
		// A single listener receives the clicks of all four buttons.
		ConfigureButtonListener listener = new ConfigureButtonListener(configure, bar, dialog, event) ;
		configure.recordButton.setOnClickListener(listener) ;
		configure.playButton.setOnClickListener(listener) ;
		configure.playAudioButton.setOnClickListener(listener) ;
		configure.saveButton.setOnClickListener(listener) ;
		// Only the record button starts enabled; playback needs a recording to exist.
		configure.playAudioButton.setEnabled(false) ;
		configure.playButton.setEnabled(false) ;
		configure.saveButton.setEnabled(false) ;
		dialog.show() ;
	}
	
	// 保存录音时长及录音数据
	static void saveRecordData(NoteWidgetConfigure configure) {
		try {
			int appWidgetId = configure.widgetId ;
			// Steps become stored length by multiplying by 100, so 150 steps are stored as 15000.
			int audioTime = configure.recordedDuration * 100 ;
			SharedPreferences.Editor audioPref =
					configure.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit() ;
			audioPref.putInt("audioTime_" + appWidgetId, audioTime) ;
			audioPref.commit() ;
			String recorderRef = LocalFileUtil.getLocalRecordVoicePath(
					configure, String.valueOf(configure.widgetId));
			Log.d("Debug", "saveRecordRef=" + recorderRef);
			File file = new File(recorderRef) ;
			// The recording is written to the per-widget path that loadRecordData and onDeletePref
			// use.
			FileOutputStream stream = new FileOutputStream(file) ;
			AudioRecorderTool.getInstance().saveRecordData(stream) ;
			// The recorder is released on success and again in the catch block, so a failed write
			// still releases it.
			AudioRecorderTool.getInstance().release() ;
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write still releases the recorder.
			AudioRecorderTool.getInstance().release() ;
		}
	}
	
	static void finishRecording(NoteWidgetConfigure configure, ProgressBar bar) {
		configure.stopRecording2(bar) ;
	}
	
	// 保存语音类型便签
	static void createVoiceNote(NoteWidgetConfigure configure, CalendarEvent event) {
		// Same steps as createCalendarNote without opening the calendar editor; this path finishes
		// the activity itself.
		configure.noteType = NOTE_TYPE_VOICE ;
		configure.saveTimeRange(event.getStartTime().toMillis(false), event.getStopTime().toMillis(false)) ;
		Log.d("TimeAlert", "2-startTime:" + event.getStartTime().format(TIME_FORMAT_STR)
				+ " endTime:" + event.getStopTime().format(TIME_FORMAT_STR)) ;
		configure.setWidgetResult() ;
		configure.setAlarm(event) ;
		configure.finish() ;
	}
	
	// 保存标题、内容与皮肤，需要提醒时弹出时间选择对话框
	static void saveNote(NoteWidgetConfigure configure) {
		// Title, body and skin are each committed under their widget-id keys before the reminder
		// branch, so they are stored whichever way the save ends.
		String title = configure.titleEdit.getText().toString() ;
		int appWidgetId = configure.widgetId ;
		SharedPreferences.Editor titlePref =
				configure.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit() ;
		titlePref.putString("title_" + appWidgetId, title) ;
		titlePref.commit() ;
		
		String body = configure.bodyEdit.getText().toString() ;
		int appWidgetId2 = configure.widgetId ;
		SharedPreferences.Editor bodyPref =
				configure.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit() ;
		bodyPref.putString("body_" + appWidgetId2, body) ;
		bodyPref.commit() ;
		
		int appWidgetId3 = configure.widgetId ;
		int skinIndex = configure.skinIndex ;
		SharedPreferences.Editor skinPref =
				configure.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", MODE_PRIVATE).edit() ;
		skinPref.putInt("skin_" + appWidgetId3, skinIndex) ;
		skinPref.commit() ;
		
		// With a reminder, a date and time picker dialog opens and its button listener receives
		// the pickers, text, view and dialog; the result is not set on this path.
		if (configure.reminderCheckBox.isChecked()) {
			AlertDialog dialog = new AlertDialog.Builder(configure).create() ;
			dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL) ;
			View view = configure.getLayoutInflater().inflate(2130903040, null) ;
			DatePicker datePicker = (DatePicker) view.findViewById(2131427328) ;
			TimePicker timePicker = (TimePicker) view.findViewById(2131427329) ;
			dialog.setView(view) ;
			dialog.setButton(configure.getResources().getText(2131230721).toString(),
					new SaveEventClickListener(configure, timePicker, datePicker, body, title, view, dialog)) ;
			dialog.show() ;
		} else {
			// Without a reminder the time range is cleared to NULL_TIME, which also refreshes the
			// widget, and the activity finishes with RESULT_OK.
			configure.saveTimeRange(NULL_TIME, NULL_TIME) ;
			Intent resultValue = new Intent() ;
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configure.widgetId) ;
			configure.setResult(RESULT_OK, resultValue) ;
			configure.finish() ;
		}
	}
	
	static void playRecordedAudio(NoteWidgetConfigure configure, ProgressBar bar) {
		// State 2 only produces a toast; any other state starts playback in state 3.
		if (configure.recordState == 2) {
			Toast.makeText(configure, 2131230739, Toast.LENGTH_LONG).show() ;
		} else {
			Log.d("Debug", "playRecordedAudio()  ") ;
			configure.recordButton.setEnabled(false) ;
			configure.playButton.setEnabled(true) ;
			configure.playAudioButton.setEnabled(false) ;
			configure.statusText.setText(2131230746) ;
			configure.recordState = 3 ;
			// The bar maximum becomes the recorded length, so playback takes as many 100 ms steps
			// as recording did.
			bar.setMax(configure.recordedDuration) ;
			bar.setProgress(0) ;
			Message message = new Message() ;
			message.obj = bar ;
			message.what = 4096 ;
			// Sent immediately rather than delayed, so the first progress update comes at once.
			configure.handler.sendMessage(message) ;
			AudioRecorderTool.getInstance().playRecordingAudio() ;
		}
	}
	
	static void showSkinDialog(NoteWidgetConfigure configure) {
		// The skin dialog and its listener are created once and reused; the current skin is marked
		// again before every show.
		if (configure.skinDialog == null) {
			configure.skinDialog = new SkinDialog(configure) ;
			configure.skinDialog.setOnSkinChanageListener(new ConfigureSkinListener(configure)) ;
		}
		configure.skinDialog.setSelectSkinIndex(configure.skinIndex) ;
		configure.skinDialog.show() ;
	}
	
	// ====================================================================================
	
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
	
	/**
	 * 0, the same value as NULL_TIME, is returned for a widget with no reminder or no stored
	 * value.
	 */
	static long loadBeginTime(Context context, int appWidgetId) {
		SharedPreferences prefs = 
				context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		long beginTime = prefs.getLong("beginTime_" + appWidgetId, 0) ;
		return beginTime ;
	}
	
	static long loadEndTime(Context context, int appWidgetId) {
		SharedPreferences prefs = 
				context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		long endTime = prefs.getLong("endTime_" + appWidgetId, 0) ;
		return endTime ;
	}
	
	// 该方法在Widget被删除时回调
	public static void onDeletePref(Context context, int appWidgetId) {
		// All six per-widget keys are removed in one commit.
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE).edit() ;
		prefs.remove("body_" + appWidgetId) ;
		prefs.remove("skin_" + appWidgetId) ;
		prefs.remove("title_" + appWidgetId) ;
		prefs.remove("beginTime_" + appWidgetId) ;
		prefs.remove("endTime_" + appWidgetId) ;
		prefs.remove("audioTime_" + appWidgetId) ;
		prefs.commit() ;
		
		// 删除该Widget桌面便签对应的录音数据文件
		try {
			// A failure to resolve or delete the voice file only prints a trace; the preference
			// keys are removed already.
			String recorderRef = LocalFileUtil.getLocalRecordVoicePath(
					context, String.valueOf(appWidgetId));
			Log.d("Debug", "deleteRecordRef=" + recorderRef);
			LocalFileUtil.deleteFile(recorderRef) ;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The result starts as RESULT_CANCELED, so leaving without saving tells the host not to
		// place the widget.
		setResult(RESULT_CANCELED);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must come before setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		
		Button saveButton = (Button) findViewById(R.id.note_save);
		Button cancelButton = (Button) findViewById(R.id.note_cancel);
		titleEdit = (EditText) findViewById(R.id.note_title);
		bodyEdit = (EditText) findViewById(R.id.note_body);
		reminderCheckBox = (CheckBox) findViewById(R.id.note_reminder_chx);
		View reminderLayout = (View) findViewById(R.id.note_reminder_layout) ;
		
		ConfigureActionListener listener = new ConfigureActionListener(this) ;
		reminderLayout.setOnClickListener(listener);
		
		saveButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		
		Log.d("DEBUG", "mAppWidgetId=" + String.valueOf(widgetId));
		Bundle extras = getIntent().getExtras();
		// The missing-extra default of 0 equals INVALID_APPWIDGET_ID and leads into the finish
		// check below.
		if(extras != null) 
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
	
		if(widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) 
			finish() ;

		
		// Fields are filled from any stored values, so reopening the screen for an existing widget
		// edits its current note.
		String title = loadTitle(NoteWidgetConfigure.this, widgetId);
		titleEdit.setText(title);
		String body = loadBody(NoteWidgetConfigure.this, widgetId) ;
		bodyEdit.setText(body);
		skinIndex = loadSkin(NoteWidgetConfigure.this, widgetId) ;
		setSkinBackground(skinIndex) ;
		
		Config.addAdView(this, (LinearLayout) findViewById(R.id.note_title_bg), false);
	}
	
	static int loadSkin(Context context, int appWidgetId) {
		SharedPreferences prefs = 
				context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		int skinIndex = prefs.getInt("skin_" + appWidgetId, 0) ;
		return skinIndex ;
	}
	
	/**
	 * Returns the widget id with RESULT_OK, the result the app widget host expects from a
	 * successful configuration.
	 */
	final void setWidgetResult() {
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, resultValue);
	}

	static String loadTitle(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		String titlePrefix = prefs.getString("title_" + appWidgetId, "") ;
		return titlePrefix ;
	}
	
	static String loadBody(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE) ;
		String body = prefs.getString("body_" + appWidgetId, "") ;
		return body ;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Clears both fields before the default back handling finishes the activity, leaving
			// the stored note unchanged.
			titleEdit.setText("") ;
			bodyEdit.setText("") ;
			break ;
		case KeyEvent.KEYCODE_CAMERA:
			// Only the first key event of a held camera key runs, so holding it does not launch
			// repeated recognizers.
			if (event.getRepeatCount() == 0) {
			    // Check to see if we have a speech recognizer installed
			    if (getPackageManager().queryIntentActivities(
			            new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty()) {
			        Toast.makeText(NoteWidgetConfigure.this, "Speech Recognizer not present", Toast.LENGTH_LONG).show();
			    } else {
			        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			        // Request code 123456 is the one onActivityResult matches.
			        startActivityForResult(intent, 123456);
			    }
			}
			break ;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 语音识别的第一个结果追加到便签内容之后
		if (requestCode == 123456 && resultCode == RESULT_OK) {
			// Only the first, most likely result is appended to the existing body text.
			bodyEdit.append(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0)) ;
		} else {
			super.onActivityResult(requestCode, resultCode, data) ;
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the widget id saved in onSaveInstanceState so a recreated activity still writes
		// to the same widget's keys.
		widgetId = savedInstanceState.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		// Setting the fade transition before super.onStart applies it when the screen appears.
		overridePendingTransition(R.anim.setting_fade_in, R.anim.setting_fade_out);
		
		super.onStart();
	}

}
