/*
 * Turns a list of album maps into list rows showing a cover, a folder name and an image count.
 * Each map is read by the keys filename, filecount and imgpath; a missing key gives null text, or
 * a failed load that shows the logo. Row views are reused through a holder stored in the view's
 * tag.
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

/**
 * 本地相册列表：封面、文件夹名、图片张数
 */
public class LocalAlbumsAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, String>> listdata;

	public LocalAlbumsAdapter(Context context, List<HashMap<String, String>> listdata) {
		this.context = context;
		this.listdata = listdata;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The holder built here is tagged on the row, so a recycled row skips the three
			// findViewById calls.
			convertView = LayoutInflater.from(context).inflate(R.layout.local_albums_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_local_album);
			holder.filename = (TextView) convertView.findViewById(R.id.tv_local_album_name);
			holder.filecount = (TextView) convertView.findViewById(R.id.tv_local_album_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = listdata.get(position);
		holder.filename.setText(map.get("filename"));
		holder.filecount.setText(map.get("filecount"));
		// override(160, 160) bounds the decoded size of each cover, which keeps many thumbnails
		// cheap in memory.
		Glide.with(context).load(map.get("imgpath")).override(160, 160).error(R.mipmap.logo).into(holder.img);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img;
		public TextView filename;
		public TextView filecount;
	}
}
