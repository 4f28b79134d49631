/*
 * Renders a class's growth feed with one post per row: the author and avatar, the URL-decoded
 * text, the date, the like count and likers' names, a video or an image grid depending on the post
 * type, and the post's comments in a nested list. Each row gets its own CommentAdapter. Tapping
 * one of your own comments asks for confirmation, reports the comment id to the listener and
 * removes the comment from that list. The like, comment and share buttons share one click class
 * that switches on the view id. Like and comment go to the listener set through
 * setOnButtonOnClickListener, while share calls UmengShareUtil directly.
 */
package com.bravolio.teacher.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravolio.teacher.R;
import com.bravolio.teacher.User;
import com.bravolio.teacher.module.fragment.ClassStatusFragment;
import com.bravolio.teacher.module.fragment.OnRecyclerViewButtonOnClickListener;
import com.bravolio.teacher.module.homefragment.everyRecipe.AlbumImageBrowserActivity;
import com.bravolio.teacher.retrofit.RetrofitManager;
import com.bravolio.teacher.retrofit.bean.ProBabyGrowTeacherList;
import com.bravolio.teacher.util.DateUtil;
import com.bravolio.teacher.util.UmengShareUtil;
import com.bravolio.teacher.widgets.DeleteDialog;
import com.bravolio.teacher.widgets.LinearLayoutInManager;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ClassStatusAdapter extends BaseQuickAdapter<ProBabyGrowTeacherList.DataBean> {
    private static final String TAG = "ClassStatusAdapter";
    /**
     * Holds the delete dialog for the latest tap on one's own comment; the confirm callback reads
     * this field to dismiss it.
     */
    private DeleteDialog dialog;
    /**
     * Reassigned on every bind, so between binds it refers to the adapter of the last row bound.
     */
    private CommentAdapter commentAdapter;
    /**
     * Receives like, comment and delete actions; it stays null until setOnButtonOnClickListener is
     * called.
     */
    private OnRecyclerViewButtonOnClickListener mListener;
    private int num;

    //传入fragment的context在传入activity的context
    public ClassStatusAdapter(ClassStatusFragment context) {
        // The base adapter gets the fragment's activity as its context, so the fragment must be
        // attached when the adapter is created.
        super(context.getActivity());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_baby_grow;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProBabyGrowTeacherList.DataBean item) {
        NineGridImageView<String> mNineGridImageView = (NineGridImageView) holder.getConvertView().findViewById(R.id.iv_nine_grid);
        ImageView iv_Agree = (ImageView) holder.getConvertView().findViewById(R.id.iv_Agree);
        View view_line = holder.getConvertView().findViewById(R.id.view_line);
        RelativeLayout relative_video_item = (RelativeLayout) holder.getConvertView().findViewById(R.id.relative_video_item);
        RelativeLayout relative_zan = (RelativeLayout) holder.getConvertView().findViewById(R.id.relative_zan);
        JCVideoPlayerStandard imb_video_play = holder.getView(R.id.imb_video_play);
        //讨论
        TextView tv_dissuss = holder.getView(R.id.tv_dissuss);
        //分享
        ImageView iv_share = holder.getView(R.id.iv_share);

        //评论
        final RecyclerView rv_comment = holder.getView(R.id.rv_comment);

        // A new comment adapter is created on each bind, so a recycled row never shows another
        // post's comments.
        commentAdapter = new CommentAdapter(mContext);
        // the click listener must keep using this item's adapter, not the shared field
        final CommentAdapter itemCommentAdapter = commentAdapter;
        RecyclerViewHelper.initRecyclerViewV(mContext, rv_comment, false, commentAdapter, new LinearLayoutInManager(mContext));
        // The post's rew list supplies the comments for this row.
        commentAdapter.updateItems(item.getRew());
        commentAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //判断是否是自己发送的评论
                if (itemCommentAdapter.getItem(position).getUserid().equals(User.getUserId())) {
                    dialog = new DeleteDialog(mContext);
                    dialog.setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                        @Override
                        public void selectCallBack(View v) {
                            dialog.dismiss();
                            if (mListener != null) {
                                Log.i(TAG, "onItemClick: size = " + itemCommentAdapter.getData().size());
                                // The comment's rid is read before removeItem, because after
                                // removal the same position would point at the next comment.
                                mListener.deleteDiscuss(itemCommentAdapter.getItem(position).getRid());
                            }
                            // The comment is removed locally even when no listener is set to
                            // delete it on the server side.
                            itemCommentAdapter.removeItem(position);
                        }
                    });
                    dialog.setMsgHintText("确定要删除当前评论么？");
                    dialog.show();
                }
            }
        });


        holder.setText(R.id.tv_name, item.getName());

        Glide.with(mContext)
                .load(RetrofitManager.IMG_BASE + item.getLogo())
                .error(R.mipmap.default_head)
                .into((ImageView) holder.getConvertView().findViewById(R.id.iv_logo));

        // Stays empty when nobody liked the post, so a recycled row's old names are cleared.
        String mTotalPersonalName = "";
        String mPersonalName = "";

        //判断是否有点赞(不想做成累加式，作一个分割处理)
        if (item.getZan().size() > 0 && item.getZan().size() <= 9) {
            //显示点赞item
            relative_zan.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // With up to nine likes every name is shown, joined by "、 " with no separator after
            // the last; likes from a, b and c give "a、 b、 c".
            for (int i = 0; i < item.getZan().size(); i++) {
                //有点赞
                if (i < item.getZan().size() - 1) {
                    mPersonalName = item.getZan().get(i).getUname() + "、 ";
                } else {
                    mPersonalName = item.getZan().get(i).getUname();
                }
                mTotalPersonalName = mTotalPersonalName + mPersonalName;
            }
        } else if (item.getZan().size() > 9) {
            //显示点赞item
            relative_zan.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // Shows only the first nine names, and the last one gets the suffix. With 12 likes the
            // text ends "…、 n9等12人赞过".
            for (int i = 0; i < 9; i++) {
                //有点赞
                if (i < 8) {
                    mPersonalName = item.getZan().get(i).getUname() + "、 ";
                } else if (i == 8) {
                    // Exactly nine likes take the first branch, so the count suffix appears only
                    // from ten likes on.
                    mPersonalName = item.getZan().get(i).getUname() + "等" + item.getZan().size() + "人赞过";
                }
                mTotalPersonalName = mTotalPersonalName + mPersonalName;
            }
        } else {
            // Rows are recycled, so the like area and its divider must be hidden explicitly when
            // there are no likes.
            relative_zan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);

        }
        holder.setText(R.id.tv_zan_personal_name, mTotalPersonalName);
        try {
            // Content arrives URL-encoded and is decoded as UTF-8; if decoding throws, the catch
            // only prints the trace and tv_content is not set.
            holder.setText(R.id.tv_content, URLDecoder.decode(item.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_date, DateUtil.getDateMD(item.getTime()));
        // The count is the full number of likes, even when the names stop at nine.
        holder.setText(R.id.tv_zan, item.getZan().size() + "");

        // A non-zero flag is treated as already liked. It picks the filled icon here, and the
        // click handler reads the same flag to choose between liking and cancelling.
        if (item.getFlag() != 0) {
            iv_Agree.setImageResource(R.mipmap.iszan);
        } else {
            iv_Agree.setImageResource(R.mipmap.zan);
        }

        //Data is video
        if (item.getType() == 1) {
            relative_video_item.setVisibility(View.VISIBLE);
            mNineGridImageView.setVisibility(View.GONE);
            // Only the first URL is used as the video. An empty url gets the default video
            // background as its thumbnail; otherwise the thumbnail is loaded by the post's title.
            if (item.getUrls().size() >= 1) {
                String mVideoUrl = item.getUrls().get(0).getUrl();
                if ("".equals(mVideoUrl)) {
                    imb_video_play.thumbImageView.setImageResource(R.mipmap.video_bg);
                } else {
                    Glide.with(mContext)
                            .load("https://img.growth.example/mvimg/" + item.getTitle())
                            .error(R.mipmap.video_bg)
                            .into(imb_video_play.thumbImageView);
                }
                // The player is set up with VIDEO_BASE joined to the url even when the url is
                // empty.
                imb_video_play.setUp(RetrofitManager.VIDEO_BASE + mVideoUrl, 0, "");
            }
        } else if (item.getType() == 2) {
            relative_video_item.setVisibility(View.GONE);
            mNineGridImageView.setVisibility(View.VISIBLE);
            // Each url is copied into a string list for the grid, and each cell loads IMG_BASE
            // plus its url.
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < item.getUrls().size(); i++) {
                arrayList.add(item.getUrls().get(i).getUrl());
            }
            mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String url) {
                    Glide.with(context)
                            .load(RetrofitManager.IMG_BASE + url)
                            .error(R.mipmap.default_head)
                            .into(imageView);
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    // Each grid cell is a rectangle with a corner radius of 10, cropped to fill.
                    RoundedImageView roundedImageView = new RoundedImageView(context);
                    roundedImageView.setCornerRadius(10.0F);
                    roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    roundedImageView.setOval(false);
                    return roundedImageView;
                }
            });
            mNineGridImageView.setImagesData(arrayList);
            mNineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {

                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    Intent intent = new Intent(context, AlbumImageBrowserActivity.class);
                    // The browser receives the tapped index as "pos" and the grid's url list as
                    // "list".
                    intent.putExtra("pos", index);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    context.startActivity(intent);
                }
            });
        } else if (item.getType() == 3) {
            // Type 3 posts show neither video nor images; any other type value leaves both views
            // as the recycled row last set them.
            relative_video_item.setVisibility(View.GONE);
            mNineGridImageView.setVisibility(View.GONE);
        }

        //getPosition 获取准确的点击position
        int position = holder.getPosition()-1;
        //set listener
        iv_Agree.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
        // All three buttons get the same arguments; onClick tells them apart by view id.
        iv_share.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
        tv_dissuss.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
    }

    /**
     * Handles the like, comment and share buttons of one row. It captures the row's position,
     * post, comment adapter and comment list at bind time, so a click acts on the post that was
     * bound when the handler was created.
     */
    private class RecyclerViewButtonOnClickListener implements View.OnClickListener {
        private int position;
        private ProBabyGrowTeacherList.DataBean item;
        CommentAdapter commentAdapter;
        RecyclerView rv_comment;
        public RecyclerViewButtonOnClickListener(int position, ProBabyGrowTeacherList.DataBean item, CommentAdapter commentAdapter, RecyclerView rv_comment) {
            this.position = position;
            this.item = item;
            this.rv_comment = rv_comment;
            this.commentAdapter = commentAdapter;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_Agree:
                    if (mListener != null) {
                        ImageView ivAgree = (ImageView) v;
                        // Uses the same flag test as the icon. A liked post asks the listener to
                        // cancel, otherwise to like, passing the gid, the post and the tapped icon
                        // so the listener can update both.
                        if (item.getFlag() != 0) {
                            mListener.showClickGoodCancle(item.getGid(), item, ivAgree, num);
                        } else {
                            mListener.showClickGood(item.getGid(), item, ivAgree, num);
                        }
                    }
                    break;
                case R.id.tv_dissuss: //评论
                    // The comment action gets this row's list and adapter so that a new comment
                    // can appear under the right post.
                    mListener.sendDiscuss(position, item.getGid(), rv_comment, commentAdapter);
                    break;
                case R.id.iv_share:
                    // The shared page is addressed by the post's gid.
                    String targeturl = "https://www.growth.example/soldiery/growth.htm?gid=" + item.getGid();
                    String mContent = "";
                    try {
                        // The share text is the decoded content, or empty if decoding fails.
                        mContent = URLDecoder.decode(item.getContent(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The share image is the title-based thumbnail for video posts. Other posts
                    // use their first image url, or IMG_BASE alone when they have no images.
                    if (item.getType() == 1) {
                        UmengShareUtil.shareUrl(mContext, "成长记录", mContent, "https://img.growth.example/mvimg/" + item.getTitle(), targeturl);
                    } else {
                        if (item.getUrls().size() > 0) {
                            UmengShareUtil.shareUrl(mContext, "成长记录", mContent, RetrofitManager.IMG_BASE + item.getUrls().get(0).getUrl(), targeturl);
                        } else {
                            UmengShareUtil.shareUrl(mContext, "成长记录", mContent, RetrofitManager.IMG_BASE, targeturl);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Replaces any earlier listener. Handlers read mListener when clicked, so rows already bound
     * also use the new one.
     */
    public void setOnButtonOnClickListener(OnRecyclerViewButtonOnClickListener mListener) {
        this.mListener = mListener;
    }
}
