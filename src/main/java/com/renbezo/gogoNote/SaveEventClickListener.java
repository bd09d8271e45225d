/*
 * Turns the date and time picked in the dialog into a CalendarEvent twenty minutes long. Depending
 * on the alarm radio button, it then saves the event as a calendar note or hands it to the voice
 * recording dialog. The picker values are read when OK is clicked, not when the listener is built.
 */
package com.renbezo.gogoNote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

/**
 * 提示框点击确定后生成日历事件：选中闹钟时设置闹钟并关闭界面，否则弹出录音对话框
 * @see NoteWidgetConfigure
 */
final class SaveEventClickListener implements android.content.DialogInterface.OnClickListener 
{
   private NoteWidgetConfigure configure;
   private final TimePicker picker;
   private final DatePicker datePicker;
   private final String description;
   private final String title;
   private final View view;
   private final AlertDialog dialog;
   /**
    * paramString1 becomes the description and paramString2 the title, so callers must pass them in
    * that order.
    */
   SaveEventClickListener(NoteWidgetConfigure paramConfigure,
                          TimePicker paramTimePicker,
                          DatePicker paramDatePicker,
                          String paramString1,
                          String paramString2,
                          View paramView,
                          AlertDialog paramAlertDialog){
	   configure=paramConfigure;
	   picker= paramTimePicker;
	   datePicker = paramDatePicker;
	   description = paramString1;
	   title = paramString2;
	   view = paramView;
	   dialog = paramAlertDialog;
	   
   }
			
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    Time localTime1 = new Time();
    int i = this.picker.getCurrentHour();
    Integer localInteger = this.picker.getCurrentMinute();
    
    // Time.set takes second, minute, hour, day, month and year; seconds are zeroed, and
    // DatePicker's month is zero-based like Time's, so it passes through unchanged.
    localTime1.set(0, localInteger.intValue(), i, this.datePicker
        .getDayOfMonth(), this.datePicker.getMonth(), this.datePicker
        .getYear());
    CalendarEvent localCalendarEvent = new CalendarEvent(this.configure);
    localCalendarEvent.setDescription(this.description);
    localCalendarEvent.setStartTime(localTime1);
    localCalendarEvent.setTitle(this.title);
    
    Time localTime2 = new Time();
    
    // The stop time is the start plus 1200000 ms, so a 09:30 start gives 09:50.
    localTime2.set(localTime1.toMillis(false) + 1200000L);
    localCalendarEvent.setStopTime(localTime2);
    // With the alarm option checked, the configure activity also finishes; otherwise it stays open
    // under the record dialog, whose save finishes it.
    if (((RadioButton)this.view
        .findViewById(R.id.alarm)).isChecked()) {
      // The dialog is cancelled only after the event has been handed on, in both branches.
      NoteWidgetConfigure.createCalendarNote(this.configure, localCalendarEvent);
      dialog.cancel();
      this.configure.finish();
    } else {
    	NoteWidgetConfigure.showVoiceDialog(this.configure, localCalendarEvent);
      dialog.cancel();
    }
  }
}
