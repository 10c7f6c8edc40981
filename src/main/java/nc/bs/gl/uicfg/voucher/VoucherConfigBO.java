/*
 * Serves the voucher display format service: loads, saves, batch-saves and deletes XML layout
 * templates per orgbook, user or role, and module. Module codes not starting with 20021 are stored
 * under 20021025, while the caller's original code still selects the buttons on the returned
 * layout. load and loadSize query matching user and role rows through UiconfigDMO, let
 * UIConfigCache parse the first one, and fall back to a system default layout. save and batchsave
 * serialize a UIConfigVO to XML and replace rows by calling logic_delete then insert. Each public
 * method wraps any exception in a BusinessException after logging it.
 */
package nc.bs.gl.uicfg.voucher;

import java.awt.Dimension;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Log;
import nc.itf.doc.api.Operator;
import nc.itf.gl.voucher.IVoucherConfig;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.UiconfigVO;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.uap.rbac.RoleVO;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;

public class VoucherConfigBO implements IVoucherConfig
{
	private static final Log log = Log.getInstance(VoucherConfigBO.class);

	public UIConfigVO delete(String pk_glorgbook,String pk_user,String modulcode)throws BusinessException
	{
		try
		{
			// mod keeps the caller's code so buttons can still follow it after modulcode is
			// normalized.
			String mod = modulcode;
			//目前使用一个显示格式，只考虑了20021025
			if(!(modulcode.startsWith("20021"))){
				modulcode="20021025";
			}
			UIConfigVO vo = null;
			
			UiconfigDMO dmo = new UiconfigDMO();
			// Cache key is the plain concatenation, e.g. orgbook A, user U, module 2002 gives A +
			// U + 20021025 = AU20021025.
			Object key = pk_glorgbook + pk_user + modulcode;
			UiconfigVO tmp_vo = new UiconfigVO();
			tmp_vo.setPk_glorgbook(pk_glorgbook);
			tmp_vo.setPk_sob(null);
			tmp_vo.setPk_user(pk_user);
			tmp_vo.setModulecode(modulcode);
			tmp_vo.setIsdefault(new UFBoolean(true));
			UIConfigCache.getInstance().getVersion(key);
			
			String pkroles=getRolePksStr( pk_glorgbook, pk_user);
			// The role list lets the DMO remove role-scoped rows as well as the user's own;
			// pkroles is null when the user has no roles.
			dmo.deleteUIConfigUAndR(tmp_vo, new Boolean(true), pkroles);
        
			// Returns the default layout for the normalized module, so the caller sees the layout
			// that applies once the custom rows are gone.
			vo = VoucherConfigVO.getSysDefaultVO(modulcode);
            if(!(mod.startsWith("20021"))){
            	vo.setButtons(VoucherConfigVO.createButtons(mod));
            }

            return vo;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
	public UIConfigVO load(String pk_orgbook,String pk_user,String modulcode,String classname,String filename,String sfilepath)throws BusinessException
	{
		try
		{
			String mod = modulcode;
			InvocationInfoProxy.getInstance().getUserCode();
			
			//目前使用一个显示格式，只考虑了20021025
			if(!(modulcode.startsWith("20021"))){
				modulcode="20021025";
			}
			UIConfigVO vo = null;
			
			//查询数据库中是否有定制的显示格式
			UiconfigDMO dmo = new UiconfigDMO();
			Object key = pk_orgbook + pk_user + modulcode;
			UiconfigVO tmp_vo = new UiconfigVO();
			tmp_vo.setPk_glorgbook(pk_orgbook);
			tmp_vo.setPk_sob(null);
			tmp_vo.setPk_user(pk_user);
			tmp_vo.setModulecode(modulcode);
			tmp_vo.setIsdefault(new UFBoolean(true));
			UIConfigCache.getInstance().getVersion(key);
			
			String pkroles=getRolePksStr( pk_orgbook, pk_user);
			// Rows for the user and the user's roles come back together; only the first element is
			// parsed and cached, so which row wins depends on the DMO's ordering.
			UiconfigVO[] rvo=dmo.queryUIConfigUAndR(tmp_vo, new Boolean(true),pkroles);
			if(rvo!=null &&rvo.length>=1 ){
				// putVO never throws on a bad template; it caches a default layout instead, so vo
				// is non-null here whenever a row exists.
				UIConfigCache.getInstance().putVO(key,rvo[0]);
				vo=UIConfigCache.getInstance().getConfigVO(key);
			}
			
			if (  vo == null )
			{
				vo = VoucherConfigVO.getSysDefaultVO(modulcode);
			}	
			
            if(!(mod.startsWith("20021"))){
            	vo.setButtons(VoucherConfigVO.createButtons(mod));
            }

            return vo;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
	
	/**
	 * Looks up the Operator service and returns the user's roles in the corp that the orgbook
	 * belongs to.
	 */
	private RoleVO[] getRoles(String pk_orgbook,String pk_user) throws ComponentException,
			BusinessException {
		
		Operator operator = (Operator) NCLocator.getInstance().lookup(Operator.class.getName());
		RoleVO[] roles = operator.getUserRole(pk_user, BDGLOrgBookAccessor.getPk_corp(pk_orgbook));
		return roles;
	}
	
	private String getRolePksStr(String pk_orgbook,String pk_user) throws ComponentException,
	BusinessException {
		StringBuffer sb = new StringBuffer();
		
		Operator operator = (Operator) NCLocator.getInstance().lookup(Operator.class.getName());
		// Orgbook 0001 is passed straight through as the corp; any other orgbook is first mapped
		// to its corp.
		RoleVO[] roles = operator.getUserRole(pk_user, pk_orgbook.equals("0001")?"0001":BDGLOrgBookAccessor.getPk_corp(pk_orgbook));
		if(roles!=null && roles.length>0){
			for (RoleVO roleVO :roles ){	
				sb.append("'");
				sb.append(roleVO.getPk_role());
				sb.append("'");
				sb.append(",");
			}
			// Cuts off the trailing comma, e.g. roles r1 and r2 give 'r1','r2' from 'r1','r2',.
			String retpks = sb.substring(0,sb.lastIndexOf(",")).toString();
			return retpks;
		}
		// No roles yields null, not an empty string.
		return null;
	}

	public void save(UIConfigVO vo,String pk_orgbook,String pk_user,String modulcode,String classname,String filename,String sfilepath) throws BusinessException
	{
		try
		{
			Document document = new DocumentImpl();
					document.appendChild(vo.translateToXMLNode(document));

					StringBuffer fileBuffer = new StringBuffer();
					// Serializes the layout into fileBuffer; the -2 is passed unchanged to the
					// translator.
					XML_VoucherTranslator.writeXMLFormatString(fileBuffer, document, -2);
					// Every save writes the same fixed temp file name, so concurrent saves share
					// it.
					String filepathandname = ".//tempvoucher//"+"save"+".xml";
					String strdoc=null;
					strdoc = new String(fileBuffer);
				
					if(strdoc.indexOf("encoding='gb2312'")>0){
						strdoc = new String(fileBuffer);					
						strdoc=strdoc.replaceAll("encoding='gb2312'","encoding='UTF-8'");
					}
					
					XML_VoucherTranslator.saveToFile(filepathandname,new StringBuffer(strdoc));
			UiconfigVO tmp_vo = new UiconfigVO();
			tmp_vo.setPk_glorgbook(pk_orgbook);
			tmp_vo.setPk_sob(null);
			tmp_vo.setPk_user(pk_user);
			// The stored template is encoded from fileBuffer as UTF-8; the gb2312 rewrite above
			// only affects the copy written to the temp file.
			tmp_vo.setTemplate(fileBuffer.toString().getBytes("UTF-8"));
			//目前使用一个显示格式，只考虑了20021025
			tmp_vo.setModulecode(modulcode.startsWith("20021")?modulcode:"20021025");
			tmp_vo.setIsdefault(new UFBoolean(true));

			UiconfigDMO dmo = new UiconfigDMO();
			// Replacing works as delete then insert on the same value object, and both calls use
			// separate DMO work with no shared transaction shown here.
			dmo.logic_delete(tmp_vo);
			dmo.insert(tmp_vo);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
	
	public void batchsave(UIConfigVO vo,String[] pk_orgbooks,String[] pk_users,String modulcode,String classname,String filename,String sfilepath,String[] pk_roles) throws BusinessException
	{
		try
		{
			//目前使用一个显示格式，只考虑了20021025
			if(!(modulcode.startsWith("20021"))){
				modulcode="20021025";
			}
			// Writes orgbooks × (users + roles) rows; for example 2 orgbooks, 3 users and 1 role
			// give 8 rows. The XML is rebuilt on each pass rather than reused.
			for(String pk_orgbook:pk_orgbooks){
				for (String pk_user:pk_users){
					Document document = new DocumentImpl();
					document.appendChild(vo.translateToXMLNode(document));
	
					StringBuffer fileBuffer = new StringBuffer();
					XML_VoucherTranslator.writeXMLFormatString(fileBuffer, document, -2);
					UiconfigVO tmp_vo = new UiconfigVO();
					tmp_vo.setPk_glorgbook(pk_orgbook);
					tmp_vo.setPk_sob(null);
					tmp_vo.setPk_user(pk_user);
					tmp_vo.setTemplate(fileBuffer.toString().getBytes("UTF-8"));
					tmp_vo.setModulecode(modulcode);
					tmp_vo.setIsdefault(new UFBoolean(true));
	
					UiconfigDMO dmo = new UiconfigDMO();
					dmo.logic_delete(tmp_vo);
					dmo.insert(tmp_vo);
				}
				for(String pk_role:pk_roles){
					Document document = new DocumentImpl();
					document.appendChild(vo.translateToXMLNode(document));
	
					StringBuffer fileBuffer = new StringBuffer();
					XML_VoucherTranslator.writeXMLFormatString(fileBuffer, document, -2);
					UiconfigVO tmp_vo = new UiconfigVO();
					tmp_vo.setPk_glorgbook(pk_orgbook);
					tmp_vo.setPk_sob(null);
					// Role rows reuse the user column for the role pk and are told apart by
					// extend1 set to ROLE, which is how queries by role list can find them.
					tmp_vo.setPk_user(pk_role);
					tmp_vo.setTemplate(fileBuffer.toString().getBytes("UTF-8"));
					tmp_vo.setModulecode(modulcode);
					tmp_vo.setIsdefault(new UFBoolean(true));
					tmp_vo.setExtend1("ROLE");
	
					UiconfigDMO dmo = new UiconfigDMO();
					dmo.logic_delete(tmp_vo);
					dmo.insert(tmp_vo);
				}

			}

		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
	
	//加入调整大小信息
	public UIConfigVO loadSize(String pk_orgbook,String pk_user,String modulcode,String classname,String filename,String sfilepath,Dimension screenSize)throws BusinessException
	{
		try
		{
			String mod = modulcode;
			InvocationInfoProxy.getInstance().getUserCode();
			
			//目前使用一个显示格式，只考虑了20021025
			if(!(modulcode.startsWith("20021"))){
				modulcode="20021025";
			}
			UIConfigVO vo = null;
			
			//查询数据库中是否有定制的显示格式
			UiconfigDMO dmo = new UiconfigDMO();
			Object key = pk_orgbook + pk_user + modulcode;
			UiconfigVO tmp_vo = new UiconfigVO();
			tmp_vo.setPk_glorgbook(pk_orgbook);
			tmp_vo.setPk_sob(null);
			tmp_vo.setPk_user(pk_user);
			tmp_vo.setModulecode(modulcode);
			tmp_vo.setIsdefault(new UFBoolean(true));
			UIConfigCache.getInstance().getVersion(key);
			
			String pkroles=getRolePksStr( pk_orgbook, pk_user);
			UiconfigVO[] rvo=dmo.queryUIConfigUAndR(tmp_vo, new Boolean(true),pkroles);
			if(rvo!=null &&rvo.length>=1 ){
				UIConfigCache.getInstance().putVO(key,rvo[0]);
				vo=UIConfigCache.getInstance().getConfigVO(key);
			}
			
			if (  vo == null )
			{
				// Same lookup as load, but the fallback default is sized for the caller's screen;
				// a cached custom layout is returned without resizing.
				vo = VoucherConfigVO.getSysDefaultVOSize(modulcode,screenSize);
			}	
			
            if(!(mod.startsWith("20021"))){
            	vo.setButtons(VoucherConfigVO.createButtons(mod));
            }

            return vo;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage(),e);
		}
	}
	
}
