/*
 * Shows one note as a full activity. onCreate splits the title, body, widget id, skin index and
 * begin time out of the intent data, fills the title, body and time-tip views, and paints them
 * with the chosen skin's backgrounds. The widget id from that parse is the key for later
 * NoteWidgetConfigure lookups used to edit, e-mail or text the note. onStart plays a flip
 * animation on the frame whenever the activity becomes visible. Menu items either hand off to
 * editing or e-mail and close, or open a phone picker whose result onActivityResult turns into an
 * SMS or a call.
 */
package com.renbezo.gogoNote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewNote extends Activity implements View.OnClickListener, View.OnLongClickListener {
    ViewGroup frameLayout;
    private int widgetId;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag and feature request are applied before setContentView, which Android
        // requires for requestWindowFeature.
        Window window = getWindow();
        window.addFlags(4);
        requestWindowFeature(1);
        // The note is packed into the intent data as title:Desc=body:WidgetID=id:SkinID=skin:BeginTime=time
        String intentData = getIntent().getData().toString();
        Log.d("Debug", "intentData  ---" + intentData);
        // Each split peels off one field from the left. For example
        // "Shop:Desc=milk:WidgetID=7:SkinID=2:BeginTime=T" yields title "Shop", body "milk",
        // widgetId 7, skin 2 and begin time "T". If a marker is absent, the split leaves one
        // element and the index-1 access throws.
        String[] intentStrs = intentData.split(":Desc=");
        String title = intentStrs[0];
        String[] bodyStrs = intentStrs[1].split(":WidgetID=");
        String body = bodyStrs[0];
        String[] idStrs = bodyStrs[1].split(":SkinID=");
        // widgetId is kept in a field because the menu and result handlers use it later to reload
        // the stored note.
        this.widgetId = Integer.parseInt(idStrs[0]);
        String[] datetimeStrs = idStrs[1].split(":BeginTime=");
        int skinIndex = Integer.parseInt(datetimeStrs[0]);
        String startDateTime = datetimeStrs[1];
        setContentView(R.layout.sticky_view_activity_layout);
        this.frameLayout = (FrameLayout) findViewById(R.id.sticky_view_frame);
        TextView titleText = (TextView) findViewById(R.id.sticky_view_title);
        titleText.setText(title);
        TextView bodyText = (TextView) findViewById(R.id.sticky_view_body);
        bodyText.setText(body);
        TextView tipTitleText = (TextView) findViewById(R.id.sticky_view_title_tip);
        Time time = new Time();
        long now = System.currentTimeMillis();
        time.set(now);
        // Zero-padded year-first format, so plain string comparison follows time order against any
        // begin time written in the same layout.
        String nowDateTime = time.format("%Y-%m-%d %H:%M");
        Log.d("Debug", "currentTime=" + nowDateTime + " beginTime=" + startDateTime + " compareTo=" + nowDateTime.compareToIgnoreCase(startDateTime));
        // A stored begin time of 0 means no time is set, so the tip shows the current time
        // instead.
        if (NoteWidgetConfigure.loadBeginTime(this, this.widgetId) == 0L) {
            tipTitleText.setText(nowDateTime);
        } else {
            // If now sorts after the begin time, for example same-day "14:05" against "09:30", the
            // time_passed text is appended; otherwise the begin time is shown alone.
            tipTitleText.setText(nowDateTime.compareToIgnoreCase(startDateTime) > 0 ? String.valueOf(startDateTime) + getString(R.string.time_passed) : startDateTime);
        }
        View frameView = findViewById(R.id.sticky_view_frame);
        View titleView = findViewById(R.id.sticky_view_title);
        View bodyView = findViewById(R.id.sticky_view_linear_layout_content);
        View tipView = findViewById(R.id.sticky_view_title_tip);
        // Each skin pairs a full background for the frame and tip with a top variant for the title
        // and content; an index outside 0 to 3 leaves the layout's own backgrounds.
        switch (skinIndex) {
            case 0:
                frameView.setBackgroundResource(R.drawable.note_bg_1);
                titleView.setBackgroundResource(R.drawable.note_bg_1_top);
                tipView.setBackgroundResource(R.drawable.note_bg_1);
                bodyView.setBackgroundResource(R.drawable.note_bg_1_top);
                break;
            case 1:
                frameView.setBackgroundResource(R.drawable.note_bg_2);
                titleView.setBackgroundResource(R.drawable.note_bg_2_top);
                tipView.setBackgroundResource(R.drawable.note_bg_2);
                bodyView.setBackgroundResource(R.drawable.note_bg_2_top);
                break;
            case 2:
                frameView.setBackgroundResource(R.drawable.note_bg_3);
                titleView.setBackgroundResource(R.drawable.note_bg_3_top);
                tipView.setBackgroundResource(R.drawable.note_bg_3);
                bodyView.setBackgroundResource(R.drawable.note_bg_3_top);
                break;
            case 3:
                frameView.setBackgroundResource(R.drawable.note_bg_4);
                titleView.setBackgroundResource(R.drawable.note_bg_4_top);
                tipView.setBackgroundResource(R.drawable.note_bg_4);
                bodyView.setBackgroundResource(R.drawable.note_bg_4_top);
                break;
        }
        // A tap on the frame or on the body closes the note, and a long press on either registers
        // it for a context menu.
        this.frameLayout.setOnLongClickListener(this);
        this.frameLayout.setOnClickListener(this);
        bodyText.setOnLongClickListener(this);
        bodyText.setOnClickListener(this);
        Config.addAdView(this, (LinearLayout) findViewById(R.id.sticky_view_linear_layout_content), true);
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("Test", "onCreateOptionsMenu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_title_icon, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 82 opens the options menu and consumes the event; every other key goes to the
        // default handling.
        if (keyCode == 82) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem option) {
        boolean optionFlag = false;
        switch (option.getItemId()) {
            // The edit screen gets the widget id under "appWidgetId", and this view then closes so
            // that returning from the edit screen does not show the old text.
            case R.id.menu_edit /* 2131427377 */:
                Intent intent = new Intent(this, NoteWidgetConfigure.class);
                intent.putExtra("appWidgetId", this.widgetId);
                startActivity(intent);
                finish();
                optionFlag = true;
                break;
            case R.id.email_note /* 2131427379 */:
                emailPoster();
                finish();
                optionFlag = true;
                break;
            // SMS and call both start the same phone picker; only the request code tells
            // onActivityResult which action to take with the chosen number.
            case R.id.sms_note /* 2131427378 */:
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.PICK");
                intent2.setType("vnd.android.cursor.dir/phone");
                startActivityForResult(intent2, 16711681);
                optionFlag = true;
                break;
            case R.id.tel_note /* 2131427380 */:
                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.PICK");
                intent3.setType("vnd.android.cursor.dir/phone");
                startActivityForResult(intent3, 16711682);
                optionFlag = true;
                break;
        }
        // Unhandled items fall through to the superclass.
        return optionFlag ? optionFlag : super.onOptionsItemSelected(option);
    }

    /**
     * Title and body are reloaded from storage by widget id rather than taken from the displayed
     * views.
     */
    public void emailPoster() {
        Intent intent = new Intent("android.intent.action.SEND");
        String title = NoteWidgetConfigure.loadTitle(this, this.widgetId);
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.SUBJECT", title);
        intent.putExtra("android.intent.extra.TEXT", NoteWidgetConfigure.loadBody(this, this.widgetId));
        startActivity(Intent.createChooser(intent, "Send mail:"));
    }

    @Override // android.app.Activity
    protected void onStart() {
        overridePendingTransition(R.anim.fade, R.anim.hold);
        // The pivot is the frame's centre: a 320 by 480 frame gives 160 and 240.
        float centerX = this.frameLayout.getWidth() / 2.0f;
        float centerY = this.frameLayout.getHeight() / 2.0f;
        Rotate3dAnimation translate3d = new Rotate3dAnimation(0.0f, 180.0f, centerX, centerY, 310.0f, true);
        translate3d.setDuration(500L);
        // Fill-after keeps the end state of the rotation instead of snapping back;
        // NoteFlipListener receives the animation callbacks.
        translate3d.setFillAfter(true);
        translate3d.setInterpolator(new AccelerateInterpolator());
        translate3d.setAnimationListener(new NoteFlipListener(this));
        this.frameLayout.startAnimation(translate3d);
        super.onStart();
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        registerForContextMenu(v);
        return false;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        finish();
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result code of -1 goes on; any other result, or a missing number, returns without
        // action.
        if (requestCode == 16711681) {
            if (resultCode == -1) {
                Bundle bundle = intent.getExtras();
                // The number is read from the result extras under "data1", and a null bundle is
                // treated as no number.
                String sendNumber = bundle == null ? null : bundle.getString("data1");
                if (sendNumber != null) {
                    Intent smsIntent = new Intent();
                    smsIntent.setAction("android.intent.action.SENDTO");
                    // Dashes are removed before building the URI, so "12-34" becomes "sms:1234";
                    // the note body goes in as the message text.
                    smsIntent.setData(Uri.parse("sms:" + sendNumber.replace("-", "")));
                    smsIntent.putExtra("sms_body", NoteWidgetConfigure.loadBody(this, this.widgetId));
                    startActivity(smsIntent);
                    return;
                }
                return;
            }
            return;
        } else if (requestCode == 16711682) {
            if (resultCode == -1) {
                // Here the number is read directly with getStringExtra, which also uses the
                // "data1" key.
                String telNumber = intent.getStringExtra("data1");
                if (telNumber == null) {
                    return;
                }
                String telNumber2 = telNumber.replace("-", "");
                // A call intent with a tel URI, again with dashes stripped.
                Intent telIntent = new Intent("android.intent.action.CALL");
                telIntent.setData(Uri.parse("tel:" + telNumber2));
                startActivity(telIntent);
            }
            return;
        } else {
            // Request codes not started by this activity go to the default handling.
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
    }
}
