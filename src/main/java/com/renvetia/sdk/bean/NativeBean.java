/*
 * Plain holder for a native ad's display data: text fields, image URLs and the View objects to
 * show. Its getters and setters over public fields do no checking or copying.
 */
package com.renvetia.sdk.bean;

import android.view.View;

import java.util.List;

/**
 * <p>文件描述：返回实体类<p>
 */
public class NativeBean {
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String source;
    /**
     * Holds references to View instances, which keep their Context reachable for as long as this
     * bean is reachable.
     */
    public View view;
    public View mediaView;
    public List<String> imageList;//图片容器组

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getImageList().
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
