/*
 * Shows the images of one folder in a grid and lets the user pick some to add to an existing set.
 * initData reads the FileTraversal passed under the "data" extra, reverses its paths and hands
 * them to LocalImagesAdapter together with onItemClickClass. Each tap toggles a checkbox and adds
 * or removes that path in filelist. Picks are capped at nine together with
 * PictureUtil.newPicturesData, and the confirm button posts SELECT_LOCAL_PHOTO_OK with filelist on
 * EventBus and closes.
 */
package com.bravolio.teacher.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.adapter.LocalImagesAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.util.FileTraversal;
import com.bravolio.teacher.util.PictureUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 本地图片应用列表
 *
 */
@SuppressLint("UseSparseArrays")
public class LaocalImagesActivity extends AppActivity {

    private GridView imgGridView;//展示图片的gridview
    private Bundle bundle;
    private LocalImagesAdapter imgsAdapter;// gridview适配对象
    private FileTraversal fileTraversal;
    /**
     * Paths picked on this screen, in tap order.
     */
    private ArrayList<String> filelist;


    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.local_images;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgGridView = (GridView) findViewById(R.id.gridView1);
    }

    @Override
    public void initData() {
        setTitle("选择照片");
        bundle = getIntent().getExtras();
        fileTraversal = bundle.getParcelable("data");
        // Reverses the list in place; the adapter and the tap handler use this same list, so
        // positions agree: [a, b, c] becomes [c, b, a] and tapping position 0 picks c.
        Collections.reverse(fileTraversal.subList);
        imgsAdapter = new LocalImagesAdapter(this, fileTraversal.subList, onItemClickClass);
        imgGridView.setAdapter(imgsAdapter);
        filelist = new ArrayList<String>();
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sure:
                // Checked again on confirm: 3 images already in newPicturesData and 7 picked here
                // make 10, so nothing is posted and the screen stays open.
                if (filelist.size() + PictureUtil.newPicturesData.size() > 9) {
                    showShortSafe("最多可传9张图片");
                    return;
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SELECT_LOCAL_PHOTO_OK, filelist));
                finish();
                break;
        }
    }

    /**
     * 点击图片时切换选中状态，连同已有图片最多选9张
     */
    LocalImagesAdapter.OnItemClickClass onItemClickClass = new LocalImagesAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int Position, CheckBox checkBox) {
            String filapath = fileTraversal.subList.get(Position);
            // The checkbox state decides the toggle, and removal is by path value.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                filelist.remove(filapath);
                System.out.println(filapath);
                System.out.println("删除");
            } else {
                // A count of at most 8 before the tap means one more still fits: 2 existing plus 6
                // picked allows a ninth, while 3 plus 6 is refused.
                if ((filelist.size() + PictureUtil.newPicturesData.size()) <= 8) {
                    checkBox.setChecked(true);
                    filelist.add(filapath);
                } else {
                    showShortSafe("亲，最多现场9张哦");
                }
                System.out.println(filapath);
                System.out.println("添加");
            }
        }
    };


}
