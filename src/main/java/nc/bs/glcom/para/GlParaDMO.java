/*
 * Reads accounting-book and company parameters and turns each stored value into an Integer code, a
 * UFBoolean or Boolean, a key string or an int array. Most reads go through SysInitBO_Client with
 * a book or company key and a parameter code such as "GL011", and most methods wrap any failure in
 * a RemoteException that keeps only the message. The class holds no state of its own, so methods
 * can be called in any order; a few delegate, such as getStartDate to getStartPeriod and
 * isFracCurrType to getFracCurrPK. Two methods write through JDBC instead: updatePara rewrites the
 * GL034 rows in pub_sysinit, and updateParaGL034 reads the GL034 row to refresh the settled year
 * and month in sm_createcorp.
 */
package nc.bs.glcom.para;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bd.accperiod.InvalidAccperiodExcetion;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.bs.sm.createcorp.CreatecorpDMO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.glcom.para.ModuleVOs;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * Has no fields; extending DataManageObject supplies getConnection, which the two update methods
 * use for their JDBC statements.
 */
public class GlParaDMO extends DataManageObject {
/**
 * GlParaDMO 构造子。
 *
 * @throws javax.naming.NamingException
 * @throws nc.bs.pub.SystemException
 */
public GlParaDMO ( ) throws NamingException , SystemException {
  // The NamingException and SystemException this constructor declares can only come from the
  // superclass constructor, since this body does nothing else.
  super ( ) ;
}


/**
 * 每一个版本的 EJB 组件都拥有自己的 ejbCreate() 实现。
 *
 */
public     void     ejbCreate ( )     { }

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getAccBookSubjDispNameStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    // GL011 is read for the given book; a null value makes the equals calls below throw
    // NullPointerException, which the catch turns into a RemoteException.
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL011" , null ) ;

    // Codes do not follow the order of the checks: "编码+逐级名称" gives 5 while "编码+本级名称" gives 3 and
    // "编码+一级本级名称" gives 4. A label outside these six leaves intTemp null, so callers must handle a
    // null result.
    if ( strTemp.equals ( "本级名称" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "一级本级名称" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "逐级名称" ) ) {
      intTemp = new Integer ( 2 ) ;
    }
    else if ( strTemp.equals ( "编码+逐级名称" ) ) {
      intTemp = new Integer ( 5 ) ;
    }
    else if ( strTemp.equals ( "编码+本级名称" ) ) {
      intTemp = new Integer ( 3 ) ;
    }
    else if ( strTemp.equals ( "编码+一级本级名称" ) ) {
      intTemp = new Integer ( 4 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      // Only the message is kept; the original exception is not attached as the cause.
      throw  new  RemoteException( e.getMessage());
  }
}



/**
 * Unlike the try/catch readers, this one lets every failure escape as the declared Exception, and
 * a null GL050 value escapes as a NullPointerException.
 */
public Integer getAmountAllowZero(String strPk_orgbook)throws Exception{
  // The initial 0 is never what gets returned: each matched label reassigns it, and any other
  // label throws.
  Integer result = new Integer ( 0 ) ;
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL050", null);

  if ( strStyle.equals ( "不控制" ) ) {
      result = new Integer ( 0 ) ;
    }
    else if ( strStyle.equals ( "提示" ) ) {
      result = new Integer ( 1 ) ;
    }
    else if ( strStyle.equals ( "控制" ) ) {
      result = new Integer ( 2 ) ;
    }
    else {
      // A stored label outside the three known ones is treated as an error, not as a default; the
      // message text comes from the language resource by its id.
      throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000267"))  ;
    }

  return result ;

}



/**
 * Same three-way mapping as getAmountAllowZero, read from GL051: "不控制" gives 0, "提示" gives 1, "控制"
 * gives 2, anything else throws BusinessException.
 */
public Integer getAmountMustBalance(String strPk_orgbook)throws Exception{
  Integer result = new Integer ( 0 ) ;
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL051", null);

  if ( strStyle.equals ( "不控制" ) ) {
      result = new Integer ( 0 ) ;
    }
    else if ( strStyle.equals ( "提示" ) ) {
      result = new Integer ( 1 ) ;
    }
    else if ( strStyle.equals ( "控制" ) ) {
      result = new Integer ( 2 ) ;
    }
    else {
      throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000268"))  ;
    }

  return result ;

}



/**
 * Maps GL010 to codes 0 through 6. The labels use full-width plus signs "＋", so a value written
 * with an ASCII "+" does not match and falls to the default.
 */
public Integer getAssDispNameStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL010" , null ) ;

    if ( strTemp.equals ( "辅助项名称" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "辅助核算类型＋辅助项名称" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals  ( "辅助项编码＋辅助项名称" )  ) {
      intTemp = new Integer ( 2 ) ;
    }
    else if ( strTemp.equals ( "辅助核算类型＋辅助项编码＋辅助项名称" ) ) {
      intTemp = new Integer ( 3 ) ;
    }
    else if ( strTemp.equals ( "辅助项逐级名称" ) ) {
      intTemp = new Integer ( 4 ) ;
    }
    else if ( strTemp.equals ( "辅助核算一级本级名称" ) ) {
      intTemp = new Integer ( 5 ) ;
    }
    else if ( strTemp.equals ( "辅助核算类型＋辅助项逐级名称" ) ) {
      intTemp = new Integer ( 6 ) ;
    }
    else {
      // Any unmatched non-null label defaults to 1 here, unlike the other display-style readers,
      // which return null.
      intTemp = new Integer ( 1 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
    throw new RemoteException (  e.getMessage ( ) ) ;
  }
}

/**
 * 资产类别编码方案
 *      -> AssetTypeScheme
 *
 * 算法逻辑 : 取以 / 分隔的序列串
 *
 * @return int[]
 * @param strPk_orgbook java.lang.String
 */
public int[] getAssetTypeScheme ( String strPk_orgbook ) throws RemoteException {
  try {
    String strTemp = "" ;
    // The asset category scheme comes from BD103 through getParaString and is parsed below as
    // slash-separated integers.
    strTemp = SysInitBO_Client.getParaString ( strPk_orgbook , "BD103" ) ;

    Vector vecTemp = new Vector ( ) ;

    int pos = 0 ;
    // Splitting example: "4/2/2" yields items "4", "2" and "2", then the array [4, 2, 2]. An empty
    // string yields an empty array, and a trailing slash such as "4/2/" stops the loop after "2".
    while ( ! strTemp.equals ( "" ) ) {
      pos = strTemp.indexOf ( "/" ) ;

      if ( pos == -1 ) {
        /** 若没有截断或最后一个项目 */
        vecTemp.addElement ( strTemp ) ;

        strTemp = "" ;
      }
      else {
        /** 取项目 */
        vecTemp.addElement ( strTemp.substring ( 0 ,
            pos ) ) ;

        /** 取新串 */
        strTemp = strTemp.substring ( pos + 1 ) ;
      }
    }

    int[] intTemp = new int[vecTemp.size ( ) ] ;

    for ( int i = 0 ; i < vecTemp.size ( ) ; i ++ ) {
      // An empty item, as in "4//2", or any non-digit item makes parseInt throw
      // NumberFormatException, which ends up as a RemoteException.
      intTemp[i] = Integer.parseInt ( (String)vecTemp.elementAt (i)) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }


}
/**
 * 存货分类编码方案
 *      -> CunhuoTypeCode
 *
 * 算法逻辑 : 取以 / 分隔的序列串
 *
 * @return int[]
 * @param strPk_orgbook java.lang.String
 */
public int[] getCunhuoTypeCode ( String strPk_orgbook ) throws RemoteException {
  try {
    String strTemp = "" ;
    // Reads BD101 and splits it on "/" exactly as getAssetTypeScheme does; for example "2/2/2"
    // gives [2, 2, 2].
    strTemp = SysInitBO_Client.getParaString ( strPk_orgbook , "BD101" ) ;

    Vector vecTemp = new Vector ( ) ;

    int pos = 0 ;
    while ( ! strTemp.equals ( "" ) ) {
      pos = strTemp.indexOf ( "/" ) ;

      if ( pos == -1 ) {
        /** 若没有截断或最后一个项目 */
        vecTemp.addElement ( strTemp ) ;

        strTemp = "" ;
      }
      else {
        /** 取项目 */
        vecTemp.addElement ( strTemp.substring ( 0 ,
            pos ) ) ;

        /** 取新串 */
        strTemp = strTemp.substring ( pos + 1 ) ;
      }
    }

    int[] intTemp = new int[vecTemp.size ( ) ] ;

    for ( int i = 0 ; i < vecTemp.size ( ) ; i ++ ) {
      intTemp[i] = Integer.parseInt ( (String)vecTemp.elementAt (i)) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}
/**
 * Maps GL055 to 0, 1 or 2 like getAmountAllowZero, but a missing value returns null instead of
 * failing.
 */
public Integer getBalanceControl(String strPk_orgbook)throws Exception{
  Integer result = new Integer ( 0 ) ;
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL055", null);
  // This null check comes before the comparisons, so a missing GL055 value never reaches the
  // equals calls.
  if (strStyle==null)
    return null;
  if ( strStyle.equals ( "不控制" ) ) {
      result = new Integer ( 0 ) ;
    }
    else if ( strStyle.equals ( "提示" ) ) {
      result = new Integer ( 1 ) ;
    }
    else if ( strStyle.equals ( "控制" ) ) {
      result = new Integer ( 2 ) ;
    }
    else {
      throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000267"))  ;
    }

  return result ;

}



public Integer getBalanceControlStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL005" , null ) ;

    Integer intTemp ;

    // GL005 has two outcomes: "报警" gives 0, and every other non-null value gives 1.
    if ( strTemp.equals ( "报警" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else {
      intTemp = new Integer ( 1 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getBillFormat ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL020" , null ) ;

    // GL020 codes are the reverse of the order checked: "方向金额式" gives 1 and "金额金额式" gives 0; any
    // other label returns null.
    if ( strTemp.equals ( "方向金额式" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "金额金额式" ) ) {
      intTemp = new Integer ( 0 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
    throw new RemoteException (  e.getMessage ( ) ) ;
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getBillTitleStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL000" , null ) ;

    // GL000 uses the same six-label mapping as getAccBookSubjDispNameStyle, so "编码+逐级名称" gives 5
    // and an unknown label gives null.
    if ( strTemp.equals ( "本级名称" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "一级本级名称" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "逐级名称" ) ) {
      intTemp = new Integer ( 2 ) ;
    }
    else if ( strTemp.equals ( "编码+逐级名称" ) ) {
      intTemp = new Integer ( 5 ) ;
    }
    else if ( strTemp.equals ( "编码+本级名称" ) ) {
      intTemp = new Integer ( 3 ) ;
    }
    else if ( strTemp.equals ( "编码+一级本级名称" ) ) {
      intTemp = new Integer ( 4 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * 参数 BD302 为真返回 1，否则返回 0。
 *
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getCurrStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    // The value is converted to a String and parsed into a UFBoolean; a null value fails on
    // toString and is reported as a RemoteException.
    UFBoolean blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2",
        strPk_orgbook, "BD302", null).toString());

    Integer intCurrStyle = null;

    if ( blnTemp.booleanValue ( ) ) {
      intCurrStyle = new Integer ( 1 ) ;
    }
    else {
      intCurrStyle = new Integer ( 0 ) ;
    }

    return intCurrStyle ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
      需求：不提折旧
            平均年限法（一）
            平均年限法（二）
            工作量法
            年数总和法
            双倍余额递减法

          返回各自的主键ID
          默认返回平均年限法（一）
 */
public String getDefaultDepMethod(String strPk_orgbook ) throws RemoteException {
  try{
    // FA02 is read as a string; both a null value and an unmatched label return the same key as
    // "平均年限法（一）".
    String strStyle = SysInitBO_Client.getParaString(strPk_orgbook,"FA02");

    if( strStyle == null )
      return "00000000000000000002";

    // Every comparison uses the trimmed text, so surrounding spaces in the stored value are
    // ignored; the labels use full-width parentheses, which must match exactly.
    if( strStyle.trim().equals("不提折旧") )
      return    "00000000000000000001" ;
    else
     if( strStyle.trim().equals("平均年限法（一）") )
      return    "00000000000000000002" ;
    else
     if( strStyle.trim().equals("平均年限法（二）") )
      return    "00000000000000000003" ;
    else
     if( strStyle.trim().equals("工作量法") )
      return    "00000000000000000004" ;
    else
     if( strStyle.trim().equals("年数总和法") )
       return   "00000000000000000005" ;
    else
     if( strStyle.trim().equals("双倍余额递减法"))
       return   "00000000000000000006";
    else return "00000000000000000002" ;
  }
  catch( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * 折旧分摊周期
 */
public Integer getDistributePeriod( String strPk_orgbook) throws RemoteException{

    try{
       // The int parameter FA03 goes through toString and back into an Integer; a null result
       // fails on toString and becomes a RemoteException.
       return new Integer ( SysInitBO_Client.getParaInt( strPk_orgbook,"FA03").toString());
    }
    catch( Exception e ) {
        throw  new  RemoteException( e.getMessage());
    }
}

/**
 * @return java.lang.String
 * @param strPk_orgbook java.lang.String
 */
public String getFracCurrPK ( String strPk_orgbook ) throws RemoteException {
  try {
    // The key "0001" reads BD213, and every other key reads BD303.
    if ( strPk_orgbook.equals ( "0001" ) ) {
      return ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
          strPk_orgbook , "BD213" , null ) ;
    }
    else {
      return ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
          strPk_orgbook , "BD303" , null ) ;
    }
  }
  catch ( Exception e ) {
    // The localized prefix is joined directly onto the original message.
    throw new RemoteException ( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000692") + e.getMessage ( ) ) ;
  }
}

/**
 * Maps GL052 the same way as getAmountAllowZero, with its own resource message when the label is
 * unknown.
 */
public Integer getFracMustBalance(String strPk_orgbook)throws Exception{
  Integer result = new Integer(0);
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL052", null);
  if ( strStyle.equals ( "不控制" ) ) {
      result = new Integer ( 0 ) ;
    }
    else if ( strStyle.equals ( "提示" ) ) {
      result = new Integer ( 1 ) ;
    }
    else if ( strStyle.equals ( "控制" ) ) {
      result = new Integer ( 2 ) ;
    }
    else {
      throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000269"))  ;
    }

  return result ;

}



/**
 * @return java.lang.String
 * @param strPk_orgbook java.lang.String
 */
public String getLocalCurrPK ( String strPk_orgbook ) throws RemoteException {
  try {
    // The key "0001" reads BD211, and every other key reads BD301; a null key fails on equals and
    // is rethrown with the localized prefix.
    if ( strPk_orgbook.equals ( "0001" ) ) {
      return ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
          strPk_orgbook , "BD211" , null ) ;
    }
    else {
      return ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
          strPk_orgbook , "BD301" , null ) ;
    }
  }
  catch ( Exception e ) {
    throw new RemoteException ( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000270") + e.getMessage ( ) ) ;
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getOccurControlStyle ( String strPk_orgbook  ) throws RemoteException {
  try {
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL006" , null ) ;

    Integer intTemp ;

    // GL006 gives 0 for "报警" and 1 for any other non-null value.
    if ( strTemp.equals ( "报警" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else {
      intTemp = new Integer ( 1 ) ;
    }

    return intTemp ;

  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * 对方科目设置
 *      -> OppSubjStyle
 *
 * 算法逻辑 : 判断是否设置 , 返回整数
 *
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getOppSubjStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL021" , null ) ;

    // GL021 maps six labels to 0 through 5 in the order checked; any other label returns null.
    if ( strTemp.equals ( "一级编码" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "末级编码" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "一级名称" ) ) {
      intTemp = new Integer ( 2 ) ;
    }
    else if ( strTemp.equals ( "末级名称" ) ) {
      intTemp = new Integer ( 3 ) ;
    }
    else if ( strTemp.equals ( "编码+一级本级名称" ) ) {
      intTemp = new Integer ( 4 ) ;
    }
    else if ( strTemp.equals ( "编码+逐级科目名称" ) ) {
      intTemp = new Integer ( 5 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
    throw new RemoteException ( e.getMessage ( ) ) ;
  }
}

/**
 * 取不到参数时默认为 2 位。
 *
 * @return java.lang.Integer
 * @param strPk_corp java.lang.String
 */
public Integer getPriceDigit ( String strPk_corp ) throws RemoteException {
  try {

    // BD504 is read with a company key, not a book key.
    Integer intTemp = new Integer ( SysInitBO_Client.getParaInt ( strPk_corp , "BD504" ) .toString ( ) ) ;

    return intTemp ;
  }
  catch ( Exception e ) {
    // Every failure, including a missing parameter, gives 2 decimal places, so this method never
    // actually throws RemoteException.
    return new Integer ( 2 ) ;
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getPrintStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    // Reads GL006, the same code getOccurControlStyle reads, and maps "不自动打印", "制单" and "审核" to 0,
    // 1 and 2, or null for anything else.
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL006" , null ) ;

    if ( strTemp.equals ( "不自动打印" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "制单" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "审核" ) ) {
      intTemp = new Integer ( 2 ) ;
    }
    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }

}



/**
 * Maps GL053 the same way as getAmountAllowZero and throws BusinessException with its own message
 * for an unknown label.
 */
public Integer getQuantityAllowZero(String strPk_orgbook)throws Exception{
  Integer result = new Integer ( 0 ) ;
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL053", null);

  if ( strStyle.equals ( "不控制" ) ) {
      result = new Integer ( 0 ) ;
    }
    else if ( strStyle.equals ( "提示" ) ) {
      result = new Integer ( 1 ) ;
    }
    else if ( strStyle.equals ( "控制" ) ) {
      result = new Integer ( 2 ) ;
    }
    else {
      throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000271"))  ;
    }

  return result ;

}

/**
 * @return java.lang.Integer
 * @param strPk_corp java.lang.String
 */
public Integer getQuantityDigit ( String strPk_corp ) throws RemoteException {
  try {
    // Unlike getPriceDigit, there is no fallback here: a missing BD501 value becomes a
    // RemoteException.
    return new Integer ( SysInitBO_Client.getParaInt ( strPk_corp , "BD501" ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getRecVoucherPreDate ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL086" , null ) ;

    // GL086 gives 0 for "发送方凭证制单日期" and 1 for "发送日期"; any other label returns null.
    if ( strTemp.equals ( "发送方凭证制单日期" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "发送日期" ) ) {
      intTemp = new Integer ( 1 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
    关帐期间 -> String[ 2 ]
    [0]=年
    [1]=月
 */
public String[]   getSettlePeriod ( String strPk_orgbook , String strID ) throws RemoteException{
  String yearmonths[] = null ;

  try {
     // The CreatecorpDMO is built before the branch, so its constructor runs whichever path is
     // taken.
     CreatecorpDMO dmo = new CreatecorpDMO ( ) ;
     // Module "2002" is queried through the remote settle service with the code unchanged; any
     // other code is first converted to a short name by ModuleVOs. A null strID fails here and
     // becomes a RemoteException.
     if ( strID.equals("2002")){
        yearmonths = GLPubProxy.getRemoteSysSettle().querySettledPeriod(strPk_orgbook,strID);
     }
     else {
         yearmonths = dmo.querySettledPeriod(strPk_orgbook,ModuleVOs.getShortNameByCode(strID));
     }
  	return yearmonths ;
  }
  catch ( Exception e ) {
    // Unlike most methods here, the original exception is kept as the cause.
    throw new RemoteException ( "ParaBO::getStartPeriod(String, String) Exception!" , e ) ;
  }

}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getSignDateMethod ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL088" , null ) ;

    // GL088 maps "系统日期", "登录日期" and "手工录入" to 0, 1 and 2; any other label returns null.
    if ( strTemp.equals ( "系统日期" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "登录日期" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "手工录入" ) ) {
      intTemp = new Integer ( 2 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return nc.vo.pub.lang.UFDate
 * @param strPk_orgbook java.lang.String
 * @param strModule java.lang.String
 */
public UFDate getStartDate ( String strPk_orgbook , String strModule ) throws RemoteException {
  // strModule is a short name and is turned into a module code for getStartPeriod. The start
  // year and month are then applied to the calendar.
  String strTemp [] = getStartPeriod ( strPk_orgbook , ModuleVOs.getCodeByShortName(strModule) ) ;
  // getStartPeriod returns the year at index 0 and the month at index 1; its failures reach the
  // caller as its own RemoteException.
  String year = strTemp[0] ;
  String month = strTemp[1] ;
  // 取本账簿启用期间的日历
  AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(strPk_orgbook);
  try {
      // An invalid year and month pair throws InvalidAccperiodExcetion, which is wrapped with its
      // cause.
      calendar.set(year, month);
  } catch (InvalidAccperiodExcetion e) {
      throw new RemoteException ( "ParaBO::getStartDate(String, String) Exception!" , e ) ;
  }
  // The result is the begin date of the start period's month as the book's calendar defines it.
  return calendar.getMonthVO().getBegindate();

}

/**
    启用期间 -> String[ 2 ]
    [0]=年
    [1]=月
 */
public String[]   getStartPeriod ( String strPk_orgbook , String strID ) throws RemoteException{
	// This initial array is replaced by the one built from the calendar below.
	String yearmonths[] = new String[2] ;

  try {
     // The book record is loaded by primary key and its start accounting period is used to
     // position a calendar; a missing book or period fails here and becomes a RemoteException with
     // its cause.
     AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPk_orgbook).getPk_startaccperiod());
  	 // The year comes from the calendar's year record and the month from its month record, both as
  	 // strings.
  	 yearmonths = new String[]{calendar.getYearVO().getPeriodyear(),calendar.getMonthVO().getMonth()};

     return yearmonths ;
  }
  catch ( Exception e ) {
    throw new RemoteException ( "ParaBO::getStartPeriod(String, String) Exception!" , e ) ;
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getStartVoucherNO ( String strPk_orgbook ) throws RemoteException {
  try {
    Object o = SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL040" , null ) ;

    // A missing or empty GL040 value returns null; otherwise the text is parsed, so "1" gives 1
    // and non-numeric text ends as a RemoteException.
    if ( ( o == null ) || ( o.equals ( "" ) ) ) {
      return null ;
    }
    else {
      return new Integer ( o.toString ( ) ) ;
    }
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getSubjDispNameStyle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    // Reads the same GL000 code as getBillTitleStyle and applies the same mapping, so the two
    // methods always agree.
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL000" , null ) ;

    if ( strTemp.equals ( "本级名称" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "一级本级名称" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "逐级名称" ) ) {
      intTemp = new Integer ( 2 ) ;
    }
    else if ( strTemp.equals ( "编码+逐级名称" ) ) {
      intTemp = new Integer ( 5 ) ;
    }
    else if ( strTemp.equals ( "编码+本级名称" ) ) {
      intTemp = new Integer ( 3 ) ;
    }
    else if ( strTemp.equals ( "编码+一级本级名称" ) ) {
      intTemp = new Integer ( 4 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * 科目级次方案
 *      -> SubjLevelScheme
 *
 * 算法逻辑 : 取以 / 分隔的序列串
 *
 * @return int[]
 * @param str_corp java.lang.String
 */
public int[] getSubjLevelScheme ( String str_corp ) throws RemoteException {
  try {
    String strTemp = "" ;

    // The key "0001" reads BD102 and every other key reads BD601; the result is then split on "/",
    // so "4/2/2/2" gives [4, 2, 2, 2].
    if ( str_corp.equals( "0001" ) ) {
      strTemp = SysInitBO_Client.getParaString ( str_corp , "BD102" ) ;
    }
    else {
      strTemp = SysInitBO_Client.getParaString ( str_corp , "BD601" ) ;
    }

    Vector vecTemp = new Vector ( ) ;

    int pos = 0 ;
    while ( ! strTemp.equals ( "" ) ) {
      pos = strTemp.indexOf ( "/" ) ;

      if ( pos == -1 ) {
        /** 若没有截断或最后一个项目 */
        vecTemp.addElement ( strTemp ) ;

        strTemp = "" ;
      }
      else {
        /** 取项目 */
        vecTemp.addElement ( strTemp.substring ( 0 ,
            pos ) ) ;

        /** 取新串 */
        strTemp = strTemp.substring ( pos + 1 ) ;
      }
    }

    int[] intTemp = new int[vecTemp.size ( ) ] ;

    for ( int i = 0 ; i < vecTemp.size ( ) ; i ++ ) {
      // Empty or non-numeric items make parseInt throw, and the caller receives a RemoteException.
      intTemp[i] = Integer.parseInt ( (String)vecTemp.elementAt (i)) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getTimeLimit ( String strPk_orgbook ) throws RemoteException {
  try{
    // FA09 is read as an int and passed through toString into an Integer; a null value becomes a
    // RemoteException.
    return new Integer ( SysInitBO_Client.getParaInt ( strPk_orgbook , "FA09").toString() );
  }
  catch( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

/**
 * @return java.lang.Integer
 */


 public Integer getTransferCEStyle(String strPk_orgbook) throws Exception{
  Integer result = new Integer(0) ;
  String strStyle = (String)SysInitBO_Client.getParaByPk_GlOrgBook("2",
         strPk_orgbook, "GL087", null);
  // A null or empty GL087 value gives 0; "向上计算" gives 1, "向下计算" gives 2, and any other text keeps
  // the initial 0.
  if((strStyle == null) || (strStyle.length() == 0)){
       result = new Integer(0);
  }else{
  if ( strStyle.equals ( "向上计算" ) ) {
      result = new Integer ( 1 ) ;
    }
    else {
      if ( strStyle.equals ( "向下计算" ) ) {
        result = new Integer ( 2 ) ;
      }
    }
  }

  return result ;

}



/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getVoucherFlowCTL ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL091" , null ) ;

    // A missing GL091 value gives 0, the same code as "先签字后审核"; "先审核后签字" gives 1, and any other
    // label gives null.
    if ( strTemp == null ) {
      return new Integer ( 0 ) ;
    }

    if ( strTemp.equals ( "先签字后审核" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "先审核后签字" ) ) {
      intTemp = new Integer ( 1 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}
/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getReconTallyOrSettle ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL101" , null ) ;

    // A missing GL101 value gives 0, the same as "结账"; "记账" gives 1, "不控制" gives 2, and any other
    // label returns null.
    if ( strTemp == null ) {
      return new Integer ( 0 ) ;
    }

    if ( strTemp.equals ( "结账" ) ) {
      intTemp = new Integer ( 0 ) ;
    }else if ( strTemp.equals ( "记账" ) ) {
      intTemp = new Integer ( 1 ) ;
    }else if ( strTemp.equals ( "不控制" ) ) {
      intTemp = new Integer ( 2 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}
public Integer getRunTimeReconcile (String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL102" , null ) ;

    // A missing GL102 value gives 0, the same as "是"; "否" gives 1, "提示" gives 2, and other text
    // returns null.
    if ( strTemp == null ) {
      return new Integer ( 0 ) ;
    }

    if ( strTemp.equals ( "是" ) ) {
      intTemp = new Integer ( 0 ) ;
    }else if ( strTemp.equals ( "否" ) ) {
      intTemp = new Integer ( 1 ) ;
    }else if ( strTemp.equals ( "提示" ) ) {
      intTemp = new Integer ( 2 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}
/**
 * @return java.lang.Integer
 * @param strPk_orgbook java.lang.String
 */
public Integer getWriteOff ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL007" , null ) ;

    // GL007 maps "不控制", "制单" and "出纳签字" to 0, 1 and 2; a null value fails on equals and becomes a
    // RemoteException.
    if ( strTemp.equals ( "不控制" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "制单" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "出纳签字" ) ) {
      intTemp = new Integer ( 2 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isAddStyleUniform ( ) throws RemoteException {
  try {
    // Reads BD021 for the fixed key "0001", so the result does not depend on any book.
    return SysInitBO_Client.getParaBoolean ( "0001" , "BD021" ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

/**
 * 清空给定组织的 GL034 参数，再按上级账簿重新设置。
 */
public void updatePara(String glorgbooks[], String upglbook)  throws RemoteException {
  try{
    String     substr = "" ;

    // Clearing first means a book with no matching bd_glorgbook row ends with empty GL034 fields
    // instead of keeping the old values.
    String     clearSql = "update pub_sysinit set pkvalue = '' , value = '' where "
            + " initcode = 'GL034' and "
            + " pk_org =  ?";
    // Parameters 1 and 3 both receive the book key being processed: one matches PK_ENTITYORG in
    // the join, the other selects the pub_sysinit row. Parameter 2 is the higher-level book.
    String     sql = "update  pub_sysinit set "
            + " pkvalue=bd_glorgbook.pk_glorgbook ,  value = bd_glorgbook.glorgbookname FROM "
            + "  pub_sysinit,  bd_glorgbook,  bd_glorg WHERE "
            + "  bd_glorgbook.pk_glorg = bd_glorg.pk_glorg and  PK_ENTITYORG =  ? and "
            + "  initcode = 'GL034'  and pk_glbook = ? and pub_sysinit.pk_org =  ?";

    Connection     con = null ;
    PreparedStatement    clearStmt = null ;
    PreparedStatement    stmt = null ;

    try{
      con = getConnection( ) ;
      clearStmt = con.prepareStatement ( clearSql ) ;
      // Both statements are prepared once and reused for each array element with fresh parameters.
      stmt = con.prepareStatement ( sql ) ;

      // An empty array runs no updates; a null array throws NullPointerException, which becomes a
      // RemoteException.
      for(int i=0 ; i<glorgbooks.length ; i++){
        clearStmt.setString ( 1 , glorgbooks[i] ) ;
        clearStmt.executeUpdate ( ) ;
        stmt.setString ( 1 , glorgbooks[i] ) ;
        stmt.setString ( 2 , upglbook ) ;
        stmt.setString ( 3 , glorgbooks[i] ) ;
        stmt.executeUpdate ( ) ;
      }
    }
    finally {
      // Each close has its own try, so a failure closing one statement does not stop the other
      // statement or the connection from closing; these errors are only printed.
      try {
          if ( clearStmt != null ) {
            clearStmt.close ( ) ;
          }
      }
      catch( Exception e ) {
          e.printStackTrace ( ) ;
      }
      try {
          if ( stmt != null ) {
            stmt.close ( ) ;
          }
      }
      catch( Exception e ) {
          e.printStackTrace ( ) ;
      }
      try {
          if ( con != null ) con.close ( ) ;
      }
      catch ( Exception e ) {
          e.printStackTrace ( ) ;
      }
    }
  }
  catch( Exception e ){
    // SQL and connection failures from the block above, including a failed getConnection, reach
    // the caller here as a message-only RemoteException.
    throw new RemoteException ( e.getMessage() ) ;
  }
}
/**
 * 按 GL034 参数所指账簿的关账期间，更新公司总账模块的关账年月。
 */
public void updateParaGL034(String pk_corp)  throws RemoteException {
  try{
    String     substr = "" ;

    String     sqls = null;
    String     clearSql = null;

        // Only the row with funccode '2002' for this company is cleared and then refilled.
        clearSql="update sm_createcorp set settledmonth = null , settledyear = null "
            + " where pk_corp = ? and funccode = '2002' ";
        // The nested selects find the book key stored in the company's GL034 row and take that
        // book's settled period and year from gl_syssettled. When no row is found the columns stay
        // null, and more than one row makes the database raise an error.
        sqls = "update sm_createcorp set "
            + " settledmonth = (select  settledperiod from gl_syssettled  where pk_glorgbook = "
            + "(select pkvalue from pub_sysinit where pk_org = ?"
            + " and initcode = 'GL034')), settledyear = (select  settledyear from "
            + "gl_syssettled  where pk_glorgbook = (select pkvalue from pub_sysinit "
            + "where pk_org = ? and initcode = 'GL034' )) where pk_corp = ? and funccode = '2002'" ;

    Connection     con = null ;
    PreparedStatement    clearStmt = null ;
    PreparedStatement    stmt = null ;

    try{
      con = getConnection( ) ;
      clearStmt = con.prepareStatement ( clearSql ) ;
      stmt = con.prepareStatement ( sqls ) ;

        // All three placeholders take the company key: two inside the subqueries and one in the
        // outer WHERE.
        clearStmt.setString ( 1 , pk_corp ) ;
        clearStmt.executeUpdate ( ) ;
        stmt.setString ( 1 , pk_corp ) ;
        stmt.setString ( 2 , pk_corp ) ;
        stmt.setString ( 3 , pk_corp ) ;
        stmt.executeUpdate ( ) ;
    }
    finally {
      // Closes run separately so that one failure does not leave the connection open; errors are
      // printed, not rethrown.
      try {
          if ( clearStmt != null ) {
            clearStmt.close ( ) ;
          }
      }
      catch( Exception e ) {
          e.printStackTrace ( ) ;
      }
      try {
          if ( stmt != null ) {
            stmt.close ( ) ;
          }
      }
      catch( Exception e ) {
          e.printStackTrace ( ) ;
      }
      try {
          if ( con != null ) con.close ( ) ;
      }
      catch ( Exception e ) {
          e.printStackTrace ( ) ;
      }
    }
  }
  catch( Exception e ){
    throw new RemoteException ( e.getMessage() ) ;
  }
}


/**
 * @return nc.vo.pub.lang.UFBoolean
 */
public UFBoolean isAssAllowedNull ( String pk_corp ) throws RemoteException {
    // Returns true for every company key without reading any parameter.
    return new UFBoolean ( true ) ;
}

public UFBoolean isAssetTypeUniform ( ) throws RemoteException {
  try {
    // BD020 is read for the fixed key "0001".
    return SysInitBO_Client.getParaBoolean ( "0001" , "BD020" ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isBillSubjInSameOrient ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL023 is parsed from its string form; a null value fails on toString and is reported as a
    // RemoteException.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL023" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isCheckBreakNoPrint ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL082 is parsed from its string form, with null reported as a RemoteException.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook ( "2" , strPk_orgbook , "GL082" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}
public String isCheckCFSaveVoucher ( String strPk_orgbook ) throws RemoteException {
  try {
    // Returns the raw GL089 text, not a boolean, so callers do their own interpretation.
    return SysInitBO_Client.getParaByPk_GlOrgBook ( "2" , strPk_orgbook , "GL089" , null ) .toString ( ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public String isCheckNativeAmount(String strPk_orgbook)
        throws RemoteException {
  try {
    // Returns the raw GL107 text; a null value becomes a RemoteException.
    return SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL107", null).toString();
  }
  catch (Exception e) {
    throw new RemoteException(e.getMessage());
  }
}


public UFBoolean isCheckForeign ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL031 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL031" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public String isCheckOtherModule ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL034 is requested with UFBoolean true as the last argument; a null result is passed back as
    // null rather than failing.
    Object oo=SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook, "GL034" , new UFBoolean(true));
    if(oo==null)
    	return null;
    return oo.toString();
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isCheckProfitAndLos ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL032 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL032" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isCheckAccsubjFreevalueBalance ( String strPk_orgbook ) throws RemoteException{
   try {
    // GL132 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL132" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isCheckUncontinuedNo ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL033 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL033" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}


public UFBoolean isCurrRateUniform ( ) throws RemoteException {
  try {
    UFBoolean blnTemp = SysInitBO_Client.getParaBoolean ( "0001" , "BD014" ) ;
    // The stored flag is inverted: BD014 true gives false. A null from getParaBoolean fails here
    // and becomes a RemoteException.
    blnTemp = new UFBoolean ( ! blnTemp.booleanValue ( ) ) ;

    return blnTemp ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isDelInputVoucherOut ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL085 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL085" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw new RemoteException( e.getMessage ( ) ) ;
  }
}

public UFBoolean isDep ( String strPk_orgbook ) throws RemoteException {
  try {
    // FA01 comes back as a UFBoolean and is rebuilt from its text, so null becomes a
    // RemoteException.
    return new UFBoolean ( SysInitBO_Client.getParaBoolean ( strPk_orgbook , "FA01" ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isDepAllAtLast ( String strPk_orgbook ) throws RemoteException {
  try {
    // FA04 comes back as a UFBoolean and is rebuilt from its text.
    return new UFBoolean ( SysInitBO_Client.getParaBoolean ( strPk_orgbook , "FA04" ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isDepMethodUniform ( ) throws RemoteException {
  try {
    // BD023 is read for the fixed key "0001".
    return SysInitBO_Client.getParaBoolean ( "0001" , "BD023" ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

/**
 * 是否为生效当月提折旧
 */
public UFBoolean isDevEffectDep ( String strPk_orgbook ) throws RemoteException {
  try {
    // FA16 comes back as a UFBoolean and is rebuilt from its text.
    return new UFBoolean ( SysInitBO_Client.getParaBoolean ( strPk_orgbook , "FA16" ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isEditOwnVoucher(String strPk_orgbook) throws RemoteException {
  try {
    // GL002 is requested with UFBoolean false as the last argument, then parsed from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook, "GL002" , new UFBoolean(false)) .
        toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isFreevalueDefault ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL092 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL092" , null ) .
        toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

/**
 * 是否需要设置分摊在最后月份的参数，固定返回 false
 */
public UFBoolean isEnableSetUnEven ( String strPk_orgbook ) throws RemoteException {
  try {
    // Always false; nothing inside this try can throw.
    return new UFBoolean ( false ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public boolean isFracCurrType ( String strPk_orgbook , String pk_currtype ) throws RemoteException {
  // A null from getFracCurrPK makes equals throw a NullPointerException, which is not wrapped
  // here.
  return getFracCurrPK ( strPk_orgbook ) .equals ( pk_currtype ) ;
}

public UFBoolean isInputVoucherNeedCheck ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL061 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL061" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isInstantPrint ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL036 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL036" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}
// 凭证编号是否允许修改
public UFBoolean isEditVoucherNO ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL097 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL097" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}
// 凭证关联维护的辅助核算实时校验
public UFBoolean isVoucherSaveRTVerify ( String strPk_orgbook ) throws RemoteException {
  try {
    Object o = SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL098" , new UFBoolean(false)) ;
    // A missing GL098 value is replaced by "N" before parsing, so no null reaches toString.
    return new UFBoolean ( o == null ? "N" : o.toString()) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isLoadByDepart ( String strPk_orgbook ) throws RemoteException {
  try {
    String strStyle = SysInitBO_Client.getParaString ( strPk_orgbook , "FA05" ) ;

    // True only when the trimmed FA05 text equals "使用部门"; a null value becomes a RemoteException.
    return new UFBoolean ( strStyle.trim ( ) .equals (  "使用部门" ) ) ;
  }
  catch ( Exception e ) {
    throw new RemoteException (  e.getMessage ( ) ) ;
  }
}

public boolean isLocalCurrType ( String strPk_orgbook , String pk_currtype )  throws RemoteException {
  // Compares the stored local currency key with the given one; a null stored key throws an
  // unwrapped NullPointerException.
  return getLocalCurrPK ( strPk_orgbook ) .equals ( pk_currtype ) ;
}



public Boolean isLocalFrac ( String strPk_orgbook ) throws RemoteException {
  try {
    UFBoolean blnTemp = null ;
    Object o = null ;

    // The key "0001" reads BD212 with no null guard; other keys read BD302, where a null value
    // counts as false.
    if ( strPk_orgbook.equals ( "0001" ) ) {
      blnTemp = new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "BD212" , null ) .
          toString ( ) ) ;
    }
    else {
      o = SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "BD302" , null ) ;

      if ( o == null ) {
        blnTemp = new UFBoolean ( false ) ;
      }
      else {
        blnTemp = new UFBoolean ( o.toString ( ) .trim ( ) ) ;
      }
    }

    // The UFBoolean is converted to a java.lang.Boolean for the caller.
    return new Boolean ( blnTemp.booleanValue ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

/**
    查看本位币是否只建了本位币汇率
 */
public Boolean isLocalOnly ( String strPk_orgbook ) throws RemoteException {
  try {
    UFBoolean blnTemp = null ;

    // Reads BD212 for the key "0001" and BD302 otherwise; neither has a null guard, so a missing
    // value becomes a RemoteException.
    if ( strPk_orgbook.equals ( "0001" ) ) {
      blnTemp = new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "BD212" , null ) .
          toString ( ) ) ;
    }
    else {
      blnTemp = new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "BD302" , null ) .
          toString ( ) ) ;
    }

    // The result is the inverse of the stored flag: BD302 true gives false.
    return new Boolean ( ! blnTemp.booleanValue ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

// 是否允许修改折旧分摊
public UFBoolean isModDistribute (String strPk_orgbook) throws RemoteException {
  try {
    // FA15 comes back as a UFBoolean and is rebuilt from its text.
    return new UFBoolean (SysInitBO_Client.getParaBoolean ( strPk_orgbook, "FA15" ).toString ( ));
  }
  catch (Exception e){
    throw   new RemoteException ( e.getMessage ( ) ) ;
  }
}
/** 凭证接收方是否需要审核
 */
public UFBoolean isReceivedVoucherNeedConfirm (String strPk_orgbook) throws RemoteException {
  try {
  	// GL060 is read through getParaString with the book key, not through the book lookup the other
  	// GL methods use.
  	return new UFBoolean(SysInitBO_Client.getParaString(strPk_orgbook,"GL060").toString());
  } catch (Exception e){
  	throw   new RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isRequireCasherSign ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL001 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL001" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public Integer isSettleEnableRT ( String strPk_orgbook ) throws RemoteException {
  try {
    Integer intTemp = null ;
    String strTemp = ( String ) SysInitBO_Client.getParaByPk_GlOrgBook( "2" ,
        strPk_orgbook , "GL084" , null ) ;

    // Returns an Integer despite the "is" prefix: "不检查" gives 0, "年末" gives 1, "每月" gives 2, and
    // any other label gives null.
    if ( strTemp.equals ( "不检查" ) ) {
      intTemp = new Integer ( 0 ) ;
    }
    else if ( strTemp.equals ( "年末" ) ) {
      intTemp = new Integer ( 1 ) ;
    }
    else if ( strTemp.equals ( "每月" ) ) {
      intTemp = new Integer ( 2 ) ;
    }

    return intTemp ;
  }
  catch ( Exception e ) {
      throw  new  RemoteException( e.getMessage());
  }
}

public UFBoolean isSubjUniform ( ) throws RemoteException {
  try {
    // BD009 is read for the fixed key "0001".
    return SysInitBO_Client.getParaBoolean ( "0001" , "BD009" ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isTallyAfterChecked ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL003 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL003" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isThisMonCanTally ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL066 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL066" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isInstantProductVoucher ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL095 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL095" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isTransferVoucherEditable ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL004 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL004" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isUnSettlable ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL030 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL030" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isDisplayNullFree ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL093 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL093" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isUnTallyable ( String strPk_orgbook ) throws RemoteException {
  try {
    // GL009 is parsed into a UFBoolean from its text.
    return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL009" , null ) .toString ( ) ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isUseCaseUniform ( ) throws RemoteException {
  try {
    // BD022 is read for the fixed key "0001".
    return SysInitBO_Client.getParaBoolean ( "0001" , "BD022" ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isVoucherNOAutoFill ( String strPk_orgbook ) throws RemoteException {
  try {
    // A missing GL039 value is replaced by "N" before parsing.
    Object o = SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL039" , new UFBoolean(false)) ;
    return new UFBoolean ( o == null ? "N" : o.toString()) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isVoucherTimeOrdered ( String strPk_orgbook ) throws Exception {
  // No wrapping: failures, including NullPointerException on a missing GL054 value, propagate as
  // thrown.
  return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL054" , null ) .toString ( ) ) ;
}

public UFBoolean isSettlableWithContrasted ( String strPk_orgbook ) throws Exception {
  // GL103 is parsed without wrapping, so failures propagate as thrown.
  return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL103" , null ) .toString ( ) ) ;
}

public UFBoolean isInputAttachment ( String strPk_orgbook ) throws Exception {
  // GL096 is parsed without wrapping, so failures propagate as thrown.
  return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL096" , null ) .toString ( ) ) ;
}

public UFBoolean isVoucherTypeUniform ( ) throws RemoteException {
  try {
    // Always false without reading any parameter; nothing in this try can throw.
    return new UFBoolean ( false ) ;
  }
  catch ( Exception e ) {
    throw  new  RemoteException ( e.getMessage ( ) ) ;
  }
}

public UFBoolean isAccCtrlBalanceInDetail ( String strPk_orgbook ) throws Exception {
  // GL094 is parsed without wrapping, so failures propagate as thrown.
  return new UFBoolean ( SysInitBO_Client.getParaByPk_GlOrgBook( "2" , strPk_orgbook , "GL094" , null ) .toString ( ) ) ;
}
}
