/*
 * Service layer for gl_transselfdef records. Each public method builds a fresh TransselfdefDMO,
 * passes its argument to the DMO method of the same name and returns the result unchanged. Any
 * exception, including one from the DMO constructor, is logged and rethrown as a BusinessException
 * that keeps the original as its cause. No state is kept between calls.
 */
package nc.bs.gl.transferselfdefine;

import nc.bs.logging.Log;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.pub.BusinessException;

public class TransselfdefBO {
	/**
	 * Shared by all methods to record each failure before it is wrapped.
	 */
	private static final Log log = Log.getInstance(TransselfdefBO.class);

	public TransselfdefBO() {
		super();
	}
	/**
	 * 按主键查询一条记录，未找到时返回 null。
	 */
	public TransselfdefVO findByPrimaryKey(String key) throws BusinessException{
		TransselfdefVO transselfdef = null;
		try{
	        // A new DMO per call means the connection is opened and closed inside this one call.
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        transselfdef = dmo.findByPrimaryKey(key);
			// Null here means no row had the key; it is not turned into an error.
			return transselfdef;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBean::findByPrimaryKey(TransselfdefPK) Exception!", e);
		}
	}
	/**
	 * 插入一条记录，主键自动生成并返回。
	 * @return java.lang.String
	 * @param transselfdef nc.vo.gl.transferselfdefine.TransselfdefVO
	 */
	public String insert(TransselfdefVO transselfdef) throws BusinessException{
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // The key is generated by the DMO, not taken from the VO.
	        String key = dmo.insert(transselfdef);
			return key;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBO::insert(TransselfdefVO) Exception!", e);
		}
	}
	/**
	 * 批量插入记录，主键自动生成并按顺序返回。
	 * @return java.lang.String[]
	 * @param transselfdefs nc.vo.gl.transferselfdefine.TransselfdefVO[]
	 */
	public String[] insertArray(TransselfdefVO[] transselfdefs) throws BusinessException{
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // Keys come back in the same order as the input array.
	        String[] keys = dmo.insertArray(transselfdefs);
			return keys;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBO::insertArray(TransselfdefVO[]) Exception!", e);
		}
	}
	/**
	 * 用VO进行删除的时候，要求VO的各个主键都是NOT NULL。
	 */
	public void delete(TransselfdefVO vo) throws BusinessException{
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // Only the VO's primary key selects the row to remove.
	        dmo.delete(vo);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBO::delete(TransselfdefPK) Exception!", e);
		}
	}
	/**
	 * 用VO进行修改的时候，要求VO的各个主键都是NOT NULL。
	 */
	public void update(TransselfdefVO transselfdef) throws BusinessException{
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // Every data column is overwritten, so null fields on the VO are written as NULL.
	        dmo.update(transselfdef);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBO::update(TransselfdefVO) Exception!", e);
		}
	}
	/**
	 * 返回本表数据；pk_corp 不为空时只返回该公司的数据。
	 * @param pk_corp String
	 */
	public TransselfdefVO[] queryAll(String pk_corp) throws BusinessException{
		TransselfdefVO[] transselfdefs = null;
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // A null pk_corp returns rows of all companies; when nothing matches, the result is an
	        // empty array, not null.
	        transselfdefs = dmo.queryAll(pk_corp);
			return transselfdefs;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBean::queryAll(String pk_corp) Exception!", e);
		}
	}
	/**
	 * 用VO进行查询的时候，是采用AND语句还是采用OR语句，进行连接。
	 */
	public TransselfdefVO[] queryByVO(TransselfdefVO condTransselfdefVO, Boolean isAnd) throws BusinessException{
		TransselfdefVO[] transselfdefs = null;
		try{
	        TransselfdefDMO dmo = new TransselfdefDMO();
	        // A null isAnd fails when the DMO unboxes it, and that failure is wrapped like any
	        // other.
	        transselfdefs = dmo.queryByVO(condTransselfdefVO, isAnd);
			return transselfdefs;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("TransselfdefBean::queryByVO(TransselfdefVO condTransselfdefVO, Boolean isAnd) Exception!", e);
		}
	}
}
