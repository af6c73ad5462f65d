/*
 * Holds the settings for status bar, navigation bar and title bar appearance: colors, alphas,
 * full-screen and hide mode, dark font, plus the views, observer and listeners those settings
 * apply to. Callers read and write the public fields directly, and clone() gives a shallow copy,
 * so views, listeners and colorMap stay shared between copies.
 */
package unnamed;

import android.database.ContentObserver;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本参数 封装类
 */
public class BarParams implements Cloneable {

    public KeyboardListener keyboardListener;

    public NavigationBarListener navigationBarListener;

    public ContentObserver navigationBarObserver;

    public View statusBarView;

    public View navigationBarView;

    public View titleBarView;

    @ColorInt
    public int statusBarColorTemp;

    /**
     * 状态栏颜色 默认透明
     */
    @ColorInt
    public int statusBarColor = Color.TRANSPARENT;

    /**
     * 导航栏颜色 默认黑色
     */
    @ColorInt
    public int navigationBarColor = Color.BLACK;

    @FloatRange(from = 0.0f, to = 1.0f)
    public float statusBarAlpha = 0.0f;

    @FloatRange(from = 0.0f, to = 1.0f)
    public float navigationBarAlpha = 0.0f;

    public boolean fullScreen = false;

    /**
     * Field initializers run in declaration order, so this takes fullScreen's value (false) once
     * at construction; later changes to fullScreen are not reflected here.
     */
    public boolean statusBarFullEnable = fullScreen;

    public BarHide barHide = BarHide.FLAG_SHOW_BAR;

    public boolean statusBarDarkFont = false;

    public boolean statusBarTextAutoColor = true;

    @ColorInt
    public int statusBarColorTarget = Color.BLACK;

    @ColorInt
    public int navigationBarColorTarget = Color.BLACK;

    /**
     * Map<View, Map<颜色类型, 颜色值>>
     */
    public Map<View, Map<Integer, Integer>> colorMap = new HashMap<>();

    @FloatRange(from = 0.0f, to = 1.0f)
    public float colorMapAlpha = 0.0f;

    public boolean setFitsSystemWindows = false;

    @ColorInt
    public int titleBarColor = Color.TRANSPARENT;

    @ColorInt
    public int titleBarColorTarget = Color.BLACK;

    @FloatRange(from = 0.0f, to = 1.0f)
    public float titleBarAlpha = 0.0f;

    /**
     * 导航栏颜色的备份，初始为导航栏颜色
     */
    public int navigationBarColorTemp = navigationBarColor;

    public boolean statusBarFragment = false;

    public boolean titleBarEnable = false;

    public boolean keyboardEnable = false;

    public int naviNightModeThreshold = 18;

    public boolean barEnable = true;

    public boolean narrowNavigationBar = true;

    @Deprecated
    public boolean fullScreen4_4 = false;

    public boolean systemWindows = false;

    /**
     * Object.clone copies fields one by one, so the copy and the original share the same colorMap,
     * views and listeners; changing colorMap entries through one is seen by the other.
     */
    @Override
    public BarParams clone() {
        BarParams barParams = null;
        try {
            barParams = (BarParams) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return barParams;
    }
}
