/*
 * Shows a list of books inside the hosting course activity and opens a per-book screen when a row
 * is tapped. onRoot captures the host activity, initView inflates the layout and finds the
 * ListView, initData binds an adapter over the book list, and listener attaches the click handler.
 * initData needs both earlier steps done, since it uses the activity and the ListView they set.
 * setData fills the same list object that the adapter and click handler read, so row positions and
 * click positions match.
 */
package com.bravolio.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.DazuiniaoCourseActivity;
import com.bravolio.teacher.activity.DazuiniaoEachCourseActivity;
import com.bravolio.teacher.base.BaseFragment;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProDazuiniaoCourseInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DrollBirdFragment extends BaseFragment {

    private ListView lv_droll_bird_fragment;
    private DazuiniaoCourseActivity dazuiniaoCourseActivity;
    private CommonBaseAdapter<ProDazuiniaoCourseInfo.BookListEntity> bookListAdapter;
    /**
     * Single list instance shared by the adapter, the click handler and setData; the shown code
     * only appends to it and never reassigns it.
     */
    private List<ProDazuiniaoCourseInfo.BookListEntity> bookListEntityEachList = new ArrayList<>();
    @Override
    public void onRoot(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        dazuiniaoCourseActivity = (DazuiniaoCourseActivity) acticity;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.droll_bird_fragment, container,false);
        lv_droll_bird_fragment = (ListView) view.findViewById(R.id.lv_droll_bird_fragment);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bookListAdapter = new CommonBaseAdapter<ProDazuiniaoCourseInfo.BookListEntity>(dazuiniaoCourseActivity,bookListEntityEachList,R.layout.item_dazuiniao_list) {
            @Override
            public void convert(ViewHolder holder, int position) {
                // Tag "up" maps to 上, "down" to 下, and anything else, null included, to an empty
                // suffix; for example gradename 一年级, tag up and ordernum 2 give 一年级上 第2册.
                String upOrdown="";
                if ("up".equals(bookListEntityEachList.get(position).getTag())) {
                    upOrdown="上";
                } else if ("down".equals(bookListEntityEachList.get(position).getTag())){
                    upOrdown="下";
                }
                holder.setText(R.id.title_item_dazuiniao_list,bookListEntityEachList.get(position).getTitle());
                holder.setText(R.id.describe_item_dazuiniao_list,bookListEntityEachList.get(position).getGradename()+upOrdown+ " 第"+bookListEntityEachList.get(position).getOrdernum() +"册");
                ImageView imageView = holder.getView(R.id.image_item_dazuiniao_list);
                // The image URL is IMG_BASE followed by the relative img path, scaled to 160 by
                // 160, and the app logo is shown if loading fails.
                Glide.with(dazuiniaoCourseActivity).load(RetrofitManager.IMG_BASE +bookListEntityEachList.get(position).getImg()).override(160, 160).error(R.mipmap.logo).into(imageView);

            }
        };
        lv_droll_bird_fragment.setAdapter(bookListAdapter);
    }

    @Override
    public void listener() {
        lv_droll_bird_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(dazuiniaoCourseActivity, DazuiniaoEachCourseActivity.class);
                intent.putExtra("title",bookListEntityEachList.get(position).getTitle());
                // bookid is sent as a String by concatenating it with an empty string.
                intent.putExtra("bookid", bookListEntityEachList.get(position).getBookid() +"");
                startActivity(intent);
            }
        });
    }
    /**
     * Appends without clearing, so repeated calls accumulate rows, duplicates included.
     */
    public void setData(List<ProDazuiniaoCourseInfo.BookListEntity> bookListListData) {
        this.bookListEntityEachList.addAll(bookListListData);
    }
}
