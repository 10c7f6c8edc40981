/*
 * Wraps an Fcrulebd header and three raw Vectors, passing key, link and name lookups to the
 * header. Readers return null when there is no header, while setPrimaryKey creates an empty header
 * on demand. Mapping rows are read either as a fresh array or split into three Vectors by edit
 * status.
 */
package nc.vo.gl.fc.rule;

import java.util.Vector;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.VOStatus;

/**
 * 折算规则：表头（Fcrulebd）、对照（FcconvrefVO）与汇率（FCconvertRateVO）。主键即表头的主键。
 */
public class FCRuleVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private Fcrulebd rule;
	/** 对照，FcconvrefVO */
	private Vector refRule;
	/** 汇率，FCconvertRateVO */
	private Vector convertrate;
	private Vector convertratefull;

	public String getPrimaryKey() {
		return rule == null ? null : rule.getPrimaryKey();
	}

	public void setPrimaryKey(String key) {
		// Because the header is created here, a later setRule replaces it and drops this key. Call
		// setRule first.
		if (rule == null)
			rule = new Fcrulebd();
		rule.setPrimaryKey(key);
	}

	public String getRuleKey() {
		return getPrimaryKey();
	}

	public String getSoblink() {
		return rule == null ? null : rule.getPk_soblink();
	}

	public String getRulename() {
		return rule == null ? null : rule.getRulename();
	}

	public Fcrulebd getRule() {
		return rule;
	}

	public void setRule(Fcrulebd rule) {
		this.rule = rule;
	}

	public Vector getRefRule() {
		return refRule;
	}

	public void setRefRule(Vector refRule) {
		this.refRule = refRule;
	}

	/** 全部对照。 */
	public FcconvrefVO[] getRuleRefs() {
		if (refRule == null)
			return null;
		FcconvrefVO[] refs = new FcconvrefVO[refRule.size()];
		// copyInto fills a new array on each call, but the elements are the same objects held in
		// the Vector.
		refRule.copyInto(refs);
		return refs;
	}

	/** 按编辑状态分开的对照：[0] 新增，[1] 修改，[2] 删除。 */
	public Vector[] getRuleRefsbyEditState() {
		Vector[] states = { new Vector(), new Vector(), new Vector() };
		// A null refRule skips the loop, so the result is three empty Vectors, whereas getRuleRefs
		// returns null.
		for (int i = 0; refRule != null && i < refRule.size(); i++) {
			FcconvrefVO ref = (FcconvrefVO) refRule.elementAt(i);
			// Rows with any other status land in no bucket. An element that is not an FcconvrefVO
			// throws ClassCastException at the cast above.
			if (ref.getStatus() == VOStatus.NEW)
				states[0].addElement(ref);
			else if (ref.getStatus() == VOStatus.UPDATED)
				states[1].addElement(ref);
			else if (ref.getStatus() == VOStatus.DELETED)
				states[2].addElement(ref);
		}
		return states;
	}

	public Vector getConvertrate() {
		return convertrate;
	}

	public void setConvertrate(Vector convertrate) {
		this.convertrate = convertrate;
	}

	public Vector getConvertratefull() {
		return convertratefull;
	}

	public void setConvertratefull(Vector convertratefull) {
		this.convertratefull = convertratefull;
	}
}
