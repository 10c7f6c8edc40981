/*
 * Business-layer facade over PrimevoucherDMO for attachment records that are linked to a parent
 * bill. Each method builds a fresh DMO, makes one delegated call and returns its result unchanged.
 * Any exception, including one thrown while the DMO is being built, is logged and rethrown as a
 * BusinessException that keeps the original as its cause. The static logger is the only shared
 * state, and no call order is required.
 */
package nc.bs.gl.primevoucher;

import nc.bs.logging.Log;
import nc.vo.gl.primevoucher.PrimebillVO;
import nc.vo.pub.BusinessException;

public class PrimevoucherBO {
  /** 得到当前class的log对象 */
  private static final Log log = Log.getInstance(PrimevoucherBO.class);

  /**
   * 
   * 方法功能描述：删除附件。
   * <p>
   * <b>参数说明</b>
   * 
   * @param vo
   * @throws BusinessException
   */
  public void delete(PrimebillVO vo) throws BusinessException {

    try {
      // A new DMO is built on each call, so no connection or state carries over between calls; the
      // DMO deletes by the VO's pk_primebill only, so the VO must not be null.
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      dmo.delete(vo);

    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBO::delete(PrimevoucherPK) Exception!", e);
    }
  }

  /**
   * 
   * 方法功能描述：删除附件（单据编号，父级表）。
   * <p>
   * <b>参数说明</b>
   * 
   * @param pk_parentbill
   * @param parenttablename
   * @throws BusinessException
   */
  public void deleteByParent(String pk_parentbill, String parenttablename) throws BusinessException {

    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // Removes every attachment row matching both the parent key and the parent table name; zero
      // matches is not an error.
      dmo.delete(pk_parentbill, parenttablename);

    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBO::delete(PrimevoucherPK) Exception!", e);
    }
  }

  public PrimebillVO findByPKPrimebillVO(String key) throws BusinessException {
    PrimebillVO primevoucher = null;
    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // The DMO returns null when no row has this key, and that null is passed straight to the
      // caller.
      primevoucher = dmo.findByPrimaryKey(key);
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBean::findByPrimaryKey(PrimevoucherPK) Exception!", e);
    }

    return primevoucher;
  }

  public PrimebillVO getVoByparent(String parentkey, String parentbillname) throws BusinessException {
    PrimebillVO primevoucher = null;
    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // Only the first matching row is returned, or null when none matches.
      primevoucher = dmo.getVoByparent(parentkey, parentbillname);
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBean::findByPrimaryKey(PrimevoucherPK) Exception!", e);
    }

    return primevoucher;
  }

  /**
   * 
   * 方法功能描述：新增
   * <p>
   * <b>参数说明</b>
   * 
   * @param primevoucher
   * @return
   * @throws BusinessException
   */
  public String insert(PrimebillVO primevoucher) throws BusinessException {
    String key = null;
    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // The key is generated inside the DMO, not read from the VO, and is returned only here; the
      // VO's own key field is left as it was.
      key = dmo.insert(primevoucher);
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBO::insert(PrimevoucherVO) Exception!", e);
    }

    return key;
  }

  /**
   * 
   * 方法功能描述：得到primevoucher[]
   * <p>
   * <b>参数说明</b>
   * 
   * @param pk_corp
   * @return
   * @throws BusinessException
   */
  public PrimebillVO[] queryAll(String pk_corp) throws BusinessException {
    PrimebillVO[] primevouchers = null;
    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // A null pk_corp makes the DMO return rows for all companies; an empty result comes back as
      // a zero-length array, never null.
      primevouchers = dmo.queryAll(pk_corp);
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBean::queryAll(String pk_corp) Exception!", e);
    }

    return primevouchers;
  }

  public void update(PrimebillVO primevoucher) throws BusinessException {
    try {
      PrimevoucherDMO dmo = new PrimevoucherDMO();
      // The row to change is chosen by the VO's pk_primebill, and null fields in the VO clear the
      // matching columns.
      dmo.update(primevoucher);
    } catch (Exception e) {
      log.error(e);
      throw new BusinessException("PrimevoucherBO::update(PrimevoucherVO) Exception!", e);
    }
  }

}
