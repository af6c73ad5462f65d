package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.HanziPinyinUtils;

/**
 * Stand-in for SuspensionIndexBar's IndexBar (no registry serves the library here): files each item under the first
 * letter of its text's pinyin ("#" for others), sorts the items by pinyin, draws the letters in a column, and a
 * touch on a letter shows it in the hint view and scrolls the list to that letter's first item.
 */
public class IndexBar extends View {
    public List<String> indexes = new ArrayList<>(Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("")));
    public List<? extends BaseIndexPinyinBean> sourceDatas = new ArrayList<>();
    public TextView pressedShowTextView;
    public boolean needRealIndex;
    public LinearLayoutManager layoutManager;
    public int headerViewCount;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The colour and the 12 sp size are fixed, and attrs go only to View; the library's IndexBar
     * reads indexBarTextSize and indexBarPressBackground from them and tints its background while
     * pressed, which this stub never does.
     */
    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    /** True shows only the letters the items are filed under. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** The list's rows above the first item. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** Files and sorts the items in place. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                StringBuilder pinyin = new StringBuilder();
                for (char c : bean.getTarget().toCharArray()) {
                    pinyin.append(HanziPinyinUtils.toPinyin(c).toUpperCase());
                }
                bean.baseIndexPinyin = pinyin.toString();
                char first = pinyin.length() == 0 ? '#' : pinyin.charAt(0);
                bean.baseIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            }
        }
        Collections.sort(datas, (a, b) -> {
            boolean aOther = "#".equals(a.baseIndexTag);
            if (aOther != "#".equals(b.baseIndexTag)) {
                return aOther ? 1 : -1;
            }
            return String.valueOf(a.baseIndexPinyin).compareTo(String.valueOf(b.baseIndexPinyin));
        });
        if (needRealIndex) {
            indexes = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                if (!indexes.contains(bean.baseIndexTag)) {
                    indexes.add(bean.baseIndexTag);
                }
            }
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getHeight() / Math.max(indexes.size(), 1);
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, slot * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedShowTextView != null) {
                pressedShowTextView.setVisibility(GONE);
            }
            return true;
        }
        int index = (int) (event.getY() * indexes.size() / getHeight());
        String letter = indexes.get(Math.max(0, Math.min(indexes.size() - 1, index)));
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(letter);
            pressedShowTextView.setVisibility(VISIBLE);
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).baseIndexTag)) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                }
                break;
            }
        }
        return true;
    }
}
