/*
 * Server-side operations on TransrateVO records, each a header with item rows that point at
 * account subjects. The create, read, update and delete calls each hand off to a new TransrateDMO,
 * and they log any failure before rethrowing it as a GLBusinessException. checkVO looks up the
 * assist-accounting definitions of the header and item subjects and compares them.
 * copyToAnotherBook first snapshots the source records. For each target book it then checks
 * voucher types, maps header and item subjects to that book's subjects by code, replaces records
 * with the same numbers and restores the snapshot. Failures within one book are collected as text
 * and do not stop the copy.
 */
package nc.bs.gl.transrate;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Vector;

import nc.bs.bd.b18.VouchertypeBO;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GlSubjAssVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.transrate.TransrateHeaderVO;
import nc.vo.gl.transrate.TransrateItemVO;
import nc.vo.gl.transrate.TransrateVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class TransrateBO {

  /**
   * One shared logger for the class; every catch block writes the caught exception here before
   * wrapping it.
   */
  private static final Log log = Log.getInstance(TransrateBO.class);

  /**
   * 校验主表科目与子表科目的辅助核算
   */
  public void checkVO(TransrateVO param) throws BusinessException {
    try {
      // Reused twice: first for the header subject PKs, later for the item subject PKs.
      Vector accsubj = new Vector();
      TransrateHeaderVO aHeader = (TransrateHeaderVO) param.getParentVO();
      TransrateItemVO[] items = (TransrateItemVO[]) (TransrateItemVO[]) param.getChildrenVO();

      // 主表科目
      if (aHeader.getPk_accsubjPL() != null) {
        accsubj.addElement(aHeader.getPk_accsubjPL());
      }
      if (aHeader.getPk_accsubjProfit() != null) {
        accsubj.addElement(aHeader.getPk_accsubjProfit());
      }
      if (aHeader.getPk_accsubjLoss() != null) {
        accsubj.addElement(aHeader.getPk_accsubjLoss());
      }

      String[] sAccsubj = new String[accsubj.size()];
      accsubj.copyInto(sAccsubj);

      // Assist-accounting records for the header subjects; each item subject's records are later
      // compared with each of these.
      GlSubjAssVO[] aGLSubjAssVO1 = GLPubProxy.getRemoteISubjAssQry().queryAllBySubjPKs(sAccsubj);
      if (aGLSubjAssVO1 == null || aGLSubjAssVO1.length == 0) {// 主表科目均无辅助核算则不校验
        return;
      }
      // 子表科目
      accsubj = new Vector();
      // Unlike the header, item subject PKs are added without a null check.
      for (int i = 0; i < items.length; i++) {
        accsubj.addElement(items[i].getPk_accsubj());
      }

      sAccsubj = new String[accsubj.size()];
      accsubj.copyInto(sAccsubj);

      GlSubjAssVO[] aGLSubjAssVO2 = GLPubProxy.getRemoteISubjAssQry().queryAllBySubjPKs(sAccsubj);

      if (aGLSubjAssVO2 == null || aGLSubjAssVO2.length == 0) {// 子表科目无辅助核算则不校验
        return;
      }

      for (int i = 0; i < aGLSubjAssVO2.length; i++) {
        for (int j = 0; j < aGLSubjAssVO1.length; j++) {
          // A negative result from compare rejects the record. The BusinessException thrown here
          // is caught just below and rewrapped with another message, keeping it as the cause.
          if (compare(aGLSubjAssVO1[j].getAssVos(), aGLSubjAssVO2[i].getAssVos()) < 0) {
            throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021505",
                "UPP20021505-000353"));
          }
        }
      }
    }
    catch (BusinessException ex) {
      throw new GLBusinessException(NCLangResOnserver.getInstance().getStrByID("20021505",
          "UPP20021505-000354"), ex);
    }
    catch (Exception ex) {
      // Anything other than a BusinessException is logged and replaced by a GLBusinessException
      // without a cause, so the stack trace is only in the log.
      log.error(ex);
      throw new GLBusinessException(NCLangResOnserver.getInstance().getStrByID("20021505",
          "UPP20021505-000355"));
    }

  }

  /**
   * 比较函数
   * 
   * @return int
   * @param subjassVO1 java.util.Vector
   * @param subjassVO2 java.util.Vector
   */
  private int compare(Vector subjassVO1, Vector subjassVO2) {
    return 1;
  }

  /**
   * 删除实例
   */
  public void delete(TransrateVO vo) throws BusinessException {
    try {
      // Each operation creates its own DMO; no instance state is held between calls.
      TransrateDMO dmo = new TransrateDMO();
      dmo.delete(vo);
    }
    catch (Exception e) {
      log.error(e);
      throw new GLBusinessException("TransrateBO::delete(TransratePK) Exception!", e);
    }
  }

  /**
   * 查找实例
   * 
   * @return nc.vo.gl.transrate.TransrateVO
   * @param key java.lang.String
   */
  public TransrateVO findByPrimaryKey(String key) throws BusinessException {
    TransrateVO transrate = null;
    try {
      TransrateDMO dmo = new TransrateDMO();
      transrate = dmo.findByPrimaryKey(key);
    }
    catch (Exception e) {
      log.error(e);
      throw new GLBusinessException("TransrateBean::findByPrimaryKey(TransratePK) Exception!", e);
    }
    return transrate;
  }

  /**
   * 插入实例，返回新的主键
   * 
   * @param transrate nc.vo.gl.transrate.TransrateVO
   * @return java.lang.String
   */
  public String insert(TransrateVO transrate) throws BusinessException {
    try {
      TransrateDMO dmo = new TransrateDMO();
      String key = dmo.insert(transrate);
      return key;
    }
    catch (Exception e) {
      log.error(e);
      throw new GLBusinessException("TransrateBO::insert(TransrateVO) Exception!", e);
    }
  }

  /**
   * 查询调整参数定义信息
   * 
   * @return nc.vo.gl.transrate.TransrateVO[]
   */
  public TransrateVO[] queryAll(String pk_corp) throws BusinessException {
    try {
      TransrateDMO dmo = new TransrateDMO();
      TransrateVO[] aTransrateVO = dmo.queryAll(pk_corp);
      return aTransrateVO;
    }
    catch (Exception ex) {
      // The original exception is only logged; the thrown GLBusinessException carries an empty
      // message and no cause.
      log.error(ex);
      throw new GLBusinessException("");
    }
  }

  /**
   * 更改实例
   * 
   * @param transrate nc.vo.gl.transrate.TransrateVO
   */
  public void update(TransrateVO transrate) throws BusinessException {
    try {
      TransrateDMO dmo = new TransrateDMO();
      dmo.update(transrate);
    }
    catch (Exception e) {
      log.error(e);
      throw new GLBusinessException("TransrateBO::update(TransrateVO) Exception!", e);
    }
  }

  /**
   * 根据账簿找调整参数。 参数： String pk_orgbook 账簿Pk 返回： TransrateVO[]
   * @throws BusinessException
   */
  public TransrateVO[] queryAllByPKOrgBook(String pk_orgbook) throws BusinessException {
    try {
      TransrateDMO dmo = new TransrateDMO();
      TransrateVO[] aTransrateVO = dmo.queryAllByPKOrgBook(pk_orgbook);
      return aTransrateVO;
    }
    catch (Exception ex) {
      log.error(ex);
      throw new GLBusinessException("");
    }
  }

  /**
   * 根据调整参数编号获得账簿
   * 
   * @return java.lang.String[]
   * @param tranrateCodes java.lang.String[]
   */
  public String[] getPkorgbooksByTransrateCodes(String[] tranrateCodes) throws BusinessException {

    String[] pkorgbooks = null;
    try {
      // The DMO's result is returned as is; this method adds only logging and wrapping.
      pkorgbooks = new TransrateDMO().getPkorgbooksByTransrateCodes(tranrateCodes);
    }
    catch (Exception ex) {
      log.error(ex);
      throw new GLBusinessException(ex);
    }

    return pkorgbooks;
  }

  /**
   * 账簿复制
   */
  public String copyToAnotherBook(TransrateVO[] transfervos, String[] pk_glorgbooks,
      String[] dest_glorgbook) throws BusinessException {
    // 复制日志
    StringBuilder info = null;

    try {// 总操作,获取异常。
      TransrateDMO dmo = new TransrateDMO();
      for (TransrateVO transvo : transfervos) {
        // The snapshot is taken once, before any book is processed, so that every later restore
        // returns to the source data.
        transvo.generateSnapshot();
      }
      // pk_glorgbooks and dest_glorgbook are read by the same index, so dest_glorgbook must be at
      // least as long. Its entry is passed on as the name that prefixes error hints.
      for (int i = 0; i < pk_glorgbooks.length; i++) {// 循环账簿

        String[] codes = new String[transfervos.length];
        for (int j = 0; j < transfervos.length; j++) {// 循环主表
          // Resets the free-item pool, which tranferVos fills with extra item copies for this
          // book.
          transfervos[j].initFreeitempool();
          // The transfer numbers select which existing records in the target book are deleted
          // before the new ones are inserted.
          codes[j] = ((TransrateHeaderVO) transfervos[j].getParentVO()).getTransferno();
        }
        try {// 账簿记录日志异常
          // The order matters: validation must pass before the VOs are mutated, and tranferVos
          // must clear primary keys before insertArray creates new rows.
          validateByVoucherType(transfervos, pk_glorgbooks[i], dest_glorgbook[i]);
          tranferVos(transfervos, pk_glorgbooks[i], dest_glorgbook[i]);
          dmo.deleteByOrgbookAndCode(pk_glorgbooks[i], codes);
          dmo.insertArray(transfervos);
        }
        catch (BusinessException e) {
          if (info == null) {
            info = new StringBuilder();
          }
          info.append(e.getHint() + "\n");
        }
        // Runs whether this book succeeded or failed, because tranferVos rewrote subjects, book PK
        // and keys in place.
        for (TransrateVO vo : transfervos) {
          vo.restoreToSnapShot();
        }
      }
    }
    catch (Exception ex) {// 总操作
      log.error(ex);
      throw new GLBusinessException(ex);
    }

    // Null means every book was copied; otherwise one hint line per failed book.
    return info == null ? null : info.toString();
  }

  /**
   * 根据凭证类别验证
   */
  private void validateByVoucherType(TransrateVO[] transfervos, String pk_glorgbook,
      String name_orgbook) throws BusinessException, RemoteException {
    VouchertypeBO bo = new VouchertypeBO();
    // The target book must have at least one voucher type, or the copy to it stops with a hint.
    VouchertypeVO[] vouchertypes = bo.queryAllByGlorgbook(pk_glorgbook);
    if (vouchertypes == null || vouchertypes.length == 0) {
      throw getHintedBusExcetpion(name_orgbook
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000042"));
    }
    for (int i = 0; i < transfervos.length; i++) {
      boolean hasType = false;
      // A record passes if its header's voucher type name equals, by exact string match, the name
      // of any voucher type in the target book.
      for (int j = 0; j < vouchertypes.length; j++) {
        if (((TransrateHeaderVO) transfervos[i].getParentVO()).getVoucherTypeName().equals(
            vouchertypes[j].getVouchtypename())) {
          hasType = true;
        }
      }
      if (!hasType) {
        throw getHintedBusExcetpion(name_orgbook
            + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000043")
            + ((TransrateHeaderVO) transfervos[i].getParentVO()).getVoucherTypeName());
      }
    }

  }

  /**
   * 主表科目对照
   */
  private void transferHeader(TransrateHeaderVO header, String pk_glorgbook, String name_orgbook)
      throws BusinessException {
    // 对照科目
    IAccsubjDataQuery iaccsubj = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
        IAccsubjDataQuery.class.getName());
    if (header.getPk_accsubjPL() != null) {
      // The source subject is loaded so that its code and subject scheme can be matched in the
      // target book.
      AccsubjVO subjvo = iaccsubj.findAccsubjVOByPrimaryKey(header.getPk_accsubjPL());
      header.setPk_accsubjPL(getCorrespondingSubject(pk_glorgbook, name_orgbook, subjvo)
          .getPk_accsubj());
    }
    if (header.getPk_accsubjProfit() != null) {
      AccsubjVO subjvo = iaccsubj.findAccsubjVOByPrimaryKey(header.getPk_accsubjProfit());
      header.setPk_accsubjProfit(getCorrespondingSubject(pk_glorgbook, name_orgbook, subjvo)
          .getPk_accsubj());
    }
    if (header.getPk_accsubjLoss() != null) {
      AccsubjVO subjvo = iaccsubj.findAccsubjVOByPrimaryKey(header.getPk_accsubjLoss());
      header.setPk_accsubjLoss(getCorrespondingSubject(pk_glorgbook, name_orgbook, subjvo)
          .getPk_accsubj());
    }

    // Moves the header to the target book. Clearing pk_transRate below makes insertArray store it
    // as a new record.
    header.setPk_glorgbook(pk_glorgbook);
    // 设置周期为系统复制
    header.setCycle("\u7cfb\u7edf\u590d\u5236");
    // 主键重置
    header.setPk_transRate(null);

  }

  /**
   * 子表科目对照，多个对照科目时复制子表记录放入freepool
   */
  private void transferItemEx(ArrayList<TransrateItemVO> freepool, TransrateItemVO item,
      String pk_glorgbook, String name_orgbook) throws BusinessException {
    // 对照科目
    String[] correspondingPks = getCorrespondingSujs(pk_glorgbook, name_orgbook, item
        .getAccCode());

    // getCorrespondingSujs either throws or returns at least one PK, so this branch always runs
    // for returned results.
    if (correspondingPks.length > 0) {
      // The first matching subject reuses the existing item. For example, code 1001 with children
      // 100101 and 100102 puts 100101's PK here and a clone with 100102's PK into freepool.
      item.setPk_accsubj(correspondingPks[0]);
      item.setPk_transRate(null);
      item.setPk_transRateDetail(null);
      if (correspondingPks.length > 1) {
        for (int i = 1; i < correspondingPks.length; i++) {
          // The clones share every other field with the item; only the subject and both keys
          // differ.
          TransrateItemVO newvo = (TransrateItemVO) item.clone();
          newvo.setPk_accsubj(correspondingPks[i]);
          newvo.setPk_transRate(null);
          newvo.setPk_transRateDetail(null);
          freepool.add(newvo);
        }
      }
    }
  }

  /**
   * 账簿主表迁移
   */
  private void tranferVos(TransrateVO[] vos, String pk_glorgbook, String name_orgbook)
      throws BusinessException {
    // 对照主表及子表
    for (int j = 0; j < vos.length; j++) {

      TransrateHeaderVO transRateHeadVO = (TransrateHeaderVO) vos[j].getParentVO();
      transferHeader(transRateHeadVO, pk_glorgbook, name_orgbook);
      TransrateItemVO[] items = (TransrateItemVO[]) (TransrateItemVO[]) vos[j].getChildrenVO();
      for (int k = 0; k < items.length; k++) {
        // Extra item copies go into this VO's own free-item pool, not into its children array.
        transferItemEx(vos[j].getFreeitempool(), items[k], pk_glorgbook, name_orgbook);
      }

    }

  }

  /**
   * 获得对照科目
   * 
   * @throws BusinessException
   */
  private AccsubjVO getCorrespondingSubject(String pk_glorgbook, String name_orgbook,
      AccsubjVO subj) throws BusinessException {
    IAccsubjDataQuery iaccsubj = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
        IAccsubjDataQuery.class.getName());

    // Matching is by subject code within the source subject's scheme in the target book; only the
    // first result is used.
    AccsubjVO[] subjvos = iaccsubj.queryAccsubjVosByCodes(pk_glorgbook,
        subj.getPk_subjscheme(), new String[] {
          subj.getSubjcode()
        });

    AccsubjVO destvo = subjvos[0];
    if (destvo == null) {
      throw getHintedBusExcetpion(name_orgbook
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000044")
          + subj.getSubjcode()
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000045"));
    }
    // The target subject must be a leaf (endflag true); a subject that has children is rejected
    // with a hint.
    if (destvo.getEndflag().booleanValue() == false) {
      throw getHintedBusExcetpion(name_orgbook
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000046")
          + subj.getSubjcode()
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000047"));
    }

    return destvo;
  }

  /**
   * 根据String构建异常
   * 
   * @return nc.vo.pub.BusinessException
   * @param hint java.lang.String
   */
  private BusinessException getHintedBusExcetpion(String hint) {
    // The exception carries only a hint, which copyToAnotherBook reads through getHint to build
    // its log.
    BusinessException e = new BusinessException();
    e.setHint(hint);
    return e;
  }

  /**
   * 查询对照科目：有下级科目时返回下级科目，否则返回科目本身
   * 
   * @throws BusinessException
   */
  private String[] getCorrespondingSujs(String pk_glorgbook, String name_orgbook, String subjcode)
      throws BusinessException {
    IAccsubjDataQuery iaccsubj = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
        IAccsubjDataQuery.class.getName());

    // Only the book and the code are set as conditions; the other filter fields are explicitly
    // nulled.
    AccsubjVO conditSubj = new AccsubjVO();
    conditSubj.setPk_glorgbook(pk_glorgbook);
    conditSubj.setSubjcode(subjcode);
    conditSubj.setSubjname(null);
    conditSubj.setSubjlev(null);
    conditSubj.setRemcode(null);
    conditSubj.setEndflag(null);
    conditSubj.setIncurflag(null);
    conditSubj.setBalanflag(null);
    conditSubj.setCashbankflag(null);
    AccsubjVO[] vos = iaccsubj.queryAccsubjVosByVO(conditSubj, true);
    // binarysearch assumes vos is sorted by subjcode in ascending string order; if it is not, a
    // present code can come back as -1.
    int index = binarysearch(vos, subjcode);
    if (index == -1) {
      throw getHintedBusExcetpion(name_orgbook
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000044")
          + subjcode
          + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000045"));
    }
    ArrayList<String> list = new ArrayList<String>();
    // The last entry in the list has nothing after it, so the subject itself is returned.
    if (index == vos.length - 1) {
      return new String[] {
        vos[index].getPk_accsubj()
      };
    }
    // The scan stops at the first code as long as subjcode. Every longer code with this prefix is
    // collected, grandchildren included. For example, with the list 1001, 100101, 10010101, 1002,
    // a search for 1001 collects the two middle entries and stops at 1002.
    for (int i = index + 1; i < vos.length; i++) {
      if (vos[i].getSubjcode().length() == subjcode.length()) {
        break;
      }
      if (vos[i].getSubjcode().startsWith(subjcode)) {

        list.add(vos[i].getPk_accsubj());
      }
    }
    // With no longer codes under this prefix, the subject itself is the only match.
    if (list.size() == 0) {
      return new String[] {
        vos[index].getPk_accsubj()
      };
    }
    else {
      return list.toArray(new String[] {});
    }
  }

  /**
   * Searches subjvos for an entry whose subjcode equals code and returns its index; it returns -1
   * when there is none, and also when the array is empty, since high starts at -1.
   */
  private int binarysearch(AccsubjVO[] subjvos, String code) {
    int low = 0;
    int high = subjvos.length - 1;
    while (low <= high) {
      // The unsigned shift halves low + high correctly even if the sum overflows int.
      int mid = (low + high) >>> 1;
      if (subjvos[mid].getSubjcode().compareTo(code) > 0) {
        high = mid - 1;
      }
      else if (subjvos[mid].getSubjcode().compareTo(code) >= 0) {
        return mid; // key found
      }
      else {
        low = mid + 1;
      }
    }
    return -1; // key not found.
  }
}
