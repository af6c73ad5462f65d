package unnamed;

/**
 * Stand-in for WeChat OpenSDK's pay request (PayReq): the fields the app fills.
 */
public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
