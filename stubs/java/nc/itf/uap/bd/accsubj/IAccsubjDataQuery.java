// Stand-in for the platform class nc.itf.uap.bd.accsubj.IAccsubjDataQuery (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.AccsubjGLVO;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public interface IAccsubjDataQuery {

	AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj) throws BusinessException;

	AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj, String year, String period) throws BusinessException;

	AccsubjVO[] queryAccsubjVosByPks(String[] pks) throws BusinessException;

	AccsubjVO[] queryAccsubjVosByPks(String[] pks, String year, String period) throws BusinessException;

	AccsubjVO[] queryAccsubjVosByCodes(String pk_glorgbook, String pk_corp, String[] codes) throws BusinessException;

	AccsubjVO[] queryAccsubjVosByCodes(String pk_glorgbook, String pk_corp, String[] codes, String year, String period) throws BusinessException;

	AccsubjVO[] queryAccsubjVosByVO(AccsubjVO condition, boolean includeSub) throws BusinessException;

	AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_subjscheme, Boolean includeSealed) throws BusinessException;

	AccsubjGLVO[] queryAccsubjGLVos(String pk_glorgbook, String pk_subjscheme, boolean includeSealed) throws BusinessException;

	AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_subjscheme, String year, String period) throws BusinessException;

	AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_corp, String subjCode1, String subjCode2, String subjclass1,
			String subjclass2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period)
			throws BusinessException;

	AccsubjSimpleVO[] querySimpleAccsubjVos(String[] pk_glorgbooks, String pk_corp, String subjCode1, String subjCode2, String subjclass1,
			String subjclass2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period)
			throws BusinessException;

	String[] findAccsubjContainsSuchAss(String pk_glorgbook, String pk_subjscheme, String year, String period, String[] pk_bdinfos)
			throws BusinessException;
}
