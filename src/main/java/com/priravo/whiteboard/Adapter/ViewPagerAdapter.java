/*
 * Shows one full-size image per page from the Slate Images folder, each page with an ad banner, a
 * share button and a delete button. Pages are inflated in instantiateItem and removed in
 * destroyItem, and getItemPosition returns POSITION_NONE so each notifyDataSetChanged makes the
 * pager drop and rebuild its pages. A delete removes the file on a background thread, then edits
 * the shared name list on the UI thread; when the last name goes, the OnAllImageDelete callback is
 * called instead of a refresh.
 */
package com.priravo.whiteboard.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priravo.whiteboard.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Each built page overwrites these view fields, so they refer to the page instantiated most
     * recently; the click listeners below keep their own page data.
     */
    Button share,delete;
    final private String path;
    ArrayList<String>img_array=new ArrayList<>();
    OnAllImageDelete onAllImageDelete;
    private Context context;
    private final LayoutInflater inflater;
    View itemView = null;
    ImageView fullsizeimage;
    private AdView mAdView;

    /**
     * Called once the last name has been removed, when the pager would have no page left to show.
     */
    public interface OnAllImageDelete{
        void photoRemoved();
    }

    public ViewPagerAdapter(Context context, ArrayList<String>img_array, OnAllImageDelete onAllImageDelete){
        this.onAllImageDelete = onAllImageDelete;
        this.context=context;
        this.img_array=img_array;
        this.path= Environment.getExternalStorageDirectory().toString()+"/Whiteboard Magic/Slate Images/";
        // Context must also be an Activity, since the delete handler casts it to reach
        // runOnUiThread.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return img_array.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the root view that instantiateItem returns, so it is compared by
        // identity.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching, then added with container.addView below, since the pager
            // expects the page to be in the container when this returns.
            itemView = inflater.inflate(R.layout.singleitem_viewpager,container,false);
            ImageView imageView=itemView.findViewById(R.id.full_image_on_viewPager);
            share=itemView.findViewById(R.id.share_btn);
            delete=itemView.findViewById(R.id.delete_btn);

        mAdView = itemView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
            // Captured now so the delete handler removes this page's own file even after the list
            // has shifted.
            final String imgnm=img_array.get(position);
            Picasso.with(context).load(new File(path+img_array.get(position))).into(imageView);
            container.addView(itemView);
        String ShareApp="\n\nWhiteboard - Magic Slate - \nhttps://play.google.com/store/apps/details?id="+context.getPackageName();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){

                // The name is read by position at tap time, not taken from the imgnm captured when
                // the page was built.
                File myfile = new File(path+img_array.get(position));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                // The file must lie under a path that the provider with this authority exposes, or
                // getUriForFile throws instead of returning a URI.
                Uri uri = FileProvider.getUriForFile(context,"com.priravo.whiteboard.provider",myfile);
                // The shared text ends with a store link built from the app's package name.
                intent.putExtra(Intent.EXTRA_TEXT,ShareApp);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(intent, "Whiteboard - Magic Slate"));
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is deleted off the UI thread; the list is edited back on the UI thread
                // because the pager reads it there.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file =new File(path+imgnm);
                        file.delete();

                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A second tap before the pages are rebuilt finds the name gone.
                                if(!img_array.contains(imgnm)){
                                    return;
                                }
                                // With one name left, removing it gives zero pages, so the host is
                                // told instead of a refresh; for example, size 1 becomes 0 and
                                // photoRemoved runs.
                                if(img_array.size()==1){
                                    img_array.remove(imgnm);
                                    onAllImageDelete.photoRemoved();
                                }else {
                                    img_array.remove(imgnm);
                                    // Since getItemPosition is POSITION_NONE, every page is
                                    // rebuilt and the remaining names are indexed again from zero.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
                thread.start();
            }
        });
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
