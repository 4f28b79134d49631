/*
 * Backs a grid of album photos in which each cell is a plain ImageView, created in code. Glide
 * loads each cell from RetrofitManager.IMG_BASE joined with the stored relative path. Tapping a
 * cell opens AlbumImageBrowserActivity with the tapped index under "pos" and the whole path list
 * under "list".
 */
package com.bravolio.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.homefragment.everyRecipe.AlbumImageBrowserActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 相册详情的照片九宫格，点击照片进入大图浏览
 */
public class newClassAlbumAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Relative image paths; this same list object is also sent to the browser on tap.
	 */
	private ArrayList<String> imgPath;

	public newClassAlbumAdapter(Context context, ArrayList<String> imgPath) {
		this.context = context;
		this.imgPath = imgPath;
	}

	@Override
	public int getCount() {
		return imgPath.size();
	}

	@Override
	public Object getItem(int position) {
		return imgPath.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = new ImageView(context);
			// 100 dp converted to pixels, for example 300 px at density 3.0; the width follows the
			// grid column.
			int size = (int) (100 * context.getResources().getDisplayMetrics().density);
			img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// override(160, 160) asks Glide for a 160x160 pixel decode whatever the cell size, and the
		// app logo is shown if loading fails.
		Glide.with(context).load(RetrofitManager.IMG_BASE + imgPath.get(position)).override(160, 160).error(R.mipmap.logo).into(img);
		// The listener is set on every bind, replacing the one on a recycled cell so the captured
		// position matches the current item.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, AlbumImageBrowserActivity.class);
				intent.putExtra("pos", position);
				intent.putStringArrayListExtra("list", imgPath);
				context.startActivity(intent);
			}
		});
		return img;
	}
}
