package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 文本节点
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StringType {

	@XmlValue
	private String value;

	public void setValue(String value) {
		this.value = value;
	}
}
