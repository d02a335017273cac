/*
 * Backs a list of promoted apps, each given as one string split on "@@@" into an icon name, a
 * store package id and a caption. Each row loads its icon from a remote URL with Picasso and shows
 * the caption. Tapping the row's click area opens the app's Play Store page.
 */
package com.telretra.a3dclockwidgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class adapterExitAd extends BaseAdapter {
    private LayoutInflater l_Inflater;
    private String[] data;
    private Context context;

    /**
     * data must be non-null, and its length is the row count.
     */
    public adapterExitAd(Context context, String[] data) {
        this.data = data;
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public int getCount() {
        return data.length;
    }

    /**
     * Rows are never looked up by item or id, so these return fixed placeholders.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled through the ViewHolder tag, so findViewById runs only when a row is
        // first inflated.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.adapter_exit_ad, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.imgAdImage);
            holder.text = convertView.findViewById(R.id.txtAdText);
            holder.relClick = convertView.findViewById(R.id.relClickHere);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each entry needs at least three "@@@" parts, or index 1 or 2 throws
        // ArrayIndexOutOfBoundsException. For example, "foo@@@com.example.foo@@@Foo Game" gives
        // icon foo.png, caption "Foo Game" and store id com.example.foo.
        final String[] array_data = data[position].split("@@@");

        Picasso.get().load("http://adicons.example/www/voodoo/icon/" + array_data[0] + ".png").into(holder.image);
        holder.text.setText(array_data[2]);

        // The listener is replaced on every bind, so a recycled row opens the app for its current
        // position and not the one it first showed.
        holder.relClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://play.google.com/store/apps/details?id=" + array_data[1];
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Uses a generic VIEW intent, so whichever app handles Play Store links receives
                // it.
                context.startActivity(i);
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout relClick;
        ImageView image;
        TextView text;
    }

}
