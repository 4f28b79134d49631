/*
 * Keeps a vertical stack of EditText paragraphs and ImageViews inside a scroll view, starting with
 * one empty paragraph. A focus listener on each paragraph records the last focused one, and
 * insertImage splits that paragraph at its cursor around a new image. A long press on an image
 * removes it and merges the paragraphs on either side. Image paths are kept in a map keyed by
 * image view, which buildEditData reads back while walking the children in screen order.
 */
package com.bravolio.teacher.chaowenben;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文编辑：一列文字段落和图片。insertImage 把图片插在光标处（光标后的文字移到图片下面），
 * 长按图片删除它；buildEditData 按顺序给出每段文字（inputStr）和每张图片（imagePath）。
 */
public class RichTextEditor extends ScrollView {
    /**
     * The scroll view's only child; every paragraph and image is a child of it, in display order.
     */
    private final LinearLayout allLayout;
    /** Path of each inserted image (Glide keeps the view's own tag). */
    private final Map<View, String> imagePaths = new HashMap<>();
    /**
     * The paragraph that insertImage splits; it is updated on focus, on insert and on merge, and
     * is set from construction on.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText("请输入内容");
        allLayout.addView(lastFocusEdit);
    }

    private EditText createEditText(String hint) {
        final EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // Removing the background drops the EditText underline.
        editText.setBackground(null);
        editText.setTextSize(16);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    /** 在光标处插入图片 */
    public void insertImage(String imagePath) {
        String text = lastFocusEdit.getText().toString();
        // getSelectionStart can return -1 when there is no selection; that value and any value out
        // of range put the image after all the text.
        int cursor = lastFocusEdit.getSelectionStart();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Example: text "abcdef" with the cursor at 2 leaves "ab" here, puts the image directly
        // below, and moves "cdef" into a new paragraph under the image.
        lastFocusEdit.setText(text.substring(0, cursor));
        int index = allLayout.indexOfChild(lastFocusEdit);
        final ImageView imageView = new ImageView(getContext());
        // 200 dp converted to pixels, for example 400 px at density 2.0.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imagePaths.put(imageView, imagePath);
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeImage(imageView);
                return true;
            }
        });
        Glide.with(getContext()).load(new File(imagePath)).into(imageView);
        allLayout.addView(imageView, index + 1);
        EditText after = createEditText("");
        after.setText(text.substring(cursor));
        allLayout.addView(after, index + 2);
        // Focus moves to the text after the image, so a second insert with no tap in between goes
        // below the first image.
        after.requestFocus();
        lastFocusEdit = after;
    }

    /** 删除图片，并把它下面的文字接到上面一段 */
    private void removeImage(View imageView) {
        int index = allLayout.indexOfChild(imageView);
        // getChildAt returns null for index -1 or past the end, and the instanceof checks below
        // treat null as no neighbour.
        View above = allLayout.getChildAt(index - 1);
        View below = allLayout.getChildAt(index + 1);
        allLayout.removeView(imageView);
        imagePaths.remove(imageView);
        // Paragraphs are merged only when both neighbours are EditTexts; otherwise only the image
        // goes.
        if (above instanceof EditText && below instanceof EditText) {
            EditText aboveEdit = (EditText) above;
            int length = aboveEdit.getText().length();
            aboveEdit.append(((EditText) below).getText());
            allLayout.removeView(below);
            aboveEdit.requestFocus();
            // length was read before the append, so merging "ab" with "cdef" puts the cursor at 2,
            // where the image was.
            aboveEdit.setSelection(length);
            lastFocusEdit = aboveEdit;
        }
    }

    /** 按顺序取出文字段和图片 */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                // Each child yields one EditData with just one of its two fields set; empty
                // paragraphs are kept as empty strings.
                data.imagePath = imagePaths.get(child);
            }
            dataList.add(data);
        }
        return dataList;
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
