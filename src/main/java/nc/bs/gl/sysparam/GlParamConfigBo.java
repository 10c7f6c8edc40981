/*
 * Reads and writes per-host general-ledger parameters kept in one XML file under NC home at
 * resources/glparam/ConfigGl.xml, and pushes the saved file to other cluster nodes. The file is
 * parsed once into a static DOM that every read and write works on, so edits change the shared
 * in-memory tree and are then serialized back to disk. Reads merge the defaultConfig section with
 * the clientConfig or serverConfig node whose userid and ip attributes both match. setConfigAll
 * takes configFileLock, writes the three sections in index order 0, 1, 2, then broadcasts the
 * whole file as an "addfile" cluster message.
 */
package nc.bs.gl.sysparam;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import nc.bs.framework.cluster.itf.BytesClusterMessage;
import nc.bs.framework.cluster.itf.ClusterMessageHeader;
import nc.bs.framework.cluster.itf.ClusterSender;
import nc.bs.framework.cluster.itf.ClusterServiceException;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;
import nc.itf.gl.sysparam.IGlSysConfig;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.jcom.lang.StringUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GlParamConfigBo implements IGlSysConfig {

	/**
	 * Guards the shared DOM: both readers synchronize on it, and setConfigAll holds it across all
	 * three writes and the broadcast; setConfigOnServer takes no lock itself.
	 */
	private static final Object configFileLock = new Object();
	private static Document document;
	/**
	 * Directory of the config file, ending with the platform separator; clusterFile turns it into
	 * a path relative to NC home.
	 */
	private static String configfilePath = null;
	
	private static final String CONFIG_FILE_NAME = "ConfigGl.xml";
	private static final String SERVER_NODE = "serverConfig";
	private static final String CLIENT_NODE = "clientConfig";
	private static final String DEFAULT_NODE = "defaultConfig";

	static {
		// Runs once at class load, so later edits to the file on disk are not reread; every method
		// skips its work when document is null.
		String separator = System.getProperty("file.separator");
		String filepath = RuntimeEnv.getInstance().getNCHome();
		filepath = filepath + separator + "resources" + separator + "glparam"
				+ separator;
		configfilePath = filepath;
		document = XML_VoucherTranslator.getDocument(filepath
				+ CONFIG_FILE_NAME);
	}

	public HashMap<String, String> getConfiguration(String userid, String ip,
			boolean isOnServer) {

		// Defaults go in first and putAll overwrites them, so a host-specific value wins: default
		// a=1 and client a=2 yield a=2.
		HashMap<String, String> map = getDefaultConifg();
		map.putAll(getConfig(userid, ip, isOnServer));
		return map;

	}

	public void setConfigOnServer(String userid, String ip,
			HashMap<String, String> configMap, int itemType) throws Exception {
		// 0 selects defaultConfig, 1 clientConfig, and any other value serverConfig.
		String targetNode = (itemType == 0 ? DEFAULT_NODE
				: (itemType == 1 ? CLIENT_NODE : SERVER_NODE));
		if (document != null) {
			boolean nodeExist = false;
			NodeList configList = document.getElementsByTagName(targetNode);
			if (configList != null || configList.getLength() > 0) {
				for (int i = 0; i < configList.getLength(); i++) {
					Node node = configList.item(i);
					String useidrec = "";
					String iprec = "";
					// defaultConfig nodes are not matched by attributes, so the first such node is
					// taken; client and server nodes must match both userid and ip.
					if (itemType != 0) {
						useidrec = node.getAttributes().getNamedItem("userid")
								.getTextContent();
						iprec = node.getAttributes().getNamedItem("ip")
								.getTextContent();
					}
					if (itemType == 0
							|| (useidrec.equals(userid) && iprec.equals(ip))) {
						nodeExist = true;
						for (int j = 0; j < node.getChildNodes().getLength(); j++) {
							Node subnode = node.getChildNodes().item(j);
							if (subnode.getNodeName().equals("param")) {
								String paramName = subnode.getAttributes()
										.getNamedItem("name").getTextContent();
								if (configMap.containsKey(paramName)) {
									subnode.setTextContent(configMap
											.get(paramName));
									// Removing each key once it is written leaves only the new
									// names in configMap for the append loop below; this empties
									// entries from the caller's map.
									configMap.remove(paramName);
								}
							}
						}
						Iterator<String> iter = configMap.keySet().iterator();
						while (iter.hasNext()) {
							String name = iter.next();
							Element ele = document.createElement("param");
							Attr valuename = document.createAttribute("name");
							valuename.setTextContent(name);
							ele.setTextContent(configMap.get(name));
							ele.getAttributes().setNamedItem(valuename);
							node.appendChild(ele);
						}
					}
					// Only the first matching node is updated.
					if (nodeExist) {
						break;
					}
				}
			}
			// Without a match a new section carrying userid and ip attributes is built, even for
			// defaultConfig, and appended to the first root element.
			if (!nodeExist) {
				// create node
				NodeList list1 = document.getElementsByTagName("root");
				Element element = document.createElement(targetNode);
				Attr attrname = document.createAttribute("userid");
				attrname.setTextContent(userid);
				Attr attrip = document.createAttribute("ip");
				attrip.setTextContent(ip);
				element.getAttributes().setNamedItem(attrip);
				element.getAttributes().setNamedItem(attrname);
				for (Map.Entry<String, String> entry : configMap.entrySet()) {
					Element param = document.createElement("param");
					Attr paramName = document.createAttribute("name");
					paramName.setTextContent(entry.getKey());
					param.getAttributes().setNamedItem(paramName);
					param.setTextContent(entry.getValue());
					element.appendChild(param);
				}
				list1.item(0).appendChild(element);
			}

			// The whole document is written back with indentation, replacing the file on disk;
			// backslashes become forward slashes for the File path.
			Source source = new DOMSource(document);
			StreamResult rst = new StreamResult(new File((configfilePath
					+ CONFIG_FILE_NAME).replaceAll("\\\\", "/")));
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(source, rst);
		}
	}
	
	public HashMap<String,String>[] getOneHostConfig(String userid,String ip)
	{
		// Index order 0 default, 1 client, 2 server matches the itemType each slot gets in
		// setConfigAll, so an array read here can be edited and passed back.
		return new HashMap[] {
				getDefaultConifg(),
				getConfig(userid, ip, false),
				getConfig(userid, ip, true)
		};
	}

	/**
	 * configMaps needs at least three entries.
	 */
	public void setConfigAll(String userid, String ip,HashMap<String,String>[] configMaps) throws Exception
	{
		synchronized(configFileLock)
		{
			setConfigOnServer(userid, ip, configMaps[0], 0);
			setConfigOnServer(userid, ip, configMaps[1], 1);
			setConfigOnServer(userid, ip, configMaps[2], 2);
			// Broadcast happens inside the lock so the file sent is the one just written.
			clusterFile(configfilePath,CONFIG_FILE_NAME,"addfile");
		}
	}
	
	/**
	 * Builds a cluster message the filter accepts (glMessagetype = glparamconfig) and, for
	 * "addfile", attaches the file bytes and its modification time.
	 */
	private void clusterFile(String relativePath, String fileName,
			String opertype){
		Logger.debug("****"+"fipub"+"集群消息发送开始****");
		// Makes the path relative to NC home, e.g. HOME/resources/glparam/ becomes
		// /resources/glparam, so each receiving node can prefix its own home.
		relativePath = GlParamConfigClusterListener.convertFilePath(relativePath);
		
		BufferedInputStream bis = null;
		try {
			BytesClusterMessage message = new BytesClusterMessage();
			ClusterMessageHeader header = new ClusterMessageHeader("glMessagetype","glparamconfig");
			message.addHeader(header);
			// The file name header is left out for "deletedir" or a blank name.
			if (!(StringUtil.isEmptyWithTrim(fileName)) && !"deletedir".equals(opertype)) {
				ClusterMessageHeader header2 = new ClusterMessageHeader("glfilename",fileName);
				message.addHeader(header2);
			}
			ClusterMessageHeader header4 = new ClusterMessageHeader("glpath",relativePath);	
			message.addHeader(header4);
			ClusterMessageHeader header5 = new ClusterMessageHeader("glOperatetype", opertype);
			message.addHeader(header5);
			// 拷贝文件才需要
			if ("addfile".equals(opertype)) {
				// Rebuilds the absolute path from this node's home, e.g. HOME + /resources/glparam
				// + /ConfigGl.xml.
				String strFile = RuntimeEnv.getInstance().getNCHome()
						+ relativePath
						+ GlParamConfigClusterListener.convertFilePath(fileName);
				strFile=strFile.replaceAll("\\\\", "/");
				File file = new File(strFile);
				// If the file is absent nothing is sent at all.
				if (!file.exists()) {
					Logger.warn("****文件=" + strFile + "并不存在，无法集群化文件。");
					return;
				}
				// 标识文件最后修改时间
				ClusterMessageHeader header3 = new ClusterMessageHeader("glts",String.valueOf(file.lastModified()));
				// Receivers compare this time with their own copy's and skip the write when they
				// are equal.
				message.addHeader(header3);
				bis = new BufferedInputStream(new FileInputStream(file));
				byte[] bytes = new byte[bis.available()];
				bis.read(bytes);
				message.setBytes(bytes);
			}

			ClusterSender sender = (ClusterSender) NCLocator.getInstance()
					.lookup(ClusterSender.class);
			sender.sendMessage(message);
			Logger.debug("*****"+"fipub"+"集群消息发送结束*****");

		} catch (FileNotFoundException e) {
			Logger.error(e.getMessage(), e);

		} catch (IOException e) {
			Logger.error(e.getMessage(), e);

		} catch (ClusterServiceException e) {
			// Send failures propagate as unchecked exceptions, while file read errors are only
			// logged and no message is sent.
			Logger.error(e.getMessage(), e);
			throw new RuntimeException(e);

		} finally {
			if (null != bis) {
				try {
					bis.close();
				} catch (IOException e1) {
					Logger.error(e1.getMessage(), e1);
				}
				bis = null;
			}
		}
	}

	/**
	 * Collects params from every defaultConfig node; if a name repeats, the later node's value
	 * replaces the earlier one.
	 */
	private HashMap<String, String> getDefaultConifg() {
		HashMap<String, String> map = new HashMap<String, String>();
		if (document != null) {
			synchronized (GlParamConfigBo.configFileLock) {
				NodeList configList = document
						.getElementsByTagName(DEFAULT_NODE);
				if (configList != null && configList.getLength() != 0) {
					for (int i = 0; i < configList.getLength(); i++) {
						Node node = configList.item(i);
						NodeList configs = node.getChildNodes();
						for (int j = 0; j < node.getChildNodes().getLength(); j++) {
							Node configitem = configs.item(j);
							if (configitem.getNodeName().equals("param")) {
								String name = configitem.getAttributes()
										.getNamedItem("name").getTextContent();
								map.put(name, configitem.getTextContent());
							}
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * Returns the params of the first clientConfig or serverConfig node matching both userid and
	 * ip, or an empty map when none matches.
	 */
	private HashMap<String, String> getConfig(String userid, String ip,
			boolean isOnServer) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (document != null) {
			synchronized (GlParamConfigBo.configFileLock) {
				NodeList configList = document
						.getElementsByTagName(isOnServer ? SERVER_NODE
								: (CLIENT_NODE));
				if (configList != null && configList.getLength() != 0) {
					for (int i = 0; i < configList.getLength(); i++) {
						Node node = configList.item(i);
						String useidrec = node.getAttributes()
								.getNamedItem("userid").getTextContent();
						String iprec = node.getAttributes()
								.getNamedItem("ip").getTextContent();
						if (useidrec.equals(userid) && iprec.equals(ip)) {
							NodeList configs = node.getChildNodes();
							for (int j = 0; j < configs.getLength(); j++) {
								Node jnode = configs.item(j);
								if (jnode.getNodeName().equals("param")) {
									String name = jnode.getAttributes()
											.getNamedItem("name")
											.getTextContent();
									map.put(name, jnode.getTextContent());
								}
							}
							// Stops at the first match, so a duplicate section for the same host
							// is never read.
							break;
						}
					}
				}
			}

		}
		return map;
	}
}
