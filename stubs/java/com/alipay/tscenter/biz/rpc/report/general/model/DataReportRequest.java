package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay security SDK's device-data report request (no registry serves it); the tree uses it as a
 * type.
 */
public class DataReportRequest {
}
