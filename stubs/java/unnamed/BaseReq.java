package unnamed;

/**
 * Stand-in for WeChat OpenSDK's BaseReq: a request from WeChat (none is sent here).
 */
public class BaseReq {
}
