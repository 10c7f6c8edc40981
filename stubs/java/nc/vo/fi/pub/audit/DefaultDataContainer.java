// Stand-in for the audit-export module's holder of one XML file's data and its description (nc.vo.fi.pub.audit.DefaultDataContainer).
package nc.vo.fi.pub.audit;

public class DefaultDataContainer<T> {

	private XmlMetaData metadata;

	private T data;

	public XmlMetaData getMetadata() {
		return metadata;
	}

	public void setMetadata(XmlMetaData metadata) {
		this.metadata = metadata;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
