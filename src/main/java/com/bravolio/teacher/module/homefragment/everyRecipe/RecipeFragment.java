/*
 * Shows one day's recipe items in a list built from the entries given to newInstance. newInstance
 * copies them into the fragment's arguments, and initViews reads them back into mData, fills the
 * adapter and shows an empty message when there are none. Tapping a row opens an image browser
 * over every item's image. A long press opens a popup whose options either open the edit screen
 * with that item's fields, or ask the presenter to delete the item while the row is dropped from
 * the adapter at once.
 */
package com.bravolio.teacher.module.homefragment.everyRecipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.activity.ModifyTheMenuActivity;
import com.bravolio.teacher.inject.components.DaggerRecipeFragmentComponent;
import com.bravolio.teacher.inject.modules.RecipeFragmentModule;
import com.bravolio.teacher.module.adapter.RecipeFragmentAdapter;
import com.bravolio.teacher.module.base.BaseFragment;
import com.bravolio.teacher.retrofit.bean.ProRecipesListInfo;
import com.bravolio.teacher.widgets.SelectPicPopupWindow;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecipeFragment extends BaseFragment<IRecipeFragmentPresenter> implements OnRecyclerViewItemClickListener, OnRecyclerViewItemLongClickListener {
    private static final String TAG = "RecipeFragment";

    @BindView(R.id.rv_news_list)
    RecyclerView mRvRecipeList;
    /**
     * Arguments key shared by newInstance, which writes the list, and initViews, which reads it
     * back.
     */
    private static final String DATALIST = "data_list";
    @Inject
    RecipeFragmentAdapter recipeFragmentAdapter;

    private SelectPicPopupWindow showPopupWindow;
    /**
     * Rows shown in the list. The positions passed to the click handlers index into this list.
     */
    ArrayList<ProRecipesListInfo.DataEntity.GiftedEntity> mData  = new ArrayList<>();

    protected int attachLayoutRes() {
        return R.layout.fragment_recipe;
    }

    protected void initInjector() {
        DaggerRecipeFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .recipeFragmentModule(new RecipeFragmentModule(this)) //presenter构造参数
                .build()
                .inject(this);
    }
    protected void initViews() {
        // Without arguments, mData stays the empty list, which leads to the empty-state message
        // below.
        if (getArguments() != null) {
            mData = getArguments().getParcelableArrayList(DATALIST);
        }
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvRecipeList, recipeFragmentAdapter);
        recipeFragmentAdapter.updateItems(mData);
        // The empty check runs after hideLoading, so showNoData is the last state change when the
        // list is empty.
        hideLoading();
        if (mData.size() == 0){
            showNoData();
            mEmptyLayout.setEmptyMessage("暂无食谱!");
        }
    }

    @Override
    protected void initListener() {
        recipeFragmentAdapter.setOnItemClickListener(this);
        recipeFragmentAdapter.setOnItemLongClickListener(this);
    }

    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    /**
     * Copies the items into an ArrayList because putParcelableArrayList accepts only an ArrayList.
     * The items travel in the Bundle as Parcelables.
     */
    public static Fragment newInstance(List<ProRecipesListInfo.DataEntity.GiftedEntity> giftedEntityList) {
        RecipeFragment recipeFragment = new RecipeFragment();
        ArrayList<ProRecipesListInfo.DataEntity.GiftedEntity> mData  = new ArrayList<>();
        for (int j = 0; j < giftedEntityList.size(); j++) {
            mData.add(giftedEntityList.get(j));
        }
        Bundle bundle = new Bundle();
        Logger.e("size"+mData.size());
        bundle.putParcelableArrayList(DATALIST, mData);
        recipeFragment.setArguments(bundle);
        return recipeFragment;
    }
    @Override
    public void onItemClick(View view, int position) {
        // Builds the image list in row order, so the browser's "pos" extra points at the tapped
        // row's image.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            arrayList.add(mData.get(i).getImg());
        }

        Intent intent = new Intent(mContext, AlbumImageBrowserActivity.class);
        intent.putExtra("pos", position);
        intent.putStringArrayListExtra("list", arrayList);
        startActivity(intent);
    }

    /**
     * Builds a fresh popup on each long press. position is final so the click listener can read
     * the pressed row later.
     */
    @Override
    public boolean onItemLongClick(View view, final  int position) {
        //实例化SelectPicPopupWindow
        showPopupWindow = new SelectPicPopupWindow(mContext,  new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_video_babydiary_share:
                        // The edit screen receives the item's fields as string extras. The id
                        // becomes a string by appending an empty string.
                        Intent intent = new Intent(mContext, ModifyTheMenuActivity.class);
                        intent.putExtra("img",mData.get(position).getImg());
                        intent.putExtra("content",mData.get(position).getContent());
                        intent.putExtra("date",mData.get(position).getDate());
                        intent.putExtra("title",mData.get(position).getTitle());
                        intent.putExtra("id",mData.get(position).getId()+"");
                        startActivity(intent);
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_delete:
                        // The row is removed right after the delete request is sent, without
                        // waiting for the server's reply.
                        mPresenter.getRecipesDeleteRequest(mData.get(position).getId()+"");
                        recipeFragmentAdapter.removeItem(position);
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
        // The first popup line is hidden, and the next two get their modify and delete labels
        // here.
        showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
        showPopupWindow.settTextOne("修改",R.color.tv_hint,View.VISIBLE);
        showPopupWindow.settTextTwo("删除",R.color.tv_hint,View.VISIBLE);
        //显示窗口
        showPopupWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return false;

    }
}
