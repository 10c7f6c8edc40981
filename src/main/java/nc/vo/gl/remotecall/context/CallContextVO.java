/*
 * Bundles one remote call: a doc context, a business context, the service class and method names
 * with their argument array, and a map of doc actions. It also carries the business data, log
 * action, node code and a screen size. The class implements Serializable, so any value placed in
 * paramObjs, bizData or the map has to be serializable too when the object is written that way.
 */
package nc.vo.gl.remotecall.context;

import java.util.HashMap;

/**
 * 远程调用请求: documents to load, the business call (class, method, arguments), the doc fields to
 * take from its result, and the log action.
 */
public class CallContextVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int loadDataOrder;
	private GLDocContextVO docVO;
	private GLBizzContextVO bizVO;
	/**
	 * Declared as HashMap rather than Map, so the setter accepts only HashMap instances.
	 */
	private HashMap<String, String> adjustDocActionMap;
	private String bizzServiceClazz, bizzServiceMethod, logAction, nodeCode;
	/**
	 * The only field with a non-null default: an empty array, so a call with no arguments needs no
	 * setter. setParamObjs(null) replaces it with null.
	 */
	private Object[] paramObjs = new Object[0];
	private Object[] bizData;
	/**
	 * A java.awt.Dimension held by reference; the getter returns the same mutable instance.
	 */
	private java.awt.Dimension sreenSize;

	public int getLoadDataOrder() { return loadDataOrder; }
	public void setLoadDataOrder(int loadDataOrder) { this.loadDataOrder = loadDataOrder; }
	public GLDocContextVO getDocVO() { return docVO; }
	public void setDocVO(GLDocContextVO docVO) { this.docVO = docVO; }
	public GLBizzContextVO getBizVO() { return bizVO; }
	public void setBizVO(GLBizzContextVO bizVO) { this.bizVO = bizVO; }
	public HashMap<String, String> getAdjustDocActionMap() { return adjustDocActionMap; }
	public void setAdjustDocActionMap(HashMap<String, String> adjustDocActionMap) { this.adjustDocActionMap = adjustDocActionMap; }
	public String getBizzServiceClazz() { return bizzServiceClazz; }
	public void setBizzServiceClazz(String bizzServiceClazz) { this.bizzServiceClazz = bizzServiceClazz; }
	public String getBizzServiceMethod() { return bizzServiceMethod; }
	public void setBizzServiceMethod(String bizzServiceMethod) { this.bizzServiceMethod = bizzServiceMethod; }
	public String getLogAction() { return logAction; }
	public void setLogAction(String logAction) { this.logAction = logAction; }
	public String getNodeCode() { return nodeCode; }
	public void setNodeCode(String nodeCode) { this.nodeCode = nodeCode; }
	public Object[] getParamObjs() { return paramObjs; }
	public void setParamObjs(Object[] paramObjs) { this.paramObjs = paramObjs; }
	public Object[] getBizData() { return bizData; }
	public void setBizData(Object[] bizData) { this.bizData = bizData; }
	public java.awt.Dimension getSreenSize() { return sreenSize; }
	public void setSreenSize(java.awt.Dimension sreenSize) { this.sreenSize = sreenSize; }
}
