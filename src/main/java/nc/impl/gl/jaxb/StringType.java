/*
 * Holds one string as an XML element's text content; setValue stores a null argument as empty
 * text.
 */
package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * 文本节点：值为null时写空文本（@XmlValue字段不能为null）
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class StringType {

	@XmlValue
	private String value;

	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}
}
