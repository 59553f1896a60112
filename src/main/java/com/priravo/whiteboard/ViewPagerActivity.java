/*
 * Shows the Slate Images folder one image per page, opening at the position passed in from the
 * gallery. The folder is listed again here and the ImageName extra is not read, so the starting
 * position indexes this new listing. When the adapter reports that the last image was deleted, the
 * activity finishes.
 */
package com.priravo.whiteboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.priravo.whiteboard.Adapter.ViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerActivity extends AppCompatActivity {

    ViewPager pager;
    ViewPagerAdapter viewPagerAdapter;
    private Handler handler = new Handler();
    ArrayList<String> img_array=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_pager);
        pager=findViewById(R.id.pager);

        Intent intent=getIntent();
        // Falls back to the first page when no position was passed.
        int position=intent.getIntExtra("Position",0);

        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        String targetPath=ExternalStorageDirectoryPath+"/Whiteboard Magic/Slate Images/";
        File targetDirectory=new File(targetPath);
        File[] files=targetDirectory.listFiles();
        ArrayList<String> image = new ArrayList<>();
        // The pager gets an adapter only when the folder exists and can be listed.
        if (targetDirectory.isDirectory() && files != null) {
            for (int i = 0; i <files.length ; i++) {
                image.add(files[i].getName());
                System.out.println("Files :"+files[i].getName());
            }
            // Every callback is empty, so page changes cause no action here.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            viewPagerAdapter = new ViewPagerAdapter(this,image, new ViewPagerAdapter.OnAllImageDelete() {
                @Override
                public void photoRemoved() {
                    // Closes this screen once no image is left to show.
                    finish();
                }
            });
            pager.setAdapter(viewPagerAdapter);
            // Called after setAdapter so the pager knows the page count; ViewPager clamps a
            // position past the end to the last page.
            pager.setCurrentItem(position);
            // ViewPager raises any limit below 1 to 1, so the neighbouring page on each side is
            // still built.
            pager.setOffscreenPageLimit(0);
        }
    }
}
