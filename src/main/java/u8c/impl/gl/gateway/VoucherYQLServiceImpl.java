/*
 * Takes a JSON batch of vouchers, rewrites their auxiliary items against U8C base data, sends each
 * voucher to the U8C voucher insert or update API and returns a summary JSON. process sets the
 * data source, then calls convertData. convertData gathers mobiles per company and subject codes
 * per book, runs queryPsnInfo and querySubjass, and then rewrites each ass item in place. process
 * then strips the transport fields, calls the service from getService and records a success or an
 * error entry for each voucher.
 */
package u8c.impl.gl.gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yonyou.nccloud.gateway.service.ICloudProcessService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.vo.sm.login.NCEnv;

import u8c.bs.dao.SQLBuilder;
import u8c.pubitf.invoke.IInvokeWithJSon;

/**
 * 凭证保存接口
 * 
 * @参数格式：json 凭证格式，支持 _data_status 为 insert、update 的凭证
 * 
 */
public class VoucherYQLServiceImpl implements ICloudProcessService{

	/**
	 * Returns code 200 whenever the loop finishes, with per-voucher failures and translation
	 * errors both placed in messages. An exception thrown by convertData's queries is not caught
	 * here and leaves process.
	 */
	@Override
	public String process(String json) throws Exception{
		
		// The data source is set before convertData runs its DAO queries, so those queries use the
		// chosen source.
		if(NCEnv.isDebug())
			InvocationInfoProxy.getInstance().setUserDataSource("design"); // for local debug
		else
			InvocationInfoProxy.getInstance().setUserDataSource("U8cloud");
		
		Logger.error("友企联传入U8C适配器（VoucherYQLServiceImpl）参数:"+json);
		JSONObject srcdata = JSONObject.parseObject(json);
		
		// The voucher array must be present, because convertData calls size() on it straight away.
		JSONArray srcvouchers = srcdata.getJSONArray("voucher");
		
		JSONArray errors = new JSONArray();
		JSONArray infos = new JSONArray();
		
		//翻译人员辅助项及科目辅助核算类型
		JSONArray convertErrorMessage = convertData(srcvouchers);
		
		// Translation errors do not stop a voucher from being sent. A voucher whose mobile was not
		// found still goes out with its original checkvaluecode, so it can appear in both messages
		// and infos.
		if(convertErrorMessage!=null && convertErrorMessage.size()>0){
			errors.addAll(convertErrorMessage);
		}
		
		for(int i=0;i<srcvouchers.size();i++){
			JSONObject srcvoucher = (JSONObject) srcvouchers.get(i);
			String sourceUnique = srcvoucher.getString("sourceUnique");
			String _data_status = srcvoucher.getString("_data_status");
			// The missing-value default "code" is passed as the third argument of each service
			// call.
			String trantype = srcvoucher.getString("trantype") == null ? "code" : srcvoucher.getString("trantype");
			try {
				JSONObject destVoucher = null;
				if(_data_status.equals("insert") || _data_status.equals("update")){
					JSONObject apivoucherjson = new JSONObject();
					
					// 增加sourcesys
					srcvoucher.put("pk_system", srcvoucher.getString("sourceSys"));
						
					JSONArray u8cvoucher = new JSONArray();
					// These removals change the parsed input object in place. sourceUnique was
					// already copied into a local, so it is still available for uniquekey and the
					// result entries.
					srcvoucher.remove("sourceUnique"); // 去除无用字段
					srcvoucher.remove("_candidateKey");
					srcvoucher.remove("_data_status");
					srcvoucher.remove("_candidateKey");
					srcvoucher.remove("sourceSys"); // 去除无用字段
						
					u8cvoucher.add(srcvoucher);
					
	                apivoucherjson.put("voucher", u8cvoucher);
	                Logger.error("适配器传入U8C-API参数（VoucherYQLServiceImpl）:"+apivoucherjson.toJSONString());
	                if(_data_status.equals("insert")){
	                	// 增加uniquekey
		                apivoucherjson.put("uniquekey",sourceUnique);
		                
		                // The insert result is parsed as a JSON array, and its first element
		                // supplies the pk_voucher used as targetUnique.
		                String voucher = getService().invoke_RequiresNew("gl.voucher.insert", apivoucherjson.toJSONString(), trantype);
						destVoucher = (JSONObject) JSONArray.parseArray(voucher).get(0);
	                }else if(_data_status.equals("update")){
	                	apivoucherjson.put("voucher", u8cvoucher);
	                	getService().invoke("gl.voucher.update", apivoucherjson.toJSONString(), trantype);
	                	// No response is parsed for an update. targetUnique comes from the
	                	// pk_voucher in the submitted voucher, so it is null if the caller left
	                	// that field out.
	                	destVoucher = srcvoucher;
	                }
				}else{
					throw new Exception("适配器（VoucherYQLServiceImpl）不支持此种操作业务_data_status="+_data_status);
				}
				
				String targetUnique = destVoucher.getString("pk_voucher");
				JSONObject success = new JSONObject();
				success.put("targetUnique", targetUnique);
				success.put("sourceUnique", sourceUnique);
				infos.add(success);
			} catch (Exception e) {
				// e.getMessage() can be null, for example for the NullPointerException on a
				// missing status.
				JSONObject error = new JSONObject();
				error.put("sourceUnique", sourceUnique);
				error.put("message", e.getMessage());
				errors.add(error);
			}
		}
		
		JSONObject retjson = new JSONObject();
		retjson.put("code", 200);
		JSONObject retdata =new JSONObject();
		// Example: three vouchers, two inserted and one failing, plus one duplicate-mobile
		// translation error give count 4, sucessCount 2 and failCount 2.
		retdata.put("count", (errors.size()+infos.size()));
		retdata.put("sucessCount", infos.size());
		retdata.put("failCount", errors.size());
		retdata.put("messages", errors);
		retdata.put("infos", infos);
		retjson.put("data", retdata);
		Logger.error("适配器（VoucherYQLServiceImpl）返回友企连参数:"+retjson.toString());
		return retjson.toString();
	}

	// 人员编码信息查询
	private List<Map<String,String>> queryPsnInfo(String corp_code,List<String> listMobile) throws Exception{
		// Selects psncode and mobile for non-deleted person rows of the company whose unitcode
		// equals corp_code. Single quotes are doubled so the code stays inside the literal, for
		// example A'B becomes 'A''B'.
		StringBuffer sql = new StringBuffer();
		sql.append(" select bd_psndoc.psncode,bd_psnbasdoc.mobile from bd_psndoc ");
		sql.append(" join bd_psnbasdoc on bd_psndoc.pk_psnbasdoc = bd_psnbasdoc.pk_psnbasdoc");
		sql.append(" where bd_psndoc.dr = 0 and bd_psnbasdoc.dr = 0 ");
		sql.append(" and bd_psndoc.pk_corp = (select pk_corp from bd_corp where unitcode = '").append(corp_code == null ? null : corp_code.replace("'", "''")).append("')");
		
		String [] mob = new String[listMobile.size()];
		listMobile.toArray(mob);
		SQLBuilder sqlmobile = new SQLBuilder();

		// The mobile condition that SQLBuilder builds from the array is joined to the query after
		// "and".
		sqlmobile.append("bd_psnbasdoc.mobile",mob);
		sql.append(" and ").append(sqlmobile);

		List<Map<String, String>> psnInfo = new ArrayList<Map<String, String>>();
		try {
			psnInfo = (List<Map<String, String>>) new BaseDAO().executeQuery(sql.toString(), new MapListProcessor());
		} catch (Exception e) {
			// The original exception is replaced, so callers see only this fixed message.
			throw new Exception("适配器（VoucherYQLServiceImpl）翻译人员辅助核算信息失败，基础档案加载错误。");
		}
		return psnInfo;
	}
		
	/**
	 * Returns the translation errors and changes the vouchers in place. The first pass collects
	 * lookup keys, the middle step runs one person query per company plus one subject query, and
	 * the last pass rewrites the ass items. Vouchers with trantype "pk" are skipped in both
	 * passes.
	 */
	private JSONArray convertData(JSONArray srcvouchers) throws Exception{
		String corp_code = null;
		String pkglorgbook = null;
		List<String> listMobile = new ArrayList<String>();
		// Mobiles are keyed by the voucher's pk_corp value, so each company's mobiles are queried
		// once, against that company only. A mobile repeated within a company stays in the list.
		Map<String,List<String>> mapCorpMobile = new HashMap<String,List<String>>();
        // Holds one entry for each voucher that has items with code 71 or 72. Two vouchers on the
        // same book give two entries, and each becomes its own OR group in querySubjass.
        List<Map<String,Object>> listGlSub = new ArrayList<Map<String,Object>>();
        
        JSONArray errors = new JSONArray();
		for(int i=0;i<srcvouchers.size();i++){
			JSONObject srcvoucher = (JSONObject) srcvouchers.get(i);
			String trantype = srcvoucher.getString("trantype") == null ? "code" : srcvoucher.getString("trantype");

			//如果是PK方式，则忽略本次翻译
            if (!"pk".equals(trantype)) {
            	// These are overwritten per voucher. Mobiles are collected per pk_corp and
            	// looked up in their own company.
            	corp_code = srcvoucher.getString("pk_corp");
            	pkglorgbook = srcvoucher.getString("pk_glorgbook");
            	
            	JSONArray details = srcvoucher.getJSONArray("details");
            	List<String> listSubj = new ArrayList<String>();;
    			// details must be present for every non-pk voucher, while ass may be missing or
    			// empty.
    			for(int j=0;j<details.size();j++){
                    JSONObject detail = (JSONObject) details.get(j);
                    JSONArray asses = detail.getJSONArray("ass");
                    if(asses==null || asses.size()==0){
                        continue;
                    }
                    
                    for(int k=0;k<asses.size();k++){
                        JSONObject ass = asses.getJSONObject(k);
                        //个人往来辅助项，参照单据类型，通过翻译手机号重新取码
                        if("1".equals(ass.get("checktypecode"))){
                            String mobile = ass.getString("staffmobile");
                            if(mobile!= null && mobile.length()>0){
                                listMobile = mapCorpMobile.get(corp_code);
                                if(listMobile == null){
                                    listMobile = new ArrayList<String>();
                                    mapCorpMobile.put(corp_code, listMobile);
                                }
                                listMobile.add(mobile);
                            }
                        }else if("71".equals(ass.get("checktypecode")) || "72".equals(ass.get("checktypecode"))){
                        	// pk_accsubj is treated as a subject code here, because querySubjass
                        	// matches it against bd_accsubj.subjcode.
                        	String pkaccsubj = detail.getString("pk_accsubj");
                        	listSubj.add(pkaccsubj);
                        }
                    }
    			}
    			
    			if(listSubj !=null && listSubj.size()>0){
    				Map<String,Object> mapSub = new HashMap<String,Object>();
                	mapSub.put(getGlbookKey(), pkglorgbook);
                	String [] strSub = new String[listSubj.size()];
                	listSubj.toArray(strSub);
                	mapSub.put(getSubKeys(), strSub);
                	listGlSub.add(mapSub);
    			}
        	}
		}

		List<Map<String, String>> listMobileInfo = null;
		Map<String,String> mapMobile = new HashMap<String, String>();
		Map<String,Map<String,String>> mapCorpPsn = new HashMap<String,Map<String,String>>();
		// Every company gets a map, even when its query returns no rows. The last pass then finds
		// an empty map and reports each of that company's mobiles as not found.
		for(Map.Entry<String,List<String>> entry : mapCorpMobile.entrySet()){
		corp_code = entry.getKey();
		listMobile = entry.getValue();
		mapMobile = new HashMap<String, String>();
		mapCorpPsn.put(corp_code, mapMobile);
		if(listMobile !=null && listMobile.size()>0){
			//获取翻译手机号的人员信息基础档案
            listMobileInfo = queryPsnInfo(corp_code, listMobile);
            if(listMobileInfo!=null){
            	//生成 手机号和人员编码的对应关系
                for(Map<String,String> mapTemp : listMobileInfo){
                	String m = mapTemp.get("mobile");
                	if(m==null || m.length()==0)
                		continue;

                	// When one mobile matches several person rows, the first psncode is kept and
                	// used for translation. Each later match adds an error that has no
                	// sourceUnique.
                	if(m!=null && mapMobile.containsKey(m)){
                		JSONObject error = new JSONObject();
                		error.put("message", "U8C人员档案翻译出现问题："+corp_code+"公司，手机号 "+m+" "
                                + "在U8C中存在多条基础档案信息，导致无法取得唯一主键进行人员翻译 ，请检查传参；");
						errors.add(error);
                	}else{
                		mapMobile.put(m, mapTemp.get("psncode"));
                	}
                }
            }
		}
		}
		
		//获取科目辅助核算档案id,
		//科目个人往来对应科目，科目新增对应辅助核算类(查询个人往来、客商辅助核算可对应设置到科目上)
		List<Map<String, String>> listSubjassInfo = null;
		Map<String,List<String>> mapSubjass = new HashMap<String, List<String>>();
		if(listGlSub !=null && listGlSub.size()>0){
			listSubjassInfo = querySubjass(listGlSub);
			List<String> listTemp = new ArrayList<String>(); ;
			for(Map<String,String> map : listSubjassInfo){
				// The key joins the subject code and the book code with no separator, for example
				// "6602" plus "001" gives "6602001". The last pass builds the same key from
				// pk_accsubj plus pk_glorgbook.
				String subKey = map.get("subjcode") + map.get("glorgbookcode");
				String bdinfo = map.get("pk_bdinfo");
                // Each key collects every pk_bdinfo attached to that subject in that book.
                if(mapSubjass.containsKey(subKey)){
                    listTemp = mapSubjass.get(subKey);
                    listTemp.add(bdinfo);
                }else{
                    listTemp = new ArrayList<String>();
                    listTemp.add(bdinfo);
                    mapSubjass.put(subKey, listTemp);
                }
			}
		}
		
		// 最关键的翻译
		for(int i=0;i<srcvouchers.size();i++){
			JSONObject srcvoucher = (JSONObject) srcvouchers.get(i);
			String sourceUnique = srcvoucher.getString("sourceUnique");
			String trantype = srcvoucher.getString("trantype") == null ? "code" : srcvoucher.getString("trantype");
			//如果是PK方式，则忽略本次翻译
			if("pk".equals(trantype)){
				continue;
			}
			corp_code = srcvoucher.getString("pk_corp");
        	pkglorgbook = srcvoucher.getString("pk_glorgbook");
			// A company that had no mobiles to look up gets an empty map here.
			mapMobile = mapCorpPsn.containsKey(corp_code) ? mapCorpPsn.get(corp_code) : new HashMap<String, String>();
			
			JSONArray details = srcvoucher.getJSONArray("details");
			for(int j=0;j<details.size();j++){
				JSONObject detail = (JSONObject) details.get(j);
				JSONArray asses = detail.getJSONArray("ass");
				if(asses==null || asses.size()==0){
					continue;
				}
				
				for(int k=0;k<asses.size();k++){
					JSONObject ass = asses.getJSONObject(k);
					//个人往来辅助项，参照单据类型，通过翻译手机号重新取码
					if("1".equals(ass.get("checktypecode"))){
						String mobile = ass.getString("staffmobile");
						if(mobile!= null && mobile.length()>0){
							//重新取出操作
							if(mapMobile.get(mobile) !=null){
								ass.put("checkvaluecode", mapMobile.get(mobile));
							}else{
								JSONObject error = new JSONObject();
								error.put("sourceUnique", sourceUnique);
								error.put("message", " 第 "+(j+1)+"条分录，辅助项人员手机号 "+mobile+" 在当前公司没有找到对应的人员信息，请到U8C中"+corp_code+"公司里面核对。");
								errors.add(error);
							}
							
						}
					}else if("71".equals(ass.get("checktypecode"))){
						String pkaccsubj = detail.getString("pk_accsubj");
						List<String> list71 = mapSubjass.get(pkaccsubj+pkglorgbook);
						// If the subject carries the 71 pk_bdinfo, the item is left as is, and
						// continue also skips the staffmobile removal. If it carries only the 73
						// one, the code becomes 73. If it carries neither, or the subject was not
						// found, the item is unchanged.
						if(list71!=null && list71.contains("00010000000000000071")){
							continue;
						}else if(list71!=null && list71.contains("00010000000000000073")){
							ass.put("checktypecode", "73");
						}
					}else if("72".equals(ass.get("checktypecode"))){
						String pkaccsubj = detail.getString("pk_accsubj");
						List<String> list72 = mapSubjass.get(pkaccsubj+pkglorgbook);
						// Code 72 follows the same rule, checked against the 72 pk_bdinfo.
						if(list72!=null && list72.contains("00010000000000000072")){
							continue;
						}else if(list72!=null && list72.contains("00010000000000000073")){
							ass.put("checktypecode", "73");
						}
					}
					// staffmobile is removed from every item that reaches this line, after its
					// value has been used, so it is not sent to the voucher API.
					ass.remove("staffmobile");
				}
			}
		}
		
		return errors;
	}
	
	/**
	 * The key names below are used both when convertData builds the map and when querySubjass
	 * reads it, so the two always match.
	 */
	private String getGlbookKey(){
		return "glorgbook";
	}
	private String getSubKeys(){
		return "accsubjs";
	}
    
    /**
     * Combines one OR group per listGlSub entry, each matching a book code and its subject codes,
     * with the non-deleted filter on bd_subjass.
     */
    private List<Map<String, String>> querySubjass(List<Map<String, Object>> listGlSub) throws Exception{
    	StringBuilder sqlSubjass = new StringBuilder();
    	sqlSubjass.append(" select bd_accsubj.subjcode,bd_glorgbook.glorgbookcode,bd_subjass.pk_bdinfo from bd_subjass ");
    	sqlSubjass.append(" join bd_accsubj on bd_accsubj.pk_accsubj = bd_subjass.pk_accsubj ");
    	sqlSubjass.append(" join bd_glorgbook on bd_glorgbook.pk_glorgbook = bd_accsubj.pk_glorgbook ");
        sqlSubjass.append(" where bd_subjass.dr = 0  ");
		
		StringBuilder whereSub = new StringBuilder();
		for(Map<String, Object> map : listGlSub){
			String glorgbook = (String) map.get(getGlbookKey());
			String [] accsubjs1 = (String[]) map.get(getSubKeys());

			SQLBuilder sub = new SQLBuilder();
			sub.append("bd_accsubj.subjcode",accsubjs1);
			
			whereSub.append(" (  bd_glorgbook.glorgbookcode = '")
			.append(glorgbook == null ? null : glorgbook.replace("'", "''")).append("' and ").append(sub).append(" ) or");
		}
		// substring removes the trailing "or". This needs at least one entry, which convertData
		// guarantees by calling this method only when listGlSub is non-empty. For example, "(A) or
		// (B) or" becomes "(A) or (B) ".
		sqlSubjass.append(" and (").append(whereSub.substring(0, whereSub.length()-2)).append(")");
		
        List<Map<String, String>> querySubjass = new ArrayList<Map<String,String>>();
        try {
            querySubjass = (List<Map<String, String>>) new BaseDAO().executeQuery(sqlSubjass.toString(), new MapListProcessor());
        } catch (Exception e) {
            // The original exception is replaced by this fixed message.
            throw new Exception("适配器（VoucherYQLServiceImpl）翻译客商辅助核算信息失败，获取科目辅助核算信息错误。");
        }
        return querySubjass;
    }

	/**
	 * The looked-up service is cached here after the first call and reused by later calls on the
	 * same instance.
	 */
	IInvokeWithJSon service = null;
	private IInvokeWithJSon getService(){
		if(service==null){
			service = (IInvokeWithJSon) NCLocator.getInstance().lookup(IInvokeWithJSon.class);
		}
		return service;
	}
}
