// Stand-in for the cloud gateway's service interface: the gateway hands a pushed JSON document to process.
package com.yonyou.nccloud.gateway.service;

public interface ICloudProcessService {

	String process(String json) throws Exception;
}
