package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The RPC service a device-data report is sent through.
 */
public interface ReportService {
    DataReportResult reportData(DataReportRequest request);
}
