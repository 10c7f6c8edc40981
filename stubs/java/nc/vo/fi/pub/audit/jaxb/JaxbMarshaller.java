// Stand-in for the audit-export module's XML writer (nc.vo.fi.pub.audit.jaxb.JaxbMarshaller), on JAXB.
package nc.vo.fi.pub.audit.jaxb;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import nc.vo.fi.pub.audit.DefaultDataContainer;

public class JaxbMarshaller {

	/** Writes the container's data to the file its description names, in GB18030 like the other export files. */
	public void marshal(DefaultDataContainer<?> container) throws Exception {
		Marshaller marshaller = JAXBContext.newInstance(container.getData().getClass()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "GB18030");
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
		marshaller.marshal(container.getData(), new File(container.getMetadata().getXmlFileLocation()));
	}
}
