package nc.vo.glcom.balance;

import java.util.HashMap;
import java.util.Map;

import nc.vo.pub.ValueObject;

/**
 * Subject display information of the queried org books: the org book pk maps to a map of
 * subject code to name, and the org book pk plus "BOTH" to a map of subject code to its
 * two-way flag.
 */
public class SubjDispVO extends ValueObject {

	private Map m_subjDispInfo = new HashMap();

	public Map getSubjDispInfo() {
		return m_subjDispInfo;
	}

	public void addSubjDispInfo(Map info) {
		if (info != null)
			m_subjDispInfo.putAll(info);
	}
}
