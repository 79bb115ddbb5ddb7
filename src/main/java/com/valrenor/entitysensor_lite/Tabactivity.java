/*
 * Builds a two-tab screen whose tabs each host another activity. The first tab runs MusicDroid
 * under the EvpFiles string and evp icon, and the second runs EmfDroid under the EmfFiles string
 * and emf1 icon.
 */
package com.valrenor.entitysensor_lite;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class Tabactivity extends TabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       // requestWindowFeature must come before setContentView, or Android throws when the title
       // feature is requested.
       setContentView(R.layout.settings_layout_recorder);
  
           TabHost tabs = getTabHost();


           Resources res = getResources();

           tabs.setup();


           TabHost.TabSpec spec = tabs.newTabSpec("tag1");
           
           // The tab's content is this intent, so the tab hosts a whole MusicDroid activity rather
           // than a view.
           Intent intent=new Intent().setClass(this,MusicDroid.class);
           
           
                   spec.setContent(intent);
           spec.setIndicator(this.getResources().getString(R.string.EvpFiles),res.getDrawable(R.drawable.evp));
           tabs.addTab(spec);


           // The spec variable is reused, but newTabSpec returns a new spec with its own tag, so
           // the first tab is not overwritten.
           spec = tabs.newTabSpec("tag2");
           spec.setIndicator(this.getResources().getString(R.string.EmfFiles),res.getDrawable(R.drawable.emf1));
           intent=new Intent().setClass(this,EmfDroid.class);
           spec.setContent(intent);
           tabs.addTab(spec);
    	
    }
}
