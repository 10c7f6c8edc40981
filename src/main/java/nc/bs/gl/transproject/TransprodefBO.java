/*
 * Business-layer facade over TransprodefDMO for the definitions that tie transfers to a transfer
 * project and org book. Each public method creates a fresh DMO, delegates to it, and on any
 * exception logs it and rethrows it wrapped in a BusinessException. The permission-aware delete
 * and queryAllTransVOs first pass the definitions to checkTransferWithPerm. That check asks
 * TransfersortDMO for the sorts a user or roles may use and TransferDMO for each transfer's sort.
 * Both queryAllTransVOs overloads turn definitions into TransferVOs and copy each definition's
 * exeno onto its transfer.
 */
package nc.bs.gl.transproject;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.gl.transfer.TransferDMO;
import nc.bs.gl.transfersort.TransfersortDMO;
import nc.bs.logging.Log;
import nc.bs.pub.SystemException;
import nc.impl.gl.amortize.setting.AmorSettingQryServiceImpl;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transproject.TransprodefVO;
import nc.vo.pub.BusinessException;


public class TransprodefBO {

  /**
   * Shared by all instances; every catch block writes the exception here before wrapping it.
   */
  private static final Log log = Log.getInstance(TransprodefBO.class);


  /**
   * Deletes with no permission check; the three-argument overload adds one.
   */
  public void delete(TransprodefVO vo) throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      dmo.delete(vo);
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::delete(TransprodefPK) Exception!", e);
    }
  }


  /**
   * Wraps vo in a one-element array and deletes it only when checkTransferWithPerm passes for vo's
   * own org book. When the check fails it returns false and deletes nothing. Errors from the check
   * or from the delete still surface as BusinessException.
   */
  public boolean delete(TransprodefVO vo, String pk_user, String[] pk_roles)
      throws BusinessException {
    boolean bflag = true;
    try {
      TransprodefVO[] vos = new TransprodefVO[1];
      vos[0] = vo;

      if (checkTransferWithPerm(vos, vo.getPk_glorgbook(), pk_user, pk_roles)) {
        TransprodefDMO dmo = new TransprodefDMO();
        dmo.delete(vo);
      }
      else {
        bflag = false;

      }

    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::delete(TransprodefPK) Exception!", e);
    }
    return bflag;
  }


  /**
   * Uses one DMO and deletes in array order. If one delete throws, the loop stops, the remaining
   * elements are not attempted, and earlier deletes are not undone here.
   */
  public void deleteArray(TransprodefVO[] vos) throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      for (int i = 0; i < vos.length; i++) {
        dmo.delete(vos[i]);
      }
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::delete(TransprodefVO) Exception!", e);
    }
  }


  public void deleteByPrimaryKey(String pk) throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      dmo.deleteByPrimaryKey(pk);
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::delete(TransprodefPK) Exception!", e);
    }
  }


  /**
   * Returns whatever the DMO finds for the key; a failed lookup surfaces as BusinessException
   * rather than a SQL or naming exception.
   */
  public TransprodefVO findByPrimaryKey(String key) throws BusinessException {

    TransprodefVO transprodef = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      transprodef = dmo.findByPrimaryKey(key);

    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::findByPrimaryKey(TransprodefPK) Exception!", e);
    }
    return transprodef;
  }


  /**
   * Returns the key the DMO generated for the new row.
   */
  public String insert(TransprodefVO transprodef) throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      String key = dmo.insert(transprodef);
      return key;
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::insert(TransprodefVO) Exception!", e);
    }

  }


  /**
   * Passes the whole array to the DMO in one call and returns its keys unchanged.
   */
  public String[] insertArray(TransprodefVO[] transprodefs)
      throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      String[] keys = dmo.insertArray(transprodefs);
      return keys;
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::insertArray(TransprodefVO[]) Exception!", e);
    }

  }


  public TransprodefVO[] queryAll(String pk_corp) throws BusinessException {

    TransprodefVO[] transprodefs = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      transprodefs = dmo.queryAll(pk_corp);

    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::queryAll(String pk_corp) Exception!", e);
    }
    return transprodefs;
  }


  /**
   * Loads the definitions matching both the project and the org book (Boolean true joins the
   * conditions with AND), and returns null when the permission check fails. The check also fails
   * on an empty list, so a project with no definitions gives null as well. Otherwise each
   * definition's transfer is fetched by primary key and given that definition's exeno, keeping
   * definition order.
   */
  public TransferVO[] queryAllTransVOs(String pk_project, String pk_orgbook,
      String pk_user, String[] pk_roles) throws BusinessException {

    TransferVO[] vos = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      TransprodefVO vo = new TransprodefVO();
      vo.setPk_transproject(pk_project);
      vo.setPk_glorgbook(pk_orgbook);
      TransprodefVO[] defvos = dmo.queryByVO(vo, new Boolean(true));

      if (!checkTransferWithPerm(defvos, pk_orgbook, pk_user, pk_roles)) {
        return null;
      }

      Vector v = new Vector();
      TransferDMO transferdmo = new TransferDMO();
      for (int i = 0; i < defvos.length; i++) {
        TransferVO tvo = transferdmo.findByPrimaryKey(defvos[i]
          .getPk_transfer().toString());
        tvo.setExeno(defvos[i].getExeno());
        v.addElement(tvo);
      }
      if (v.size() > 0) {
        vos = new TransferVO[v.size()];
        v.copyInto(vos);
      }
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::queryAllTransVOs(String pk_project,String pk_corp) Exception!",
        e);
    }
    return vos;
  }

  // True only if every transfer's sort is among the sorts the user or roles may use
  private boolean checkTransferWithPerm(TransprodefVO[] defvos,
      String pk_orgbook, String pk_user, String[] pk_roles)
      throws SystemException, SQLException, NamingException {
    // The permitted sorts are loaded before the empty-array test, so that query runs even when the
    // result is false. Example: definitions pointing at transfers A, A and B reduce to [A, B]; if
    // their sorts are [s1, s2] and the permitted map has only s1 as a key, the result is false.
    boolean bflag = true;

    HashMap permSortsHash = new HashMap();
    permSortsHash = (new TransfersortDMO()).queryPkSortsWithPerm(pk_orgbook,
      pk_user, pk_roles);

    if (defvos.length == 0) {
      return false;
    }


    // Duplicates are dropped with a linear contains test, so each transfer key is sent to
    // TransferDMO only once.
    Vector desSortPks = new Vector();
    for (int i = 0; i < defvos.length; i++) {

      if (!desSortPks.contains(defvos[i].getPk_transfer())) {
        desSortPks.addElement(defvos[i].getPk_transfer());
      }
    }

    String[] transferpks = null;
    if (desSortPks.size() > 0) {
      transferpks = new String[desSortPks.size()];
      desSortPks.copyInto(transferpks);

      // The same vector is reused to hold the sort keys returned for those transfer keys.
      desSortPks = (new TransferDMO()).findPKSortsByPrimaryKeys(transferpks);

      String[] transsortpks = null;
      // An empty sort list gives false, as does an empty input. True therefore needs at least one
      // sort, and every sort must be a key in permSortsHash.
      if (desSortPks.size() > 0) {
        for (int j = 0; j < desSortPks.size(); j++) {
          if (!permSortsHash.containsKey((String) desSortPks.get(j))) {
            return false;
          }
        }
        return bflag;
      }
      else {
        return false;
      }
    }
    return false;
  }


  /**
   * Variant with no permission check. When a definition's key is not found as a transfer, it is
   * looked up as an amortization setting, and that setting's embedded TransferVO is used instead,
   * so the result can mix both sources. Returns null when the project and org book have no
   * definitions.
   */
  public TransferVO[] queryAllTransVOs(String pk_project, String pk_orgbook)
      throws BusinessException {

    TransferVO[] vos = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      TransprodefVO vo = new TransprodefVO();
      vo.setPk_transproject(pk_project);
      vo.setPk_glorgbook(pk_orgbook);
      TransprodefVO[] defvos = dmo.queryByVO(vo, new Boolean(true));

      Vector v = new Vector();
      TransferDMO transferdmo = new TransferDMO();
      AmortizeVO amortizeVO = null;
      for (int i = 0; i < defvos.length; i++) {
        TransferVO tvo = transferdmo.findByPrimaryKey(defvos[i]
          .getPk_transfer().toString());

        if (tvo == null) {
          amortizeVO = (AmortizeVO) new AmorSettingQryServiceImpl().getVOByPK(
            defvos[i].getPk_transfer().toString()).getParentVO();
          tvo = amortizeVO.getTransferVO();
        }

        // exeno comes from the definition and overrides whatever the transfer or amortization
        // setting carried.
        tvo.setExeno(defvos[i].getExeno());
        v.addElement(tvo);
      }
      if (v.size() > 0) {
        vos = new TransferVO[v.size()];
        v.copyInto(vos);
      }
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::queryAllTransVOs(String pk_project,String pk_corp) Exception!",
        e);
    }
    return vos;
  }


  /**
   * isAnd is passed straight to the DMO, which decides how the filled fields of condTransprodefVO
   * are combined.
   */
  public TransprodefVO[] queryByVO(TransprodefVO condTransprodefVO,
      Boolean isAnd) throws BusinessException {

    TransprodefVO[] transprodefs = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      transprodefs = dmo.queryByVO(condTransprodefVO, isAnd);

    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::queryByVO(TransprodefVO condTransprodefVO, Boolean isAnd) Exception!",
        e);
    }
    return transprodefs;
  }


  public void update(TransprodefVO transprodef) throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      dmo.update(transprodef);
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::update(TransprodefVO) Exception!", e);
    }

  }


  /**
   * Delegates to the DMO, which matches the row by project and transfer rather than by the
   * definition's own key.
   */
  public void updateByPKProjectAndPKTransfer(TransprodefVO transprodef)
      throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      dmo.updateByPKProjectAndPKTransfer(transprodef);
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::updateByPKProjectAndPKTransfer(TransprodefVO) Exception!",
        e);
    }

  }


  /**
   * For each input, finds the stored definition with the same corp, transfer and project, copies
   * its primary key onto the input, then writes the exeno through updateExeNO. This changes the
   * caller's objects. When several definitions match, the first one returned wins; when none
   * match, the input keeps whatever key it already had.
   */
  public void updateExeNOs(TransprodefVO[] transprodefs)
      throws BusinessException {

    try {
      TransprodefDMO dmo = new TransprodefDMO();
      for (int i = 0; i < transprodefs.length; i++) {
        TransprodefVO vo = new TransprodefVO();
        vo.setPk_corp(transprodefs[i].getPk_corp());
        vo.setPk_transfer(transprodefs[i].getPk_transfer());
        vo.setPk_transproject(transprodefs[i].getPk_transproject());
        TransprodefVO[] defvo = dmo.queryByVO(vo, new Boolean(true));
        if (defvo != null && defvo.length > 0) {
          transprodefs[i].setPk_transprodef(defvo[0].getPk_transprodef());
        }
        dmo.updateExeNO(transprodefs[i]);
      }
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::updateExeNOs(TransprodefVO[]) Exception!", e);
    }

  }


  /**
   * Returns every definition the DMO finds for the org book, with any failure wrapped as
   * BusinessException.
   */
  public TransprodefVO[] queryAllByOrgBook(String pk_orgbook)
      throws BusinessException {

    TransprodefVO[] transprodefs = null;
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      transprodefs = dmo.queryAllByOrgBook(pk_orgbook);

    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBean::queryAll(String pk_corp) Exception!", e);
    }
    return transprodefs;
  }

  /**
   * Removes the definitions for one project within one org book through the DMO, with no
   * permission check.
   */
  public void deleteByProAndOrg(String m_pk_transproject, String pk_glorgbook)
      throws BusinessException {
    try {
      TransprodefDMO dmo = new TransprodefDMO();
      dmo.deleteByProAndOrg(m_pk_transproject, pk_glorgbook);
    }
    catch (Exception e) {
      log.error(e);
      throw new BusinessException(
        "TransprodefBO::deleteByProAndOrg(m_pk_transproject,pk_glorgbook) Exception!",
        e);
    }
  }

}
