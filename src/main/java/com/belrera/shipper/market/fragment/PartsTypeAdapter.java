/*
 * Feeds a grid with a fixed set of parts categories, each made of a label and an icon taken from
 * two parallel arrays at the same index. getType turns a grid position into the type number passed
 * on to the category screen.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common_client.R;

public class PartsTypeAdapter extends BaseAdapter
{
    public static final String[] names = {"轮胎", "润滑油", "尿素", "电瓶", "配件"};
    /**
     * Must keep the same length and order as names, since getCount uses names.length and getView
     * indexes both arrays with the same position.
     */
    public static final int[] iconRes = {
            R.mipmap.ic_parts1,
            R.mipmap.ic_parts2,
            R.mipmap.ic_parts3,
            R.mipmap.ic_parts4,
            R.mipmap.ic_parts5,
    };

    private final LayoutInflater mLayoutInflater;

    public PartsTypeAdapter(Context context)
    {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return names.length;
    }

    @Override
    public Object getItem(int i)
    {
        return names[i];
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A fresh row is inflated on every call; the recycled view argument is not reused.
        View v = mLayoutInflater.inflate(R.layout.item_parts_type, viewGroup, false);
        ImageView imageView = v.findViewById(R.id.image_view);
        TextView textView = v.findViewById(R.id.text_view);
        imageView.setImageResource(iconRes[i]);
        textView.setText(names[i]);
        return v;
    }

    /**
     * Type numbers start at 1: position 0 gives 1 and the last of the five positions gives 5.
     */
    public int getType(int position)
    {
        return position + 1;
    }
}
