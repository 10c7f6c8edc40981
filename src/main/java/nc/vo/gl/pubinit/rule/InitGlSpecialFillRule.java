/*
 * For each entry it fills defaults, looks up the subjects of all its lines in one
 * Accsubj.queryByCodes call against the entry's book, then copies each subject's pk_accsubj,
 * balanorient, endflag and subjass onto the lines along with the entry's company and book. A code
 * missing from the lookup throws BusinessException at once, leaving earlier entries and earlier
 * lines of the same entry already modified.
 */
package nc.vo.gl.pubinit.rule;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.itf.fi.pub.Accsubj;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.init.InitVO;
import nc.vo.gl.pubinit.InitManageVO;
import nc.vo.pub.BusinessException;

/**
 * 总账补充：按科目编码取账簿的科目（主键、余额方向、末级、辅助核算），科目编码不存在时报错；
 * 补公司、操作员（缺省取登录环境）、版本期间（缺省为建账期间）及录入的科目编码
 */
public class InitGlSpecialFillRule implements IRule {

	public void process(InitManageVO[] vos) throws BusinessException {
		for (InitManageVO vo : vos) {
			if (vo.getM_pk_corp() == null) {
				vo.setM_pk_corp(InvocationInfoProxy.getInstance().getCorpCode());
			}
			if (vo.getM_pk_user() == null) {
				vo.setM_pk_user(InvocationInfoProxy.getInstance().getUserCode());
			}
			if (vo.getM_version_period() == null) {
				vo.setM_version_period(vo.getM_period());
			}
			// LinkedHashSet drops repeated codes but keeps line order, so the query gets each code
			// once and strSubjCodes lists them as first entered.
			Set<String> codes = new LinkedHashSet<String>();
			for (InitVO line : vo.getInitVOs()) {
				codes.add(line.getSubjcode());
			}
			Map<String, AccsubjVO> subjects = new HashMap<String, AccsubjVO>();
			AccsubjVO[] found = Accsubj.queryByCodes(vo.getM_pk_glorgbook(), null, codes.toArray(new String[0]));
			// A null result is treated like an empty one, so every line then fails the lookup
			// below.
			for (int i = 0; found != null && i < found.length; i++) {
				subjects.put(found[i].getSubjcode(), found[i]);
			}
			for (InitVO line : vo.getInitVOs()) {
				AccsubjVO subject = subjects.get(line.getSubjcode());
				if (subject == null) {
					throw new BusinessException("subjcode " + line.getSubjcode() + " not found in " + vo.getM_pk_glorgbook());
				}
				line.setPk_corp(vo.getM_pk_corp());
				line.setPk_glorgbook(vo.getM_pk_glorgbook());
				line.setPk_accsubj(subject.getPk_accsubj());
				line.setBalanorient(subject.getBalanorient());
				line.setEndflag(subject.getEndflag());
				line.setAssDefine(subject.getSubjass());
				// Only a null currency is overwritten; a line's own currency wins over the
				// header's.
				if (line.getPk_currtype() == null) {
					line.setPk_currtype(vo.getM_pk_currtype());
				}
			}
			vo.setStrSubjCodes(codes.toArray(new String[0]));
		}
	}
}
