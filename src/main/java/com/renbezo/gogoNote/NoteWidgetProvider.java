/*
 * Builds and refreshes each note widget's RemoteViews from the preferences written by
 * NoteWidgetConfigure, and clears those preferences when widgets are deleted. updateWidget is also
 * called directly by the configuration screen after saving a time range. A tap on the widget opens
 * ViewNote with the note fields packed into the intent's data Uri.
 */
package com.renbezo.gogoNote;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

public class NoteWidgetProvider extends AppWidgetProvider {
	private final String logTag = "Debug" ;
	
	static void updateWidget(Context context, AppWidgetManager appWidgetManager, 
			int appWidgetId, int skinIndex) {
		Log.d("Debug", "Got message to create widget "+appWidgetId+","+skinIndex);
		String packageName = context.getPackageName() ;
		RemoteViews views = new RemoteViews(packageName, R.layout.appwidget) ;
		String title = NoteWidgetConfigure.loadTitle(context, appWidgetId);
		String body = NoteWidgetConfigure.loadBody(context, appWidgetId);
		// With no reminder this is 0, which Time formats as the epoch in the local time zone.
		long beginTime = NoteWidgetConfigure.loadBeginTime(context, appWidgetId) ;
		
		Time time = new Time() ;
		time.set(beginTime);
		String beginTimeStr = time.format("%Y-%m-%d %H:%M") ;
	    views.setTextViewText(R.id.appwgt_title, title);
	    views.setTextViewText(R.id.appwgt_body, body);
	    
	    int id = R.drawable.color_picker_viewfinder;
	    // Stored skins 1 to 3 get their matching background; 0 and any other value keep the
	    // default drawable.
	    switch (NoteWidgetConfigure.loadSkin(context, appWidgetId)) {
	    case 1:
	    	id = R.drawable.white_calendar_bg;
	    	break;
	    case 2:
	    	id = R.drawable.yellow_calendar_bg;
	    	break;
	    case 3:
	    	id = R.drawable.blue_calendar_bg;
	    	break;
	    }
	    views.setImageViewResource(R.id.appwidget_calendar_bg, id);
	    
	    // 点击该View即可启动ViewNote，便签的内容通过Uri传入
	    Intent viewNoteIntent = new Intent(context , ViewNote.class) ;
	    // The Uri has the form title:Desc=body:WidgetID=id:SkinID=skin:BeginTime=time; the SkinID
	    // comes from the parameter, while the background above comes from the stored skin.
	    viewNoteIntent.setData(Uri.parse(new StringBuilder(title)
	    	.append(":Desc=").append(body)
	    	.append(":WidgetID=").append(appWidgetId)
	    	.append(":SkinID=").append(skinIndex)
	    	.append(":BeginTime=").append(beginTimeStr)
	    	.toString()));
	    // Request code 0 is shared, but PendingIntents whose intents differ in data stay separate,
	    // so widgets with different Uris open their own note.
	    PendingIntent pendingViewNoteIntent = 
	    		PendingIntent.getActivity(context, 0, viewNoteIntent, 0);
	    views.setOnClickPendingIntent(R.id.appwidget_calendar_parent, pendingViewNoteIntent) ;
	    
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d(logTag, "onDeleted");
		final int N = appWidgetIds.length;
        if (N <= 0) 
        	return ;
        // Each deleted widget loses its stored keys and its voice file.
        for (int appWidgetId : appWidgetIds) {
        	// 删除该Widget便签保存的数据
        	NoteWidgetConfigure.onDeletePref(context, appWidgetId) ;
        }
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(logTag, "onReceive");
		super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Log.d(logTag, "onUpdate");
		// 用户可能添加了多个Widget，因此需要依次对这些Widget进行更新操作
		final int N = appWidgetIds.length;
        if (N <= 0)
        	return ;
        // Every listed widget is rebuilt with its stored skin.
        for (int appWidgetId : appWidgetIds)
        	updateWidget(context, appWidgetManager, appWidgetId, NoteWidgetConfigure.loadSkin(context, appWidgetId));
	}
}
