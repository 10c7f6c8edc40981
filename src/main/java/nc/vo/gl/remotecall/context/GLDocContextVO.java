/*
 * A serializable bean of plain fields with getters and setters and no logic of its own.
 * LogVOFactory reads its book, year and period to build the business text of a log entry.
 */
package nc.vo.gl.remotecall.context;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 远程调用的档案上下文: the documents to load by type key (dataMap) for a book, corp, period and user.
 */
public class GLDocContextVO implements java.io.Serializable {
	/**
	 * The serialization version is fixed at 1 so serialized copies stay readable while the fields
	 * change compatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The getter and setter pass this same map through without copying, so edits through either
	 * reach the context. Every value must itself be serializable, or writing the object fails.
	 */
	private HashMap<String, Object> dataMap;
	/**
	 * Starts null like the map; nothing here creates either collection.
	 */
	private HashSet<String> loadedDocs;
	/**
	 * All eight identity strings start null and are neither checked nor defaulted.
	 */
	private String pk_glorgbook, pk_corp, year, period, userid, userIp, className, doc_user_pk;

	public HashMap<String, Object> getDataMap() { return dataMap; }
	public void setDataMap(HashMap<String, Object> dataMap) { this.dataMap = dataMap; }
	public HashSet<String> getLoadedDocs() { return loadedDocs; }
	public void setLoadedDocs(HashSet<String> loadedDocs) { this.loadedDocs = loadedDocs; }
	public String getPk_glorgbook() { return pk_glorgbook; }
	public void setPk_glorgbook(String pk_glorgbook) { this.pk_glorgbook = pk_glorgbook; }
	public String getPk_corp() { return pk_corp; }
	public void setPk_corp(String pk_corp) { this.pk_corp = pk_corp; }
	public String getYear() { return year; }
	public void setYear(String year) { this.year = year; }
	public String getPeriod() { return period; }
	public void setPeriod(String period) { this.period = period; }
	public String getUserid() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getUserIp() { return userIp; }
	public void setUserIp(String userIp) { this.userIp = userIp; }
	public String getClassName() { return className; }
	public void setClassName(String className) { this.className = className; }
	public String getDoc_user_pk() { return doc_user_pk; }
	public void setDoc_user_pk(String doc_user_pk) { this.doc_user_pk = doc_user_pk; }
}
