/*
 * Lets a user compose one recipe entry (dish name, date, one meal slot and an optional photo) and
 * publish it to the server. initData fills in today's date and weekday, then requests the school's
 * meal types; the reply is stored in foodType, and a Handler message reveals up to six slot
 * buttons and preselects one into selectedMeal. Picking a photo previews it in wrap_tupian and
 * starts compression, whose callback stores the compressed file's path. On confirm, if a path is
 * set the image is uploaded first and its returned URL is passed to the publish call; otherwise
 * publish runs with an empty image. A successful publish posts an EventBus event and closes the
 * screen.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.ImageUploadApi;
import com.bravolio.teacher.retrofit.api.RecipesPublishApi;
import com.bravolio.teacher.retrofit.api.RecipesTypesApi;
import com.bravolio.teacher.retrofit.bean.FoodTypeInfo;
import com.bravolio.teacher.retrofit.bean.ImageUploadInfo;
import com.bravolio.teacher.retrofit.bean.MessageEvent;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.util.GalleryHelper;
import com.bravolio.teacher.util.LGImgCompressor;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing LGImgCompressor.CompressListener makes the compressor report back through
 * onCompressStart and onCompressEnd on this activity.
 */
public class MenuToAddActivity extends AppActivity implements LGImgCompressor.CompressListener{
	private static final String TAG = "MenuToAddActivity";
	/**
	 * The only message code handleMessage acts on; it is sent once the meal types have been stored
	 * in foodType.
	 */
	private static final int GET_FOOD_TYPE = 0; // 获取餐次后的消息标记
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.wrap_xingqi)
	TextView wrap_xingqi; //星期
	@BindView(R.id.wrap_zaodian)
	TextView wrap_zaodian;
	@BindView(R.id.wrap_zaocan)
	TextView wrap_zaocan;
	@BindView(R.id.wrap_zhongcan)
	TextView wrap_zhongcan;
	@BindView(R.id.wrap_zhongdian)
	TextView wrap_zhongdian;
	@BindView(R.id.wrap_wancan)
	TextView wrap_wancan;
	@BindView(R.id.wrap_wandian)
	TextView wrap_wandian;
	@BindView(R.id.wrap_tupian)
	ImageView wrap_tupian;
	@BindView(R.id.wrap_shurukuang)
	EditText wrap_shurukuang;
	@BindView(R.id.v_zaodian)
	View v_zaodian;
	@BindView(R.id.v_zaocan)
	View v_zaocan;
	@BindView(R.id.v_zhongdian)
	View v_zhongdian;
	@BindView(R.id.v_zhongcan)
	View v_zhongcan;
	@BindView(R.id.v_wandian)
	View v_wandian;

	/**
	 * Replaced as a whole by getRecipesTypesRequestonSuccess. Its size decides how many slot
	 * buttons handleMessage reveals, and it starts empty, so size() is 0 until a reply arrives.
	 */
	public List<FoodTypeInfo.TypeEntity> foodType = new ArrayList<>();
    /**
     * Cleared inside handleMessage, so the default-slot toast appears at most once per activity
     * instance even if the types reply is handled again.
     */
    public boolean isFirstIn = true; // 第一次进入该界面时提示默认餐次


	/**
	 * Sent as the title argument of the publish call. It stays "" until a slot is tapped or
	 * handleMessage preselects one.
	 */
	private String selectedMeal = ""; // 当前选择餐次
	/**
	 * Null until a compression succeeds. onClick uses it to choose between upload-then-publish and
	 * publishing directly. It holds the compressed file's absolute path, not the path of the
	 * picked original.
	 */
	private String path = null;
	/**
	 * Captured on confirm so the upload callback can reuse the same trimmed text when it chains
	 * into publish.
	 */
	private String content;

	@Override
	public void onRoot(Bundle savedInstanceState) {

	}

	@Override
	public int setLayoutResID() {
		return R.layout.menutoadd_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		// The tv_date text is both displayed and sent as the publish date, and the weekday label
		// is derived from that same string through DateUtil.getWeek.
		setTitle("添加食谱");
		//获取当前日期
		wrap_xingqi.setText("星期" + DateUtil.getWeek(DateUtil.formatCurDate_nyr()));
		tv_date.setText(DateUtil.formatCurDate_nyr());
		// The meal types are fetched for the current school; the slot views keep their layout
		// state until the reply is handled.
		getRecipesTypesRequest(User.getSchoolId());
	}

	@Override
	public void initListener() {
	}

	/**
	 * One handler serves every bound view, dispatched by id. Each of the six slot cases paints the
	 * tapped view main_color and the other five black_color, then copies its trimmed text into
	 * selectedMeal, so exactly one slot looks selected.
	 */
	@Override
	@OnClick({R.id.iv_back,R.id.iv_sure,R.id.tv_date,R.id.wrap_zaodian,R.id.wrap_zaocan,R.id.wrap_zhongdian,
			R.id.wrap_zhongcan,R.id.wrap_wandian,R.id.wrap_wancan,R.id.wrap_tupian})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_sure://传送后台
				// Trimming makes a name made only of spaces count as empty, so it is rejected
				// below.
				content = wrap_shurukuang.getText().toString().trim();
				if (TextUtils.isEmpty(content)){
					showShortSafe("菜名不能为空");
				}else {

					// The loading indicator stays up across the whole upload-and-publish chain and
					// is dismissed only in the observers of those requests.
					showLoading(getString(R.string.request_server));
					// A non-empty path means a compressed image exists. The upload runs first, and
					// publish is called from its onNext with the returned URL.
					if (!TextUtils.isEmpty(path)){
						postImageUploadRequest(path);
					}else {
						// Without an image, the publish call receives "" as img.
						getRecipesPublishRequest(User.getSchoolId(),"",selectedMeal,content,tv_date.getText().toString());
					}
				}

				break;
			case R.id.iv_back://返回键
				finish();
				break;
			case R.id.tv_date://日期
				// The setType flags enable only the first three picker columns. On selection, both
				// the date text and the weekday label are rewritten from the chosen date.
				TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						tv_date.setText(DateUtil.formatDate_ymd(date));
						wrap_xingqi.setText("星期"+DateUtil.getWeek(tv_date.getText().toString()));
					}
				}).setType(new boolean[]{true, true, true, false, false, false}).build();
				// The picker always opens on today, whatever date tv_date currently shows.
				pvTime.setDate(Calendar.getInstance());
				pvTime.show();
                break;

			case R.id.wrap_zaodian:
				wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.main_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
				// The value is trimmed so that stray whitespace from the slot text does not reach
				// the published title.
				selectedMeal = wrap_zaodian.getText().toString().trim();
				showShortSafe(selectedMeal);
                break;
			case R.id.wrap_zaocan://早餐
				wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
				selectedMeal = wrap_zaocan.getText().toString().trim();
				showShortSafe(selectedMeal);
				break;
			case R.id.wrap_zhongdian:
				wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.main_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
				selectedMeal = wrap_zhongdian.getText().toString().trim();
				showShortSafe(selectedMeal);
				break;
			case R.id.wrap_zhongcan:
				wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.main_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
				selectedMeal = wrap_zhongcan.getText().toString().trim();
				showShortSafe(selectedMeal);
				break;
			case R.id.wrap_wandian:
				wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.main_color));
				selectedMeal = wrap_wandian.getText().toString().trim();
				showShortSafe(selectedMeal);
				break;
			case R.id.wrap_wancan:
				wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wancan.setTextColor(getResources().getColor(R.color.main_color));
				wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
				wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
				selectedMeal = wrap_wancan.getText().toString().trim();
				showShortSafe(selectedMeal);
				break;
			case R.id.wrap_tupian:
				// Both choices use request code 12, which onActivityResult matches. Gallery
				// picking is limited to one photo.
				showPopupWindow("请选择操作", true, true, "拍照", "相册", new OnSheetItem2ClickListener() {
					@Override
					public void sheetItem1Click(int which) {
						//调用拍照
						GalleryHelper.with(MenuToAddActivity.this)
								.type(GalleryHelper.TYPE_TAKE_PHOTO)
								.requestCode(12)
								.execute();
					}

					@Override
					public void sheetItem2Click(int which) {
						//调用相册
						GalleryHelper.with(MenuToAddActivity.this)
								.type(GalleryHelper.TYPE_PICK_PHOTO)
								.requestCode(12)
								.limitPickPhoto(1)
								.execute();
					}
				});

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case 12 :
				// Only RESULT_OK is handled. The "PHOTOS" extra is read as a list of paths, and
				// only its first entry is used.
				if (resultCode == RESULT_OK){
					ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
					if (path != null){
						if (path.size() > 0){
							// The original is previewed at once, with R.mipmap.food shown on a
							// load error. path is set only when compression ends, so a confirm
							// tapped before then takes the no-image branch.
							Glide.with(this).load(path.get(0)).error(R.mipmap.food).into(wrap_tupian);

							//开始压缩图片
							compressImage(path.get(0));

						}
					}
				}
				break;
		}
	}

	private void compressImage(String path) {
		File file = new File(path);
		Uri uri = Uri.fromFile(file);
		LGImgCompressor lgImgCompressor = LGImgCompressor.getInstance(this);//inject context
		lgImgCompressor.withListener(this)//inject listener
				.starCompress(uri.toString(), //local path from choose
						600, //maxWidth
						800, //maxHeight
						150);
	}

	//获取餐次信息的网络请求
	public void getRecipesTypesRequest(String schoolid) {
		// Built from getBaseRet, the same Retrofit instance the publish call uses. The upload uses
		// a separate instance.
		RecipesTypesApi service = RetrofitManager.getBaseRet().create(RecipesTypesApi.class);
		Observable<FoodTypeInfo> observable = service.getRecipesTypes(schoolid);
		// The request runs on the io scheduler and its callbacks run on the main thread. Each
		// Disposable goes into compositeDisposable, which comes from the base class.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<FoodTypeInfo>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull FoodTypeInfo responseBody) {
						// Only code 0 counts as success. Other codes leave the slots as they are,
						// and no loading indicator needs dismissing because none was shown for
						// this request.
						if (responseBody != null && responseBody.getCode() == 0) {
							getRecipesTypesRequestonSuccess(responseBody);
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


	//发布食谱接口
	public void getRecipesPublishRequest(String schoolid, String img,String title, String content,String dateTime) {
		// Called from two places: from onClick when there is no image, and from the upload's
		// onNext with the uploaded URL. title carries selectedMeal and dateTime carries the
		// tv_date text.
		RecipesPublishApi service = RetrofitManager.getBaseRet().create(RecipesPublishApi.class);
		Observable<ProBaseInfo> observable = service.getRecipesPublish(schoolid,img,title, content, dateTime);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ProBaseInfo>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull ProBaseInfo responseBody) {
						// On code 0, a MessageEvent with XIUGAI_CAIPU_CHENGGONG is posted to the
						// default EventBus for subscribers elsewhere, then the screen closes. Any
						// other code produces no message here.
						if (responseBody != null && responseBody.getCode() == 0) {
							EventBus.getDefault().post(new MessageEvent(MessageEvent.XIUGAI_CAIPU_CHENGGONG));
							finish();
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						dismissLoading();
						rxJavaOnError(e);
					}

					// The loading shown on submit is dismissed here, or where the upload or the
					// publish fails.
					@Override
					public void onComplete() {
						dismissLoading();
					}
				});
	}

	//上传图片的请求
	public void postImageUploadRequest(String imagePath) {
		//创建File 对象
		File file = new File(imagePath);
		// 创建RequestBody 对象，用上面创建的参数做初始化
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		//用requestFile 创建另一个参数，这是用作向服务器传输时的参数名
		MultipartBody.Part body = MultipartBody.Part.createFormData("filename", file.getName(), requestFile);

		// getUploadPictureRet supplies a different Retrofit instance from the one behind the other
		// two requests. The file is sent as the multipart part named "filename".
		ImageUploadApi service = RetrofitManager.getUploadPictureRet().create(ImageUploadApi.class);
		Observable<ImageUploadInfo> observable = service.postImageUpload(body);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImageUploadInfo>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						compositeDisposable.add(d);
					}

					@Override
					public void onNext(@NonNull ImageUploadInfo responseBody) {
						// On success, only the first returned URL is forwarded, and the publish
						// request then takes over the loading indicator. On any other code the
						// chain stops here, so the indicator is dismissed and a failure toast is
						// shown.
						if (responseBody != null && responseBody.getCode() == 0) {
							//接下接着发食谱信息
							getRecipesPublishRequest(User.getSchoolId(),
									responseBody.getUrl().get(0),
									selectedMeal,
									content,
									tv_date.getText().toString());
						} else {
							dismissLoading();
							showShortSafe("图片上传失败");
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						dismissLoading();
						rxJavaOnError(e);
					}

					// Left empty because the loading indicator, if still shown, now belongs to the
					// publish request started in onNext.
					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * Already running on the main thread because of observeOn. The slot layout is applied from a
	 * later handler message rather than inline.
	 */
	public void getRecipesTypesRequestonSuccess(FoodTypeInfo typeInfo) {
		foodType = typeInfo.getType();
		handler.sendEmptyMessage(GET_FOOD_TYPE);
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread
	 * constructing the activity, and handleMessage can touch the views.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_FOOD_TYPE:
					// The size selects how many slots appear, in the fixed order wrap_zaodian,
					// wrap_zaocan, wrap_zhongdian, wrap_zhongcan, wrap_wandian, wrap_wancan. A v_
					// divider is shown after every visible slot except the last. For example, size
					// 3 shows the first three slots titled from indexes 0, 1 and 2, plus the
					// dividers v_zaodian and v_zaocan. A size outside 1 to 6 matches no case, so
					// nothing is revealed and selectedMeal is unchanged.
					int size = foodType.size();
					switch (size){
						// With a single type, that slot (index 0) is preselected. In every larger
						// case, index 1 in wrap_zaocan is preselected instead.
						case 1:
							wrap_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaodian.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(0).getTitle();
							break;
						case 2:
							wrap_zaodian.setVisibility(View.VISIBLE);
							v_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaocan.setVisibility(View.VISIBLE);
							wrap_zaocan.setText(foodType.get(1).getTitle());

							wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(1).getTitle();
							break;
						case 3:
							wrap_zaodian.setVisibility(View.VISIBLE);
							v_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaocan.setVisibility(View.VISIBLE);
							wrap_zaocan.setText(foodType.get(1).getTitle());
							v_zaocan.setVisibility(View.VISIBLE);
							wrap_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongdian.setText(foodType.get(2).getTitle());

							wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(1).getTitle();
							break;
						case 4:
							wrap_zaodian.setVisibility(View.VISIBLE);
							v_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaocan.setVisibility(View.VISIBLE);
							wrap_zaocan.setText(foodType.get(1).getTitle());
							v_zaocan.setVisibility(View.VISIBLE);
							wrap_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongdian.setText(foodType.get(2).getTitle());
							v_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongcan.setVisibility(View.VISIBLE);
							wrap_zhongcan.setText(foodType.get(3).getTitle());

							wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(1).getTitle();
							break;
						case 5:
							wrap_zaodian.setVisibility(View.VISIBLE);
							v_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaocan.setVisibility(View.VISIBLE);
							wrap_zaocan.setText(foodType.get(1).getTitle());
							v_zaocan.setVisibility(View.VISIBLE);
							wrap_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongdian.setText(foodType.get(2).getTitle());
							v_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongcan.setVisibility(View.VISIBLE);
							wrap_zhongcan.setText(foodType.get(3).getTitle());
							v_zhongcan.setVisibility(View.VISIBLE);
							wrap_wandian.setVisibility(View.VISIBLE);
							wrap_wandian.setText(foodType.get(4).getTitle());

							wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(1).getTitle();
							break;
						case 6:
							wrap_zaodian.setVisibility(View.VISIBLE);
							v_zaodian.setVisibility(View.VISIBLE);
							wrap_zaodian.setText(foodType.get(0).getTitle());

							wrap_zaocan.setVisibility(View.VISIBLE);
							wrap_zaocan.setText(foodType.get(1).getTitle());
							v_zaocan.setVisibility(View.VISIBLE);
							wrap_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongdian.setText(foodType.get(2).getTitle());
							v_zhongdian.setVisibility(View.VISIBLE);
							wrap_zhongcan.setVisibility(View.VISIBLE);
							wrap_zhongcan.setText(foodType.get(3).getTitle());
							v_zhongcan.setVisibility(View.VISIBLE);
							wrap_wandian.setVisibility(View.VISIBLE);
							wrap_wandian.setText(foodType.get(4).getTitle());
							v_wandian.setVisibility(View.VISIBLE);
							wrap_wancan.setVisibility(View.VISIBLE);
							wrap_wancan.setText(foodType.get(5).getTitle());

							wrap_zaocan.setTextColor(getResources().getColor(R.color.main_color));
							selectedMeal = foodType.get(1).getTitle();
							break;

					}
					// The toast is skipped when selectedMeal is "", which happens when no size
					// case matched and no slot has been tapped.
					if (isFirstIn) {
						isFirstIn = false;
						if (!"".equals(selectedMeal)) {
							showShortSafe("默认的是" + selectedMeal + "哦！");
						}
					}
					break;
			}
		}
	};

	@Override
	public void onCompressStart() {

	}

	/**
	 * Runs after the compressor started in compressImage finishes. Its outcome decides which file
	 * a later confirm uploads.
	 */
	@Override
	public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
		Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
			// On RESULT_ERROR, path keeps its previous value, so confirm uploads an earlier
			// compressed image or publishes with none.
			if (compressResult.getStatus() == LGImgCompressor.CompressResult.RESULT_ERROR) {
				return;
			}

			File file = new File(compressResult.getOutPath());

			try {
				// The bitmap is decoded only to log its dimensions, and the size is logged as
				// bytes divided by 1024; for example, 153600 bytes logs 150.0kb.
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),Uri.fromFile(file));
				float pictureSize = (float) file.length()/1024f;
				Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() + " " + "\nheight:" + bitmap.getHeight() + " \nsize:" + pictureSize + "kb" + "\nimagePath:" + file.getAbsolutePath());
				Log.i(TAG, "onCompressEnd: imagePath_one = "+file.getAbsolutePath());
				Log.i(TAG, "onCompressEnd: imagePath_two = "+compressResult.getOutPath());

				// This assignment comes last in the try block, so an IOException from decoding
				// leaves path unchanged.
				path = file.getAbsolutePath(); //压缩后的图片的路径
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
