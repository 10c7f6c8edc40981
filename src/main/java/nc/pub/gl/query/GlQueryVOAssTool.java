/*
 * Prepares GlQueryVO auxiliary conditions from the format's query objects: the object order puts
 * head elements first, and that order then fixes the AssVO order of the query. isAccSbjHead
 * reports which kind of object heads the layout. getGlQueryVOMultiPage narrows a query's first
 * AssVO to one page code, changing the query it is given, so each page needs its own copy
 * beforehand.
 */
package nc.pub.gl.query;

import java.util.ArrayList;
import java.util.List;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 辅助余额表查询条件的整理：查询对象中表头对象（headEle）排在最前，查询的辅助核算按对象顺序取自各辅助对象的取值范围，
 * 分页时表头辅助项限定为该页的编码
 */
public class GlQueryVOAssTool {

	/** 会计科目这一查询对象的类型 */
	private static boolean isSubject(GLQueryObj obj) {
		// A null type gives false, since the resource string is the receiver of equals.
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000061").equals(obj.getType());
	}

	/**
	 * 表头对象在前，其余依原顺序，空对象去掉
	 */
	public static GLQueryObj[] getSuplyedGLQueryObj(GLQueryObj[] objs) {
		List<GLQueryObj> list = new ArrayList<GLQueryObj>();
		for (int i = 0; objs != null && i < objs.length; i++) {
			if (objs[i] == null)
				continue;
			// Each head element is inserted at index 0, so several head elements end up reversed:
			// [A, H1, B, H2] becomes [H2, H1, A, B]. A null input gives an empty array.
			if (objs[i].getHeadEle())
				list.add(0, objs[i]);
			else
				list.add(objs[i]);
		}
		return list.toArray(new GLQueryObj[list.size()]);
	}

	/**
	 * 查询条件的辅助核算按（表头在前的）查询对象补齐：各辅助对象取值范围中的辅助核算依次排列
	 */
	public static void suplyCurrentGlQueryVO(GlQueryVO qryVO) {
		GLQueryObj[] objs = getSuplyedGLQueryObj(qryVO.getFormatVO().getQryObjs());
		List<AssVO> ass = new ArrayList<AssVO>();
		for (int i = 0; i < objs.length; i++) {
			AssVO[] range = objs[i].getValueRange();
			// Subject objects are skipped; the range entries of the other objects are appended in
			// object order.
			for (int j = 0; !isSubject(objs[i]) && range != null && j < range.length; j++)
				ass.add(range[j]);
		}
		// When nothing is collected, the query keeps whatever AssVOs it already had.
		if (!ass.isEmpty())
			qryVO.setAssVos(ass.toArray(new AssVO[ass.size()]));
	}

	/**
	 * 查询式样（表头）在辅助项目上
	 */
	public static boolean isAccSbjHead(GLQueryObj[] objs) {
		for (int i = 0; objs != null && i < objs.length; i++) {
			// Only the first non-null head element decides; with no head element the result is
			// false.
			if (objs[i] != null && objs[i].getHeadEle())
				return !isSubject(objs[i]);
		}
		return false;
	}

	/**
	 * 一页的查询条件：首项辅助核算限定为编码assCode
	 */
	public static GlQueryVO getGlQueryVOMultiPage(GlQueryVO qryVO, String assCode) {
		AssVO[] ass = qryVO.getAssVos();
		if (ass != null && ass.length > 0) {
			// The first AssVO is replaced by a clone that drops its value key and carries assCode,
			// so page code 0101 filters by code 0101. The same qryVO object is returned, not a
			// copy.
			AssVO page = (AssVO) ass[0].clone();
			page.setPk_Checkvalue(null);
			page.setCheckvaluecode(assCode);
			ass[0] = page;
		}
		return qryVO;
	}
}
