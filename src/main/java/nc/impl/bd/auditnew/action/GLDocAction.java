/*
 * Exports general ledger data for one ledger book, year and set of months as two JAXB-marshalled
 * XML files under the context path. It copies those three values into an ExportConditionVO. It
 * then runs the subject balance, tally voucher and cash flow voucher queries into one
 * GLReferenceType written to gldoc.xml. Finally it queries base data into a GLBaseReferenceType
 * written to glbase.xml. Because gldoc.xml is marshalled before the base data query runs, a
 * failure in that query leaves gldoc.xml already written.
 */
package nc.impl.bd.auditnew.action;

import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.impl.bd.auditnew.service.GLBaseDataQueryData;
import nc.impl.bd.auditnew.service.GLCashFlowVoucherQueryData;
import nc.impl.bd.auditnew.service.GLSubjBalanceQuery;
import nc.impl.bd.auditnew.service.GLTallyVoucherQueryData;
import nc.impl.gl.GBExportXml.GLXmlMetaData;
import nc.impl.gl.jaxb.GLBaseRefType;
import nc.impl.gl.jaxb.GLBaseReferenceType;
import nc.impl.gl.jaxb.GLCashFlowVoucherRefType;
import nc.impl.gl.jaxb.GLReferenceType;
import nc.impl.gl.jaxb.GLSubjBalanceRefType;
import nc.impl.gl.jaxb.GLTallyVoucherRefType;
import nc.itf.bd.auditnew.action.IAction;
import nc.vo.bd.audit.AuditExportContext;
import nc.vo.fi.pub.audit.DefaultDataContainer;
import nc.vo.fi.pub.audit.jaxb.JaxbMarshaller;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.pub.BusinessException;

/**
 * 导出总账凭证Xml
 *
 */
public class GLDocAction extends IAction {


	@Override
	public String exportXml(AuditExportContext context) throws BusinessException {


		try{
			// This one condition object feeds all four queries.
			ExportConditionVO ec=new ExportConditionVO();
			ec.setPk_glorgbook(context.getPk_glorgbook());
			ec.setYear(context.getYear());
			ec.setMonths(context.getMonths());
			Logger.info("BeginGL");
			GLReferenceType refencetype=new GLReferenceType();
			List<GLSubjBalanceRefType> subjBalanceList=new ArrayList<GLSubjBalanceRefType>();
			subjBalanceList=new GLSubjBalanceQuery().getQueryData(ec);
			refencetype.setSubjBalancetypes(subjBalanceList);
			List<GLTallyVoucherRefType> tallyVoucherList=new ArrayList<GLTallyVoucherRefType>();
			tallyVoucherList=new GLTallyVoucherQueryData().getQueryData(ec);
			refencetype.setTallyVouchertypes(tallyVoucherList);
			List<GLCashFlowVoucherRefType> cashflowList=new ArrayList<GLCashFlowVoucherRefType>();
			cashflowList=new GLCashFlowVoucherQueryData().getQueryData(ec);
			refencetype.setCashFlowtypes(cashflowList);

			//处理总账Xml文件
			GLXmlMetaData gxm=new GLXmlMetaData();
			// The metadata carries the target file location, and the container pairs it with the
			// data that the marshaller writes.
			gxm.setXmlFileLocation(context.getPath()+"/gldoc.xml");
			DefaultDataContainer<GLReferenceType> ddc=new DefaultDataContainer<GLReferenceType>();
			ddc.setMetadata(gxm);
			ddc.setData(refencetype);
			JaxbMarshaller jmsb=new JaxbMarshaller();
			jmsb.marshal(ddc);
			//处理基础信息Xml文件
			gxm=new GLXmlMetaData();
			gxm.setXmlFileLocation(context.getPath()+"/glbase.xml");
			DefaultDataContainer<GLBaseReferenceType> ddc1=new DefaultDataContainer<GLBaseReferenceType>();
			ddc1.setMetadata(gxm);
			GLBaseReferenceType baseReferencetype=new GLBaseReferenceType();
			GLBaseRefType baseReftype=new GLBaseDataQueryData().getQueryData(ec);
			baseReferencetype.setBaseRefType(baseReftype);
			ddc1.setData(baseReferencetype);
			JaxbMarshaller jmsb2=new JaxbMarshaller();
			jmsb2.marshal(ddc1);
			Logger.info("ENDGL");
		}catch(Exception e){
			e.printStackTrace();
			if(e instanceof BusinessException){
				throw (BusinessException)e;
			}
			throw new BusinessException(e.getMessage());
		}
		Logger.info("EndTest");
		// Returns null on success.
		return null;
	}



}
