/*
 * Lists the image files in the Slate Images folder as a thumbnail grid under an ad banner, and
 * opens the pager screen on the tapped image. The listing is built in onResume rather than
 * onCreate, so files deleted in the pager no longer appear when this screen shows again. The name
 * list and the tapped position are passed in the intent.
 */
package com.priravo.whiteboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priravo.whiteboard.Adapter.GridViewAdapter;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {

    GridView gridView;
    private AdView mAdView;
    GridViewAdapter gridViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        gridView=findViewById(R.id.gridview);

    }

    void data(){
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        String targetPath=ExternalStorageDirectoryPath+"/Whiteboard Magic/Slate Images/";
        File targetDirectory=new File(targetPath);
        // listFiles returns null when the path is not a directory or cannot be read, and
        // files.length is read only when it is a directory that was listed.
        File[] files=targetDirectory.listFiles();
        // Names keep the order listFiles returns them in, which that method does not fix.
        final ArrayList<String> image = new ArrayList<>();
        if (targetDirectory.isDirectory() && files != null) {
            for (int j = 0; j < files.length; j++) {
                image.add(files[j].getName());
            }
            // A fresh adapter is made on each resume; when the folder is missing, the grid keeps
            // its previous adapter, or has none.
            gridViewAdapter = new GridViewAdapter(getApplicationContext(),image);
            gridView.setAdapter(gridViewAdapter);
        }
        // Set even when no adapter was attached, in which case there are no items to tap.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i=new Intent(GalleryActivity.this,ViewPagerActivity.class);
                // The list travels as a Serializable extra; the pager screen lists the folder
                // again, and the position indexes into that second listing.
                i.putExtra("ImageName",image);
                i.putExtra("Position",position);
                startActivity(i);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first showing gets its data here as well.
        data();
    }
}
