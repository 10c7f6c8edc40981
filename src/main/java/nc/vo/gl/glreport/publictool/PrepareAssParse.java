/*
 * Turns assistant parameters from formulas into keyed VOs by looking up type and value codes.
 * prepareAssitantToAssvos uses the remote service and the corp passed in. getAss splits the text
 * via GLReportAssTools, looks codes up with FreevalueBO and uses the corp held in this object, so
 * setPk_corp must be called first. Any unknown type or value code stops parsing with a
 * BusinessException.
 */
package nc.vo.gl.glreport.publictool;

import java.util.Vector;

import nc.bs.glcom.ass.FreevalueBO;
import nc.itf.gl.pub.IFreevaluePub;
import nc.vo.gl.transfer.FormulaAssVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * 解析公式中的辅助核算参数：各项以分号分隔，每项为"辅助核算类型编码=档案编码"，
 * 只给类型编码时取该类型的全部档案；一项中多个档案编码以逗号分隔
 */
public class PrepareAssParse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_corp = null;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	/**
	 * 将辅助核算参数串解析为辅助核算VO，档案编码按公司转换为档案主键
	 */
	public AssVO[] prepareAssitantToAssvos(String ass, String pk_corp) throws BusinessException {
		// Null or blank input gives null, not an empty array.
		if (ass == null || ass.trim().length() == 0)
			return null;
		IFreevaluePub freevalue = GLPubProxy.getRemoteFreevaluePub();
		Vector<AssVO> vAss = new Vector<AssVO>();
		// Unlike getAss, this method strips no brackets, so in a bracketed string they stay part
		// of the first and last items.
		String[] items = ass.split(";");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			if (item.length() == 0)
				continue;
			int index = item.indexOf("=");
			String typeCode = (index < 0 ? item : item.substring(0, index)).trim();
			String valueCodes = index < 0 ? null : item.substring(index + 1).trim();
			String pk_bdinfo = freevalue.getPkBdinfoByCode(typeCode);
			if (pk_bdinfo == null)
				throw new BusinessException("辅助核算类型编码[" + typeCode + "]不存在");
			AssVO assvo = new AssVO();
			assvo.setPk_Checktype(pk_bdinfo);
			assvo.setChecktypecode(typeCode);
			if (valueCodes != null && valueCodes.length() > 0) {
				// Each code is looked up for the same type and corp; with "T=01,02" the value
				// codes stay "01,02" and the two keys are joined by a comma in the same order.
				String[] codes = valueCodes.split(",");
				StringBuffer pks = new StringBuffer();
				for (int j = 0; j < codes.length; j++) {
					String pk_value = freevalue.getValuePkByValueCode(pk_bdinfo, pk_corp, codes[j].trim());
					if (pk_value == null)
						throw new BusinessException("辅助核算[" + typeCode + "]的档案编码[" + codes[j].trim() + "]不存在");
					if (j > 0)
						pks.append(",");
					pks.append(pk_value);
				}
				assvo.setCheckvaluecode(valueCodes);
				assvo.setPk_Checkvalue(pks.toString());
			}
			// A type-only item is still added, with no value code or key set.
			vAss.addElement(assvo);
		}
		AssVO[] assvos = new AssVO[vAss.size()];
		vAss.copyInto(assvos);
		return assvos;
	}

	/**
	 * 将公式的辅助核算参数（"[类型=编码;...]"，类型为名称或编码）解析为FormulaAssVO：
	 * 类型转换为辅助核算类型主键，单个编码转换为档案主键；含%或逗号的编码原样作为值，
	 * 由余额查询按编码匹配；只给类型时值为空。
	 */
	public Vector getAss(String ass) throws BusinessException {
		Vector v = GLReportAssTools.getDivideAss(ass);
		FreevalueBO freevalue = new FreevalueBO();
		for (int i = 0; i < v.size(); i++) {
			FormulaAssVO vo = (FormulaAssVO) v.elementAt(i);
			// The type text is tried as a name first, and as a code only when that lookup fails.
			String pk_type = freevalue.getPkBdinfoByName(vo.getTypeName());
			if (pk_type == null)
				pk_type = freevalue.getPkBdinfoByCode(vo.getTypeName());
			if (pk_type == null)
				throw new BusinessException("辅助核算类型[" + vo.getTypeName() + "]不存在");
			vo.setPk_type(pk_type);
			String code = vo.getValueCode();
			if (code == null)
				continue;
			// Pattern or list codes are not resolved; the raw text goes into pk_value.
			if (code.indexOf("%") >= 0 || code.indexOf(",") >= 0) {
				vo.setPk_value(code);
			} else {
				String pk_value = freevalue.getValuePkByValueCodeNew(pk_type, getPk_corp(), code);
				if (pk_value == null)
					throw new BusinessException("辅助核算[" + vo.getTypeName() + "]的档案编码[" + code + "]不存在");
				vo.setPk_value(pk_value);
			}
		}
		return v;
	}

	/**
	 * Same as getAss; a type written with a leading # (the property form) is looked up without it.
	 */
	public Vector getAssPropertys(String ass) throws BusinessException {
		// Removes every # in the string, values included, not only one before a type.
		return getAss(ass == null ? null : ass.replace("#", ""));
	}
}
