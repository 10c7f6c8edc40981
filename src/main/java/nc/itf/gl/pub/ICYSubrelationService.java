package nc.itf.gl.pub;

import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.pub.BusinessException;

import u8c.vo.pub.MapList;

/**
 * 差异分析项目与科目对应关系的服务。
 */
public interface ICYSubrelationService {
	/** 科目（借方D或贷方）对应的差异分析关系，按科目分组 */
	public MapList<String, CYSubrelationVO> querySubjDiff(String[] pk_accsubjs, String direction) throws BusinessException;
}
