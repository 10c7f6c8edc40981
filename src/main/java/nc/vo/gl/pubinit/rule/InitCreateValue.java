/*
 * Groups every InitVO line of the given entries into one Vector per currency key, keeping
 * currencies in first-seen order.
 */
package nc.vo.gl.pubinit.rule;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import nc.vo.gl.init.InitVO;
import nc.vo.gl.pubinit.InitManageVO;

/**
 * 生成期初值
 */
public class InitCreateValue {

	/** 各期初行按币种分组，币种按首次出现的顺序 */
	public Map<String, Vector<InitVO>> curryInitprocess(InitManageVO[] vos) {
		Map<String, Vector<InitVO>> curryInit = new LinkedHashMap<String, Vector<InitVO>>();
		for (InitManageVO vo : vos) {
			for (InitVO line : vo.getInitVOs()) {
				// A line without its own currency falls under its header's m_pk_currtype; if both
				// are null the line collects under a null key, which LinkedHashMap allows.
				String pk_currtype = line.getPk_currtype() == null ? vo.getM_pk_currtype() : line.getPk_currtype();
				if (!curryInit.containsKey(pk_currtype)) {
					curryInit.put(pk_currtype, new Vector<InitVO>());
				}
				curryInit.get(pk_currtype).addElement(line);
			}
		}
		return curryInit;
	}
}
