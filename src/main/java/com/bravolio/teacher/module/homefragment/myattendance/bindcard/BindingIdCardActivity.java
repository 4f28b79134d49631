/*
 * Shows the teacher's attendance cards in a list and lets the user add, edit or delete them. The
 * presenter fetches the cards and hands them to loadData. Tapping a row opens a bottom popup. Its
 * edit choice starts EditIdCardActivity in mode "2" with that row's id and number. Its delete
 * choice asks for confirmation before the presenter deletes the card. The add button starts the
 * same editor in mode "1". Both launches use request code 30, and a result of 40 on return reloads
 * the list.
 */
package com.bravolio.teacher.module.homefragment.myattendance.bindcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.inject.components.DaggerBindingIdCardComponent;
import com.bravolio.teacher.inject.modules.BindingIdCardModule;
import com.bravolio.teacher.module.adapter.IdCardListAdapter;
import com.bravolio.teacher.module.base.BaseActivity;
import com.bravolio.teacher.retrofit.bean.ProGetIdCardInfo;
import com.bravolio.teacher.widgets.DeleteDialog;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class BindingIdCardActivity extends BaseActivity<BindingIdCardPresenter> implements IBindingIdCardView, OnRecyclerViewItemClickListener {
    private static final String TAG = "BingStuIdCardActivity";
    @BindView(R.id.rv_news_list)
    RecyclerView mRvIdCardList;
    private SelectPicPopupWindow showPopupWindow;
    private DeleteDialog dialog;
    /**
     * Holds the adapter's list, so that after a delete it still matches the rows shown. Edit and
     * delete look up the tapped row by its adapter position in this list.
     */
    private List<ProGetIdCardInfo.CarListBean> carListBeen;
    @Inject
    IdCardListAdapter recyclerAdapter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.binding_id_card_activity;
    }


    @Override
    protected void initInjector() {
        // User.getTeacherId() is read once here and handed to the module that builds the
        // presenter, so later list loads use this id.
        DaggerBindingIdCardComponent
                .builder()
                .applicationComponent(getAppComponent())
                .bindingIdCardModule(new BindingIdCardModule(this, User.getTeacherId()))
                .build()
                .inject(this);
    }


    @Override
    protected void initViews() {
        setTitle(getString(R.string.bind_card), R.mipmap.iv_add);
        RecyclerViewHelper.initRecyclerViewV(this, mRvIdCardList, true, recyclerAdapter);
        // Registering this activity routes row taps to onItemClick, which receives the tapped
        // row's adapter position.
        recyclerAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter answers through loadData, showNoData, hideLoading or showNetError.
        mPresenter.getData(isRefresh);
    }


    @Override
    protected void WidgetClickOther(View view) {

    }


    @Override
    protected void WidgetClickAdd() {
        Intent intent = new Intent(this, EditIdCardActivity.class);
        // Mode "1" makes EditIdCardActivity add a new card. Request code 30 must match the check
        // in onActivityResult, or the list will not reload after a save.
        intent.putExtra("relative_id_card", "1");
        startActivityForResult(intent, 30);

    }


    @Override
    public void loadData(List<ProGetIdCardInfo.CarListBean> carListBeen) {
        recyclerAdapter.updateItems(carListBeen);
        this.carListBeen = recyclerAdapter.getData();
    }


    @Override
    public void deleteIdCardSuccess(int position) {
        // The position is the one captured when the popup was opened for that row and passed
        // through the presenter's delete call.
        recyclerAdapter.removeItem(position);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both launch with 30. EditIdCardPresenter sets 40 only when the server
        // returns code 0, so backing out of the editor or a failed save does not reload.
        if (requestCode == 30 && resultCode == 40) {
            // Passing false means the presenter's onComplete does not call finishRefresh.
            mPresenter.getData(false);
        }
    }


    @Override
    public void onItemClick(View view, final int position) {
        // A new popup is built on each tap, and position is final, so the handlers below act on
        // the row that was tapped.
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {

            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_video_babydiary_share:
                        Intent intent = new Intent(BindingIdCardActivity.this, EditIdCardActivity.class);
                        // Mode "2" selects editing. The id and registerid values are joined with
                        // "" to pass them as strings, and the editor puts registerid into its text
                        // box.
                        intent.putExtra("relative_id_card", "2");
                        intent.putExtra("id", carListBeen.get(position).getId() + "");
                        intent.putExtra("registerid", carListBeen.get(position).getRegisterID() + "");
                        startActivityForResult(intent, 30);
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_delete:
                        // 点击删除弹出对话框
                        dialog = new DeleteDialog(BindingIdCardActivity.this).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {

                            public void selectCallBack(View v) {
                                dialog.dismiss();
                                // 确定删除，执行删除接口
                                mPresenter.deleteIdCard(User.getTeacherId(),"1",carListBeen.get(position).getId(),position);
                            }
                        });
                        dialog.setMsgHintText("确定删除当前考勤卡吗？");
                        dialog.show();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // The first option is hidden, so the popup shows edit and delete, which match the ids
        // handled in the switch above.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("修改", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextTwo("删除", R.color.tv_hint, View.VISIBLE);
        // The list view only serves as the window token, and the popup appears at the bottom
        // centre of the screen.
        showPopupWindow.showAtLocation(mRvIdCardList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


}
