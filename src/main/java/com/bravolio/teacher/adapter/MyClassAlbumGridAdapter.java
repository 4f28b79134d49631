/*
 * Fills a photo-album grid owned by MyClassAlbumActivity, one cell per album, showing a cover
 * image and a photo count. In normal mode, tapping a cover reports the view to the activity and
 * opens ImageListActivity for that album. A long press switches the whole grid into delete mode
 * through the shared delFlag, and announces it with a "deletephoto" EventBus message. In delete
 * mode, every cell shows a checkbox, and tapping a cover toggles that album's id string in the
 * activity's arrayList.
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.activity.ImageListActivity;
import com.bravolio.teacher.activity.MyClassAlbumActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProClassAlbumListInfo;
import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyClassAlbumGridAdapter extends BaseAdapter {

	private Context context;
	private List<ProClassAlbumListInfo.DataEntity.AlbumsEntity> blist;

	private MyClassAlbumActivity activity;

	public MyClassAlbumGridAdapter(Context context,
			List<ProClassAlbumListInfo.DataEntity.AlbumsEntity> list) {
		this.context = context;
		// The context must be a MyClassAlbumActivity, otherwise this cast throws
		// ClassCastException when the adapter is built.
		activity = (MyClassAlbumActivity) context;
		blist = list;
	}

	@Override
	public int getCount() {

		return blist.size();
	}

	@Override
	public Object getItem(int position) {

		return blist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);

			holder.txt = (TextView) convertView.findViewById(R.id.textView_grid_item);
			holder.img = (ImageView) convertView.findViewById(R.id.imageView_listitem);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Appends the photo measure word to the count, so an album with 12 photos shows "12张".
		holder.txt.setText(blist.get(position).getCount()+"张");
		String imgUrl = RetrofitManager.IMG_BASE+blist.get(position).getPicturePath();
		Glide.with(context).load(imgUrl).override(160, 160).error(R.mipmap.logo).into(holder.img);

		// Hidden on every bind so that a recycled cell never keeps a checkbox from an earlier
		// bind. It is shown again further down only while delFlag is set.
		holder.checkBox.setVisibility(View.GONE);

		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				delFlag = false;

				activity.postAlbumLookRequest(User
						.getUserId(), blist.get(position)
						.getId(), "1");

				Intent intent = new Intent(context, ImageListActivity.class);
				// The album entity is put into the intent as a Parcelable, so the cast fails at
				// runtime if the entity type does not implement it.
				intent.putExtra("AlbumsEntity", (Parcelable) blist.get(position));
				context.startActivity(intent);
			}
		});
		// A long press on any cover sets the grid-wide flag. notifyDataSetChanged then rebinds
		// every visible cell, so all of them show checkboxes, not only the one that was pressed.
		holder.img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {

				EventBus.getDefault().post(new MessageEvent("deletephoto"));
				delFlag = true;

				notifyDataSetChanged();

				return true;
			}
		});

		if (delFlag) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// A recycled row shows this album's own selection, not the one it showed before.
			holder.checkBox.setChecked(activity.arrayList.contains("" + blist.get(position).getId()));

			// A final copy is needed so the anonymous listener can reach this cell's checkbox.
			final ViewHolder clickHolder = holder;

			// Replaces the normal-mode listener set above, so in delete mode a tap only toggles
			// the selection. Ids are stored as strings, for example id 42 is stored as "42", and
			// the same form is used for the contains check on rebind.
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (delFlag) {
						if (clickHolder.checkBox.isChecked()) {
							clickHolder.checkBox.setChecked(false);
							activity.arrayList.remove(""
									+blist.get(position)
									.getId());
						} else {
							clickHolder.checkBox.setChecked(true);
							activity.arrayList.add(""
									+blist.get(position)
									.getId());
						}
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * A single flag covers the whole grid rather than each cell. A long press sets it, and getView
	 * reads it on every bind.
	 */
	private boolean delFlag = false;

	public static class ViewHolder {
		public TextView txt;
		public ImageView img;
		public CheckBox checkBox;
	}

}
