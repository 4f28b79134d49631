/*
 * Lists the device's image folders and hands the chosen one to the image grid. initData gets the
 * folders from PictureUtil.LocalImgFileList and turns each into a row map holding the image count,
 * the first image path and the folder name for LocalAlbumsAdapter. Tapping a row sends that folder
 * to LaocalImagesActivity under the "data" extra and closes this screen. A SELECT_LOCAL_PHOTO_OK
 * event carrying at least one path closes it too.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.adapter.LocalAlbumsAdapter;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.util.FileTraversal;
import com.bravolio.teacher.util.PictureUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地相册，找不到图片文件夹时提示并关闭
 *
 */
public class LaocalAlbumsActivity extends AppActivity implements AdapterView.OnItemClickListener {


    private ListView listview;//相册列表view
    private LocalAlbumsAdapter listAdapter;//相册列表adapter
    private List<FileTraversal> localFileList;//保存文件夹和内部图片的list

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.local_albums;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listview = (ListView) findViewById(R.id.listView1);
    }

    @Override
    public void initData() {
        setTitle("选择相册");
        localFileList = PictureUtil.LocalImgFileList(this);
        List<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();
        if (localFileList != null && localFileList.size() > 0) {
            for (int i = 0; i < localFileList.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The count text is the folder's image total followed by "张", so 12 images give
                // "12张".
                map.put("filecount", localFileList.get(i).subList.size() + "张");

                // The first path serves as the cover, so each folder's subList needs at least one
                // entry.
                map.put("imgpath", localFileList.get(i).subList.get(0));

                map.put("filename", localFileList.get(i).filename);
                listdata.add(map);
            }
        } else {
            showShortSafe("找不到图片");
            // finish() does not stop this method, so the adapter below is still set, on an empty
            // list.
            finish();
        }

        listAdapter = new LocalAlbumsAdapter(this, listdata);
        listview.setAdapter(listAdapter);
    }

    @Override
    public void initListener() {
        listview.setOnItemClickListener(this);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(this, LaocalImagesActivity.class);
        Bundle bundle = new Bundle();
        // Row positions match localFileList indexes because listdata is built from it in the same
        // order.
        bundle.putParcelable("data", localFileList.get(arg2));
        intent.putExtras(bundle);
        startActivity(intent);
        // This screen closes as the grid opens, so backing out of the grid does not return to the
        // album list.
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (MessageEvent.SELECT_LOCAL_PHOTO_OK.equals(event.message)) {
            if (event.arrayList.size() > 0) {
                finish();
            }
        }
    }
}
