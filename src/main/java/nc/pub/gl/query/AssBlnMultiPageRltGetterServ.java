/*
 * Builds paged auxiliary-item balance results. getQueryVOContainer stores the incoming query, runs
 * the balance query on a supplemented clone, fills empty character codes and merges the rows
 * several times, including a re-sort and subtotal pass grouped by auxiliary check type. Page keys
 * are then taken from the merged rows. When balance filtering applies, getQryCtnwhileBlnCntrl
 * builds one query and one settled row set per key; otherwise the keys and rows are returned
 * together. The stored original query is shared state that getQryCtnwhileBlnCntrl clones, so
 * getQueryVOContainer must run first, and the class also serves as the provider of the sort tool
 * used for auxiliary keys.
 */
package nc.pub.gl.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;

public class AssBlnMultiPageRltGetterServ implements ISortToolProvider {
	/**
	 * Set only by getQueryVOContainer and read by getQryCtnwhileBlnCntrl and isRsltControl; it
	 * stays null until getQueryVOContainer has been called.
	 */
	private GlQueryVO oriQryvo = null;

	/**
	 * Returns null when there are no page keys or no rows. Otherwise it adds one container entry
	 * per page key, leaving out any key whose settled rows come back null, so the container can
	 * hold fewer entries than there are keys.
	 */
	public GlQueryVOContainer getQryCtnwhileBlnCntrl(Vector vOrgKeys, BalanceSubjAssBSVO[] vos)throws Exception{
		GlQueryVOContainer qryCtn= new GlQueryVOContainer();

		if(vOrgKeys ==null||vOrgKeys.size() == 0|| vos == null || vos.length ==0){
			return null;
		}else{
			GlQueryVO tempQryVO=null;
			BalanceSubjAssBSVO[] tempBvos = null;
			//每个页键循环
			for (int i = 0; i < vOrgKeys.size(); i++) {
				String assCode= (String)vOrgKeys.elementAt(i);
				// A fresh clone of the stored original query is taken on each pass, so one page's
				// supplementing does not carry into the next page.
				GlQueryVO copyStartQryvo =(GlQueryVO)getOriQryvo().clone();
				GlQueryVOAssTool.suplyCurrentGlQueryVO(copyStartQryvo);
				tempQryVO = GlQueryVOAssTool.getGlQueryVOMultiPage(copyStartQryvo, assCode);
				// First picks out the rows that belong to this page key, then settles only those
				// rows against the page-specific query.
				tempBvos = AssBlcResultGetter.getBlnVOsByQryVOs(assCode, vos);
				BalanceSubjAssModelServ billModel = new BalanceSubjAssModelServ();
				tempBvos=billModel.getSettleedDatas(tempBvos, tempQryVO);
				if(tempBvos != null){
					qryCtn.addElement(assCode, tempQryVO, tempBvos);
				}
			}
			return qryCtn;
		}
	}
	public GlQueryVOContainer getQueryVOContainer(GlQueryVO newQryVO)throws Exception{
		this.setOriQryvo(newQryVO);
		//数据查询
		GlQueryVO qryVo = (GlQueryVO) newQryVO.clone();
		GlQueryVOContainer glQryVOCtner = new GlQueryVOContainer();

		BalanceSubjAssBSVO[] bvos = null;//余额表实例
        BalanceSubjAssModelServ billModel = new BalanceSubjAssModelServ();
		//account book
		String pk_glorgbook =newQryVO.getBaseGlOrgBook();
		// Company key of the base account book, needed when empty character codes are filled in
		// the returned rows.
		String pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);

		GlQueryVOAssTool.suplyCurrentGlQueryVO(qryVo);
		GLQueryObj[] tempObjs = GlQueryVOAssTool.getSuplyedGLQueryObj(qryVo.getFormatVO().getQryObjs());
		qryVo.getFormatVO().setQryObjs(tempObjs);
		bvos =billModel.queryOnly(qryVo);
		//set character 为空的 字符串
		AssBlcResultGetter.spLyCharacterCode(qryVo.getFormatVO().getQryObjs(), bvos, pk_corp);

		// combine is applied after the raw query, again after subtotal rows are extracted, and
		// again after the auxiliary-type regrouping, so each stage works on merged rows.
		BalanceSubjAssBSVO[] sttlBvos=AssBlcResultGetter.combine(bvos);
		//如果查询式样在辅助项目中,抽出该辅助项目的合计行
		if(GlQueryVOAssTool.isAccSbjHead(qryVo.getFormatVO().getQryObjs())){
			sttlBvos=AssBlcResultGetter.getSpLyVosByObj(qryVo.getFormatVO().getQryObjs(), sttlBvos);
			sttlBvos=AssBlcResultGetter.combine(sttlBvos);
		}
		sttlBvos=combineAss(sttlBvos, qryVo);

		sttlBvos=AssBlcResultGetter.combine(sttlBvos);
		//效率性页处理
		Vector vKeys = AssBlcResultGetter.getEfficiencyPagesKeys(sttlBvos);

		// With filtering the per-page settled container is returned. Without it there are three
		// outcomes: a null key vector gives an empty container, an empty key vector gives null,
		// and otherwise the container carries every key together with all merged rows.
		if(isRsltControl(qryVo)){
			return getQryCtnwhileBlnCntrl(vKeys, sttlBvos);
		}else{
			if(vKeys !=null){
				int iPages = vKeys.size();
				if(iPages>0){
					glQryVOCtner.setVKeys(vKeys);
					glQryVOCtner.setVos(sttlBvos);
					return glQryVOCtner;
				}else{//没有页键
					return null;
				}
			}else{
				return glQryVOCtner;
			}
		}
	}
	/**
	 * Regrouping by auxiliary type happens only when subject father-and-son inclusion is off;
	 * otherwise the rows are returned unchanged.
	 */
	private BalanceSubjAssBSVO[] combineAss(BalanceSubjAssBSVO[] bsvos,GlQueryVO m_qryVO) throws Exception{
		boolean blnHasFatherAndSon =m_qryVO.getFormatVO().isIsSubjAccIncldFatherSon();
		if(!blnHasFatherAndSon){
			String[] strType =getAssType(m_qryVO);
			bsvos=combineAss(bsvos, strType, m_qryVO);
		}
		return bsvos;
	}
	/**
	 * Collects the check-type key of each auxiliary item on the query, in query order and keeping
	 * duplicates. No items gives an empty array; two items give a two-element array.
	 */
	private String[] getAssType(GlQueryVO p_qryVO){
        String[] strType = null;
        AssVO[] assvos = p_qryVO.getAssVos();
        List asslist = new ArrayList();
        for(int i = 0; assvos !=null && i < assvos.length; i++)
            asslist.add(assvos[i].getPk_Checktype());

        strType = new String[asslist.size()];
        asslist.toArray(strType);
        return strType;
	}

	//按辅助核算类型重排辅助项后排序汇总
	private BalanceSubjAssBSVO[] combineAss(BalanceSubjAssBSVO[] vos, String[] strType,GlQueryVO m_qryVO) throws Exception{
		// Null or empty input is returned as it is.
		if(vos == null ||vos.length == 0)
		    return vos;
		if (strType == null)
		    strType = new String[0];
		// Rewrites each row's auxiliary items into query order. Slot j holds the row item whose
		// check type equals strType[j], or the last such item if several match, or null if none
		// does; items of other types are dropped. Example: types {A,B} and row items
		// {B-item,C-item} give {null,B-item}, which is stored as value 0.
		for(int i = 0; i < vos.length; i++){
		    AssVO[] formAss = new AssVO[strType.length];
		    int j = 0;
		    do{
			if(j >= strType.length)
			    break;
			for(int k = 0; k < vos[i].getAssVOs().length; k++)
			    if(vos[i].getAssVOs()[k].getPk_Checktype().equals(strType[j]))
				formAss[j] = vos[i].getAssVOs()[k];

			j++;
		    }while(true);
		    vos[i].setValue(0, formAss);
		}

		CIntelVO intelVo = new CIntelVO(); //智能程序
	    int[] intSortIndex = null, intAll;
	    int iAssNum, intSumLimit = 1;

        // Picks the base sort keys and subtotal depth from the query subclass, the all-currency
        // mode, multi-company combination and opposite auxiliary items. For GlQueryVOEx the chosen
        // depth is then reduced by one; for example, single currency without combination gives
        // keys {45,106,102} and depth 3, which becomes 2.
        if (m_qryVO instanceof GlQueryVOEx)
        {
            if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
                if (m_qryVO.isMultiCorpCombine()) {
                    intSortIndex = (new int[] {
                        45, 49
                    });
                    intSumLimit = 2;
                } else if(m_qryVO.getOppositeassvos() != null){
                    // Rows with a null opposite subject are given the text NULL in these branches
                    // before sorting.
                    for (int x = 0; x < vos.length; x++)
                        if (vos[x].getM_pk_oppositesubj() == null)
                            vos[x].setM_pk_oppositesubj("NULL");
                    intSortIndex = (new int[] {
                        45, 102, 49, 106
                    });
                    intSumLimit = 4;
                } else {
                    intSortIndex = (new int[] {
                        45, 102, 49
                    });
                    intSumLimit = 3;
                }
            } else if (m_qryVO.isMultiCorpCombine()) {
                for (int x = 0; x < vos.length; x++) {
                    if (vos[x].getM_pk_oppositesubj() == null)
                        vos[x].setM_pk_oppositesubj("NULL");
                }
                if (m_qryVO.getOppositeassvos() != null && m_qryVO.getOppositeassvos().length > 0)
                {
                    intSortIndex = new int[] {
                        45, 106
                    };
                    intSumLimit = 2;
                } else {
                    intSortIndex = (new int[] {
                        45
                    });
                    intSumLimit = 1;
                }
            } else {
                for (int x = 0; x < vos.length; x++) {
                    if (vos[x].getM_pk_oppositesubj() == null)
                        vos[x].setM_pk_oppositesubj("NULL");
                }
                intSortIndex = (new int[] {
                    45, 106, 102
                });
                intSumLimit = 3;
            }
            intSumLimit--;
        }
        else if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE))
        {
            if (m_qryVO.isMultiCorpCombine()) {
                intSortIndex = (new int[] {
                    43, 45, 49
                });
                intSumLimit = 2;
            } else {
                intSortIndex = (new int[] {
                    43, 45, 102, 49
                });
                intSumLimit = 3;
            }
        }
        else if (m_qryVO.isMultiCorpCombine()) {
            intSortIndex = (new int[] {//主分支键属性
                43,45
            });

            intSumLimit = 1;//合计限制科目层

        } else {
            intSortIndex = (new int[] {
                43, 45, 102
            });
            intSumLimit = 2;
        }
	    // Each auxiliary type up to nine adds two sort keys and two sum levels. For example, a plain
	    // GlQueryVO in one currency without multi-company combination and with two types gives
	    // intAll {43,45,102,85,80,86,81} and intSumLimit 2 + 2*2 = 6.
	    iAssNum = strType == null ? 0 : strType.length;
	    int[] iAssSort = null;
	    switch(iAssNum){
	    case 0:
		iAssSort = new int[0];
		break;

	    case 1:
		iAssSort = (new int[] {
		    85, 80
		});
		break;

	    case 2:
		iAssSort = (new int[] {
		    85, 80, 86, 81
		});
		break;

	    case 3:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82
		});
		break;

	    case 4:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83
		});
		break;

	    case 5:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83, 93, 79
		});
		break;

	    case 6:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83, 93, 79, 94, 88
		});
		break;

	    case 7:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83, 93, 79, 94, 88, 95, 89
		});
		break;

	    case 8:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83, 93, 79, 94, 88, 95, 89, 96, 91
		});
		break;

	    case 9:
		iAssSort = (new int[] {
		    85, 80, 86, 81, 87, 82, 78, 83, 93, 79, 94, 88, 95, 89, 96, 91, 97, 92
		});
		break;

	    default:
		// Past nine types a row has no key per type; the whole item set (key 0) tells rows apart.
		iAssSort = new int[] { 0 };
		break;
	    }
	    // Base keys come first and the auxiliary keys follow, so rows are ordered by the base keys
	    // before the auxiliary ones. In the default case the subtotal depth grows by one.
	    intAll = new int[intSortIndex.length + iAssSort.length];
	    System.arraycopy(intSortIndex, 0, intAll, 0, intSortIndex.length);
	    System.arraycopy(iAssSort, 0, intAll, intSortIndex.length, iAssSort.length);
	    intSumLimit += iAssSort.length;
	    // The generator sorts by the combined keys, produces subtotals to the computed depth, and
	    // asks this object for the comparison tool through getSortTool.
	    CGenTool genTool = new CGenTool();
	    genTool.setLimitSumGen(intSumLimit);
	    genTool.setSortIndex(intAll);
	    genTool.setGetSortTool(this);  //辅助项目调用工具

	    CSumTool sumTool = new CSumTool();
	    // All 24 listed value columns are summed for each subtotal row; no other column is added
	    // up.
	    int[] sumIndex = new int[24];
		sumIndex[0] = 8;
		sumIndex[1] = 9;
		sumIndex[2] = 10;
		sumIndex[3] = 7;
		sumIndex[4] = 4;
		sumIndex[5] = 5;
		sumIndex[6] = 6;
		sumIndex[7] = 3;
		sumIndex[8] = 11;
		sumIndex[9] = 12;
		sumIndex[10] = 13;
		sumIndex[11] = 14;
		sumIndex[12] = 15;
		sumIndex[13] = 16;
		sumIndex[14] = 17;
		sumIndex[15] = 18;
		sumIndex[16] = 20;
		sumIndex[17] = 21;
		sumIndex[18] = 22;
		sumIndex[19] = 19;
		sumIndex[20] = 24;
		sumIndex[21] = 25;
		sumIndex[22] = 26;
		sumIndex[23] = 23;
	    sumTool.setSumIndex(sumIndex);
	    COutputTool outputTool = new COutputTool();
	    // Detail output is switched off and no summary column is set.
	    outputTool.setRequireOutputDetail(false);
            outputTool.setSummaryCol(-1);//设置合计关键字的列号
	    CDataSource datasource = new CDataSource();
	    int len = vos.length;
	    Vector vecVos = new Vector();
	    for(int i = 0; i < len; i++){
		// Each row's user data is cleared and the row is copied into a Vector, because the sorter
		// takes a Vector rather than an array.
		vos[i].setUserData(null);
		vecVos.addElement(vos[i]);
	    }

	    datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));
	    // Setup failures are logged and not rethrown, so getResultVector below is still called.
	    try
	    {
		intelVo.setSumTool(sumTool);
		intelVo.setGenTool(genTool);
		intelVo.setDatasource(datasource);
		intelVo.setOutputTool(outputTool);
	    }
	    catch(Throwable e)
	    {
                Logger.error(e);
	    }
	    // The result vector is copied back into a row array of the same length.
	    Vector recVector = intelVo.getResultVector();
	    BalanceSubjAssBSVO VOs[] = new BalanceSubjAssBSVO[recVector.size()];
	    recVector.copyInto(VOs);
	    return VOs;
	}
	private GlQueryVO getOriQryvo() {
		return oriQryvo;
	}
	private void setOriQryvo(GlQueryVO oriQryvo) {
		this.oriQryvo = oriQryvo;
	}
	/**
	 * 判断是否需要按余额过滤条件处理结果:
	 * 有余额范围或余额方向，或不显示有余额无发生、不显示零金额记录时返回true.
	 */
	private boolean isRsltControl(GlQueryVO oriQryvo){
		// The balance range and orientation are read from the stored original query, and the two
		// display flags from the argument, which getQueryVOContainer passes as its clone. Null
		// bounds count as 0. Example: range 0 to 0, orientation 0 and both display flags true
		// gives false; a nonzero bound alone gives true.
		boolean blRsltControl = false;
		double dblRangeFrom = new Double(0);
		double dblRangeTo = new Double(0) ;
		int iOrient = 0;
		if (getOriQryvo().getFormatVO().getBalanceRangeFrom() != null) {
			dblRangeFrom = getOriQryvo().getFormatVO().getBalanceRangeFrom()
					.doubleValue();
		}
		if (getOriQryvo().getFormatVO().getBalanceRangeTo() != null) {
			dblRangeTo = getOriQryvo().getFormatVO().getBalanceRangeTo()
					.doubleValue();
		}
		iOrient = getOriQryvo().getFormatVO().getBalanceOrient();
		if (dblRangeFrom == 0&&dblRangeTo==0&&iOrient ==0) {
			//需要判断 余额过滤条件
			blRsltControl = false;
			// 不显示本期有余额无发生的科目，不显示无余额无发生的科目
			if (!oriQryvo.getFormatVO().isShowHasBalanceButZeroOccur()){
				return 	true;
			}
			if (!oriQryvo.getFormatVO().isShowZeroAmountRec()){
				return 	true;
			}

		}else
		{//有余额范围或余额方向
			return true;
		}
		return blRsltControl;
	}
	/**
	 * A new CAssSortTool is returned for every compared object; if construction throws, the error
	 * is logged and null is returned.
	 */
	public ISortTool getSortTool(Object objCompared) {
		try {
			return new CAssSortTool();
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
	}
}
