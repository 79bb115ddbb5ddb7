/*
 * Shows a settings list of six fixed rows: separators at positions 0, 2 and 4, with a keep-screen
 * toggle at 1, a unit toggle at 3 and a sensitivity seek bar at 5 below them. The adapter keeps a
 * list of row entries plus a set of separator positions, and getView builds each row from its
 * position, reading the current values from TemporaryDataManager. Each database read or write in
 * this class is wrapped in connectDB and closeDB. Taps on rows 1 and 3 flip the stored flag and
 * then notify the adapter so the checkbox images are redrawn, and the seek bar stores its value
 * when a drag ends.
 */
package com.valrenor.entitysensor_lite;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeSet;

public class Settings extends ListActivity
{
	private IconicAdapter mAdapter;
	/**
	 * Row entries are empty strings; only their count and positions matter, since getView picks
	 * the content by position.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private TemporaryDataManager tempdataManager;
	/**
	 * Holders are set as row tags, but getView fills the holders it has just created rather than
	 * reading tags back.
	 */
	static  class DividerViewHolder 
	{
		TextView dividerText;
	}
	static class SeekbarViewHolder
	{
		SeekBar seekbar;
		TextView SensitivityMode,SensitivityVal;
	}
	static  class SettingsViewHolder 
	{
		TextView mainText;
		TextView subText;
		ImageView chkNotification;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_list);
		tempdataManager=new TemporaryDataManager(this);
		createAdapter();
	}
	private void createAdapter()
	{
		mAdapter = new IconicAdapter();
		// Even indices become separators and odd ones items, so these positions must match the
		// cases in getView and onListItemClick.
		int n=6;
		for (int i = 0; i < n; i++) 
		{
			switch(i)
			{
				case 0:
					mAdapter.addSeparatorItem("");
					break;
				case 1:
					mAdapter.addItem("");
					break;
				case 2:
					mAdapter.addSeparatorItem("");
					break;
				case 3:
					mAdapter.addItem("");
				break;
				case 4:
					mAdapter.addSeparatorItem("");
					break;
				case 5:
					mAdapter.addItem("");
					break;
			}
		}
		setListAdapter(mAdapter);
	}
	class IconicAdapter extends BaseAdapter 
	{
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = TYPE_ITEM + 1;
		/**
		 * Positions of separator rows, filled by addSeparatorItem with the index the entry just
		 * took. It is a raw set of autoboxed Integers, so contains(position) in getItemViewType
		 * matches them.
		 */
		private TreeSet mSeparatorsSet = new TreeSet();
		private LayoutInflater mInflater;
		public IconicAdapter() 
		{
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void addItem(final String item) 
		{
			items.add(item);
			notifyDataSetChanged();
		}

		public void addSeparatorItem(final String item)
		{
			items.add(item);
			// items.size() - 1 is the index of the entry just added: 0 for the first separator, 2
			// for the second and 4 for the third.
			mSeparatorsSet.add(items.size() - 1);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Works in passes. The first switch inflates the layout for the row type and position
			// and records which content to fill in flag or sepratorFlag, and the later switches
			// fill it in. A new view is inflated on every call, replacing any recycled
			// convertView. A separator sets flag to 2, which matches no fill case, so only
			// sepratorFlag sets its text.
			int type = getItemViewType(position);
			SettingsViewHolder notificationSettingsViewHolder = new SettingsViewHolder();
			DividerViewHolder dividerViewHolder = new DividerViewHolder();
			SeekbarViewHolder seekbarHolder = new SeekbarViewHolder();
			
			int flag=-1;
			int sepratorFlag=-1;
			switch (type)
			{
				case TYPE_ITEM:
					switch (position)
					{
						case 1:
			
							convertView = mInflater.inflate(R.layout.notification_settings_row, null);
							
							notificationSettingsViewHolder.mainText = (TextView) convertView.findViewById(R.id.notifications_main_label);
							notificationSettingsViewHolder.subText = (TextView) convertView.findViewById(R.id.notifications_sub_label);
							notificationSettingsViewHolder.chkNotification = (ImageView) convertView.findViewById(R.id.chkNotification);
							convertView.setTag(notificationSettingsViewHolder);
							flag=1;
							break;
						case 3:
							
							convertView = mInflater.inflate(R.layout.undo_settings_row, null);
							notificationSettingsViewHolder.mainText = (TextView) convertView.findViewById(R.id.undo_main_label);
							notificationSettingsViewHolder.subText = (TextView) convertView.findViewById(R.id.undo_sub_label);
							notificationSettingsViewHolder.chkNotification = (ImageView) convertView.findViewById(R.id.chkUndo);
							convertView.setTag(notificationSettingsViewHolder);
							flag=3;
							break;
						case 5:
							convertView = mInflater.inflate(R.layout.sensitivity_setting_row, null);
							seekbarHolder.seekbar = (SeekBar) convertView.findViewById(R.id.seekbar);
							seekbarHolder.SensitivityMode = (TextView) convertView.findViewById(R.id.SensitivityMode);
							seekbarHolder.SensitivityVal = (TextView) convertView.findViewById(R.id.SensitivityVal);
							convertView.setTag(seekbarHolder);
							flag=5;
							break;
					}
				break;
				case TYPE_SEPARATOR:
					dividerViewHolder = new DividerViewHolder();
					convertView = mInflater.inflate(R.layout.seprator_row, null);
					switch(position)
					{
					case 0:
						dividerViewHolder.dividerText = (TextView) convertView.findViewById(R.id.txtDivider);
						sepratorFlag=1;
						break;
					case 2:
						dividerViewHolder.dividerText = (TextView) convertView.findViewById(R.id.txtDivider);
						sepratorFlag=2;
						break;
					case 4:
						dividerViewHolder.dividerText = (TextView) convertView.findViewById(R.id.txtDivider);
						sepratorFlag=3;
						break;
					}
					convertView.setTag(dividerViewHolder);
					flag=2;
					break;
			}
			switch(flag)
			{
				case 1:
					notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.keeps));
					notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.screencant));
					// Each checkbox state is read fresh from the store, so notifyDataSetChanged
					// after a tap shows the new value.
					tempdataManager.connectDB();
					if(tempdataManager.getBoolean("screen_flag"))
					{
						notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_checked);
					}
					else
					{
						notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_unchecked);
					}
					tempdataManager.closeDB();
					break;
				case 3:
					notificationSettingsViewHolder.mainText.setText(getResources().getString(R.string.UseTesla));
					notificationSettingsViewHolder.subText.setText(getResources().getString(R.string.DefaultDisplays));
					tempdataManager.connectDB();
					if(tempdataManager.getBoolean("gauss_flag"))
					{
						notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_checked);
					}
					else
					{
						notificationSettingsViewHolder.chkNotification.setImageResource(R.drawable.checkbox_unchecked);
					}
					tempdataManager.closeDB();
					break;
				case 5:
					tempdataManager.connectDB();
					final int tempProgress=tempdataManager.getInt("progress");
					tempdataManager.closeDB();
					seekbarHolder.SensitivityVal.setText("Sensitivity: "+tempProgress);
					// The bands are 1 to 32 for Low and 33 to 65 for Medium; everything else,
					// including 0 and 66 upward, is High, so a stored 0 reads High.
					if(tempProgress>0 && tempProgress<33)
					{
						seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.Low));
					}
					else if(tempProgress>32 && tempProgress<66)
					{
						seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.Medium));
					}
					else
					{
						seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.High));
					}
					// setProgress runs before this listener is attached, so restoring the stored
					// value does not reach onProgressChanged.
					seekbarHolder.seekbar.setProgress(tempProgress);
					seekbarHolder.seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
					{
						
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Only the final position is saved, on release; onProgressChanged
							// updates the labels live but writes nothing.
							int seekprog=seekBar.getProgress();
							tempdataManager.connectDB();
							tempdataManager.setInt("progress", seekprog);
							tempdataManager.closeDB();
						}
						
						@Override
						public void onStartTrackingTouch(SeekBar seekBar) 
						{
						}
						
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
						{
							// Applies the same banding as the initial labels to the live progress.
							seekbarHolder.SensitivityVal.setText(getResources().getString(R.string.Sensitivity1)+progress);
							if(progress>0 && progress<33)
							{
								seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.Low));
							}
							else if(progress>32 && progress<66)
							{
								seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.Medium));
							}
							else
							{
								seekbarHolder.SensitivityMode.setText(getResources().getString(R.string.High));
							}
						}
					});
					break;
			}
			switch(sepratorFlag)
			{
			case 1:
				dividerViewHolder.dividerText.setText(getResources().getString(R.string.ScreenSettings));
				break;
			case 2:
				dividerViewHolder.dividerText.setText(getResources().getString(R.string.Unit));
				break;
			case 3:
				dividerViewHolder.dividerText.setText(getResources().getString(R.string.Sensitivity));
				break;
			}
			
			return convertView;
		}
		@Override
		public boolean areAllItemsEnabled()
		{
			// Returning false makes the ListView check isEnabled row by row, which disables the
			// separators so only rows 1, 3 and 5 can be tapped.
			return false;
		}
		@Override
		public boolean isEnabled(int position)
		{
			int type = getItemViewType(position);
			boolean isEnabled = false;
			switch (type)
			{
				case TYPE_ITEM:
					isEnabled = true;
					break;
				case TYPE_SEPARATOR:
					break;
			}
			return isEnabled;
		}
		public int getCount() {
			return items.size();
		}
		public Object getItem(int position) {
			return items.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getItemViewType(int position) 
		{
			// A position is a separator only if it was recorded in mSeparatorsSet; for this list
			// that means 0, 2 and 4.
			return mSeparatorsSet.contains(position) ? IconicAdapter.TYPE_SEPARATOR: IconicAdapter.TYPE_ITEM;
		}
		
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		// Position 1 flips screen_flag and position 3 flips gauss_flag, which also picks the unit
		// labels and the scaling on the recorded result screen. Position 5 has no tap action
		// because its seek bar saves itself. The refresh comes after the write so that getView
		// reads the new value.
		if(position==1)
		{
			tempdataManager.connectDB();
			if(tempdataManager.getBoolean("screen_flag"))
			{
				tempdataManager.setBoolean("screen_flag",false);
			}
			else
			{
				tempdataManager.setBoolean("screen_flag",true);
			}
			tempdataManager.closeDB();
			 mAdapter.notifyDataSetChanged();
		}
		else if(position==3)
		{
			tempdataManager.connectDB();
			if(tempdataManager.getBoolean("gauss_flag"))
			{
				tempdataManager.setBoolean("gauss_flag",false);
			}
			else
			{
				tempdataManager.setBoolean("gauss_flag",true);
			}
			tempdataManager.closeDB();
			 mAdapter.notifyDataSetChanged();
		}
	}
}
