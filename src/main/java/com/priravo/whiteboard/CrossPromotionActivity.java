/*
 * Shows a grid of promoted apps read from the "crosspromotion" node of a Firebase Realtime
 * Database and opens an entry's link when it is tapped. A value listener refills the models list
 * in place on every change and tells the adapter, which holds that same list, to redraw. Taps read
 * models by position, so they follow whatever data arrived last.
 */
package com.priravo.whiteboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.priravo.whiteboard.Adapter.CrossAppAdapter;

import java.util.ArrayList;
import java.util.List;

public class CrossPromotionActivity extends AppCompatActivity {

    ArrayList<String> AppName=new ArrayList<>();
    ArrayList<String> ImageLink=new ArrayList<>();
    static ArrayList<String> AppLink=new ArrayList<>();
    GridView mGridView_CrossPromo;
    ListView mListView_CrossPromo;
    FirebaseDatabase mFirebaseDatabase;
    DatabaseReference mDatabaseRefrence;
    private List<Model> models;
    Model model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_promotion);
        mGridView_CrossPromo=findViewById(R.id.crosspromotinGridView);

        // Sets up Firebase before FirebaseDatabase.getInstance is called.
        FirebaseApp.initializeApp(this);
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseRefrence = mFirebaseDatabase.getReference("crosspromotion");
        // Keeps a local copy of this node up to date, so reads can be served from it.
        mDatabaseRefrence.keepSynced(true);

        models = new ArrayList<>();

        // Given the same models list that the listener fills, so clearing and refilling it in
        // place keeps the adapter's reference valid.
        final BaseAdapter adapter = new CrossAppAdapter(getApplicationContext(),models);

        mDatabaseRefrence.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole node, so the old entries are cleared first or they
                // would appear twice.
                models.clear();
                for(DataSnapshot snapshot: dataSnapshot.getChildren()){
                    // Each child is mapped onto Model, so a node with three children gives three
                    // grid entries in child order.
                    model = snapshot.getValue(Model.class);
                    models.add(model);
                }
                adapter.notifyDataSetChanged();
                // Set again on every data change; the handler reads models when tapped, so it
                // always sees the current list.
                mGridView_CrossPromo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        model=models.get(position);
                        String Url=model.getLink();
                        System.out.println("Url : "+Url);
                        Intent urlview = new Intent(Intent.ACTION_VIEW);
                        // The stored link is parsed as it stands, and ACTION_VIEW lets the system
                        // choose which app opens it.
                        urlview.setData(Uri.parse(Url));
                        startActivity(urlview);
                    }
                });
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The adapter is attached after the listener is registered; data arrives later and
        // triggers notifyDataSetChanged.
        mGridView_CrossPromo.setAdapter(adapter);
    }

}
