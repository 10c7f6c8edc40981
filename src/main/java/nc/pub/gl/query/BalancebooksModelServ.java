/*
 * Runs a balance-book query. dealQueryBalance sets the grouping fields and splits the query into
 * one query per account book, carrying that book's subjects. It runs GlBalanceBO on each split
 * query and gathers the opening, occurrence and accumulated rows from all books. These rows are
 * joined into BalanceBSVO rows and returned in a map with the query. getfinalQryvos also leaves
 * the collected subject codes and the all-books flag in fields as side state.
 */
package nc.pub.gl.query;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.glcom.balance.GlBalanceBO;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjDispVO;
import nc.vo.glcom.wizard.VoWizard;

public class BalancebooksModelServ {
	/**
	 * Distinct subject codes gathered across all books by getfinalQryvos; null when the query is
	 * not split by book.
	 */
	protected Vector vSubjcodes = null;

	// 查询的帐簿数是所有的帐簿数的标志
	protected boolean bQryAllGlorgbookAllAccsubj = false;

	/**
	 * 功能描述 主要用来从界面得到查询条件后，查出结果集，并对结果集进行处理，返回处理后的数据. 参数 GlQueryVO p_qryVO ---对应的查询VO 返回
	 * Object ---返回包含余额表结果VO数组与查询VO的Map 例外 Exception ---主要由物理层和逻辑层抛出
	 */
	public Object dealQueryBalance(GlQueryVO p_qryVO) throws Exception {
		// 设置查询条件的分组字段，用以逻辑处理有用
		p_qryVO.setGroupFields(getQryGroupField(p_qryVO));

		//先按物理帐簿生成查询条件
		GlQueryVO[] qryVOs = null;
		// Yields one query per account book, or a single-element array holding p_qryVO itself.
		qryVOs = getfinalQryvos(p_qryVO);
		// 这里会将对应的科目添加到qryVos中
		GlBalanceVO[] initBalanceVOs = null;
		GlBalanceVO[] occurBalanceVOs = null;
		GlBalanceVO[] accumOccurBalanceVOs = null;


		Vector vInit = new Vector();
		Vector vOccur = new Vector();
		Vector vAccum = new Vector();

		SubjDispVO subjdispinfo = null;
		// 根据物理帐簿查询
		for (int i = 0; i < qryVOs.length; i++) {
			GlBalanceBO bo = new GlBalanceBO();
			//逐个物理帐簿来查询
			BalanceResultVO balanceVo = bo.getBalance((GlQueryVO) qryVOs[i].clone());
			if (p_qryVO.getSubjdispinfo() == null) {
				p_qryVO.setSubjdispinfo(balanceVo.subjdispinfo);
			}
			qryVOs[i].setSubjdispinfo(balanceVo.subjdispinfo);
			//合并科目分布信息
			if (subjdispinfo == null)
				subjdispinfo = balanceVo.subjdispinfo;
			else
				subjdispinfo.addSubjDispInfo(balanceVo.subjdispinfo.getSubjDispInfo());
			//收集3种类型的结果数据- 数组成vector
			initBalanceVOs = balanceVo.bsVo[0];
			// Result slot 0 holds opening rows, 1 occurrence rows and 2 accumulated rows; only
			// opening rows are stamped with the query period.
			for (int j = 0; initBalanceVOs != null && j < initBalanceVOs.length; j++) {
				initBalanceVOs[j].setPeriod(p_qryVO.getPeriod());
				vInit.addElement(initBalanceVOs[j]);
			}
			occurBalanceVOs = balanceVo.bsVo[1];
			for (int j = 0; occurBalanceVOs != null && j < occurBalanceVOs.length; j++)
				vOccur.addElement(occurBalanceVOs[j]);
			accumOccurBalanceVOs = balanceVo.bsVo[2];
			for (int j = 0; accumOccurBalanceVOs != null && j < accumOccurBalanceVOs.length; j++)
				vAccum.addElement(accumOccurBalanceVOs[j]);
		}
		//转换结果数据- 由vector 到 VO
		initBalanceVOs = new GlBalanceVO[vInit.size()];
		occurBalanceVOs = new GlBalanceVO[vOccur.size()];
		accumOccurBalanceVOs = new GlBalanceVO[vAccum.size()];

		vInit.copyInto(initBalanceVOs);
		vOccur.copyInto(occurBalanceVOs);
		vAccum.copyInto(accumOccurBalanceVOs);

		BalanceBSVO[] balanceVOs = null;
		// 结果数据智能处理，拼合结果数据
		balanceVOs = this.getJoinedBalancevos(initBalanceVOs, occurBalanceVOs, accumOccurBalanceVOs);
		BalanceBSVO[] m_dataVos = balanceVOs;
		// Callers read the joined rows under the key balanceVo and the updated query under qryVo.
		Map<String, Object> rtMap = new HashMap<>();
		rtMap.put("balanceVo", m_dataVos);
		rtMap.put("qryVo", p_qryVO);
		return rtMap;
	}
	/**
	 * 功能描述 根据查询条件中的查询币种,返回智能处理中对数据分组字段 参数 GlQueryVO p_qryVO ---对应的查询VO 返回 int[]
	 * ---返回对应的字段数组 例外 无
	 * 
	 */
	private int[] getQryGroupField(GlQueryVO p_qryVO) {
		// Example: currency ALL_CURRTYPE() gives {31,4,7}; any other name, or null, gives {31,4}.
		int[] iGroupField = null;
		String currTypeName = p_qryVO.getCurrTypeName();
		//综合本位币,分组到科目级和币种
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			iGroupField = new int[] { 31, 4, 7 };
		} else {
			iGroupField = new int[] { 31, 4 };//分组到科目级
		}
		return iGroupField;
	}

	/**
	 * 功能描述 --根据查询条件中的物理账簿，返回对应科目的主键和构成的查询VO 参数 GlQueryVO
	 * p_qryVO ---对应的查询VO 返回 GlQueryVO[] ---对应的查询VO数组 例外 Exception ---主要由物理层和逻辑层抛出
	 */
	protected GlQueryVO[] getfinalQryvos(GlQueryVO p_qryVO) throws Exception {
		// No book, multi-org combination, or subjects taken from the base organisation each leave
		// a single query and set vSubjcodes to null. Otherwise each book gets a clone with that
		// book as its only and base book, plus the subjects in the chooser range. Subject codes
		// from all books go into vSubjcodes without duplicates. A book with no subjects keeps
		// whatever subject settings its clone carries.
		GlQueryVO[] qryVOs = null;
		// 此处对所选账簿和所录的科目进行处理

		// 若未选账簿或选择是合并账簿或科目取值只能取本位科目，则不用处理
		if (p_qryVO.getPk_glorgbook().length < 1
				|| p_qryVO.getFormatVO().isMultiOrgCombine()
				|| p_qryVO.getFormatVO().isQryByBaseOrgSubj()) {
			vSubjcodes = null;
		} else {
			vSubjcodes = new Vector();
			bQryAllGlorgbookAllAccsubj = true;

			int iPkglOrgbook = p_qryVO.getPk_glorgbook().length;
			qryVOs = new GlQueryVO[iPkglOrgbook];

			for (int i = 0; i < iPkglOrgbook; i++) {
				// 为各物理账簿的查询生成查询条件
				qryVOs[i] = (GlQueryVO) p_qryVO.clone();
				//生成各物理账簿的账簿号
					String sPkorgbook = p_qryVO.getPk_glorgbook()[i];
					qryVOs[i].setPk_glorgbook(new String[] { sPkorgbook });
					qryVOs[i].setBaseGlOrgBook(sPkorgbook);

				// 查询科目用的参数
				String subjCode1 = p_qryVO.getFormatVO().getSubjChooserSubj0();
				String subjCode2 = p_qryVO.getFormatVO().getSubjChooserSubj1();
				String subjclass1 = new Integer(p_qryVO.getFormatVO().getISubjChooserLevel0()).toString();
				String subjclass2 = new Integer(p_qryVO.getFormatVO()
						.getISubjChooserLevel1()).toString();

				Boolean isEndClass = new Boolean(p_qryVO.getFormatVO()
						.isBlSubjChooserSub());
				Boolean isOutSubj = new Boolean(p_qryVO.getFormatVO()
						.isBlSubjChooserShowOutsubj());

				//1.按账簿查询科目
				//2.给每个qryVo添加查到的科目
				String wherePart = "  (bd_accsubj.stoped='N' or bd_accsubj.stoped is null) ";

				AccsubjVO[] AccsubjVOs = null;
				IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
				//查询科目的时候，帐簿单位使用的都应该是实际的帐簿单位，而不是本级帐簿单位
						if(!p_qryVO.isUseSubjVersion()){
							// Without subject versions only non-stopped subjects are queried; with
							// versions the stop filter is dropped and the version year and period
							// are passed instead.
							AccsubjVOs = accsubjDataQuery.queryAccsubjVos(sPkorgbook, null, subjCode1, subjCode2, subjclass1, subjclass2, isEndClass.booleanValue(), isOutSubj,
									wherePart, null, null);
						}
						else {

							wherePart = " 1=1 ";

							AccsubjVOs = accsubjDataQuery.queryAccsubjVos(sPkorgbook, null, subjCode1, subjCode2, subjclass1, subjclass2, isEndClass.booleanValue(), isOutSubj,
									wherePart, p_qryVO.getSubjVersionYear(), p_qryVO.getSubjVerisonPeriod());
							}

				if(AccsubjVOs != null && AccsubjVOs.length > 0){
					String[] AccPks = new String[AccsubjVOs.length];
					String[] AccCodes = new String[AccsubjVOs.length];
					for(int j = 0;j < AccsubjVOs.length;j++){//设置一个GlQueryVO对应的Acc参数
						AccPks[j] = AccsubjVOs[j].getPk_accsubj();
						AccCodes[j] = AccsubjVOs[j].getSubjcode();
						if(!vSubjcodes.contains(AccCodes[j]))
							vSubjcodes.addElement(AccCodes[j]);//收集科目代码
					}
								qryVOs[i].setPk_accsubj(AccPks);
								qryVOs[i].setSubjCodes(AccCodes);
								}
				}
		}
		// 没有按账簿拆分时，将主查询条件放入新的VO数组，以后处理用.
		if (qryVOs == null) {
			// Used when the query was not split by book, so callers always receive an array.
			qryVOs = new GlQueryVO[1];
			qryVOs[0] = p_qryVO;
		}
		return qryVOs;
	}

	/**
	 * 功能描述 --处理三个初始的VO,返回智能处理后的BalanceBSVOs. 参数 GlBalanceVO[]
	 * initBalanceVOs ---期初部分的结果Vo数组 GlBalanceVO[] occurBalanceVOs ---发生部分的结果Vo数组
	 * GlBalanceVO[] accumOccurBalanceVOs ---累计发生部分的结果Vo数组 返回 BalanceBSVO[]
	 * ---返回的用于余额表显示的结果Vo数组 例外 Exception ---主要由物理层和逻辑层抛出
	 */
	private BalanceBSVO[] getJoinedBalancevos(GlBalanceVO[] initBalanceVOs, GlBalanceVO[] occurBalanceVOs,
			GlBalanceVO[] accumOccurBalanceVOs) throws Exception {
		// Rows are matched on target columns 50, 59 and 4 against source columns 4, 31 and 7. Each
		// pass maps the same key columns, but source columns 10–17 land in target columns 5–12 for
		// opening rows, 13–20 for occurrence rows and 21–28 for accumulated rows. An empty group
		// skips its pass, so all three empty returns null.
		BalanceBSVO[] balanceVOs = null;
		VoWizard wizard = new VoWizard();
		int[] intIndexBalance = { 50, 59, 4};
		int[] intIndexInit = { 4, 31, 7};
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);
		wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 5, 6, 7, 8, 9, 10, 11, 12 },
								new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13, 14, 15, 16, 17 });
		wizard.setLeftClass(BalanceBSVO.class);
		//期初拼合
		if (initBalanceVOs != null && initBalanceVOs.length != 0) {
			Object[] obj = wizard.concat(balanceVOs, initBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		//发生拼合
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0) {
			wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 13, 14, 15, 16, 17, 18, 19, 20 },
								  new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13, 14, 15, 16, 17 });
			Object[] obj = wizard.concat(balanceVOs, occurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		//累计拼合
		if (accumOccurBalanceVOs != null && accumOccurBalanceVOs.length != 0) {
			wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 21, 22, 23, 24, 25, 26, 27, 28 },
								  new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13, 14, 15, 16, 17 });
			Object[] obj = wizard.concat(balanceVOs, accumOccurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		return balanceVOs;
	}
}
