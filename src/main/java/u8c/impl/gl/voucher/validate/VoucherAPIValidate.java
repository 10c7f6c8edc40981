/*
 * Checks that a voucher and its detail lines have their required fields filled, and checks that
 * the voucher's status still allows it to be changed. The two public entry points differ only in
 * which field lists they pass to validate. The save-time lists name more fields than the other
 * pair. validate gathers every missing field of the header and of each detail line, then throws
 * one BusinessException that carries all the messages. validateVoucherStatus throws at the first
 * blocking status it meets.
 */
package u8c.impl.gl.voucher.validate;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

public class VoucherAPIValidate {

	// Required fields as "attribute index-field name"
	private static final String[] headfields = {"13-pk_corp","55-pk_glorgbook","11-pk_vouchertype","20-pk_prepared"};
	
	private static final String[] bodyfields = {"104-pk_currtype","109-explanation","103-pk_accsubj"};
	
	private static final String[] headfieldssave = {"13-pk_corp","11-pk_vouchertype","14-year","15-period","16-no","17-prepareddate","28-pk_system","20-pk_prepared"};
	
	private static final String[] bodyfieldssave = {"104-pk_currtype","109-explanation","107-detailindex","114-debitamount","116-localdebitamount","118-creditamount","120-localcreditamount","103-pk_accsubj"};

	public static void validateJsonEmpty(VoucherVO vo) throws BusinessException{
		
		validate(vo, headfields, bodyfields);
	}
	public static void validateSaveEmpty(VoucherVO vo) throws BusinessException{
		validate(vo, headfieldssave, bodyfieldssave);
	}
	
	/**
	 * Each list entry must read "number-name". The number before the dash goes to getValue, and
	 * the name is used in the message. For "13-pk_corp", getValue(13) is tested, and "pk_corp," is
	 * appended if it is null. An entry with no dash or a non-numeric prefix makes Integer.parseInt
	 * or the array index throw.
	 */
	public static void validate(VoucherVO vo, String[] headfields, String[] bodyfields) throws BusinessException{
		
		StringBuffer result = new StringBuffer();
		StringBuffer head = new StringBuffer();
		StringBuffer body = new StringBuffer();
		for(int i=0;i<headfields.length;i++) {
			if(vo.getValue(Integer.parseInt(headfields[i].split("-")[0]))==null) {
				head.append(headfields[i].split("-")[1]);
				head.append(",");
			}
		}
		
		DetailVO[] details = vo.getDetails();
		// A null or empty details array gives one whole-voucher message in place of per-line
		// messages.
		if(details != null && details.length!=0){
			for(int i=0;i<details.length;i++) {
				StringBuffer dmsg = new StringBuffer();
				for(int j=0;j<bodyfields.length;j++) {
					if(details[i].getValue(Integer.parseInt(bodyfields[j].split("-")[0]))==null) {
						dmsg.append(bodyfields[j].split("-")[1]);
						dmsg.append(",");
					}
				}
				if(dmsg.length()>0) {
					body.append("第");
					body.append(i+1);
					body.append("条分录如下字段不能为空【");
					body.append(dmsg.substring(0,dmsg.length()-1));
					body.append("】\n");
				}
			}
		}else {
			body.append("凭证分录不能为空\n");
		}
		
		// The header message goes before the line messages. The exception is thrown only when
		// something was collected.
		if(head.length()>0) {
			result.append("表头如下字段不能为空【");
			result.append(head.substring(0,head.length()-1));
			result.append("】\n");
		}
		result.append(body);
		if(result.length()>0) {
			throw new BusinessException(result.toString());
		}
	}
	
	/**
	 * The checks run in a fixed order: discarded, signed, checked, tallied. The first one that
	 * holds decides the message. A null discard flag counts as not discarded.
	 */
	public static void validateVoucherStatus(VoucherVO vo) throws BusinessException {
		if(vo.getDiscardflag()!=null && vo.getDiscardflag().booleanValue()){
			throw new BusinessException("此凭证已作废");
		}
		if(vo.getPk_casher()!=null){
			throw new BusinessException("此凭证已签字");
		}
		if(vo.getPk_checked()!=null){
			throw new BusinessException("此凭证已审核");
		}
		if(vo.getPk_manager()!=null){
			throw new BusinessException("此凭证已记账");
		}
	}
	
}
