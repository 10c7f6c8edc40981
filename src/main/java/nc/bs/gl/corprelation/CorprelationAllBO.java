/*
 * Manages intercompany relation records, each made of one parent relation row plus sub rows split
 * by a bself flag into self-side (true) and contrast-side (false) entries. Every method creates
 * its DMO objects per call, hands the database work to them, and most log a failure and rethrow it
 * as a BusinessException. Saves go through insert or update. The check-then-save methods run a DMO
 * validation first, then save and reload the whole aggregate through findByPrimaryKey. Query
 * methods either fill a CorprelationVO as a condition template or build extra SQL where text
 * before calling the DMO.
 */
package nc.bs.gl.corprelation;

import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.gl.corpcontrast.CorpcontrastDMO;
import nc.bs.logging.Log;
import nc.bs.pub.SystemException;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationConditionVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.corprelation.GlSubjVO;
import nc.vo.gl.corpsdeal.ContrastvoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.util.Convertor;

public class CorprelationAllBO {

	/**
	 * Shared logger; most catch blocks log the exception here before wrapping it.
	 */
	private static final Log log = Log.getInstance(CorprelationAllBO.class);

	/**
	 * Saves only when the DMO check returns true: a parent without pk_relation is inserted,
	 * otherwise it is updated under its existing key. When the check returns false, nothing is
	 * written and null is returned. Any exception, including one from insert or update, is
	 * rethrown as a BusinessException carrying only its message.
	 */
	public CorprelationAllVO checkSubjAndFreevalue(
			CorprelationAllVO condCorprelationAllVO) throws BusinessException {
		CorprelationAllVO voReturns = null;
		try {
			String key = null;
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			
			Boolean bSuccess = dmo.checkSubjAndFreevalue(condCorprelationAllVO);
			if (bSuccess) {
				if (condCorprelationAllVO.getParentVO().getPk_relation() == null) {
					key = insert(condCorprelationAllVO);
				} else {
					key = condCorprelationAllVO.getParentVO().getPk_relation();
					update(condCorprelationAllVO);
				}

				// Reloading returns the stored rows, including the key generated by insert, rather
				// than the caller's input objects.
				voReturns = findByPrimaryKey(key);
			}
			return voReturns;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Returns true when at least one CorpcontrastVO references the relation key. A null or empty
	 * query result gives false.
	 */
	public Boolean checkused(String spk_relaiotn) throws BusinessException {
		Boolean bRetValue = new Boolean(true);

		try {
			CorpcontrastDMO dmo = new CorpcontrastDMO();
			// quotes are doubled so the key cannot break out of the SQL literal
			String sPkEscaped = spk_relaiotn == null ? null : spk_relaiotn.replace("'", "''");
			// A null key is concatenated as the text null, so the condition becomes pk_relation =
			// 'null'.
			CorpcontrastVO[] vo = dmo.queryByCondition("pk_relation = '" + sPkEscaped + "'");
			if (vo == null || vo.length == 0) {
				bRetValue = new Boolean(false);
			}

			return bRetValue;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::" + "checkused(String spk_relation) Exception!", e);
		}
	}

	/**
	 * Only the parent's pk_relation is read; the child arrays on vo are ignored because sub rows
	 * are deleted by parent key. Children are removed before the parent row.
	 */
	public void delete(CorprelationAllVO vo) throws BusinessException {
		try {
			String sPk = ((CorprelationVO) vo.getParentVO()).getPk_relation();

			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			dmosub.deleteByParentPk(sPk);
			CorprelationDMO dmo = new CorprelationDMO();
			dmo.delete(vo.getParentVO());
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBO::"
					+ "delete(CorprelationPK) Exception!", e);
		}
	}

	/**
	 * Differs from findByPrimaryKey in calling queryCodeByVO, passing the self company for self
	 * rows and the contrast company for contrast rows. If no parent row is found, reading its
	 * companies throws, and that is wrapped as a BusinessException.
	 */
	public CorprelationAllVO findByPK(String key) throws BusinessException {
		CorprelationAllVO voAll = null;
		CorprelationVO corprelation = null;
		CorprelationsubVO[] voSelf = null;
		CorprelationsubVO[] voContrast = null;
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			corprelation = dmo.findByPrimaryKey(key);
			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			CorprelationsubVO voCondition = new CorprelationsubVO();

			voCondition.setPk_relation(key);
			voCondition.setBself(new UFBoolean(true));
			voSelf = dmosub.queryCodeByVO(voCondition, new Boolean(true), corprelation.getPk_corp_self());

			// The same condition object is reused for both queries, so bself must be switched
			// before the second query.
			voCondition.setBself(new UFBoolean(false));
			voContrast = dmosub.queryCodeByVO(voCondition, new Boolean(true), corprelation.getPk_corp_contrast());

			voAll = new CorprelationAllVO();
			voAll.setParentVO(corprelation);
			voAll.setChildVOs_self(voSelf);
			voAll.setChildVOs_contrast(voContrast);

			return voAll;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "findByPK(CorprelationPK) Exception!", e);
		}
	}

	/**
	 * Thin wrapper that finds the relation key for a subject, org book and assistant id through
	 * the DMO.
	 */
	public String getPkRelationBySubjandAssid(String pk_accsubj,
			String pk_glorgbook, String assid) throws BusinessException {
		String result = null;
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			result = dmo.getPkRelationBySubjandAssid(pk_accsubj, pk_glorgbook,
					assid);
			return result;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "getPkRelationBySubjandAssid(pk_accsubj, pk_glorgbook, assid) Exception!", e);
		}

	}

	/**
	 * Loads the parent by key, then its self and contrast sub rows by running queryByVO twice with
	 * bself true and then false.
	 */
	public CorprelationAllVO findByPrimaryKey(String key)
			throws BusinessException {
		CorprelationAllVO voAll = null;
		CorprelationVO corprelation = null;
		CorprelationsubVO[] voSelf = null;
		CorprelationsubVO[] voContrast = null;
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			corprelation = dmo.findByPrimaryKey(key);
			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			CorprelationsubVO voCondition = new CorprelationsubVO();

			voCondition.setPk_relation(key);
			voCondition.setBself(new UFBoolean(true));
			voSelf = dmosub.queryByVO(voCondition, new Boolean(true));
			
			voCondition.setBself(new UFBoolean(false));
			voContrast = dmosub.queryByVO(voCondition, new Boolean(true));

			voAll = new CorprelationAllVO();
			voAll.setParentVO(corprelation);
			voAll.setChildVOs_self(voSelf);
			voAll.setChildVOs_contrast(voContrast);

			return voAll;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "findByPrimaryKey(CorprelationPK) Exception!", e);
		}
	}

	/**
	 * On failure, the stack trace is printed and null is returned instead of an exception. Callers
	 * therefore get null both for no data and for an error.
	 */
	public CorprelationAllVO[] getCorpsBalanceSubj(String[] pk_corps)
			throws BusinessException {
		CorprelationAllVO[] vo = null;
		try {
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			vo = dmo.getCorpsBalanceSubj(pk_corps);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}
	
	/**
	 * Follows the same save path as checkSubjAndFreevalue but validates with insAndupdateCheck.
	 */
	public CorprelationAllVO insAndupdate(CorprelationAllVO condCorprelationAllVO) throws BusinessException {
		CorprelationAllVO voReturns = null;
		try {
			String key = null;
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			Boolean bSuccess = dmo.insAndupdateCheck(condCorprelationAllVO);
			if (bSuccess) {
				if (condCorprelationAllVO.getParentVO().getPk_relation() == null) {
					key = insert(condCorprelationAllVO);
				} else {
					key = condCorprelationAllVO.getParentVO().getPk_relation();
					update(condCorprelationAllVO);
				}

				voReturns = findByPrimaryKey(key);
			}
			return voReturns;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	

	/**
	 * The parent is inserted first because its generated key is needed by the children. Each child
	 * is then stamped with that key and its side flag, which changes the caller's arrays. For
	 * example, two self rows and one contrast row under key K are stored as K/Y, K/Y, K/N. A null
	 * array is skipped.
	 */
	public String insert(CorprelationAllVO voAll)
			throws BusinessException {

		try {
			CorprelationDMO dmo = new CorprelationDMO();
			String key = dmo.insert(voAll.getParentVO());

			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			CorprelationsubVO[] voSelf = voAll.getChildVOs_self();
			if (voSelf != null) {
				for (int i = 0; i < voSelf.length; i++) {
					voSelf[i].setPk_relation(key);
					voSelf[i].setBself(new UFBoolean(true));
				}
				dmosub.insertArray(voSelf);
			}

			CorprelationsubVO[] voContrast = voAll.getChildVOs_contrast();
			if (voContrast != null) {
				for (int i = 0; i < voContrast.length; i++) {
					voContrast[i].setPk_relation(key);
					voContrast[i].setBself(new UFBoolean(false));
				}
				dmosub.insertArray(voContrast);
			}

			return key;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e);
		}
	}

	/**
	 * Child objects are gathered before any keys exist. This works because the Vector holds the
	 * same references that the second loop later stamps, so keys reach the rows before the single
	 * batch insert. keys[i] is taken to belong to voAlls[i], so the DMO must return keys in input
	 * order.
	 */
	public String[] insertArray(CorprelationAllVO[] voAlls)
			throws BusinessException {
		try {
			Vector vChild = new Vector();
			CorprelationVO[] voParents = new CorprelationVO[voAlls.length];

			for (int i = 0; i < voAlls.length; i++) {
				voParents[i] = voAlls[i].getParentVO();
				if (voAlls[i].getChildVOs_self() != null) {
					CorprelationsubVO[] voChilds = voAlls[i].getChildVOs_self();
					for (int j = 0; j < voChilds.length; j++) {
						vChild.addElement(voChilds[j]);
					}
				}

				if (voAlls[i].getChildVOs_contrast() != null) {
					CorprelationsubVO[] voChilds = voAlls[i]
							.getChildVOs_contrast();
					for (int j = 0; j < voChilds.length; j++) {
						vChild.addElement(voChilds[j]);
					}
				}
			}

			CorprelationDMO dmo = new CorprelationDMO();
			String[] keys = dmo.insertArray(voParents);
			for (int i = 0; i < voAlls.length; i++) {
				CorprelationsubVO[] voSelf = voAlls[i].getChildVOs_self();
				for (int j = 0; voSelf != null && j < voSelf.length; j++) {
					voSelf[j].setPk_relation(keys[i]);
					voSelf[j].setBself(new UFBoolean(true));
				}
				CorprelationsubVO[] voContrast = voAlls[i].getChildVOs_contrast();
				for (int j = 0; voContrast != null && j < voContrast.length; j++) {
					voContrast[j].setPk_relation(keys[i]);
					voContrast[j].setBself(new UFBoolean(false));
				}
			}

			// All children of every relation, self and contrast alike, go into one insertArray
			// call.
			CorprelationsubVO[] voChilds = new CorprelationsubVO[vChild.size()];
			vChild.copyInto(voChilds);
			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			dmosub.insertArray(voChilds);

			return keys;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBO::"
					+ "insertArray(CorprelationVO[]) Exception!", e);
		}
	}

	public CorprelationAllVO[] queryAll(String pk_corp)
			throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;

		CorprelationVO corprelation = new CorprelationVO();
		if (pk_corp == null || pk_corp.equals("0001"))
			corprelation.setPk_corp("0001");
		else
			corprelation.setPk_orgbook_self(pk_corp);

		corprelation.setIsnouse(new UFBoolean(false));
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			// The records come from refrush, called with the raw pk_corp argument, null included.
			corprelationalls = dmo.refrush(pk_corp);
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryAll(String pk_corp) Exception!", e);
		}
	}

	/**
	 * Delegates directly to the DMO; the error text names queryBycondition.
	 */
	public CorprelationAllVO[] queryAllByContrastVoucherVO(
			ContrastvoucherVO contrastvouchervo) throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			corprelationalls = dmo.queryAllByContrastVoucherVO(contrastvouchervo);
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryBycondition(voCondition) Exception!", e);
		}
	}

	/**
	 * Uses a template with only the contrast company set and isAnd true.
	 */
	public CorprelationAllVO[] queryAllConverse(String pk_corp)
			throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;

		CorprelationVO corprelation = new CorprelationVO();
		corprelation.setPk_corp_contrast(pk_corp);
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			corprelationalls = dmo.queryAllByVO(corprelation, new Boolean(true), null);
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryAll(String pk_corp) Exception!", e);
		}
	}

	/**
	 * One template is reused, with its self book overwritten on each pass. Results are appended in
	 * book order. If any book fails, the whole call fails and earlier results are discarded.
	 */
	public CorprelationAllVO[] queryAllConverseBycorps(String[] pk_orgbooks) throws BusinessException {

		CorprelationAllVO[] corprelationalls = null;
		Vector vec = new Vector();
		CorprelationVO corprelation = new CorprelationVO();
		for (int i = 0; i < pk_orgbooks.length; i++) {
			corprelation.setPk_orgbook_self(pk_orgbooks[i]);
			try {
				CorprelationDMO dmo = new CorprelationDMO();
				corprelationalls = dmo.queryAllByVO(corprelation, new Boolean(true), null);
				if (corprelationalls != null && corprelationalls.length != 0) {
					for (int j = 0; j < corprelationalls.length; j++) {
						vec.addElement(corprelationalls[j]);
					}
				}
			} catch (Exception e) {
				log.error(e);
				throw new BusinessException("CorprelationBean::"
						+ "queryAll(String pk_corp) Exception!", e);
			}
		}

		return (CorprelationAllVO[]) Convertor.convertVectorToArray(vec);
	}

	/**
	 * A null book returns null without a query. The book key is set as the self, own and contrast
	 * book, and the contrast rule comes from that book's GL book. This lookup runs outside the
	 * try, so its failures are not wrapped. isnouse true applies no extra filter; false restricts
	 * to isnouse='N'.
	 */
	public CorprelationAllVO[] queryAllSelfCorp(String pk_orgbook_self,
	    boolean isnouse) throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;
		if (pk_orgbook_self == null) {
			return null;
		}
		CorprelationVO corprelation = new CorprelationVO();
		corprelation.setPk_orgbook_self(pk_orgbook_self);
		corprelation.setPk_orgbook(pk_orgbook_self);
		corprelation.setPk_orgbook_contrast(pk_orgbook_self);
		corprelation.setPk_contrastrule(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook_self).getPk_glbook());
		
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			if (isnouse) {
				corprelationalls = dmo.queryAllAboutSelfByVO(corprelation, new Boolean(false), null);
			} else {
				corprelationalls = dmo.queryAllAboutSelfByVO(corprelation, new Boolean(false), " isnouse='N' ");
			}
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryAll(String pk_corp) Exception!", e);
		}
	}
	/**
	 * The filter depends on the template's own isnouse value: isnouse='N' is added only when that
	 * value is set and false, and otherwise no extra filter is used.
	 */
	public CorprelationAllVO[] queryAllSelfCorp(String pk_orgbook_self) throws BusinessException {

	    CorprelationAllVO[] corprelationalls = null;
	    if (pk_orgbook_self == null) {
	      return null;
	    }
	    CorprelationVO corprelation = new CorprelationVO();
	    corprelation.setPk_orgbook_self(pk_orgbook_self);
	    corprelation.setPk_orgbook(pk_orgbook_self);
	    corprelation.setPk_orgbook_contrast(pk_orgbook_self);
	    corprelation.setPk_contrastrule(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
	        pk_orgbook_self).getPk_glbook());

	    try {
	      CorprelationDMO dmo = new CorprelationDMO();
	      if (corprelation.getIsnouse() != null && !corprelation.getIsnouse().booleanValue()) {
	        corprelationalls = dmo.queryAllAboutSelfByVO(corprelation, new Boolean(false),
	            " isnouse='N' ");
	      } else {
	        corprelationalls = dmo.queryAllAboutSelfByVO(corprelation, new Boolean(false), null);
	      }
	      return corprelationalls;
	    } catch (Exception e) {
	      log.error(e);
	      throw new BusinessException("CorprelationBean::"
	          + "queryAll(String pk_corp) Exception!", e);
	    }
	  }

	/**
	 * Looks up subjects by code within one org book through the DMO.
	 */
	public GlSubjVO[] querybyCodes(String sPk_orgbook, String[] sSubjCode) throws BusinessException {
		GlSubjVO[] voRets = null;
		try {
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			voRets = dmo.queryByCodes(sPk_orgbook, sSubjCode);
			return voRets;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "querybyCodes(String sPk_corp, String[] sSubjCode) Exception!", e);
		}
	}

	/**
	 * Delegates to queryByConditionMod.
	 */
	public CorprelationAllVO[] queryBycondition(CorprelationConditionVO voCondition)
		throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;
		try {
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			corprelationalls = dmo.queryByConditionMod(voCondition);
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryBycondition(voCondition) Exception!", e);
		}
	}

	/**
	 * Builds extra where text from the first child of each side only, setting bself on the
	 * caller's element 0. For self parent keys K1 and K2, the text grows to p.pk_relation in
	 * ('K1','K2', and the trailing comma is then replaced by a closing bracket. A null key list
	 * from the DMO adds no clause for that side.
	 */
	public CorprelationAllVO[] queryByVO(CorprelationAllVO condAllVO, Boolean isAnd)
			throws BusinessException {
		String sAdditionWhere = "";
		CorprelationAllVO[] voAlls = null;
		CorprelationsubVO[] corprelationsubs = null;

		try {
			CorprelationDMO dmo = new CorprelationDMO();
			CorprelationsubDMO dmosub = new CorprelationsubDMO();

			if (condAllVO.getChildVOs_self() != null) {
				CorprelationsubVO[] voTemp = condAllVO.getChildVOs_self();
				voTemp[0].setBself(new UFBoolean(true));
				String[] sPKs = dmosub.queryParentPKsByVO(voTemp[0], new Boolean(true));
				if (sPKs != null) {
					sAdditionWhere = "p.pk_relation in (";
					for (int i = 0; i < sPKs.length; i++) {
						sAdditionWhere += "'" + sPKs[i] + "',";
					}
				}
			}
			// This trim runs before the contrast clause is appended, so it closes only the self
			// clause.
			if (sAdditionWhere.length() > 0)
				sAdditionWhere = sAdditionWhere.substring(0, sAdditionWhere
						.length() - 1)
						+ ")";

			boolean bContrastExist = false;
			if (condAllVO.getChildVOs_contrast() != null) {
				CorprelationsubVO[] voTemp = condAllVO.getChildVOs_contrast();
				voTemp[0].setBself(new UFBoolean(false));
				String[] sPKs = dmosub.queryParentPKsByVO(voTemp[0], new Boolean(true));
				if (sPKs != null) {
					bContrastExist = true;
					// The two clauses are joined with and, so a parent must appear in both key
					// lists.
					sAdditionWhere += (sAdditionWhere.length() > 0 ? " and " : "")
						+ "p.pk_relation in (";

					for (int i = 0; i < sPKs.length; i++) {
						sAdditionWhere += "'" + sPKs[i] + "',";
					}
				}
			}

			// bContrastExist records that a contrast clause was opened, so only that clause's
			// trailing comma is trimmed here.
			if (bContrastExist)
				sAdditionWhere = sAdditionWhere.substring(0, sAdditionWhere
						.length() - 1)
						+ ")";
			CorprelationVO voParent = (CorprelationVO)condAllVO.getParentVO();
			// When neither side has child conditions, an empty string is passed as the extra where
			// text.
			voAlls = dmo.queryAllByVO(voParent,
					isAnd, sAdditionWhere);

			return voAlls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryByVO(CorprelationVO condCorprelationVO, Boolean isAnd) Exception!", e);
		}
	}

	/**
	 * Puts the same company in both pk_corp and pk_corp_contrast and passes isAnd true.
	 */
	public CorprelationAllVO[] queryReverse(String pk_corp)
			throws BusinessException {
		CorprelationAllVO[] corprelationalls = null;

		CorprelationVO corprelation = new CorprelationVO();
		corprelation.setPk_corp(pk_corp);
		corprelation.setPk_corp_contrast(pk_corp);
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			corprelationalls = dmo.queryAllByVO(corprelation, new Boolean(true), null);
			return corprelationalls;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBean::"
					+ "queryAll(String pk_corp) Exception!", e);
		}
	}

	/**
	 * The key comes from the parent, or failing that from the first self child and then the first
	 * contrast child; the contrast key wins when both exist. All sub rows under the key are
	 * deleted and the given children re-inserted as a full replacement. Unlike insert, children
	 * are not stamped here, so they must already carry pk_relation and bself.
	 */
	public void update(CorprelationAllVO voAll) throws BusinessException {

		try {
			CorprelationDMO dmo = new CorprelationDMO();
			CorprelationsubDMO dmosub = new CorprelationsubDMO();

			String sPk_relation = null;
			CorprelationVO voParent = (CorprelationVO)voAll.getParentVO();
			CorprelationsubVO[] voSelf = voAll.getChildVOs_self();
			CorprelationsubVO[] voContrast = voAll.getChildVOs_contrast();
			if (voParent != null) {
				sPk_relation = voParent.getPk_relation();
			}
			if (sPk_relation == null) {
				if (voSelf != null) {
					sPk_relation = voSelf[0].getPk_relation();
				}
				if (voContrast != null) {
					sPk_relation = voContrast[0].getPk_relation();
				}
			}
			// Deleting before re-inserting keeps old and new sub rows from existing side by side.
			dmosub.deleteByParentPk(sPk_relation);
			if (voParent != null)
				dmo.update(voParent);
			if (voSelf != null)
				dmosub.insertArray(voSelf);
			if (voContrast != null)
				dmosub.insertArray(voContrast);

		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBO::"
					+ "update(CorprelationVO) Exception!", e);
		}
	}

	public void updateNoUse(String[] pk_relations, boolean isnouse)
			throws BusinessException {
		try {
			CorprelationDMO dmo = new CorprelationDMO();
			// One flag value is applied to every key given.
			dmo.updateNouse(pk_relations, isnouse);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorprelationBO::"
					+ "updateNoUse(pk_relations,isnouse) Exception!", e);
		}
	}

	/**
	 * Same check, save and reload sequence as checkSubjAndFreevalue, under a different name.
	 */
	public CorprelationAllVO updateContrasted(CorprelationAllVO condAllVO)
			throws BusinessException {
		CorprelationAllVO voReturns = null;
		try {
			String key = null;
			CorprelationAllDMO dmo = new CorprelationAllDMO();
			Boolean bSuccess = dmo.checkSubjAndFreevalue(condAllVO);
			if (bSuccess) {
				if (condAllVO.getParentVO().getPk_relation() == null) {
					key = insert(condAllVO);
				} else {
					key = condAllVO.getParentVO().getPk_relation();
					update(condAllVO);
				}

				voReturns = findByPrimaryKey(key);
			}
			return voReturns;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Only SystemException, SQLException and NamingException are printed and wrapped. Other
	 * runtime exceptions pass through unwrapped, and the empty default is replaced by the DMO
	 * result.
	 */
	public String getContrastRuleByPk(String pk_relation) throws BusinessException {

		String result = "";
		try {
			result = new CorprelationAllDMO().getContrastRuleByPk(pk_relation);
			return result;
		} catch (SystemException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (NamingException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		}

	}

}
