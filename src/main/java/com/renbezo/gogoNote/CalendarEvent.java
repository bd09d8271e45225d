/*
 * Holds one note event built from the date and time pickers: title, description, venue, start and
 * stop Time, and the all-day and alarm flags. It is filled through setters and read back through
 * getters with no checks or copies, so a Time handed in stays shared with the caller.
 */
package com.renbezo.gogoNote;

import android.text.format.Time;

// 日历事件：包含事件描述，开始时间，结束时间，标题

final class CalendarEvent {
	/**
	 * String keys for the event's fields; nothing in this class reads them.
	 */
	public static final String EVENT_ALARM = "hasAlarm";
	public static final String EVENT_ALL_DAY = "allDay";
	public static final String EVENT_BEGIN_TIME = "beginTime";
	public static final String EVENT_DESCRIPTION = "description";
	public static final String EVENT_END_TIME = "endTime";
	public static final String EVENT_LOCATION = "eventLocation";
	/**
	 * Twenty minutes in milliseconds (1200000 / 60000 = 20), the same length
	 * SaveEventClickListener adds to the start time to get the stop time.
	 */
	public static final int EVENT_PERIOD_TIME = 1200000;
	public static final String EVENT_TITLE = "title";
	private String description;
	private Time startTime;
	private Time stopTime;
	private String title;
	private String venueName;
	private NoteWidgetConfigure configure;
	private boolean allDay;
	private boolean hasAlarm;
	
	
	/**
	 * Takes the configuring activity; every other field stays null or false until its setter is
	 * called.
	 */
	CalendarEvent(NoteWidgetConfigure paramNoteWidgetConfigure){
	this.configure=paramNoteWidgetConfigure;
	}
	
	
	public final String getDescription() {
	    return this.description;
	  }

	  public final Time getStartTime() {
	    return this.startTime;
	  }

	  public final Time getStopTime() {
	    return this.stopTime;
	  }

	  public final String getTitle() {
	    return this.title;
	  }

	  public final String getVenueName() {
	    return this.venueName;
	  }

	  public final boolean isAllDay() {
	    return this.allDay;
	  }

	  public final boolean isHasAlarm() {
	    return this.hasAlarm;
	  }

	  public final void setAllDay(boolean paramBoolean) {
	    this.allDay = paramBoolean;
	  }

	  public final void setDescription(String paramString) {
	    this.description = paramString;
	  }

	  public final void setHasAlarm(boolean paramBoolean) {
	    this.hasAlarm = paramBoolean;
	  }

	  public final void setStartTime(Time paramTime) {
	    this.startTime = paramTime;
	  }

	  public final void setStopTime(Time paramTime) {
	    this.stopTime = paramTime;
	  }

	  public final void setTitle(String paramString) {
	    this.title = paramString;
	  }

	  public final void setVenueName(String paramString) {
	    this.venueName = paramString;
	  }
}
