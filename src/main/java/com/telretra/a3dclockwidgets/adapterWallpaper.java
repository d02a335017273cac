/*
 * Feeds a grid with drawable resource ids, one image per cell, each cell forced to the width and
 * height the caller computed. Picasso decodes each drawable at 320 by 480, and the ImageView
 * stretches it to fill the cell.
 */
package com.telretra.a3dclockwidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

public class adapterWallpaper extends BaseAdapter {
    /**
     * Static, so every constructor call replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    /**
     * Reassigned on each getView call; it only carries the row currently being bound.
     */
    private ViewHolder holder = null;

    private int width;
    private int height;


    private int[] images;




    public adapterWallpaper(Context context, int[] array, int width, int height)
    {
        images=array;
        this.width = width;
        this.height = height;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount()
    {
        return images.length;
    }
    @Override
    public Object getItem(int i)
    {
        // Returns the position itself as a boxed Integer, not the resource id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        if (convertView == null)
        {
            vi = inflater.inflate(R.layout.row_grid_wallpaper, null);
            holder = new ViewHolder();
            holder.ivImage = vi.findViewById(R.id.imgGridWallpaper);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder) vi.getTag();
        // Size and scale are reapplied on every bind, including recycled views, so all cells
        // match.
        holder.ivImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        holder.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // resize fixes the decoded bitmap at 320 by 480 whatever the cell size, and FIT_XY then
        // stretches it to width by height without keeping the aspect ratio.
        Picasso.get().load(images[position]).resize(320,480).into(holder.ivImage);
        return vi;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public class ViewHolder
    {
        public ImageView ivImage;
    }
}
