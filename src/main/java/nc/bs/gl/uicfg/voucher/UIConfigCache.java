/*
 * Caches parsed voucher display layouts and their version ids per caller-supplied key, shared
 * through one static instance. putVO turns a stored template row into a UIConfigVO: it decodes the
 * template bytes, writes them to a temp XML file, parses that file back, attaches module buttons
 * and rewrites certain cell keys in the view tree. getConfigVO and getVersion then read the two
 * maps filled by putVO.
 */
package nc.bs.gl.uicfg.voucher;

import java.io.File;
import java.util.HashMap;

import nc.bs.logging.Log;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.UiconfigVO;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;

import org.w3c.dom.Document;

/**
 * 凭证xml存储类型
 *
 */
public class UIConfigCache
{

	/**
	 * Public and not final, so newInstance can swap it; any caller holding the old reference keeps
	 * the old maps.
	 */
	public static UIConfigCache instance=new UIConfigCache();

	private HashMap vocache=new HashMap();

	private HashMap versioncache=new HashMap();
	
	private UIConfigCache()
	{
	}

	public UIConfigVO getConfigVO(Object key)
	{
		return (UIConfigVO)vocache.get(key);
	}

	public static UIConfigCache getInstance()
	{
		return instance;
	}

	public String getVersion(Object key)
	{
		return (String)versioncache.get(key);
	}

	/**
	 * Replaces the shared instance with an empty cache; the previous one is not cleared, only
	 * dropped from the static field.
	 */
	public static UIConfigCache newInstance()
	{
		instance=new UIConfigCache();
		return instance;
	}

	/**
	 * Depth-first walk: children are handled before the node itself, and any cell whose key reads
	 * as 13 after trimming is given key 55.
	 */
	private void changeCorpToGlOrgbook(NodeDataVO node){
		if(node==null) return;
		if(node.size()>0){
			for(int i=0;i<node.size();i++){
				changeCorpToGlOrgbook((NodeDataVO)node.elementAt(i));
			}
		}
		if(node.getUserObject()!=null){
			UICellVO cellvo=(UICellVO)node.getUserObject();
			if(cellvo.getCellKey()!=null  && cellvo.getCellKey().toString().trim().equals(13+"")){
				cellvo.setCellKey(new Integer(55));
				node.setUserObject(cellvo);
			}
		}
	}
	public void putVO(Object key,UiconfigVO vo)
	{
		if(vo == null || key == null)
			return;
		UIConfigVO cfgvo=null;
		String filepathandname = ".//tempvoucher//"+vo.getPk_uiconfig()+".xml";
		try
		{
			String strdoc=null;
			strdoc = new String(vo.getTemplate(),"UTF-8");
				
			// A template saved as GBK still parses as UTF-8 far enough to find the declaration, so
			// it is decoded again as GBK and its declaration rewritten to UTF-8 to match the text
			// being saved.
			if(strdoc.indexOf("encoding='gb2312'")>0){
				strdoc = new String(vo.getTemplate(),"GBK");
				strdoc=strdoc.replaceAll("encoding='gb2312'","encoding='UTF-8'");
			}
			
			XML_VoucherTranslator.saveToFile(filepathandname,new StringBuffer(strdoc));
			Document document = XML_VoucherTranslator.getDocument(filepathandname);
			cfgvo=VoucherConfigVO.convertFromXML(document);
			cfgvo.setButtons(VoucherConfigVO.createButtons(vo.getModulecode()));

			//小部分核算账簿数据处理
			changeCorpToGlOrgbook(cfgvo.getViewConfigTree());

			try{
		    	File f = new File(filepathandname.replaceAll("\\\\","/"));
		    	// The temp file is only removed when the JVM exits, so files accumulate per
		    	// pk_uiconfig while the server runs.
		    	f.deleteOnExit();
		    }catch(Exception ex){
		    	
		    }
		}catch(Exception e){			
			e.printStackTrace();
			Log.getInstance(getClass().getName()).info("UIConfig load error,use default config!");
			Log.getInstance(getClass().getName()).info("pk_corp:"+vo.getPk_corp()+" pk_sob:"+vo.getPk_sob()+" pk_user:"+vo.getPk_user()+" module:"+vo.getModulecode());

			// On any failure the module's system default layout is cached instead, and the row's
			// pk is overwritten so getVersion reports that fixed id for this key.
			cfgvo=VoucherConfigVO.getSysDefaultVO(vo.getModulecode());
			vo.setPk_uiconfig("00000000000000000000");
			try{
				new File(filepathandname.replaceAll("\\\\","/")).deleteOnExit();
			}catch(Exception ex){
				
			}
		}
		// Both maps are written on success and on failure alike, so a key is cached once putVO
		// returns.
		versioncache.put(key,vo.getPk_uiconfig());
		vocache.put(key,cfgvo);
	}

}
