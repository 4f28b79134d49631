/*
 * Shows the ID cards bound to one student, whose id arrives in the intent extra "studentid", and
 * lets the teacher add, edit or delete them. showCardIdInfo fetches the list off the main thread;
 * on success it refills carListBeen in place and posts FINSH to mHandler, which creates the
 * adapter on first use and refreshes it afterwards. The add action and a row tap open
 * EditBabyNameActivity with request code 2, and a reload follows only when that request returns
 * result code 14. A long press asks for confirmation, deletes the card through CarChangeApi and
 * reloads on success. Every subscription goes into compositeDisposable from the base class.
 */
package com.bravolio.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity;
import com.bravolio.teacher.base.CommonBaseAdapter;
import com.bravolio.teacher.base.ViewHolder;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.api.CarChangeApi;
import com.bravolio.teacher.retrofit.api.CarListApi;
import com.bravolio.teacher.retrofit.bean.ProBaseInfo;
import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定学生ID卡
 */
public class BindingStuIdCardActivity extends AppActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

  @BindView(R.id.lv_binding_id_card)
  ListView lv_binding_id_card;

  /**
   * Taken from the intent in initData and reused for listing, adding and deleting cards;
   * getStringExtra yields null if the extra is absent.
   */
  private String studentid;
  /**
   * The adapter is built over this exact list object, so it is only cleared and refilled, never
   * reassigned.
   */
  private List<ProGetIdCardInfo.CarListBean> carListBeen = new ArrayList<>();
  /**
   * The message code mHandler acts on; any other value is ignored.
   */
  private final static int FINSH = 1;

  /**
   * Null until the first successful load, so the handler knows whether to create it or only
   * refresh it.
   */
  private CommonBaseAdapter<ProGetIdCardInfo.CarListBean> commonBaseAdapter;

  @Override
  public void onRoot(Bundle savedInstanceState) {

  }

  @Override
  public int setLayoutResID() {
    return R.layout.activity_binding_id_card;
  }

  @Override
  public void initView(Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

    setTitle("绑定ID卡", R.mipmap.iv_add);
    studentid = getIntent().getStringExtra("studentid");

    showCardIdInfo(studentid);

  }



  @Override
  public void initListener() {
    // The activity itself handles both tap and long press on the list rows.
    lv_binding_id_card.setOnItemClickListener(this);
    lv_binding_id_card.setOnItemLongClickListener(this);
  }

  @OnClick({R.id.iv_back, R.id.iv_sure})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;

      case R.id.iv_sure:
        // Add mode passes the student id under the key "Id"; edit mode below passes the card id
        // under the key "id". The two keys differ, and the receiver reads each one exactly as
        // written.
        Intent intent = new Intent(BindingStuIdCardActivity.this, EditBabyNameActivity.class);
        intent.putExtra("edit_string_type", "tianjiaidkahao");
        intent.putExtra("Id", studentid);
        startActivityForResult(intent, 2);
        break;

    }
  }


  /**
   * Created with the no-argument constructor while the activity is built, so messages are handled
   * on the main thread's looper.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case FINSH:
          if (commonBaseAdapter == null) {
            // First load: the adapter wraps carListBeen and is attached to the list view.
            commonBaseAdapter = new CommonBaseAdapter<ProGetIdCardInfo.CarListBean>(BindingStuIdCardActivity.this, carListBeen, R.layout.binding_id_item) {
              @Override
              public void convert(ViewHolder holder, int position) {
                // Rows are numbered from their position, not from the card id; position 0 shows
                // "ID卡1" and position 2 shows "ID卡3".
                holder.setText(R.id.tv_id_card, "ID卡" + (position + 1));
                holder.setText(R.id.tv_name, carListBeen.get(position).getRegisterID());

              }
            };
            lv_binding_id_card.setAdapter(commonBaseAdapter);

          } else {
            // Later loads have already refilled the shared list, so telling the adapter to redraw
            // is enough.
            commonBaseAdapter.notifyDataSetChanged();
          }

          break;

      }
    }
  };


  /**
   * 加载学生已绑定的ID卡列表
   *
   * @param studentId
   */
  private void showCardIdInfo(String studentId) {

    CarListApi carListApi = RetrofitManager.getBaseRet().create(CarListApi.class);
    // The list request passes the fixed value "2" together with the student id.
    Observable<ProGetIdCardInfo> observable = carListApi.getCarList("2", studentId);
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProGetIdCardInfo>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            // The disposable joins the base class's composite so the request can be cancelled
            // together with the others.
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(@NonNull ProGetIdCardInfo proGetIdCardInfo) {
            // Only code 0 replaces the data; a null response or any other code leaves the list and
            // the UI as they were.
            if (proGetIdCardInfo != null && proGetIdCardInfo.getCode() == 0) {
              // Clearing before addAll makes a reload replace the rows instead of adding to them.
              carListBeen.clear();
              carListBeen.addAll(proGetIdCardInfo.getCarList());
              mHandler.sendEmptyMessage(FINSH);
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


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    Intent intent = new Intent(BindingStuIdCardActivity.this, EditBabyNameActivity.class);
    intent.putExtra("edit_string_type", "xiugaiidkahao");
    // The numeric card id is turned into a string by concatenating it with "".
    intent.putExtra("id", carListBeen.get(position).getId() + "");
    startActivityForResult(intent, 2);
  }


  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

    // Nothing is deleted until the positive button is pressed; "取消" just closes the dialog.
    new MaterialDialog.Builder(this)
        .content("删除当前ID卡")
        .contentColorRes(R.color.contentcolor_confirm)
        .positiveText("确认")
        .negativeText("取消")
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
            showDeleteIdCard(position);
          }
        }).show();

    // Returning true consumes the long press, so the row's tap handler does not also fire.
    return true;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other request or result code, including a cancelled edit, leaves the list unchanged.
    if (requestCode == 2 && resultCode == 14) {
      showCardIdInfo(studentid);
    }

  }


  /**
   * 删除idka号啊
   *
   * @param position
   */
  private void showDeleteIdCard(final int position) {

    CarChangeApi carChangeApi = RetrofitManager.getBaseRet().create(CarChangeApi.class);
    // The delete request passes the fixed value "3", the student id, and the id of the card at the
    // long-pressed position.
    Observable<ProBaseInfo> observable = carChangeApi.postCarChangeDel("3", studentid, carListBeen.get(position).getId() + "");
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProBaseInfo>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(@NonNull ProBaseInfo proBaseInfo) {
            // Code 0 reloads from the server, code 1 and code -1 each show their own toast, and a
            // null response or any other code shows nothing.
            if (proBaseInfo != null && proBaseInfo.getCode() == 0) {
              showShortSafe("删除ID卡成功");
              showCardIdInfo(studentid);

            } else if (proBaseInfo != null && proBaseInfo.getCode() == 1) {
              showShortSafe("ID卡号已经存在");
            } else if (proBaseInfo != null && proBaseInfo.getCode() == -1) {
              showShortSafe("删除ID卡失败");
            }

          }

          @Override
          public void onError(@NonNull Throwable e) {
            // Network and parse errors go to the shared handler in the base class.
            rxJavaOnError(e);
          }

          @Override
          public void onComplete() {

          }
        });

  }


}
