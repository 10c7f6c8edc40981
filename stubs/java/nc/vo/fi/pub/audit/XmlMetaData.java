// Stand-in for the audit-export module's description of an XML file to write (where it goes).
package nc.vo.fi.pub.audit;

public interface XmlMetaData {

	String getXmlFileLocation();
}
