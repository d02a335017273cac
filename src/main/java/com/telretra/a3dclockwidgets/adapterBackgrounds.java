/*
 * Adapts an array of font resource ids to a list. Each position gives one row, inflated from
 * row_background or reused, whose time and date text views take the font at that position. getItem
 * returns that font id boxed, and getItemId returns the position itself.
 */
package com.telretra.a3dclockwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List of clock styles, each row a preview of the current time and date in that style's font.
 */
public class adapterBackgrounds extends BaseAdapter {
    private LayoutInflater l_Inflater;
    private Context context;
    private int[] fonts;

    public adapterBackgrounds(Context context, int[] fonts) {
        this.context = context;
        this.fonts = fonts;
        l_Inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return fonts.length;
    }

    public Object getItem(int position) {
        return fonts[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since the list
            // attaches the rows it gets.
            convertView = l_Inflater.inflate(R.layout.row_background, parent, false);
        }
        // Rows are recycled, so both typefaces are set on every bind; otherwise a reused row would
        // keep the font of the row it last showed. Resources.getFont needs API 26 or later.
        Typeface font = context.getResources().getFont(fonts[position]);
        ((TextView) convertView.findViewById(R.id.txtClockPreviewTime)).setTypeface(font);
        ((TextView) convertView.findViewById(R.id.txtClockPreviewDate)).setTypeface(font);
        return convertView;
    }
}
