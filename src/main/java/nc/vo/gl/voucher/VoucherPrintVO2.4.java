package nc.vo.gl.voucher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.vouchertools.DetailTool;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 将传入的单张凭证进行一系列处理，以便打印.
 */
public class VoucherPrintVO2 implements IDataSource,IDataSource2{

	/**
	 * This holds the processed copy built by setVoucherVO.
	 */
	private VoucherVO m_VoucherVO = null;
	/**
	 * A value of 0 selects auxiliary-only summing. A positive value truncates subjects to that
	 * many levels. A value of -100 takes the level from each subject's own summary-print setting.
	 */
	private int m_printsubjlevel = 0;
	/**
	 * A value of 0 drops auxiliary items before summing. Any other value keeps them and filters
	 * them by the subject's settings.
	 */
	private int m_printasslevel = -1;

	/**
	 * Builds the print copy of the voucher. Empty details are cleared first. Lines are then merged
	 * by subject level and auxiliary items according to the two level fields.
	 */
	public void setVoucherVO(VoucherVO voucherVO){

		// 不影响原来的凭证
		VoucherVO tmpvoucher = (VoucherVO) voucherVO.clone();
		// Empty details are removed before summing so they cannot form their own printed lines.
		tmpvoucher.clearEmptyDetail();

		if(m_printsubjlevel > 0){
			// 按统一的科目层次汇总
			int iSubjcodeLength = 0;
			int[] subjlevelscheme = VoucherDataCenter2
					.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
			// The target code length is the sum of the first m_printsubjlevel widths in the
			// scheme. For example, with a scheme of {4,2,2} and level 2 the length is 6. A level
			// deeper than the scheme uses every width.
			for(int j = 0; j < m_printsubjlevel && j < subjlevelscheme.length; j++){
				// 通过层次取得科目编码的长度.
				iSubjcodeLength += subjlevelscheme[j];
			}
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();

			ArrayList<String> subjcode_sequence = new ArrayList<String>();

			for(int i = 0; i < tmpdetails.length; i++){
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				// Codes shorter than the target length cannot be cut down, so those lines keep
				// their own subject unchanged.
				if(VoucherDataCenter2.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
						tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
						tmpvoucher.getPeriod()).getSubjcode().length() >= iSubjcodeLength){
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode().substring(0, iSubjcodeLength);
					// The cut-down code is expected to name an existing subject, because its
					// result is used without a null check.
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByCode(
							tmpvoucher.getPk_glorgbook(), tmpsubjcode,
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());
					tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
					tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
					// This records each code in the order it first appears. The output is later
					// regrouped in this order, so lines of one subject print together instead of
					// debits first and then credits.
					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}else
				{
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode();
					if(!subjcode_sequence.contains(tmpsubjcode))
						subjcode_sequence.add(tmpsubjcode);
				}

				// With auxiliary level 0, auxiliary items are dropped so lines merge by subject
				// alone.
				if(m_printasslevel == 0){
					// 设定打印辅助层次
					tmpdetails[i].setAssid(null);
					tmpdetails[i].setAss(null);
				}
				else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){
						String tassid = "";
						Vector tassvos = new Vector();

						// 辅助独立展开.
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null){
								boolean hasfind = false;

								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tassvos.addElement(assvos[n]);
											hasfind = true;
											break;
										}
									}
								}
							}
						}
						if(tassvos.size() > 0){
							tmpdetails[i].setAssid(tassid);
							AssVO[] assvos = new AssVO[tassvos.size()];
							tassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid(null);
							tmpdetails[i].setAss(null);
						}

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						// 打印需汇总的辅助项
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							// The literal string "null", not a real null, marks a line with no
							// sum-print auxiliary items while it is being summed. It is turned
							// back into a real null once summing is done.
							tmpdetails[i].setAssid("null");
							tmpdetails[i].setAss(null);
						}
					}else{
						tmpdetails[i].setAssid("null");
						tmpdetails[i].setAss(null);
					}
				}

				// Any line with a nonzero local credit counts as credit. This includes lines that
				// also have a debit, so only pure debit or all-zero lines go to the debit group.
				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
			}

			DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
			debitdetails.copyInto(tmpdebit);
			creditdetails.copyInto(tmpcredit);

			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				// The keys given to sumDetails get a third entry only when auxiliary items are
				// kept. That keeps lines with different auxiliary items apart.
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}
			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

			Vector vecdetails = new Vector();

			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					// This reverts the "null" marker set before summing, so printed lines carry a
					// real null assid.
					if(tmpdebit[i].getAssid() != null
							&& tmpdebit[i].getAssid().equals("null")){
						tmpdebit[i].setAssid(null);
					}
					// The price is recomputed from the summed figures only when both are nonzero,
					// which avoids dividing by zero. For example, an amount of 300 over a quantity
					// of 4 gives 75.
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					if(tmpcredit[i].getAssid() != null
							&& tmpcredit[i].getAssid().equals("null")){
						tmpcredit[i].setAssid(null);
					}
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d)
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					vecdetails.addElement(tmpcredit[i]);
				}
			}
			//现在需要对每个分录按顺序进行排列，而不是借方凭之后贷方

			if(subjcode_sequence.size() > 0){
				Vector<DetailVO> sortted_detail = new Vector<DetailVO>();

				for(int i = 0; i < subjcode_sequence.size(); i++){

					// Each recorded code rescans the whole list, so output order follows first
					// appearance and not the split between debit and credit.
					Iterator iter = vecdetails.iterator();
					while(iter.hasNext()){
						DetailVO element = (DetailVO) iter.next();

						if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
							sortted_detail.add(element);
							// 借贷平的分录只进行分拆显示
							if(!element.getLocaldebitamount().equals(new UFDouble(0))
									&& !element.getLocalcreditamount()
											.equals(new UFDouble(0))){
								// The clone has to be taken before the credit fields are zeroed.
								// Otherwise the clone would copy the zeros and its credit side
								// would be lost.
								DetailVO ec = (DetailVO) element.clone();
								element.setLocalcreditamount(new UFDouble(0));
								element.setCreditamount(new UFDouble(0));
								element.setFraccreditamount(new UFDouble(0));
								element.setCreditquantity(new UFDouble(0));
								ec.setLocaldebitamount(new UFDouble(0));
								ec.setDebitamount(new UFDouble(0));
								ec.setFracdebitamount(new UFDouble(0));
								ec.setDebitquantity(new UFDouble(0));
								sortted_detail.add(ec);
							}
						}
					}
				}
				tmpvoucher.setDetail(sortted_detail);
			}else{
				tmpvoucher.setDetail(vecdetails);
			}
		}else if(m_printsubjlevel == -100){
			//默认机制下进行处理
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();
			Vector nosumdetails = new Vector();

			ArrayList<String> subjcode_sequence = new ArrayList<String>();

			for(int i = 0; i < tmpdetails.length; i++){
				// 由科目得到打印科目汇总层次
				Integer subjsumlev = VoucherDataCenter2.getAccsubjByPK(
						tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
						tmpvoucher.getYear(), tmpvoucher.getPeriod())
						.getSumprint_level();
				// A missing or zero summary level becomes 100. The loop below stops at the scheme
				// length, so 100 means the whole code length and the subject is not truncated.
				m_printsubjlevel = (subjsumlev == null) ? 100
						: subjsumlev.intValue();
				m_printsubjlevel = m_printsubjlevel == 0 ? 100 : m_printsubjlevel;

				// A level of -1 keeps a clone of the line out of summing altogether. These lines
				// are placed first in the output.
				if(m_printsubjlevel == -1)
					nosumdetails.addElement(tmpdetails[i].clone());
				else{
				int iSubjcodeLength = 0;
				int[] subjlevelscheme = VoucherDataCenter2
						.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
				for(int j = 0; j < m_printsubjlevel && j < subjlevelscheme.length; j++){
					// 通过层次取得科目编码的长度.
					iSubjcodeLength += subjlevelscheme[j];
				}
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				if(VoucherDataCenter2.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
						tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
						tmpvoucher.getPeriod()).getSubjcode().length() >= iSubjcodeLength){
					String tmpsubjcode = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod())
							.getSubjcode().substring(0, iSubjcodeLength);
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByCode(
							tmpvoucher.getPk_glorgbook(), tmpsubjcode,
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());
					tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
					tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
						subjcode_sequence.add(tmpsubjvo.getSubjcode());
				}

				if(m_printasslevel == 0){
					// 设定打印辅助层次
					tmpdetails[i].setAssid(null);
					tmpdetails[i].setAss(null);
				}
				else
				{
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());

					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){
						String tassid = "";
						Vector tassvos = new Vector();

						// 辅助独立展开.
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null){
								boolean hasfind = false;

								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tassvos.addElement(assvos[n]);
											hasfind = true;
											break;
										}
									}
								}
							}
						}
						if(tassvos.size() > 0){
							tmpdetails[i].setAssid(tassid);
							AssVO[] assvos = new AssVO[tassvos.size()];
							tassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid(null);
							tmpdetails[i].setAss(null);
						}

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						// 打印需汇总的辅助项
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
						}
						else{
							tmpdetails[i].setAssid("null");
							tmpdetails[i].setAss(null);
						}
					}else{
						tmpdetails[i].setAssid("null");
						tmpdetails[i].setAss(null);
					}
					}

				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
				}
			}
			DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
			debitdetails.copyInto(tmpdebit);
			creditdetails.copyInto(tmpcredit);

			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}
			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

			Vector vecdetails = new Vector();

			// 不汇总的分录排在前面
			if(nosumdetails.size() > 0){
				for(int i = 0; i < nosumdetails.size(); i++){
					vecdetails.addElement(nosumdetails.elementAt(i));
				}
			}

			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					if(tmpdebit[i].getAssid() != null
							&& tmpdebit[i].getAssid().equals("null")){
						tmpdebit[i].setAssid(null);
					}
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					if(tmpcredit[i].getAssid() != null
							&& tmpcredit[i].getAssid().equals("null")){
						tmpcredit[i].setAssid(null);
					}
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d)
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					vecdetails.addElement(tmpcredit[i]);
				}
			}

			// Indexes run from 1 in the order built so far: unsummed lines, then debits, then
			// credits. They are assigned before the regrouping below, so printed order can differ
			// from index order.
			if(vecdetails.size() > 0){
				for(int i = 0; i < vecdetails.size(); i++){
					((DetailVO) vecdetails.elementAt(i)).setDetailindex(new Integer(i + 1));
				}
			}
			//现在需要对每个分录按顺序进行排列，而不是借方凭之后贷方

			if(subjcode_sequence.size() > 0){
				Vector<DetailVO> sortted_detail = new Vector<DetailVO>();

				for(int i = 0; i < subjcode_sequence.size(); i++){

					// Each recorded code rescans the whole list, so lines follow the order in
					// which their subjects first appeared.
					Iterator iter = vecdetails.iterator();
					while(iter.hasNext()){
						DetailVO element = (DetailVO) iter.next();

						if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
							sortted_detail.add(element);
							//借贷平的分录只进行分拆显示
							if(!element.getLocaldebitamount().equals(new UFDouble(0)) && !element.getLocalcreditamount()
									.equals(new UFDouble(0))){
								DetailVO ec = (DetailVO)element.clone();
								element.setLocalcreditamount(new UFDouble(0));
								element.setCreditamount(new UFDouble(0));
								element.setFraccreditamount(new UFDouble(0));
								element.setCreditquantity(new UFDouble(0));
								ec.setLocaldebitamount(new UFDouble(0));
								ec.setDebitamount(new UFDouble(0));
								ec.setFracdebitamount(new UFDouble(0));
								ec.setDebitquantity(new UFDouble(0));
								sortted_detail.add(ec);
							}
						}
					}
				}
				tmpvoucher.setDetail(sortted_detail);
			}
			else
			tmpvoucher.setDetail(vecdetails);
		}else{

			// 考虑科目属性中的辅助项汇总打印设定
			DetailVO[] tmpdetails = tmpvoucher.getDetails();
			Vector debitdetails = new Vector();
			Vector creditdetails = new Vector();
			Vector assdebitdetails = new Vector();
			Vector asscreditdetails = new Vector();

			for(int i = 0; i < tmpdetails.length; i++){
				// In this mode subjects are never truncated. Only lines that have sum-print
				// auxiliary items are merged.
				if(tmpdetails[i].getUserData() instanceof AppendVO){
					tmpdetails[i].setUserData(null);
				}
				if(m_printasslevel != 0){
					AccsubjVO tmpsubjvo = VoucherDataCenter2.getAccsubjByPK(
							tmpvoucher.getPk_glorgbook(), tmpdetails[i].getPk_accsubj(),
							tmpvoucher.getYear(), tmpvoucher.getPeriod());
					Vector subjass = tmpsubjvo.getSubjass();
					if(subjass != null && subjass.size() > 0){

						// 筛选需打印的辅助项
						String tmpassid = "";
						Vector tmpassvos = new Vector();
						for(int m = 0; m < subjass.size(); m++){
							SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
							if(subjassvo != null && subjassvo.isSumPrint()){
								AssVO[] assvos = tmpdetails[i].getAss();
								if(assvos != null){
									for(int n = 0; n < assvos.length; n++){
										if(subjassvo.getPk_bdinfo().equals(
												assvos[n].getPk_Checktype())){
											tmpassid += assvos[n].getPk_Checktype()
													+ assvos[n].getPk_Checkvalue();
											tmpassvos.addElement(assvos[n]);
											break;
										}
									}
								}
							}
						}
						if(tmpassvos.size() > 0){
							tmpdetails[i].setAssid(tmpassid);
							AssVO[] assvos = new AssVO[tmpassvos.size()];
							tmpassvos.copyInto(assvos);
							tmpdetails[i].setAss(assvos);
							// 有需汇总打印的辅助项的分录单独汇总
							if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
								asscreditdetails.addElement(tmpdetails[i]);
								continue;
							}
							assdebitdetails.addElement(tmpdetails[i]);
							continue;
						}
					}
				}

				if(tmpdetails[i].getLocalcreditamount().doubleValue() != 0){
					creditdetails.addElement(tmpdetails[i]);
				}else{
					debitdetails.addElement(tmpdetails[i]);
				}
			}
			// Only lines that have sum-print auxiliary items are summed. The rest are appended
			// unchanged: summed debits, plain debits, summed credits, then plain credits.
			DetailVO[] tmpdebit = new DetailVO[assdebitdetails.size()];
			DetailVO[] tmpcredit = new DetailVO[asscreditdetails.size()];
			assdebitdetails.copyInto(tmpdebit);
			asscreditdetails.copyInto(tmpcredit);

			int[] intSortIndex = null;
			if(m_printasslevel == 0){
				intSortIndex = new int[]{103, 104};
			}else
			{
				intSortIndex = new int[]{103, 104, 108};
			}

			tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
			tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);
			Vector vecdetails = new Vector();
			if(tmpdebit != null){
				for(int i = 0; i < tmpdebit.length; i++){
					if(tmpdebit[i].getDebitquantity().doubleValue() != 0d
							&& tmpdebit[i].getDebitamount().doubleValue() != 0d)
						tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(
								tmpdebit[i].getDebitquantity()));
					vecdetails.addElement(tmpdebit[i]);
				}
			}
			if(debitdetails.size() > 0){
				for(int i = 0; i < debitdetails.size(); i++){
					vecdetails.addElement(debitdetails.elementAt(i));
				}
			}
			if(tmpcredit != null){
				for(int i = 0; i < tmpcredit.length; i++){
					// The price is set from the summed credit figures only when both the amount
					// and the quantity are nonzero.
					if(tmpcredit[i].getCreditquantity().doubleValue() != 0d
							&& tmpcredit[i].getCreditamount().doubleValue() != 0d){
						tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(
								tmpcredit[i].getCreditquantity()));
					}
					vecdetails.addElement(tmpcredit[i]);
				}
			}
			if(creditdetails.size() > 0){
				for(int i = 0; i < creditdetails.size(); i++){
					vecdetails.addElement(creditdetails.elementAt(i));
				}
			}

		}

		m_VoucherVO = tmpvoucher;
	}
}
