/*
 * Lists the cameras assigned to the current teacher and opens live video for a tapped camera, but
 * only inside its open days and time windows. On start it makes sure the video SDK has an access
 * token, using the cached one from User or fetching a new one, and loads the camera list into a
 * ListView. A tap checks the schedule, requests the phone-state permission, then looks up the
 * device on a background thread and launches EZRealPlayActivity with the device, camera, name and
 * remaining time. An EventBus message reloads the list into the same backing list so the existing
 * adapter refreshes in place.
 */
package com.bravolio.teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CameraListApi;
import com.bravolio.teacher.retrofit.api.GetAccessTokenApi;
import com.bravolio.teacher.retrofit.bean.AccessTokenInfo;
import com.bravolio.teacher.retrofit.bean.ClassMonitorListInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.yingshiyun.EZUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitoringListActivity extends AppActivity {
    private static final String TAG = "MonitoringListActivity";
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Backing list for the adapter. reqNetData replaces it with the server's list, and
     * onMessageEvent refills that list in place. The adapter's convert reads this field, not a
     * copy.
     */
    private List<ClassMonitorListInfo.CameraListEntity> data = new ArrayList<>();
    private CommonBaseAdapter<ClassMonitorListInfo.CameraListEntity> adapter;
    private RxPermissions rxPermissions;
    /**
     * Reference to this activity, used as the Context inside nested anonymous classes.
     */
    private MonitoringListActivity instance;
    private String accessToken;
    private DateUtil dateUtil;
    private EZOpenSDK mEZOpenSDK;
    /**
     * Day number to weekday label, filled by addxingqi.
     */
    private HashMap<Integer, String> xingqihm = new HashMap<>();

    @Override
    public void onRoot(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_monitoring_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        instance = this;
        setTitle("实时视频", 0);
        rxPermissions = new RxPermissions(this);
        dateUtil = new DateUtil();
        mEZOpenSDK = EZOpenSDK.getInstance();
        addxingqi();
        accessToken = User.getAccessToken();
        // Without a cached token, one is fetched asynchronously. The camera list request below
        // does not wait for it.
        if (TextUtils.isEmpty(accessToken)) {
            getAccessToken();
        } else {
            mEZOpenSDK.setAccessToken(accessToken);
        }


        reqNetData();
    }

    @Override
    public void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // A row is openable only when today's week value lies between startWeek and
                // endWeek, with both ends included.
                int weekoftoday = DateUtil.getWeekOfDate(null);
                if (!(weekoftoday > data.get(position).getEndWeek() || (weekoftoday < data.get(position).getStartWeek()))) {
                    // The current time, converted by DateUtil to an int and compared with the
                    // entry's two windows. Each window includes its start and excludes its end:
                    // with startTime 5 and endTime 10, a time of 5 passes and 10 does not. A time
                    // outside both windows shows the closed-time toast.
                    int time = Integer.parseInt(DateUtil.getDateT1(System.currentTimeMillis()));

                    if (((time < data.get(position).getEndTime()) && (time >= (data.get(position).getStartTime())))
                            || ((time < data.get(position).getAfterEndTime()) && (time >= (data.get(position).getAfterStartTime())))) {
                        Toast.makeText(MonitoringListActivity.this, "视频加载中,请勿重复点击", Toast.LENGTH_SHORT).show();
                        try {
                            // The device lookup only starts after READ_PHONE_STATE is granted. The
                            // loading indicator is shown only then.
                            requestPermissions(rxPermissions, new GrantedPermissions() {
                                @Override
                                public void grantedPermissions() {
                                    showLoading(getString(R.string.request_server));
                                    Observable.create(new ObservableOnSubscribe<EZDeviceInfo>() {
                                        @Override
                                        public void subscribe(@NonNull ObservableEmitter<EZDeviceInfo> e) throws Exception {
                                            // The SDK lookup runs on the io scheduler, and the
                                            // result is delivered on the main thread for starting
                                            // the activity. It uses the access token set on
                                            // mEZOpenSDK earlier.
                                            EZDeviceInfo deviceInfo = mEZOpenSDK.getDeviceInfo(data.get(position).getDeviceSerial());
                                            e.onNext(deviceInfo);
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<EZDeviceInfo>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {
                                                    compositeDisposable.add(d);
                                                }

                                                @Override
                                                public void onNext(@NonNull EZDeviceInfo deviceInfo) {
                                                    // The indicator is dismissed here before navigating,
                                                    // because this emitter calls onNext only.
                                                    dismissLoading();
                                                    // Takes the camera at index 0 of the returned
                                                    // device.
                                                    EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
                                                    Intent intent = new Intent(instance, EZRealPlayActivity.class);
                                                    intent.putExtra("CameraInfo", cameraInfo);
                                                    intent.putExtra("deviceInfo", deviceInfo);
                                                    intent.putExtra("deviceName", data.get(position).getDeviceName());
                                                    // Remaining viewing allowance, passed on as own
                                                    // minus consume; for example, own 120 and consume 45
                                                    // give 75.
                                                    intent.putExtra("remaintime", data.get(position).getOwn() - data.get(position).getConsume());
                                                    instance.startActivity(intent);
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    dismissLoading();
                                                    rxJavaOnError(e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    dismissLoading();
                                                }
                                            });


                                }
                            }, Manifest.permission.READ_PHONE_STATE);

                        } catch (Exception e) {
                            // If setting up the request throws, the code fetches a new token when
                            // the network is up, or shows a network failure toast on the UI
                            // thread.
                            if (isNetworkAvailable()) {
                                getAccessToken();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showShortSafe("网络连接失败");
                                    }
                                });

                            }


                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(MonitoringListActivity.this, "不在开放时间无法观看", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MonitoringListActivity.this, "不在开放时间无法观看", Toast.LENGTH_SHORT).show();

                }
            }

        });


    }

    @Override
    @OnClick({R.id.iv_back})
    public
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Maps 0 to 6 to weekday labels, with 0 as the first entry.
     */
    private void addxingqi() {
        xingqihm.put(0, "星期日");
        xingqihm.put(1, "星期一");
        xingqihm.put(2, "星期二");
        xingqihm.put(3, "星期三");
        xingqihm.put(4, "星期四");
        xingqihm.put(5, "星期五");
        xingqihm.put(6, "星期六");

    }

    /**
     * Fetches a token and stores it in both User and the SDK, so later screens and taps reuse it.
     * It shows no loading indicator, so errors only go to rxJavaOnError.
     */
    private void getAccessToken() {
        GetAccessTokenApi getAccessTokenApi = RetrofitManager.getBaseRet().create(GetAccessTokenApi.class);
        Observable<AccessTokenInfo> getGetAccessTokenObservable = getAccessTokenApi.getGetAccessToken();
        getGetAccessTokenObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessTokenInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull AccessTokenInfo body) {

                        // A null body or a non-zero code leaves the old token, if any, in place.
                        if (body != null && body.getCode() == 0) {
                            accessToken = body.getAccessToken();
                            User.setAccessToken(accessToken);
                            mEZOpenSDK.setAccessToken(accessToken);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void reqNetData() {
        showLoading();
        CameraListApi cameraListApi = RetrofitManager.getBaseRet().create(CameraListApi.class);
        // Requests the camera list for the logged-in teacher; the first argument is the fixed
        // value "1".
        Observable<ClassMonitorListInfo> observable = cameraListApi.getCameraList("1", User.getTeacherId());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClassMonitorListInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ClassMonitorListInfo body) {
                        if (body != null && body.getCode() == 0) {
                            // The server's list becomes the backing list, and a new adapter is
                            // built on it. Each row shows the device name and its open-time
                            // description.
                            data = body.getCameraList();
                            adapter = new CommonBaseAdapter<ClassMonitorListInfo.CameraListEntity>(instance, data, R.layout.class_monitor_list_item) {
                                @Override
                                public void convert(ViewHolder holder, int position) {
                                    holder.setText(R.id.title_monitoring_list, data.get(position).getDeviceName());
                                    holder.setText(R.id.tv_opentime, data.get(position).getDescribeTime());
                                }
                            };

                            lv.setAdapter(adapter);
                        } else {
                            // A non-zero code, or a null body, leaves the list as it was and shows
                            // a toast. The loading indicator is dismissed in onComplete.
                            showShortSafe("当前账号无班级监控信息");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        rxJavaOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Delivered on the main thread. Only UPDATE_MONITOR_TIME messages trigger a silent reload with
     * no loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (MessageEvent.UPDATE_MONITOR_TIME.equals(event.message)) {
            CameraListApi cameraListApi = RetrofitManager.getBaseRet().create(CameraListApi.class);
            Observable<ClassMonitorListInfo> observable = cameraListApi.getCameraList("1", User.getTeacherId());
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ClassMonitorListInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull ClassMonitorListInfo body) {
                            if (body != null && body.getCode() == 0) {
                                if (!body.getCameraList().isEmpty()) {
                                    Log.i(TAG, "onNext: dec = " + body.getCameraList().get(0).getDescribeTime());
                                }
                                // Refills the list the adapter already holds, so
                                // notifyDataSetChanged is enough. If the first load has not
                                // finished, adapter is still null and only the list is filled.
                                data.clear();
                                data.addAll(body.getCameraList());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                showShortSafe("当前账号无班级监控信息");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            rxJavaOnError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

}
