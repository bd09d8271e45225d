/*
 * Shows a panel-styled dialog with a grid of four note skin icons for the user to pick from. The
 * constructor inflates the layout, finds the grid and calls loadSkinIconAdapter, which fills the
 * shared skinIcons map from grid position to drawable id and then attaches IconAdapter and a click
 * listener. IconAdapter reads that same map for its count, items and images, so the map has to be
 * filled before the grid asks for views. Callers set an OnSkinChanageListener, may preset the
 * selected index, and then call show.
 */
package com.renbezo.gogoNote;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.HashMap;

public class SkinDialog {
    Dialog dialog;
    GridView skinGrid;
    OnSkinChanageListener skinChangeListener;
    int selectedIndex;
    ImageView skinPreview;
    /**
     * Static, so every SkinDialog shares one map; each load writes keys 0 to 3 again, replacing
     * values rather than adding entries, so the size stays 4.
     */
    static HashMap skinIcons = new HashMap();

    public SkinDialog(Context context) {
        this.dialog = new Dialog(context, android.R.style.Theme_Panel);
        this.dialog.setContentView(R.layout.sticky_color_picker_layout);
        this.skinGrid = (GridView) this.dialog.findViewById(R.id.color_picker_grid);
        // Must run after skinGrid is assigned, since loading sets the adapter and listener on it.
        loadSkinIconAdapter();
    }

    public int getSelectSkinIndex() {
        return this.selectedIndex;
    }

    public void loadSkinIconAdapter() {
        // Array order defines grid order: position 2, for example, maps to widget_stickynote_3.
        int[] skinIds = {R.drawable.widget_stickynote_1, R.drawable.widget_stickynote_2, R.drawable.widget_stickynote_3, R.drawable.widget_stickynote_4};
        for (int index = 0; index < skinIds.length; index++) {
            skinIcons.put(Integer.valueOf(index), Integer.valueOf(skinIds[index]));
        }
        // The adapter gets this dialog so that getView can reach the grid's Context when it
        // creates icon views.
        this.skinGrid.setAdapter(new IconAdapter(this));
        this.skinGrid.setSelected(true);
        this.skinGrid.setOnItemClickListener(new SkinItemClickListener(this));
    }

    public void setOnSkinChanageListener(OnSkinChanageListener skinChangeListener) {
        this.skinChangeListener = skinChangeListener;
    }

    public void setSelectSkinIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void show() {
        this.dialog.show();
    }

    public interface OnSkinChanageListener {
        void OnSkinChanaged(int i);
    }

    public class IconAdapter extends BaseAdapter {
        private SkinDialog dialog;

        public IconAdapter(SkinDialog skinPanel) {
            this.dialog = skinPanel;
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            // One grid cell per map entry, which is 4 after a load.
            return SkinDialog.skinIcons.size();
        }

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            return SkinDialog.skinIcons.get(Integer.valueOf(position));
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            // Ids equal positions, which are also the map keys.
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iconImage;
            // Size is set only when a view is created. Icon and tag are set for this position on
            // a new view and on a recycled convertView.
            if (convertView == null) {
                iconImage = new ImageView(this.dialog.skinGrid.getContext());
                // AbsListView.LayoutParams sizes are in pixels, so each cell is 48 by 48 pixels
                // whatever the screen density.
                iconImage.setLayoutParams(new AbsListView.LayoutParams(48, 48));
                iconImage.setImageResource(((Integer) SkinDialog.skinIcons.get(Integer.valueOf(position))).intValue());
                iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iconImage.setTag(Integer.valueOf(position));
            } else {
                iconImage = (ImageView) convertView;
                iconImage.setImageResource(((Integer) SkinDialog.skinIcons.get(Integer.valueOf(position))).intValue());
                iconImage.setTag(Integer.valueOf(position));
            }
            return iconImage;
        }
    }
}
