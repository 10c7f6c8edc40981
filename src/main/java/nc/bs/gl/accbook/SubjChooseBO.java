/*
 * Runs a subject selection query by creating a new SubjChooserDMO on each call and passing every
 * filter through unchanged. Failures are printed, then a BusinessException is rethrown as is and
 * any other exception is wrapped in one.
 */
package nc.bs.gl.accbook;

public class SubjChooseBO {
	
/*! 科目选择*/
    public nc.vo.bd.b02.AccsubjVO[] query(String pk_corp,String startSubjCode,String endSubjCode,String startClass, String endClass,boolean isEndClass,Boolean isOutSubj,String wherePart) throws nc.vo.pub.BusinessException {
    SubjChooserDMO dmo;

    nc.vo.bd.b02.AccsubjVO[] vos = null;
    try {
			
      dmo = new SubjChooserDMO();
      vos = dmo.query(pk_corp, startSubjCode, endSubjCode, startClass, endClass, isEndClass, isOutSubj, wherePart);

    }catch (Exception e) {
    	e.printStackTrace();
    	if (e instanceof nc.vo.pub.BusinessException) throw (nc.vo.pub.BusinessException) e;
    	throw new nc.vo.pub.BusinessException(e.getMessage());
    }
    
    return vos;
  }
}
