/*
 * Rejects an entry whose book, year, period or currency is blank, whose line array is null or
 * empty, or that has a line with a blank subject code; the first failure throws and later entries
 * are not checked.
 */
package nc.vo.gl.pubinit.rule;

import nc.vo.gl.init.InitVO;
import nc.vo.gl.pubinit.InitManageVO;
import nc.vo.pub.BusinessException;

/**
 * 必填校验：核算账簿、年度、期间、币种及每行的科目编码
 */
public class InitNullValidateRule implements IRule {

	public void process(InitManageVO[] vos) throws BusinessException {
		for (InitManageVO vo : vos) {
			// Pairs each label with its value so one loop can test them all and name the failing
			// field in the message.
			String[][] fields = { { "m_pk_glorgbook", vo.getM_pk_glorgbook() }, { "m_year", vo.getM_year() }, { "m_period", vo.getM_period() },
					{ "m_pk_currtype", vo.getM_pk_currtype() } };
			for (String[] field : fields) {
				if (field[1] == null || field[1].trim().length() == 0) {
					throw new BusinessException(field[0] + " is null");
				}
			}
			if (vo.getInitVOs() == null || vo.getInitVOs().length == 0) {
				throw new BusinessException("initVOs is null");
			}
			for (InitVO line : vo.getInitVOs()) {
				if (line.getSubjcode() == null || line.getSubjcode().trim().length() == 0) {
					throw new BusinessException("subjcode is null");
				}
			}
		}
	}
}
