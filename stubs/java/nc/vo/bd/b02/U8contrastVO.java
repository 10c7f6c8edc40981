// Stand-in for the basic-data module's link record to the other accounting system (nc.vo.bd.b02.U8contrastVO), a row of bd_u8contrast.
package nc.vo.bd.b02;

import nc.vo.pub.lang.UFBoolean;

public class U8contrastVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_u8c_contrast;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_subjscheme;
	private String ds_sequence;
	private String to_account;
	private String access_to_data;
	private String u8_db_ip_port;
	private String u8_db_dbname;
	private String u8_db_username;
	private String u8_db_password;
	private String u8c_pk_outsys;
	private String u8c_startaccperiod;
	private String u8c_pk_accperiodscheme;
	private String u8c_voucherperiod;
	private UFBoolean data_mapping;

	public String getTableName() {
		return "bd_u8contrast";
	}

	public String getPKFieldName() {
		return "pk_u8c_contrast";
	}

	public String getPk_u8c_contrast() {
		return pk_u8c_contrast;
	}

	public void setPk_u8c_contrast(String pk_u8c_contrast) {
		this.pk_u8c_contrast = pk_u8c_contrast;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_subjscheme() {
		return pk_subjscheme;
	}

	public void setPk_subjscheme(String pk_subjscheme) {
		this.pk_subjscheme = pk_subjscheme;
	}

	public String getDs_sequence() {
		return ds_sequence;
	}

	public void setDs_sequence(String ds_sequence) {
		this.ds_sequence = ds_sequence;
	}

	public String getTo_account() {
		return to_account;
	}

	public void setTo_account(String to_account) {
		this.to_account = to_account;
	}

	public String getAccess_to_data() {
		return access_to_data;
	}

	public void setAccess_to_data(String access_to_data) {
		this.access_to_data = access_to_data;
	}

	public String getU8_db_ip_port() {
		return u8_db_ip_port;
	}

	public void setU8_db_ip_port(String u8_db_ip_port) {
		this.u8_db_ip_port = u8_db_ip_port;
	}

	public String getU8_db_dbname() {
		return u8_db_dbname;
	}

	public void setU8_db_dbname(String u8_db_dbname) {
		this.u8_db_dbname = u8_db_dbname;
	}

	public String getU8_db_username() {
		return u8_db_username;
	}

	public void setU8_db_username(String u8_db_username) {
		this.u8_db_username = u8_db_username;
	}

	public String getU8_db_password() {
		return u8_db_password;
	}

	public void setU8_db_password(String u8_db_password) {
		this.u8_db_password = u8_db_password;
	}

	public String getU8c_pk_outsys() {
		return u8c_pk_outsys;
	}

	public void setU8c_pk_outsys(String u8c_pk_outsys) {
		this.u8c_pk_outsys = u8c_pk_outsys;
	}

	public String getU8c_startaccperiod() {
		return u8c_startaccperiod;
	}

	public void setU8c_startaccperiod(String u8c_startaccperiod) {
		this.u8c_startaccperiod = u8c_startaccperiod;
	}

	public String getU8c_pk_accperiodscheme() {
		return u8c_pk_accperiodscheme;
	}

	public void setU8c_pk_accperiodscheme(String u8c_pk_accperiodscheme) {
		this.u8c_pk_accperiodscheme = u8c_pk_accperiodscheme;
	}

	public String getU8c_voucherperiod() {
		return u8c_voucherperiod;
	}

	public void setU8c_voucherperiod(String u8c_voucherperiod) {
		this.u8c_voucherperiod = u8c_voucherperiod;
	}

	/** Whether the codes go through data mapping: as set, else whether an external system is named (not a column). */
	public Boolean getData_mapping() {
		if (data_mapping == null)
			return Boolean.valueOf(u8c_pk_outsys != null && u8c_pk_outsys.length() > 0);
		return Boolean.valueOf(data_mapping.booleanValue());
	}

	public void setData_mapping(UFBoolean data_mapping) {
		this.data_mapping = data_mapping;
	}
}
