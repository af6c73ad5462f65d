/*
 * Runnable that sends one DataReportRequest through the reporter's RPC service and stores the
 * outcome in ReportClient's static result. Any failure is replaced by a result marked unsuccessful
 * whose resultCode carries the stack trace.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class DataReportTask
  implements Runnable
{
  public final ReportClient reporter;
  public final DataReportRequest request;

  public DataReportTask(ReportClient reporter, DataReportRequest request)
  {
    this.reporter = reporter;
    this.request = request;
  }

  @Override
  public void run()
  {
    try
    {
      DataReportResult result = ReportClient.getRpcService(this.reporter).reportData(this.request);
      ReportClient.setResult(result);
    }
    catch (Throwable e)
    {
      // setResult must come first, because the two lines below write their fields on the newly
      // stored object.
      ReportClient.setResult(new DataReportResult());
      ReportClient.getResult().success = false;
      ReportClient.getResult().resultCode = ("static data rpc upload error, " + Stacks.getStackTrace(e));
      new StringBuilder().append("rpc failed:").append(Stacks.getStackTrace(e));
    }
  }
}
