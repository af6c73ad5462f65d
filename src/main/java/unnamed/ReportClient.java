package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends device-data reports through its RPC service and keeps the last report's result.
 */
public class ReportClient {
    public static DataReportResult result;
    public final ReportService rpcService;

    public ReportClient(ReportService rpcService) {
        this.rpcService = rpcService;
    }

    public static ReportService getRpcService(ReportClient client) {
        return client.rpcService;
    }

    public static void setResult(DataReportResult report) {
        result = report;
    }

    public static DataReportResult getResult() {
        return result;
    }
}
