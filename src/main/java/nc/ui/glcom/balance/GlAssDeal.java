package nc.ui.glcom.balance;

import java.util.LinkedHashSet;

import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;

/**
 * Fills in the auxiliary items of rows: the assid in the matching column is looked up, and its
 * items (AssVO[], only the given check types and in their order when types are given) go into
 * the append column.
 */
public class GlAssDeal implements java.io.Serializable {

	private int m_matchingIndex;

	private int m_appendIndex;

	public void setMatchingIndex(int matchingIndex) {
		m_matchingIndex = matchingIndex;
	}

	public void setAppendIndex(int appendIndex) {
		m_appendIndex = appendIndex;
	}

	public void dealWith(IVoAccess[] vos, String[] strTypes) throws Exception {
		if (vos == null || vos.length == 0)
			return;
		LinkedHashSet ids = new LinkedHashSet();
		for (int i = 0; i < vos.length; i++) {
			Object assid = vos[i].getValue(m_matchingIndex);
			if (assid != null)
				ids.add(assid.toString());
		}
		if (ids.isEmpty())
			return;
		GlAssVO[] assvos = GLPubProxy.getRemoteFreevaluePub().queryAllByIDs((String[]) ids.toArray(new String[0]), strTypes);
		if (assvos == null || assvos.length == 0)
			return;
		VoWizard wizard = new VoWizard();
		wizard.setMatchingIndex(new int[] { m_matchingIndex }, new int[] { 0 });
		wizard.setAppendIndex(new int[] { m_appendIndex }, new int[] { 1 });
		wizard.concat(vos, assvos);
	}

	/** The same with the auxiliary items at hand instead of looked up: each GlAssVO is an assid and its items. */
	public void dealWithAssVO(IVoAccess[] vos, GlAssVO[] assvos) throws Exception {
		if (vos == null || vos.length == 0 || assvos == null || assvos.length == 0)
			return;
		VoWizard wizard = new VoWizard();
		wizard.setMatchingIndex(new int[] { m_matchingIndex }, new int[] { 0 });
		wizard.setAppendIndex(new int[] { m_appendIndex }, new int[] { 1 });
		wizard.concat(vos, assvos);
	}
}
