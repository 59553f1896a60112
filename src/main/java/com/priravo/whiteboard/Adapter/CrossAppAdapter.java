/*
 * Feeds a grid of cross promotion entries from the list passed in, which is held by reference
 * rather than copied. getCount and getItem read that list directly, and getView fills one cell for
 * a position. It inflates cross_app_item only when no recycled cell is given and keeps that cell's
 * image and name views in a ViewHolder stored as the view's tag.
 */
package com.priravo.whiteboard.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priravo.whiteboard.Model;
import com.priravo.whiteboard.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter over the cross promotion entries, and each cell shows the entry's image with Picasso and
 * its name.
 */
public class CrossAppAdapter extends BaseAdapter {
    List<Model> models;
    Context context;
    private class ViewHolder {
        ImageView img;
        TextView name;
    }
    public CrossAppAdapter(Context context,List<Model> models)
    {
        this.context=context;
        this.models=models;
    }
    @Override
    public int getCount() {
        return models.size();
    }
    @Override
    public Object getItem(int position){
       return models.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only names the same entry while the list is
        // unchanged.
        return position;
    }
    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        ViewHolder viewHolder;
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only once per inflated cell.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.cross_app_item,null);
            viewHolder=new ViewHolder();
            viewHolder.img=convertView.findViewById(R.id.app_image);
            viewHolder.name=convertView.findViewById(R.id.app_name);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        Model model=models.get(position);
        viewHolder.name.setText(model.getName());
        // Picasso loads in the background and sets the image when done, and it replaces any load
        // still pending on this recycled ImageView.
        Picasso.with(context).load(model.getImage()).into(viewHolder.img);
        return convertView;
    }
}
