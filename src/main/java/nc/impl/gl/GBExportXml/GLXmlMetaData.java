/*
 * Holds the output file location for the general ledger XML export, with a plain getter and setter
 * and no checks on the path.
 */
package nc.impl.gl.GBExportXml;

import nc.vo.fi.pub.audit.XmlMetaData;

/**
 * 总账导出XML的元数据：输出文件位置
 */
public class GLXmlMetaData implements XmlMetaData {

	private String xmlFileLocation;

	public String getXmlFileLocation() {
		return xmlFileLocation;
	}

	public void setXmlFileLocation(String xmlFileLocation) {
		this.xmlFileLocation = xmlFileLocation;
	}
}
