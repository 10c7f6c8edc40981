/*
 * Root element wrapping one base parameter block. With FIELD access the private field is
 * marshalled without a getter.
 */
package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 总账基本参数文件的根节点
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class GLBaseReferenceType {

	private GLBaseRefType baseRefType;

	public void setBaseRefType(GLBaseRefType baseRefType) {
		this.baseRefType = baseRefType;
	}
}
