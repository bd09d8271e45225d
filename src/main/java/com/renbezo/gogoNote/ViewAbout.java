/*
 * Shows the about screen from the viewnote layout. A tap on the about text closes the activity,
 * and a long press registers the text for a context menu.
 */
package com.renbezo.gogoNote;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ViewAbout extends Activity implements View.OnClickListener, View.OnLongClickListener {
    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewnote);
        TextView aboutText = (TextView) findViewById(R.id.AboutText);
        aboutText.setOnLongClickListener(this);
        aboutText.setOnClickListener(this);
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        // Returns false so the long press is not consumed and the view can go on to its default
        // long-press handling.
        registerForContextMenu(v);
        return false;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        finish();
    }
}
