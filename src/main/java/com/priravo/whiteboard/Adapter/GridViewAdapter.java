/*
 * Supplies a grid with one thumbnail per file name, each loaded by Picasso from the Slate Images
 * folder under external storage. Rows are reused through a view holder kept as the view's tag, so
 * inflating and view lookup happen only when a new row is made.
 */
package com.priravo.whiteboard.Adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priravo.whiteboard.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private final String path;
    /**
     * File names without any folder, joined to path when loading; the constructor keeps the
     * caller's list object itself.
     */
    ArrayList<String> img_array = new ArrayList<>();
    Context context;
    private class ViewHolder {
        ImageView img;
    }
    public GridViewAdapter(Context context,ArrayList<String> img_array)
    {
        this.context=context;
        this.img_array=img_array;
        path=Environment.getExternalStorageDirectory().toString()+"/Whiteboard Magic/Slate Images/";
    }
    @Override
    public int getCount() {
        return img_array.size();
    }
    @Override
    public Object getItem(int position){
       // The position stands in for the item, as it does for the id in getItemId, rather than the
       // file name.
       return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        ViewHolder viewHolder;
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no row to reuse; the new row stores its ImageView in
        // the tag so a reused row skips findViewById.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.grid_list,null);
            viewHolder=new ViewHolder();
            viewHolder.img=convertView.findViewById(R.id.bitmap_image);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder=(ViewHolder)convertView.getTag();

        }        // load image file from the slate images folder
        // Runs on every bind, so a reused row is pointed at the new file; for example, "a.jpg"
        // loads from the folder path followed by a.jpg.
        Picasso.with(context).load(new File(path+img_array.get(position))).into(viewHolder.img);
        return convertView;
    }
}
