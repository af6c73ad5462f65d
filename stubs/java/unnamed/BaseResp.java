package unnamed;

/**
 * Stand-in for WeChat OpenSDK's BaseResp: WeChat's answer, its command type (5: pay) and error code
 * (0 paid, -1 error, -2 cancelled).
 */
public class BaseResp {
    public int type;
    public int errCode;

    public int getType() {
        return type;
    }
}
