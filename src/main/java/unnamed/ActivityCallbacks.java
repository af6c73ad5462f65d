package unnamed;

/**
 * 图集页面的 presenter：按类型取图集列表，按 id 取图集详情
 */
public interface ActivityCallbacks {
    void startRequest(String id);

    void startUpload(String title);
}
