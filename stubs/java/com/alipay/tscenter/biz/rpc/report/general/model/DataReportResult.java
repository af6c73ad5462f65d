package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay security SDK's device-data report result (no registry serves it): whether the report
 * succeeded, and its result code.
 */
public class DataReportResult {
    public boolean success;
    public String resultCode;
}
