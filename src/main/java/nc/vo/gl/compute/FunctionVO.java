package nc.vo.gl.compute;

import java.util.Vector;

import nc.vo.glcom.ass.AssVO;

/**
 * One GL formula function call (QM, FS, LFS, ...): its name and its parameter vector, read by
 * position (nc.bs.gl.formula.PrepareParameter.POS_*), plus the assist conditions worked out from
 * the assist parameter.
 */
public class FunctionVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private Vector para;
	private AssVO[] assvo;
	private AssVO[] onlyTypeAssVOs;
	private boolean hasOnlyTypeAss;
	private String[] assid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Vector getPara() {
		return para;
	}

	public void setPara(Vector para) {
		this.para = para;
	}

	/** The account parameter (position 0, PrepareParameter.POS_ACCOUNT). */
	public String getAccsubj() {
		return para == null || para.isEmpty() || para.elementAt(0) == null ? null : para.elementAt(0).toString();
	}

	public AssVO[] getAssvo() {
		return assvo;
	}

	public void setAssvo(AssVO[] assvo) {
		this.assvo = assvo;
	}

	/** Assist conditions that name a type but no value (the formula asks for every value). */
	public void setOnlyTypeAssVOs(AssVO[] onlyTypeAssVOs) {
		this.onlyTypeAssVOs = onlyTypeAssVOs;
	}

	public boolean isHasOnlyTypeAss() {
		return hasOnlyTypeAss;
	}

	public void setHasOnlyTypeAss(boolean hasOnlyTypeAss) {
		this.hasOnlyTypeAss = hasOnlyTypeAss;
	}

	public String[] getAssid() {
		return assid;
	}

	public void setAssid(String[] assid) {
		this.assid = assid;
	}

	/** The call as text, for messages: NAME(p0,p1,...), an empty parameter as nothing. */
	public String express() {
		StringBuffer sb = new StringBuffer(name == null ? "" : name).append("(");
		for (int i = 0; para != null && i < para.size(); i++) {
			if (i > 0)
				sb.append(",");
			if (para.elementAt(i) != null)
				sb.append(para.elementAt(i));
		}
		return sb.append(")").toString();
	}
}
