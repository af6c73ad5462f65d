package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Alipay's pay task: there is no Alipay here. It records each order string in {@link #orders} and
 * answers {@link #resultStatus}, "6001" (cancelled by the user) unless a test sets "9000" (paid).
 */
public class PayTask {
    public static final List<String> orders = new ArrayList<>();
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        orders.add(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
