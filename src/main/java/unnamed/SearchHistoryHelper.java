/*
 * Keeps search keywords as one newline-joined string under "history" in the private
 * "search_history" preferences; every read splits the string again and every add rewrites it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.strategy.ui.bean.SearchBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史，存在本机的 SharedPreferences 里，一行一条，最近的在前
 */
public class SearchHistoryHelper {
    public final SharedPreferences prefs;

    public SearchHistoryHelper(Context context) {
        prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public List<SearchBean> getHistory() {
        List<SearchBean> history = new ArrayList<>();
        for (String keyword : keywords()) {
            history.add(new SearchBean(keyword));
        }
        return history;
    }

    /** 记下关键字：已有的移到最前 */
    public void add(String keyword) {
        List<String> keywords = keywords();
        // Removes the first equal entry, so a repeated keyword moves to the front instead of
        // appearing twice; for example, "b\na" plus "a" saves "a\nb".
        keywords.remove(keyword);
        keywords.add(0, keyword);
        prefs.edit().putString("history", TextUtils.join("\n", keywords)).apply();
    }

    public void clear() {
        prefs.edit().remove("history").apply();
    }

    List<String> keywords() {
        String saved = prefs.getString("history", "");
        // The empty string is checked first because splitting it would give one empty entry;
        // copying into an ArrayList makes the list resizable, so add can insert and remove.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }
}
