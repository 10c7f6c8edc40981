/*
 * Keeps the detail ledger in step with voucher saves. beforeSave marks a voucher that has no key
 * yet by setting free10 to "VOUCHERNEWADD", and clears that marker on a voucher that already has a
 * key. afterSave converts the voucher into detail rows and keeps those whose subject is in the
 * verification-subject map. For a new voucher it inserts those rows; for an existing one it
 * reconciles them with the stored and logged rows through updates, deletes and reinserts. A
 * temporary voucher only has its rows deleted. Rows must carry a verification number where their
 * subject requires one, and rows whose subject starts after the voucher's prepared date are not
 * inserted.
 */
package nc.bs.gl.verifysyn;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.gl.verify.VerifyobjDMO;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.glrp.verifyobj.VerifyObjDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.BusinessObject;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verifybegin.GLVouchersToCAVBalance;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/** 
 * 凭证的保存的前后接口
 */
public class InsertBalance extends BusinessObject implements IVoucherSave
{
    /**
     * Verification subjects keyed by subject key, filled by getHashVerifySubj on the first call
     * that finds the map empty; later calls on the same instance return it without a new query,
     * whatever book key they pass.
     */
    HashMap m_hashVerifySubj = new HashMap();
   
	//暂存凭证的错误信息标记
	public static final String SYS_TEMP_VOUCHER = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000727");		
	/**
	 * 删除凭证的辅助核算明细账
	 */
	private void deleteVerifyDetailOfVoucher(VoucherVO voucher) throws Exception
	{	
		 	// A null voucher is a no-op; a failing delete is logged and rethrown wrapped in a
		 	// BusinessException.
		 	if (voucher==null)
	        return ;

		 try{
            new VerifydetailDMO().deleteByVoucherPk(voucher.getPk_voucher());
      }
      catch(Exception e){
      	 Logger.error(e);
         throw new BusinessException(e);
      }
	}
	/**
	 * 过滤掉在凭证时间之后建立期初的科目生成的明细数据
	 */
	private VerifydetailVO[] filterDetailByDate(VerifydetailVO[] vos,VoucherVO voucher) throws Exception
	{
	    VerifyObjDMO objdmo = new VerifyObjDMO();
		// Maps each subject key of the voucher's book to its start date as a string; the map is
		// read once per call.
		HashMap<String, String> map = objdmo.getStartdateMap(voucher.getPk_glorgbook());			
		ArrayList l_voList_newDetailVO = new ArrayList();
	    for(VerifydetailVO detail : vos)
	    {	   
		 	// A row whose subject has no start date entry is dropped.
		 	if(map.get(detail.getPk_accsubj())==null)
		 		continue;
		    // The two dates are compared as strings, lexicographically, so a row is kept when its
		    // subject's start date sorts at or before the voucher's prepared date; equal dates
		    // keep the row.
		    if(map.get(detail.getPk_accsubj()).compareTo(voucher.getPrepareddate().toString())<=0)
	 			l_voList_newDetailVO.add(detail);
	    }
	   return  (VerifydetailVO[])l_voList_newDetailVO.toArray(new VerifydetailVO[0]);
	}
	/**
	 * 过滤掉在凭证时间之后建立期初的科目生成的明细数据
	 */
	private HashSet<String> getfilterDetailByDate(VerifydetailVO[] vos,VoucherVO voucher) throws Exception
	{
	    // Applies the same start-date rule as filterDetailByDate but returns only the kept rows'
	    // detail keys, so afterSave can test each row for membership.
	    VerifyObjDMO objdmo = new VerifyObjDMO();
		HashMap<String, String> map = objdmo.getStartdateMap(voucher.getPk_glorgbook());			
		HashSet<String> l_voList_newDetailVO = new HashSet();
	    for(VerifydetailVO detail : vos)
	    {	   
		 	if(map.get(detail.getPk_accsubj())==null)
		 		continue;
		    if(map.get(detail.getPk_accsubj()).compareTo(voucher.getPrepareddate().toString())<=0)
	 			l_voList_newDetailVO.add(detail.getPk_detail());
	    }
	   return  l_voList_newDetailVO;
	}

    public nc.vo.gl.pubvoucher.OperationResultVO[] afterSave(nc.vo.gl.pubinterface.VoucherSaveInterfaceVO vo) throws nc.vo.pub.BusinessException
    {
        if (vo==null)
            return null;

        // Vouchers of kind 255 return before any conversion or ledger change.
        if (vo.voucher!=null&&vo.voucher.getVoucherkind().intValue()==255)
            return null;

       	VerifydetailVO[] vos = GLVouchersToCAVBalance.convertVO(vo.voucher);

       String pk_glorgbook = null;
       HashMap l_map = null;
       VerifydetailVO[] verDetailVOs = null;//凭证中和辅助核算对象有关的凭证分录、分录VO[] 
       VerifydetailVO[] begDetailVOs = null;
       VerifydetailVO[] logDetailVOs = null;//db日志中对应凭证的相应分录、分录VO[]
       VerifydetailVO[] voucherDetailVOs = null;//核算明细账中该凭证的分录
       
        // A voucher that converts to no rows leaves the ledger untouched.
        if (vos==null||vos.length<=0)
            return null;

        try
        {
           // The first row's book key is used for every later lookup, delete and query in this
           // call.
           pk_glorgbook = vos[0].getPk_glorgbook();
           l_map = this.getHashVerifySubj(pk_glorgbook);
           // Without verification subjects no row can qualify, so nothing is written.
           if (l_map==null||l_map.size()<=0)
               return null;


           VerifydetailDMO dmo = new VerifydetailDMO();
           String errormsg = vo.voucher.getErrmessage();
           // For a voucher whose error message equals SYS_TEMP_VOUCHER, both branches delete all
           // of the voucher's detail rows, and the save ends there.
           if (errormsg!=null&&!errormsg.trim().equals("")&&errormsg.equals(SYS_TEMP_VOUCHER))
           {
        	     if (vo.voucher.getFree10()!=null&&vo.voucher.getFree10().equals("VOUCHERNEWADD"))
                 {
                        deleteVerifyDetailOfVoucher(vo.voucher);
                 }
                 else
                 	 deleteVerifyDetailOfVoucher(vo.voucher);
                return null;
           }

           //新增凭证保存
         if(vo.voucher.getFree10()!=null&&vo.voucher.getFree10().equals("VOUCHERNEWADD"))
         {
             verDetailVOs = this.getVerDetailVOs(l_map,vos);
             if (verDetailVOs==null)
               return null;
                verDetailVOs = this.filterDetailByDate(verDetailVOs, vo.voucher); 
               checkVerifyNO(verDetailVOs,pk_glorgbook);
      		  dmo.insertDetails(verDetailVOs);	
		  }
          else
         { 
            // The existing-voucher path first reads the logged rows for this voucher; they are
            // compared against the current rows further down.
            logDetailVOs = dmo.queryLogDetailVOs(vo.voucher.getPk_voucher(),pk_glorgbook);
            VerifydetailVO[] notVerDetailVOs =this.getNotVerDetailVOs(l_map,vos);
            List<String> delpks = new ArrayList<String>();
            // Rows whose subject is not a verification subject are deleted by detail key.
            if(notVerDetailVOs!=null&&notVerDetailVOs.length>0)//对凭证中和辅助核算对象无关的分录进行删除
            {
            	for(int i=0;i<notVerDetailVOs.length;i++)
            		delpks.add(notVerDetailVOs[i].getPk_detail());
            }
            if(delpks.size()>0)
            	 dmo.deleteByDetailPks((String[])delpks.toArray(new String[0]),pk_glorgbook);
            verDetailVOs =this.getVerDetailVOs(l_map,vos);//凭证中和辅助核算对象有关的凭证分录
            HashSet<String> pksets = null;
            if(verDetailVOs!=null&&verDetailVOs.length>0){
            	// pksets stays null when there are no verification rows, and then no row can be
            	// reinserted below.
            	pksets= this.getfilterDetailByDate(verDetailVOs, vo.voucher);
            }
            // checkVerifyNO returns at once when given null, so a voucher without verification
            // rows passes.
            checkVerifyNO(verDetailVOs,pk_glorgbook);
            // Every logged row must still match a current verification row by detail key and
            // orientation. For example, a logged debit row whose entry is now a credit finds no
            // match, and the save is aborted.
            if(logDetailVOs!=null&&logDetailVOs.length!=0)//核算明细账中凭证不能单独存在
            {
                for(int i=0;i<logDetailVOs.length;i++)
                {
                      VerifydetailVO logVO = isVerifyPk(logDetailVOs[i],verDetailVOs);
                      if (logVO==null)
                          throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000008"));
                }
            }
            // Stored rows of this voucher that no longer match any current verification row by key
            // and orientation are deleted.
            voucherDetailVOs = dmo.queryVoucherDetailVOs(vo.voucher.getPk_voucher(),pk_glorgbook);
            List<String> dels = new ArrayList<String>();
            if(voucherDetailVOs==null||voucherDetailVOs.length==0)
            {
               //没有
            }
            else
            {
            	for(int i=0;i<voucherDetailVOs.length;i++)//删除核算明细账中在凭证里已没有对应分录的记录
                {
                	VerifydetailVO tempVO = this.isVerifyPk(voucherDetailVOs[i],verDetailVOs);//判断核算明细账中的一张凭证在凭证中是否有对应明细
                	 if(tempVO==null)
                		 dels.add(voucherDetailVOs[i].getPk_detail());
                }
                if(dels.size()>0)
        		  dmo.deleteByDetailPks((String[])dels.toArray(new String[0]),pk_glorgbook);             
            }        
            if(verDetailVOs!=null)//仅当辅助核算对象相关的凭证分录不为空时
            {
            	ArrayList<VerifydetailVO> insertlist = new ArrayList<VerifydetailVO>();
            	ArrayList<String> dellist = new ArrayList<String>();
            	ArrayList<VerifydetailVO> uplist = new ArrayList<VerifydetailVO>();
                for(int i=0;i<verDetailVOs.length;i++)//下面对凭证表体的每条记录id,表体唯一
                {
                	 VerifydetailVO logVO = null;
                     // A row matched in the log by key and orientation keeps its stored record,
                     // which is updated with the voucher's type, number, explanation and preparer.
                     if(logDetailVOs!=null&&logDetailVOs.length!=0 && (logVO = isVerifyPk(verDetailVOs[i],logDetailVOs))!=null && logVO.getPk_detail().equals(verDetailVOs[i].getPk_detail()))
                     {
                    	//同步凭证类别、凭证号、摘要和制单人
                        verDetailVOs[i].setPk_vouchertype(vo.voucher.getPk_vouchertype());
                        verDetailVOs[i].setVoucherno(vo.voucher.getNo());
                        verDetailVOs[i].setExplanation(vo.voucher.getExplanation());
                        verDetailVOs[i].setPk_prepared(vo.voucher.getPk_prepared());
                        
                        uplist.add(verDetailVOs[i]);                    	
                     }else{
                    	// Any other row is deleted by key and reinserted only when pksets holds
                    	// its key. A row whose subject starts after the prepared date is therefore
                    	// removed and not written back.
                    	dellist.add(verDetailVOs[i].getPk_detail());
                    	if(pksets!=null&&pksets.contains(verDetailVOs[i].getPk_detail()))//期初之前的凭证不向明细表插入
                    		insertlist.add(verDetailVOs[i]);
                     }
                }  
                if(uplist.size()>0)//和明细账中存在凭证分录记录（两者有对应关系），进行凭证分录表体修改
                	dmo.updateVerifyVouchers((ArrayList<VerifydetailVO>)uplist);
                // Deletion runs before insertion, and the reinserted rows carry the same detail
                // keys as the rows just deleted.
                if(dellist.size()>0)//删除在日志中没有对应记录的明细，再按需重新插入
                	dmo.deleteByDetailPks((String[])dellist.toArray(new String[0]),pk_glorgbook);
                if(insertlist.size()>0)
              	    dmo.insertDetails(insertlist.toArray(new VerifydetailVO[0]));
            }
         }

        }
        catch (Exception e)
        {
        	// Every failure, including the validation errors above, is rethrown with only its
        	// message after the stack trace is printed.
        	e.printStackTrace();
            throw new BusinessException(e.getMessage());
        }
        return null;
    }

    public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo) throws BusinessException
    {
         // vo and vo.voucher must be non-null here. A voucher without a key is marked
         // "VOUCHERNEWADD" so that afterSave takes the insert path; a keyed voucher that still
         // carries the marker, even with surrounding spaces, has it cleared so that afterSave
         // takes the reconcile path.
         String pk_voucher = vo.voucher.getPk_voucher();
            if (pk_voucher==null)
              vo.voucher.setFree10("VOUCHERNEWADD");
           else if (pk_voucher!=null&&vo.voucher.getFree10()!=null&&vo.voucher.getFree10().trim().equals("VOUCHERNEWADD"))
              vo.voucher.setFree10(null);
      return null;
    }

    /**
     * 科目要求核销号时,检查凭证的该条分录是否填写了核销号
     */
    private void checkVerifyNO(VerifydetailVO[] vos,String pk_glorgbook) throws BusinessException
    {
        HashMap l_mapVerifyNO = null;
        // The map is keyed by subject key; each value says whether that subject requires a
        // verification number and gives the subject name used in the error.
        l_mapVerifyNO = this.getHashSubjPk2VerifyNO(pk_glorgbook);
        if(l_mapVerifyNO == null)
            return;
        if(vos == null)
            return;
        for(int i = 0; i<vos.length;i++)
        {
            if(l_mapVerifyNO.containsKey((String)vos[i].getPk_accsubj()))
            {
               VerifyobjHeaderVO  vo = (VerifyobjHeaderVO)l_mapVerifyNO.get((String)vos[i].getPk_accsubj());
               // Only a null verification number is rejected, and the first offending row aborts
               // the check with a message naming its subject.
               if(vo.getM_hasverifyno().booleanValue()&&vos[i].getVerifyno()==null)
               {
                   throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000009")+
                                               vo.getM_subjname()+//科目
                                               NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000010"));
                  
               }
            }
        }
    }

    public void ejbCreate() throws RemoteException
    {
    }

    private HashMap getDetailMap(HashMap verSubjMap,VerifydetailVO[] vos)
    {
        HashMap map = new HashMap();
        if (verSubjMap==null||vos==null)
            return null;
        for (int i=0;i<vos.length;i++)
        {
            if (verSubjMap.containsKey(vos[i].getPk_accsubj()))
                map.put((String)vos[i].getPk_detail(),vos[i]);
        }
        return map;
    }

    private HashMap getHashSubjPk2VerifyNO(String pk_glorgbook) throws BusinessException
    {
       // Unlike getHashVerifySubj, this method builds a new map from getVerifyNoVOs on every call;
       // a failed query is printed and rethrown with a localized prefix.
       HashMap l_hashVerifyNO = new HashMap();
       if (l_hashVerifyNO==null||l_hashVerifyNO.size()<=0)
       {
           l_hashVerifyNO = new HashMap();
           VerifyobjHeaderVO[] l_VOs = null;
           try{
               VerifyobjDMO dmo = new VerifyobjDMO();
               l_VOs = dmo.getVerifyNoVOs(pk_glorgbook);
              if (l_VOs!=null&&l_VOs.length>0)
              {
                  for(int i=0;i<l_VOs.length;i++)
                  {
                      l_hashVerifyNO.put(l_VOs[i].getPk_accsubj(),l_VOs[i]);
                  }
              }
           }
           catch(Exception e)
           {
               e.printStackTrace();
               throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000011")+e);
           }
       }
       return l_hashVerifyNO;
    }

    public HashMap getHashVerifySubj(String pk_glorgbook) throws BusinessException
    {
        // An empty cached map counts as not loaded, so a book with no verification subjects is
        // queried again on each call.
        if (m_hashVerifySubj==null||m_hashVerifySubj.size()<=0)
        {
            m_hashVerifySubj = new HashMap();
            AccsubjVO[] l_subjVOs = null;
            try{
                VerifyobjDMO dmo = new VerifyobjDMO();
                l_subjVOs = dmo.getVerifySubj(pk_glorgbook);
                if (l_subjVOs!=null&&l_subjVOs.length>0)
                {
                    for(int i=0;i<l_subjVOs.length;i++)
                    {
                        m_hashVerifySubj.put(l_subjVOs[i].getPk_accsubj(),l_subjVOs[i]);
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000011")+e);
            }
        }
        return m_hashVerifySubj;
    }
    
    //获取凭证中非辅助核算对象的分录
    private VerifydetailVO[] getNotVerDetailVOs(HashMap verSubjMap,VerifydetailVO[] vos){
        // Returns the rows whose subject is not in the map. It returns null rather than an empty
        // array when no row qualifies or when either argument is null.
        Vector vec = new Vector();
        VerifydetailVO[] verDetailVOs = null;
        if (verSubjMap==null||vos==null)
            return null;
        for (int i=0;i<vos.length;i++)
        {
            if (!verSubjMap.containsKey(vos[i].getPk_accsubj()))
                vec.addElement(vos[i]);
        }
        if (vec.size()>0)
        {
            verDetailVOs = new VerifydetailVO[vec.size()];//非辅助核算对象的凭证分录
            vec.copyInto(verDetailVOs);
        }
        return verDetailVOs;
    }

    //获取凭证中辅助核算对象的分录
    private VerifydetailVO[] getVerDetailVOs(HashMap verSubjMap,VerifydetailVO[] vos)
    {
        // Returns the rows whose subject is in the map, or null when none qualify. afterSave's
        // new-voucher path stops on null, and its reconcile path treats null as having no
        // verification rows.
        Vector vec = new Vector();
        VerifydetailVO[] verDetailVOs = null;
        if (verSubjMap==null||vos==null)
            return null;
        for (int i=0;i<vos.length;i++)
        {
            if (verSubjMap.containsKey(vos[i].getPk_accsubj()))
                vec.addElement(vos[i]);
        }
        if (vec.size()>0)
        {
            verDetailVOs = new VerifydetailVO[vec.size()];//辅助核算对象相关的凭证分录
            vec.copyInto(verDetailVOs);
        }
        return verDetailVOs;
    }

    private boolean isMoneyChange(VerifydetailVO vo1,VerifydetailVO vo2)
    {
        if (vo1.getOrientation().intValue()==1)
        {
            if (vo1.getDebitamount().equals(vo2.getDebitamount())&&
                vo1.getFracdebitamount().equals(vo2.getFracdebitamount())&&
                vo1.getLocaldebitamount().equals(vo2.getLocaldebitamount()))
                return true;
            else
                return false;
        }
        else if (vo1.getOrientation().intValue()==-1)
        {
            if (vo1.getCreditamount().equals(vo2.getCreditamount())&&
                vo1.getFraccreditamount().equals(vo2.getFraccreditamount())&&
                vo1.getLocalcreditamount().equals(vo2.getLocalcreditamount()))
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Returns the element of vos (not vo1) that matches vo1 on both detail key and orientation,
     * taking the first such element, or null when there is none or vos is null.
     */
    private VerifydetailVO isVerifyPk(VerifydetailVO vo1,VerifydetailVO[] vos)
    {
        if (vos==null)
            return null;
        for (int i=0;i<vos.length;i++)
        {
            if (vos[i].getPk_detail().equals(vo1.getPk_detail())&&vos[i].getOrientation().equals(vo1.getOrientation()))
                return vos[i];
        }
        return null;
    }

    private void newMethod()
    {
    }
}
