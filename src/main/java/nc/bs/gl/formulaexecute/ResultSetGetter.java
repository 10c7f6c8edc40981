/*
 * Static helpers over balance queries and their result rows. One collects the distinct auxiliary
 * IDs of many queries; the other picks out the returned balance rows that belong to one query.
 * Both return null rather than an empty array when nothing is found.
 */
package nc.bs.gl.formulaexecute;

import java.util.Hashtable;
import java.util.Vector;

import nc.vo.gl.glreporttools.GlTools;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;

public class ResultSetGetter {

	public ResultSetGetter() {
	}
/**
 * The vector is copied into an array, so every element must be a GlQueryVO or copyInto throws
 * ArrayStoreException.
 */
public static String[] getAllAssIDs(Vector vQueryvos){
	String[] assIDs = null;
	if(vQueryvos == null || vQueryvos.size() == 0){
		return null;
	}
	GlQueryVO[] queryvos = new GlQueryVO[vQueryvos.size()];
	vQueryvos.copyInto(queryvos);
	assIDs = getAllAssIDs(queryvos);
	return assIDs;

}
	/**
	 * @return java.lang.String[]
	 * @param queryvos nc.vo.glcom.balance.GlQueryVO[]
	 */
	public static String[] getAllAssIDs(GlQueryVO[] queryvos) {
		String[] allAssIDs = null;
		/* 收集所有queryvo中的assid并去重 */
		Hashtable ht = new Hashtable();
		// Hashtable keys remove duplicates; the returned order follows the table, not the input.
		for (int i = 0; i < queryvos.length; i++) {
			if (queryvos[i].getAssIDs() == null || queryvos[i].getAssIDs().length <= 0)
				continue;
			String[] ids = queryvos[i].getAssIDs();
			for (int j = 0; j < ids.length; j++) {
				if (ht.containsKey(ids[j]))
					continue;
				ht.put(ids[j], "");
			}
		}
		if (ht.keySet().toArray() != null) {
			Object[] keys = (Object[]) ht.keySet().toArray();
			if (keys.length > 0) {
				allAssIDs = new String[keys.length];
				for (int i = 0; i < keys.length; i++) {
					allAssIDs[i] = (String) keys[i];
				}
			}
		}
		return allAssIDs;
	}

/**
 * @return nc.vo.glcom.balance.GlBalanceVO[]
 * @param queryvo nc.vo.glcom.balance.GlQueryVO
 * @param retvos nc.vo.glcom.balance.GlBalanceVO[]
 * @param pk_corp java.lang.String
 */
public static GlBalanceVO[] getBalanceVOsByQueryVO(GlQueryVO queryvo, 
												   GlBalanceVO[] retvos,
												   String pk_corp) {
	// Matching rows are added as clones, not as the original retvos entries.
	if (retvos == null || retvos.length == 0) {
		return null;
	}
	if (queryvo == null) {
		return null;
	}
	GlBalanceVO[] rstBVOs = null;
	Vector v = new Vector();
	// With no auxiliary IDs or objects, rows are filtered only by a subject match against the
	// query's first subject key.
	if ((queryvo.getAssIDs() == null || queryvo.getAssIDs().length == 0)
		&& (queryvo.getAssVos() == null || queryvo.getAssVos().length == 0)) {
		for (int i = 0; i < retvos.length; i++) {
			if (GLAccsubjTool.isAccsubjMatch(retvos[i].getPk_accsubj(), queryvo.getPk_accsubj()[0], pk_corp))
				v.addElement(retvos[i].clone());
		}
		if (v.size() > 0) {
			rstBVOs = new GlBalanceVO[v.size()];
			v.copyInto(rstBVOs);
		}
		return rstBVOs;
	}
	// A query by auxiliary objects keeps every row, whatever its subject; otherwise a row needs
	// both a subject match and an auxiliary ID listed in the query.
	if ((queryvo.isQueryByAssVo() && (queryvo.getAssVos() != null) && (queryvo.getAssVos().length != 0))) {
		for (int i = 0; i < retvos.length; i++) {
			v.addElement(retvos[i].clone());
		}
	} else {
		for (int i = 0; i < retvos.length; i++) {
			if (GLAccsubjTool.isAccsubjMatch(retvos[i].getPk_accsubj(), queryvo.getPk_accsubj()[0], pk_corp)
				&& GlTools.isInStr(queryvo.getAssIDs(), retvos[i].getAssID())) {
				v.addElement(retvos[i].clone());
			}
		}
	}
	if (v.size() > 0) {
		rstBVOs = new GlBalanceVO[v.size()];
		v.copyInto(rstBVOs);
	}
	return rstBVOs;
}
}
